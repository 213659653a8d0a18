/*
 * Keeps one account's registration by building REGISTER text by hand and sending it through a
 * shared endpoint. Every REGISTER reuses one Call-ID and From tag, with a rising CSeq. send()
 * records the expiry requested and arms a timer. onReceived() takes final answers bearing this
 * Call-ID: it answers one challenge with a digest and sends again, and otherwise reports success
 * or passes the status to failed(). Once computed, the authorization header goes on every later
 * REGISTER. halt() cancels the one timer for good, so any later schedule on it throws
 * IllegalStateException.
 */
package com.bridetra.bb.sip;

import com.bridetra.libs.util.LogUtils;
import com.bridetra.sipstack.zoolu.c.g.SipProvider;
import com.bridetra.sipstack.zoolu.c.g.SipStack;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers one account on the SIP server: REGISTER, answering a digest challenge once, and
 * REGISTER with expiry 0 to remove it. Success tells the listener, with registerState set to the
 * seconds after which the registration is to be refreshed (half its expiry); an unanswered
 * REGISTER reports code 408 as a registration code, a refused one its status code as an error.
 */
public class RegisterAgent implements SipProvider.Listener {

    private static final String TAG = "RegisterAgent";
    /**
     * Thirty seconds between keep-alive datagrams; the first is sent one period after
     * startKeepAlive().
     */
    private static final long KEEP_ALIVE_PERIOD = 30 * 1000;

    private final SipProvider endpoint;
    private final String fromUrl;
    private final String contactUrl;
    private final String username;
    private final String server;
    private final String password;
    private final RegisterAgentListener listener;
    private final SipProfile profile;
    /**
     * The seconds written into Expires by register(); unregister() sends 0 instead.
     */
    private final int expires;
    private final String icsi;
    private final String qvalue;

    private final Random random = new Random();
    /**
     * Fixed for the agent's life, so the server treats every REGISTER as part of one registration.
     */
    private final String callId;
    private final String tag;
    private final Timer timer = new Timer(true);
    private TimerTask timeout;
    private int cseq;
    /**
     * The expiry of the latest REGISTER, read when resending after a challenge and when deciding
     * whether an answer ends a removal (0).
     */
    private int pendingExpires;
    private String authorization;
    /**
     * Allows one challenge to be answered per register(); reset by register() and by success, so a
     * second challenge in a row is a failure.
     */
    private boolean challenged;
    private boolean proxyAuth;

    public RegisterAgent(SipProvider endpoint, String fromUrl, String contactUrl, String username,
                         String server, String password, RegisterAgentListener listener,
                         SipProfile profile, int registerOption, String icsi, String registerExtra) {
        this.endpoint = endpoint;
        this.fromUrl = fromUrl;
        this.contactUrl = contactUrl;
        this.username = username;
        this.server = server;
        this.password = password;
        this.listener = listener;
        this.profile = profile;
        this.expires = registerOption;
        this.icsi = icsi;
        this.qvalue = registerExtra;
        callId = Long.toHexString(random.nextLong()) + "@" + com.bridetra.sipstack.zoolu.a.IpAddress.localIpAddress;
        tag = Long.toHexString(random.nextLong());
        endpoint.addListener(this);
    }

    /**
     * Clearing challenged lets a fresh challenge be answered. The method returns true or throws.
     */
    public boolean register() throws IOException {
        challenged = false;
        return send(expires);
    }

    /**
     * Errors are only logged. Because pendingExpires is 0, a failed removal calls neither onError
     * nor onRegistrationCode.
     */
    public void unregister() {
        try {
            send(0);
        } catch (Exception e) {
            LogUtils.logError(TAG, "unregister " + e);
        }
    }

    /** stops the keep-alive and every pending answer */
    public synchronized void halt() {
        // Stops the keep-alive task and any pending answer timeout together.
        timer.cancel();
        endpoint.removeListener(this);
    }

