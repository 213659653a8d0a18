/*
 * Answers SIP over UDP through one SipProvider listener: a digest-challenged REGISTER fills a
 * user-to-Contact map, and an INVITE from a registered user stores a Leg keyed by Call-ID in the
 * room named by the user part of the request URI; getRoom and closeRoom read and end those legs.
 * It keeps no transaction state and resends nothing, unlike a server under RFC 3261, and a
 * repeated INVITE with a known Call-ID is just answered 200 again. When no users were added, the
 * password check is skipped and only the Authorization username has to match the To user.
 */
package com.bridetra.stubs;

import com.bridetra.sipstack.zoolu.c.g.SipProvider;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands for BB's SIP server, which can't be had: a registrar and the voice rooms of the
 * channels, over UDP on loopback. REGISTER is challenged with a digest and checked against the
 * users given (any user when none is given); Expires 0 removes the binding. An INVITE from a
 * registered user to a room id is answered 100, 180 and 200 with SDP and puts the caller in that
 * room until BYE; CANCEL is answered; closeRoom ends every call of a room with BYE.
 * Start: java -cp target/classes com.bridetra.stubs.SipServer [port [user:password ...]]
 */
public class SipServer implements SipProvider.Listener {

    private static final String REALM = "bb";

    private final SipProvider endpoint;
    private final String host;
    private final Random random = new Random();
    private final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
    private final Set<String> nonces = ConcurrentHashMap.newKeySet();
    private final Map<String, String> bindings = new ConcurrentHashMap<String, String>();
    private final Map<String, Leg> calls = new ConcurrentHashMap<String, Leg>();

    /** one caller in a room */
    private static class Leg {
        String room;
        String user;
        SipProvider.Message invite;
        String tag;
        String host;
        int port;
    }

    public SipServer(String host, int port) throws IOException {
        this.host = host;
        endpoint = new SipProvider(host, port);
        endpoint.addListener(this);
    }

    public int getPort() {
        return endpoint.getPort();
    }

    public void addUser(String user, String password) {
        passwords.put(user, password);
    }

    /** users registered now */
    public Set<String> getRegistered() {
        return bindings.keySet();
    }

    /** users in a room now */
    public List<String> getRoom(String room) {
        List<String> users = new ArrayList<String>();
        for (Leg leg : calls.values()) {
            if (leg.room.equals(room)) users.add(leg.user);
        }
        return users;
    }

    /** ends every call in the room */
    public void closeRoom(String room) throws IOException {
        for (Map.Entry<String, Leg> e : calls.entrySet()) {
            Leg leg = e.getValue();
            if (!leg.room.equals(room)) continue;
            calls.remove(e.getKey());
            SipProvider.Message inv = leg.invite;
            String contact = inv.header("Contact");
            String uri = contact.substring(contact.indexOf('<') + 1, contact.indexOf('>'));
            endpoint.send("BYE " + uri + " SIP/2.0\r\n"
                    + "Via: SIP/2.0/UDP " + host + ":" + getPort() + ";branch=z9hG4bK" + id() + "\r\n"
                    + "Max-Forwards: 70\r\n"
                    + "From: " + inv.header("To") + ";tag=" + leg.tag + "\r\n"
                    + "To: " + inv.header("From") + "\r\n"
                    + "Call-ID: " + e.getKey() + "\r\n"
                    + "CSeq: 1 BYE\r\nContent-Length: 0\r\n\r\n", leg.host, leg.port);
        }
    }

    public void stop() {
        endpoint.halt();
    }

