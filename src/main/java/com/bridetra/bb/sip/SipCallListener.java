/*
 * Callbacks through which the SIP engine reports registration progress, call progress, media
 * state, readiness and errors to its client.
 */
package com.bridetra.bb.sip;

public interface SipCallListener {
    public void onRegistrationState(int state);
    public void onCallEnded(int code);
    public void onCallAccepted();
    public  void onCallRinging();
    public void onCallRefused(int code);
    public void onIncomingCall(String number);
    public void onMediaState(int state);
    void onRegistrationCode(int code);
    void onReady();
    void onError(int error);
}
