/*
 * Runs a single SIP call over a shared UDP endpoint, writing the request and response text itself
 * and tracking one state: idle, calling, incoming or active. call() sends the INVITE and arms a
 * timer. onReceived() sorts each message: answers to our INVITE go to onInviteAnswer, while
 * incoming INVITE, CANCEL and BYE are handled in place. accept() and hangup() move the state by
 * sending 200, CANCEL, 603 or BYE. The dialog fields are set anew by call() or by an incoming
 * INVITE, and request() and reply() read them for every later message of that call.
 */
package com.bridetra.bb.sip;

import com.bridetra.libs.util.LogUtils;
import com.bridetra.sipstack.zoolu.c.g.SipProvider;
import com.bridetra.sipstack.zoolu.c.g.SipStack;

import org.webrtc.webrtcdemo.MediaEngine;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One call at a time on the endpoint: an outgoing INVITE to number@server, or, while listening,
 * an incoming one. Every answer and request from the other side is handled on the endpoint's
 * thread under this agent's lock, so the listener hears of it only after call() has returned.
 * The voice engine runs from the answer to the end of the call. hangup() tells the listener
 * nothing.
 */
public class CallAgent implements SipProvider.Listener {

    private static final String TAG = "CallAgent";
    /**
     * Every public method and handler checks the state first; only IDLE allows a new outgoing call
     * or accepts an incoming INVITE.
     */
    private static final int IDLE = 0;
    private static final int CALLING = 1;
    private static final int INCOMING = 2;
    private static final int ACTIVE = 3;

    private final SipProvider endpoint;
    private final SipProfile profile;
    private final CallAgentListener listener;
    private final Random random = new Random();
    /**
     * Static, so all agents share one daemon thread named "sip-call"; it never keeps the process
     * alive.
     */
    private static final Timer timer = new Timer("sip-call", true);
    /**
     * The no-answer task of the current outgoing call; cancelled when a final answer arrives or on
     * hangup.
     */
    private TimerTask timeout;

    private int state = IDLE;
    /**
     * Set only by listen() and never cleared here; without it every incoming INVITE is answered
     * 486.
     */
    private boolean listening;
    private String callId;
    private String target;
    private String localParty;
    private String remoteParty;
    /**
     * Kept because the CANCEL and the ACK of a failed INVITE must carry the INVITE's own branch to
     * match its transaction.
     */
    private String inviteBranch;
    /**
     * 1 for the INVITE of each call; CANCEL reuses it, while BYE and INFO each take the next
     * number.
     */
    private int cseq;
    /**
     * Destination of every request and of answers to the incoming INVITE: the server for outgoing
     * calls, the sender's address for incoming ones.
     */
    private String host;
    private int port;
    /**
     * The incoming INVITE, kept so that 180, 200, 487 or 603 can later be sent with its headers.
     */
    private SipProvider.Message invite;

    public CallAgent(SipProvider endpoint, SipProfile profile, CallAgentListener listener) {
        this.endpoint = endpoint;
        this.profile = profile;
        this.listener = listener;
        // With a null endpoint no messages arrive and call() returns false, so the agent simply
        // never leaves IDLE.
        if (endpoint != null) {
            endpoint.addListener(this);
        }
    }

    /** takes an incoming INVITE when idle */
    public synchronized void listen() {
        listening = true;
    }