    @Override
    public void onReceived(SipProvider from, SipProvider.Message msg, String fromHost, int fromPort) {
        if (!msg.isRequest()) return;
        String method = msg.method();
        String callId = msg.header("Call-ID");
        try {
            if (method.equals("REGISTER")) {
                register(msg, fromHost, fromPort);
            } else if (method.equals("INVITE")) {
                Leg leg = calls.get(callId);
                if (leg == null) {
                    String user = user(msg.header("From"));
                    if (!bindings.containsKey(user)) {
                        reply(msg, 403, "Forbidden", null, null, fromHost, fromPort);
                        return;
                    }
                    leg = new Leg();
                    leg.room = user(msg.uri());
                    leg.user = user;
                    leg.invite = msg;
                    leg.tag = id();
                    leg.host = fromHost;
                    leg.port = fromPort;
                    calls.put(callId, leg);
                    reply(msg, 100, "Trying", null, null, fromHost, fromPort);
                    reply(msg, 180, "Ringing", leg.tag, null, fromHost, fromPort);
                }
                reply(msg, 200, "OK", leg.tag, "v=0\r\no=- 1 1 IN IP4 " + host + "\r\ns=" + leg.room
                        + "\r\nc=IN IP4 " + host + "\r\nt=0 0\r\nm=audio " + (getPort() + 2)
                        + " RTP/AVP 0\r\na=rtpmap:0 PCMU/8000\r\n", fromHost, fromPort);
            } else if (method.equals("ACK")) {
                // the call stands
            } else if (method.equals("BYE") || method.equals("CANCEL")) {
                // RFC 3261 has a server answer the pending INVITE with 487 once a CANCEL arrives;
                // here only the CANCEL gets 200, and the caller stays in the room until BYE or
                // closeRoom.
                boolean known = method.equals("BYE") ? calls.remove(callId) != null : calls.containsKey(callId);
                reply(msg, known ? 200 : 481, known ? "OK" : "Call/Transaction Does Not Exist", null, null, fromHost, fromPort);
            } else {
                reply(msg, 200, "OK", null, null, fromHost, fromPort);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void register(SipProvider.Message msg, String fromHost, int fromPort) throws IOException {
        String user = user(msg.header("To"));
        String nonce = msg.param("Authorization", "nonce");
        if (nonce == null || !nonces.contains(nonce)) {
            nonce = id();
            nonces.add(nonce);
            reply(msg, 401, "Unauthorized\r\nWWW-Authenticate: Digest realm=\"" + REALM + "\", nonce=\""
                    + nonce + "\", algorithm=MD5", null, null, fromHost, fromPort);
            return;
        }
        String password = passwords.get(user);
        String expected = password == null ? null : md5(md5(user + ":" + REALM + ":" + password) + ":"
                + nonce + ":" + md5("REGISTER:" + msg.param("Authorization", "uri")));
        if (!user.equals(msg.param("Authorization", "username"))
                || (!passwords.isEmpty() && !msg.param("Authorization", "response").equals(expected))) {
            reply(msg, 403, "Forbidden", null, null, fromHost, fromPort);
            return;
        }
        String expires = msg.param("Contact", "expires");
        if (expires == null) expires = msg.header("Expires");
        if (expires == null) expires = "3600";
        String contact = msg.header("Contact");
        if (expires.equals("0")) {
            bindings.remove(user);
            reply(msg, 200, "OK", null, null, fromHost, fromPort);
        } else {
            bindings.put(user, contact);
            reply(msg, 200, "OK\r\nContact: " + contact.replaceAll(";expires=\\d+", "") + ";expires="
                    + expires + "\r\nExpires: " + expires, null, null, fromHost, fromPort);
        }
    }

    /** reason may carry further header lines */
    private void reply(SipProvider.Message req, int status, String reason, String tag, String sdp,
                       String toHost, int toPort) throws IOException {
        String to = req.header("To");
        StringBuilder sb = new StringBuilder("SIP/2.0 ").append(status).append(' ').append(reason).append("\r\n");
        sb.append("Via: ").append(req.header("Via")).append("\r\n");
        sb.append("From: ").append(req.header("From")).append("\r\n");
        sb.append("To: ").append(to).append(tag != null && !to.contains("tag=") ? ";tag=" + tag : "").append("\r\n");
        sb.append("Call-ID: ").append(req.header("Call-ID")).append("\r\n");
        sb.append("CSeq: ").append(req.header("CSeq")).append("\r\n");
        if (tag != null) sb.append("Contact: <sip:").append(host).append(':').append(getPort()).append(">\r\n");
        if (sdp != null) sb.append("Content-Type: application/sdp\r\n");
        sb.append("Content-Length: ").append(sdp == null ? 0 : sdp.length()).append("\r\n\r\n");
        if (sdp != null) sb.append(sdp);
        endpoint.send(sb.toString(), toHost, toPort);
    }

    /** the user part of a URI or address header */
    private static String user(String address) {
        String s = address.substring(address.indexOf("sip:") + 4);
        return s.substring(0, s.indexOf('@'));
    }

    private String id() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        SipServer server = new SipServer("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 5060);
        for (int i = 1; i < args.length; i++) {
            server.addUser(args[i].substring(0, args[i].indexOf(':')), args[i].substring(args[i].indexOf(':') + 1));
        }
        System.out.println("SipServer on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
