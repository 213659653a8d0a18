package com.bridetra.bb.sip;

/**
 * What a RegisterAgent reports.
 */
public interface RegisterAgentListener {
    /** a REGISTER has been answered, or has timed out (status 408) */
    void onRegistered(RegisterAgent agent, boolean success, int status, Object response);

    /** the REGISTER had no answer (408) */
    void onRegistrationCode(int code);

    /** registered; the profile's registerState holds the seconds until the refresh */
    void onSessionReady();

    /** the server refused the registration with this status code */
    void onError(int error);
}
