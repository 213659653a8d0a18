/*
 * Callback for an action on a friend verification entry at a given list position.
 */
package com.bridetra.bb.ui.adapter;

import com.bridetra.bb.data.model.FriendVerify;

public interface FriendVerifyCallback {

    void onFriendVerifyAction(FriendVerify friendVerify, int position);
}
