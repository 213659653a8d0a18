package com.bridetra.bb.sip;

/**
 * What a CallAgent reports, always from the endpoint's thread, never from inside a call into it.
 */
public interface CallAgentListener {
    /** an INVITE came in from this user while listening */
    void onIncomingCall(String number);

    /** the outgoing call was answered with this failure code */
    void onCallRefused(int code);

    /** the outgoing call was answered; false if the call is no longer wanted */
    boolean answerCall();

    /** the outgoing call had no final answer in time */
    void onCallTimeout();

    /** the incoming call was cancelled before it was accepted */
    void onCallCanceled();

    /** the other side ended the call (BYE) */
    void onCallClosed();

    /** the call could not go on */
    void onCallEnd();

    /** the other side is ringing (18x) */
    void onRinging();

    void onConnected();

    void onHold();

    void onModeChanged(int mode, String ip);

    /** media of the answered call has started */
    void onCallStarted();
}
