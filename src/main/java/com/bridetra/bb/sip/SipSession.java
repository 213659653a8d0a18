package com.bridetra.bb.sip;

/**
 * The voice room of the channel being entered: the number SipEngine calls once registered.
 */
public class SipSession {
    public static String roomId;
}
