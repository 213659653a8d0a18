package com.bridetra.bb.sip;

/**
 * The SIP account SipEngine registers with, shared by both agents.
 */
public class SipProfile {

    private static SipProfile instance;

    public String username;
    public String password;
    /** the SIP server, "ip:port" */
    public String serverAddress;
    /** user@ip:port;transport=udp, without "sip:" */
    public String contactUrl;
    /** user@server, without "sip:" */
    public String fromUrl;
    /** registers with the IMS multimedia telephony feature tag */
    public boolean mmtel;
    /** the expiry asked for in REGISTER, in seconds */
    public int registerOption = 3600;
    /** the Contact's q-value, none when null */
    public String registerExtra;
    /** seconds until the registration is to be refreshed, 0 when not registered */
    public int registerState;

    public static synchronized SipProfile getInstance() {
        if (instance == null) {
            instance = new SipProfile();
        }
        return instance;
    }
}