    /** sends a blank datagram to the server now and then, so that its NAT binding stays */
    public synchronized void startKeepAlive() {
        // Each call adds another repeating task to the same timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    endpoint.send("\r\n\r\n", host(), port());
                } catch (IOException e) {
                    LogUtils.logError(TAG, "keep-alive " + e);
                }
            }
        }, KEEP_ALIVE_PERIOD, KEEP_ALIVE_PERIOD);
    }

    private String host() {
        return server.substring(0, server.lastIndexOf(':'));
    }

    private int port() {
        return Integer.parseInt(server.substring(server.lastIndexOf(':') + 1));
    }

    private synchronized boolean send(int exp) throws IOException {
        // Recorded before sending, so an answer arriving at once is judged against this expiry.
        pendingExpires = exp;
        StringBuilder sb = new StringBuilder();
        sb.append("REGISTER sip:").append(server).append(" SIP/2.0\r\n");
        sb.append("Via: SIP/2.0/UDP ").append(com.bridetra.sipstack.zoolu.a.IpAddress.localIpAddress).append(':')
                .append(endpoint.getPort()).append(";rport;branch=z9hG4bK")
                .append(Long.toHexString(random.nextLong())).append("\r\n");
        sb.append("Max-Forwards: 70\r\n");
        sb.append("From: <sip:").append(fromUrl).append(">;tag=").append(tag).append("\r\n");
        sb.append("To: <sip:").append(fromUrl).append(">\r\n");
        sb.append("Call-ID: ").append(callId).append("\r\n");
        // Pre-incremented: the first REGISTER carries 1, the one answering the challenge 2, and so
        // on.
        sb.append("CSeq: ").append(++cseq).append(" REGISTER\r\n");
        sb.append("Contact: <sip:").append(contactUrl).append('>');
        // The optional parameters are added to Contact only when they were given.
        if (icsi != null) sb.append(";+g.3gpp.icsi-ref=").append(icsi);
        if (qvalue != null) sb.append(";q=").append(qvalue);
        sb.append("\r\nExpires: ").append(exp).append("\r\n");
        // Proxy-Authorization is used when the challenge came as 407.
        if (authorization != null) sb.append(proxyAuth ? "Proxy-Authorization: " : "Authorization: ").append(authorization).append("\r\n");
        if (SipStack.ua_info != null) sb.append("User-Agent: ").append(SipStack.ua_info).append("\r\n");
        sb.append("Content-Length: 0\r\n\r\n");
        endpoint.send(sb.toString(), host(), port());
        // The previous timeout is replaced; each task checks that it is still the current one, so
        // a task cancelled too late does not report.
        if (timeout != null) timeout.cancel();
        timeout = new TimerTask() {
            @Override
            public void run() {
                synchronized (RegisterAgent.this) {
                    if (timeout == this) failed(408, null);
                }
            }
        };
        timer.schedule(timeout, 8 * SipStack.max_retransmission_timeout);
        return true;
    }

    @Override
    public void onReceived(SipProvider from, SipProvider.Message msg, String host, int port) {
        // Only final answers (200 and up) to this agent's REGISTERs pass; provisional ones leave
        // the timeout running.
        if (msg.isRequest() || !"REGISTER".equals(msg.method())
                || !callId.equals(msg.header("Call-ID")) || msg.status() < 200) {
            return;
        }
        synchronized (this) {
            // The timeout is cleared before handling, so it cannot report a failure for an answer
            // already received.
            if (timeout != null) timeout.cancel();
            timeout = null;
            int status = msg.status();
            if ((status == 401 || status == 407) && !challenged) {
                // answer the challenge once; the same answer serves the later REGISTERs
                challenged = true;
                proxyAuth = status == 407;
                String header = status == 401 ? "WWW-Authenticate" : "Proxy-Authenticate";
                String realm = msg.param(header, "realm");
                String nonce = msg.param(header, "nonce");
                String uri = "sip:" + server;
                // The digest is MD5(HA1:nonce:HA2), with HA1 = MD5(username:realm:password) and
                // HA2 = MD5("REGISTER:sip:" + server).
                String response = md5(md5(username + ":" + realm + ":" + password) + ":" + nonce
                        + ":" + md5("REGISTER:" + uri));
                authorization = "Digest username=\"" + username + "\", realm=\"" + realm
                        + "\", nonce=\"" + nonce + "\", uri=\"" + uri + "\", response=\""
                        + response + "\", algorithm=MD5";
                try {
                    // Resends with the same expiry as the challenged REGISTER; if sending fails,
                    // this is reported as 503.
                    send(pendingExpires);
                } catch (IOException e) {
                    failed(503, msg);
                }
                return;
            }
            // A second challenge in a row also ends here, because challenged is still true.
            if (status >= 300) {
                failed(status, msg);
                return;
            }
            challenged = false;
            // A removal succeeded: registerState is 0 and onSessionReady is not called.
            if (pendingExpires == 0) {
                profile.registerState = 0;
                listener.onRegistered(this, true, status, msg);
                return;
            }
            // The server's expiry comes from the Contact parameter, then the Expires header, then
            // the value requested. A grant of "3600" gives registerState 1800.
            String granted = msg.param("Contact", "expires");
            if (granted == null) granted = msg.header("Expires");
            int seconds = granted != null ? Integer.parseInt(granted) : pendingExpires;
            profile.registerState = seconds / 2;
            listener.onRegistered(this, true, status, msg);
            listener.onSessionReady();
        }
    }

    /**
     * Always sets registerState to 0 and reports failure through onRegistered. Only when a
     * registration, not a removal, failed does it also call onRegistrationCode or onError.
     */
    private synchronized void failed(int status, SipProvider.Message msg) {
        LogUtils.logInfo(TAG, "REGISTER failed " + status);
        profile.registerState = 0;
        listener.onRegistered(this, false, status, msg);
        // no answer may be a stale address: the engine starts again; a refusal is an error
        if (pendingExpires != 0) {
            if (status == 408) {
                listener.onRegistrationCode(status);
            } else {
                listener.onError(status);
            }
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            // "%032x" pads to 32 hex digits, since BigInteger drops the leading zero bytes of the
            // digest.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            // Wraps the checked exceptions so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
