/*
 * Callback contract for session events: a failed connect attempt, a new connection with its id,
 * each received message, and a lost connection.
 */
package com.bridetra.im.communication;

/**
 * 会话异步回调
 */
public interface Invoker {

    void onConnectFailed();

    void onConnectSucessed(String sessionid);

    void onNewMessage(String sessionid, Message message);

    void onSuspend(String sessionid);
}