    public synchronized boolean call(String number, boolean video) throws IOException {
        if (endpoint == null || state != IDLE) {
            return false;
        }
        String server = profile.serverAddress;
        host = server.substring(0, server.lastIndexOf(':'));
        port = Integer.parseInt(server.substring(server.lastIndexOf(':') + 1));
        callId = newId() + "@" + com.bridetra.sipstack.zoolu.a.IpAddress.localIpAddress;
        target = "sip:" + number + "@" + server;
        // Our tag stays fixed for the whole call; remoteParty gets the other side's tag later,
        // from the To header of its answer.
        localParty = "<sip:" + profile.fromUrl + ">;tag=" + newId();
        remoteParty = "<" + target + ">";
        inviteBranch = "z9hG4bK" + newId();
        cseq = 1;
        // The INVITE is sent before the state changes, so an IOException leaves the agent IDLE
        // with no timer and reaches the caller.
        send(request("INVITE", inviteBranch, cseq, sdp(video)));
        state = CALLING;
        timeout = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer thread, so it takes the agent's lock and rechecks the
                // state in case a final answer arrived first.
                synchronized (CallAgent.this) {
                    if (state != CALLING) return;
                    hangup();
                    listener.onCallTimeout();
                }
            }
        };
        // Waits eight times the stack's maximum retransmission interval for a final answer.
        timer.schedule(timeout, 8 * SipStack.max_retransmission_timeout);
        return true;
    }

    /** answers the incoming call */
    public synchronized boolean accept() {
        // Only a ringing incoming call can be accepted.
        if (state != INCOMING) {
            return false;
        }
        try {
            // Answers with an audio-only offer; if sending fails the state stays INCOMING, so the
            // call can still be accepted again or declined.
            respond(invite, 200, "OK", sdp(false));
        } catch (IOException e) {
            return false;
        }
        state = ACTIVE;
        // Media goes to the address in the caller's SDP, which was carried in the INVITE.
        startMedia(invite);
        return true;
    }

    /** cancels a call not yet answered, declines an incoming one, or ends an answered one */
    public synchronized void hangup() {
        // Cancelled first so the timeout cannot fire after the call is over; cancelling a task
        // that has already run does nothing.
        if (timeout != null) timeout.cancel();
        try {
            if (state == CALLING) {
                // The CANCEL reuses the INVITE's branch and CSeq so the server matches it to the
                // pending INVITE.
                send(request("CANCEL", inviteBranch, cseq, null));
            } else if (state == INCOMING) {
                respond(invite, 603, "Decline", null);
            } else if (state == ACTIVE) {
                MediaEngine.getInStance().stopVoice();
                // BYE opens a new transaction with a fresh branch and the next CSeq; after an
                // INVITE with CSeq 1, the BYE carries 2.
                send(request("BYE", "z9hG4bK" + newId(), ++cseq, null));
            }
        } catch (IOException e) {
            LogUtils.logError(TAG, "hangup " + e);
        }
        // Reset even when sending failed, so the agent is free for the next call.
        state = IDLE;
    }

    /** sends a key of the answered call as SIP INFO */
    public synchronized void sendDtmf(char digit, int duration) {
        // Keys are dropped unless the call has been answered.
        if (state != ACTIVE) return;
        try {
            // For digit '5' and duration 160 the body is "Signal=5\r\nDuration=160\r\n"; request()
            // labels INFO bodies as application/dtmf-relay.
            send(request("INFO", "z9hG4bK" + newId(), ++cseq,
                    "Signal=" + digit + "\r\nDuration=" + duration + "\r\n"));
        } catch (IOException e) {
            LogUtils.logError(TAG, "dtmf " + e);
        }
    }

    @Override
    public synchronized void onReceived(SipProvider from, SipProvider.Message msg, String fromHost, int fromPort) {
        // Only answers whose Call-ID matches the current call and whose method is INVITE go on;
        // answers to CANCEL, BYE or INFO are dropped.
        if (!msg.isRequest()) {
            if (msg.header("Call-ID") != null && msg.header("Call-ID").equals(callId)
                    && "INVITE".equals(msg.method())) {
                onInviteAnswer(msg);
            }
            return;
        }
        String method = msg.method();
        // True only while a call is in progress and the Call-ID is this call's.
        boolean ours = state != IDLE && msg.header("Call-ID").equals(callId);
        try {
            if (method.equals("INVITE")) {
                if (ours) return; // sent again
                if (state != IDLE || !listening) {
                    // Busy whenever another call is in progress or listen() has not been called.
                    reply(msg, 486, "Busy Here", fromHost, fromPort);
                    return;
                }
                state = INCOMING;
                invite = msg;
                // From here the dialog fields describe the incoming call; later answers and
                // requests go back to the sender's address.
                host = fromHost;
                port = fromPort;
                callId = msg.header("Call-ID");
                target = contact(msg, msg.header("From"));
                remoteParty = msg.header("From");
                // The To header plus our own new tag; reply() uses it for every answer to this
                // INVITE so the caller sees the same tag each time.
                localParty = msg.header("To") + ";tag=" + newId();
                respond(msg, 180, "Ringing", null);
                // From "<sip:1001@host>;tag=x" this yields "1001@host>;tag=x", and the next line
                // cuts it down to "1001".
                String user = remoteParty.substring(remoteParty.indexOf("sip:") + 4);
                listener.onIncomingCall(user.substring(0, user.indexOf('@')));
            } else if (method.equals("ACK")) {
                // nothing to answer
            } else if (method.equals("BYE") && ours && state == ACTIVE) {
                // Acknowledges the BYE, then stops the voice engine, then tells the listener.
                reply(msg, 200, "OK", fromHost, fromPort);
                state = IDLE;
                MediaEngine.getInStance().stopVoice();
                listener.onCallClosed();
            } else if (method.equals("CANCEL") && ours && state == INCOMING) {
                // The CANCEL itself gets 200, and the pending INVITE is closed with 487.
                reply(msg, 200, "OK", fromHost, fromPort);
                respond(invite, 487, "Request Terminated", null);
                state = IDLE;
                listener.onCallCanceled();
            } else if (method.equals("BYE") || method.equals("CANCEL")) {
                // A BYE or CANCEL that matches no call in the right state gets 481.
                reply(msg, 481, "Call/Transaction Does Not Exist", fromHost, fromPort);
            } else {
                // Any other request, such as INFO or OPTIONS, is simply acknowledged with 200.
                reply(msg, 200, "OK", fromHost, fromPort);
            }
        } catch (IOException e) {
            LogUtils.logError(TAG, method + " " + e);
        }
    }

    private void onInviteAnswer(SipProvider.Message msg) {
        // Splits answers into provisional (below 200), failure (300 and up) and success.
        int status = msg.status();
        try {
            if (status < 200) {
                // 100 Trying is ignored; other provisional codes such as 180 or 183 are reported
                // as ringing, but only while still CALLING.
                if (status != 100 && state == CALLING) {
                    listener.onRinging();
                }
                return;
            }
            // The answer's To header carries the other side's tag, which every later request of
            // the call must repeat.
            remoteParty = msg.header("To");
            if (status >= 300) {
                // a failed INVITE is acknowledged in its own transaction
                send(request("ACK", inviteBranch, cseq, null));
                // When the call was already cancelled, the failure is only acknowledged and the
                // listener is not told again.
                if (state == CALLING) {
                    timeout.cancel();
                    state = IDLE;
                    listener.onCallRefused(status);
                }
                return;
            }
            // The request line now uses the answer's Contact URI; the datagrams themselves still
            // go to host and port.
            target = contact(msg, target);
            // The ACK of a 2xx opens its own transaction, with a fresh branch and CSeq 1, the
            // INVITE's number.
            send(request("ACK", "z9hG4bK" + newId(), 1, null));
            // A 200 for a call already hung up, crossing our CANCEL, is acknowledged and then
            // ended with a BYE. A repeated 200 for an active call is acknowledged only.
            if (state != CALLING) {
                if (state == IDLE) {
                    // answered after it was cancelled
                    state = ACTIVE;
                    hangup();
                }
                return;
            }
            timeout.cancel();
            state = ACTIVE;
            startMedia(msg);
            // If the listener no longer wants the call, hangup() sends a BYE and stops the voice
            // engine that was just started.
            if (listener.answerCall()) {
                listener.onCallStarted();
            } else {
                hangup();
            }
        } catch (IOException e) {
            LogUtils.logError(TAG, "ACK " + e);
        }
    }

    /** starts the voice engine towards the address and port of the other side's SDP */
    private void startMedia(SipProvider.Message msg) {
        String ip = host;
        int mediaPort = 0;
        for (String line : msg.body.split("\r\n")) {
            if (line.startsWith("c=IN IP4 ")) ip = line.substring(9).trim();
            if (line.startsWith("m=audio ")) mediaPort = Integer.parseInt(line.split(" ")[1]);
        }
        MediaEngine.getInStance().startVoice(ip, mediaPort);
    }

    /** the URI of the Contact header, or the fallback when there is none */
    private static String contact(SipProvider.Message msg, String fallback) {
        String c = msg.header("Contact");
        if (c == null) c = fallback;
        int lt = c.indexOf('<');
        return lt >= 0 ? c.substring(lt + 1, c.indexOf('>')) : c.split(";")[0];
    }

    private String sdp(boolean video) {
        String ip = com.bridetra.sipstack.zoolu.a.IpAddress.localIpAddress;
        // The audio port is two above the SIP port, and video two above that: with SIP on 5060,
        // audio uses 5062 and video 5064.
        int mediaPort = endpoint.getPort() + 2;
        // Offers PCMU (0), PCMA (8) and telephone-event (101); the session id and version are both
        // the current CSeq.
        return "v=0\r\no=- " + cseq + " " + cseq + " IN IP4 " + ip + "\r\ns=-\r\nc=IN IP4 " + ip
                + "\r\nt=0 0\r\nm=audio " + mediaPort + " RTP/AVP 0 8 101\r\n"
                + "a=rtpmap:0 PCMU/8000\r\na=rtpmap:8 PCMA/8000\r\na=rtpmap:101 telephone-event/8000\r\n"
                + (video ? "m=video " + (mediaPort + 2) + " RTP/AVP 96\r\na=rtpmap:96 H264/90000\r\n" : "");
    }

    /** a request of the call, to the room until it answers and to its Contact after */
    private String request(String method, String branch, int seq, String body) {
        StringBuilder sb = new StringBuilder();
        // The request line uses target, From uses our localParty and To uses remoteParty, so every
        // request stays in the same dialog.
        sb.append(method).append(' ').append(target).append(" SIP/2.0\r\n");
        sb.append("Via: SIP/2.0/UDP ").append(com.bridetra.sipstack.zoolu.a.IpAddress.localIpAddress).append(':')
                .append(endpoint.getPort()).append(";rport;branch=").append(branch).append("\r\n");
        sb.append("Max-Forwards: 70\r\n");
        sb.append("From: ").append(localParty).append("\r\n");
        sb.append("To: ").append(remoteParty).append("\r\n");
        sb.append("Call-ID: ").append(callId).append("\r\n");
        sb.append("CSeq: ").append(seq).append(' ').append(method).append("\r\n");
        sb.append("Contact: <sip:").append(profile.contactUrl).append(">\r\n");
        if (SipStack.ua_info != null) sb.append("User-Agent: ").append(SipStack.ua_info).append("\r\n");
        // Content-Type is written only when there is a body.
        return withBody(sb, body, method.equals("INFO") ? "application/dtmf-relay" : "application/sdp");
    }

    /** an answer to a request of the incoming call, sent where the INVITE came from */
    private void respond(SipProvider.Message req, int status, String reason, String body) throws IOException {
        // Answers to the incoming INVITE go back to the address it came from.
        reply(req, status, reason, host, port, body);
    }

    private void reply(SipProvider.Message req, int status, String reason, String toHost, int toPort) throws IOException {
        reply(req, status, reason, toHost, toPort, null);
    }

    private void reply(SipProvider.Message req, int status, String reason, String toHost, int toPort,
                       String body) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("SIP/2.0 ").append(status).append(' ').append(reason).append("\r\n");
        // Via, From, Call-ID and CSeq are copied from the request so the answer matches its
        // transaction.
        sb.append("Via: ").append(req.header("Via")).append("\r\n");
        sb.append("From: ").append(req.header("From")).append("\r\n");
        // Only answers to the kept INVITE get our tagged localParty; any other request has its own
        // To header echoed back.
        sb.append("To: ").append(req == invite && localParty != null ? localParty : req.header("To")).append("\r\n");
        sb.append("Call-ID: ").append(req.header("Call-ID")).append("\r\n");
        sb.append("CSeq: ").append(req.header("CSeq")).append("\r\n");
        sb.append("Contact: <sip:").append(profile.contactUrl).append(">\r\n");
        endpoint.send(withBody(sb, body, "application/sdp"), toHost, toPort);
    }

    private static String withBody(StringBuilder sb, String body, String type) {
        if (body != null) sb.append("Content-Type: ").append(type).append("\r\n");
        // The length counts bytes in the platform's default charset, not characters.
        sb.append("Content-Length: ").append(body == null ? 0 : body.getBytes().length)
                .append("\r\n\r\n");
        if (body != null) sb.append(body);
        return sb.toString();
    }

    private void send(String text) throws IOException {
        // Every request of the call goes to the same host and port.
        endpoint.send(text, host, port);
    }

    private String newId() {
        // Clears the sign bit, so the result is at most 16 hex digits and the first of those is at
        // most 7.
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }
}
