/*
 * GroupChatPresenter implements these callbacks; onEvent carries a numeric event type and an
 * argument that may be null.
 */
package com.bridetra.bb.ui.groupchat;

public interface GroupChatListener {
    void onStart();

    void onEvent(Object sender, int type, Object arg);

    void onStop();

}
