/*
 * Callback that receives a chat event as a body string, a long flag and an int type.
 */
package com.bridetra.bb.widget;

/**
 * 聊天监听器
 */
public interface ChatEventListener {
    void onChatEvent(String body, long flag, int type);
}
