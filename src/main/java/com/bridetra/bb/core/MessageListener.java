package com.bridetra.bb.core;

/**
 * Generic message listener.
 */
public interface MessageListener {

    /**
     * Listener method invoked when a message is received.
     *
     * @param source  Source that dispatch this message
     * @param type    Message type
     * @param message The message contents
     */
    public void onMessage(Object source, int type, Object message);
}
