/*
 * Runs the singleton ClientSession against an ImServer that setUp starts on a free loopback port,
 * with Constant.IM_SERVER pointed at that port. Recorder is registered with EventInvokerManager
 * and collects what the session delivers: messages go into one queue and connect, fail and suspend
 * callbacks into another. Tests wait on both queues with a 15-second limit. Peer plays another
 * user over a raw socket that writes and reads newline-separated JSON frames, and request builds
 * the summary and body that both sides send. tearDown clears the heartbeat user, which the
 * reconnect test sets, before it closes the session and stops the server.
 */
package com.bridetra.im.communication.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.util.CodeGenerator;
import com.bridetra.im.communication.Constant;
import com.bridetra.im.communication.EventInvokerManager;
import com.bridetra.im.communication.FileHelper;
import com.bridetra.im.communication.Invoker;
import com.bridetra.im.communication.Message;
import com.bridetra.im.communication.Summary;
import com.bridetra.bb.Harness;
import com.bridetra.stubs.ImServer;
import com.bridetra.stubs.ImState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The rules of the IM client (ClientSession) against the replacement server on loopback: the
 * framing of a message with a file, the 601 timeout and reconnecting. The jobs that run over it go
 * through SessionEngine in SessionJobsTest and the screen tests; other users are plain sockets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClientSessionTest {

    private ImState state;
    private ImServer server;
    private int port;
    /**
     * A new Recorder is built and registered in every setUp.
     */
    private Recorder client;

    /** What the session hands to its invokers. */
    static class Recorder implements Invoker {
        final LinkedBlockingQueue<Message> messages = new LinkedBlockingQueue<Message>();
        final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<String>();

        public void onConnectFailed() { events.add("failed"); }
        public void onConnectSucessed(String sessionid) { events.add("connected"); }
        public void onNewMessage(String sessionid, Message message) { messages.add(message); }
        public void onSuspend(String sessionid) { events.add("suspend"); }

        /**
         * Polls with whatever time is left before a 15-second deadline and throws away messages
         * with a different request key, so replies to earlier requests do not confuse a test;
         * fails with "no <key>" if nothing matches in time.
         */
        Message next(String key) throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                Message m = messages.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                if (m != null && key.equals(m.getSumy().getRequestKey())) return m;
            }
            throw new AssertionError("no " + key);
        }

        /**
         * Uses the same deadline as next, but for callback names; any other event seen while
         * waiting is taken off the queue and lost.
         */
        void await(String event) throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                if (event.equals(events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS))) return;
            }
            throw new AssertionError("no " + event);
        }
    }

    /** Another user: a plain socket with the same framing. */
    static class Peer {
        final Socket socket;
        final BufferedReader in;
        final Writer out;
        String userId;

        /**
         * Connects and logs in straight away with 001-001, using its user id as the token and "pw"
         * as the password, and asserts exeStatus "1", so a finished Peer is ready to send and
         * receive.
         */
        Peer(int port, String userId) throws Exception {
            socket = new Socket(InetAddress.getLoopbackAddress(), port);
            // With a 15 s read timeout, readLine in next throws instead of blocking forever when
            // no frame arrives.
            socket.setSoTimeout(15000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            this.userId = userId;
            send(request("001-001", userId, "tokenId", userId, "passwd", "pw", "way", "0"), null);
            assertEquals("1", next("001-001").getJSONObject("body").getString("exeStatus"));
        }

        void send(Message msg, byte[] file) throws Exception {
            // Turns the message into a JSON tree and, when a file is given, adds its bytes as a
            // "file" field next to sumy and body; each frame is written as one line.
            JSONObject frame = (JSONObject) JSON.toJSON(msg);
            if (file != null) frame.put("file", file);
            out.write(frame.toJSONString() + "\n");
            out.flush();
        }

        /**
         * Reads whole lines and skips frames until one has a sumy.requestKey equal to key.
         */
        JSONObject next(String key) throws Exception {
            while (true) {
                JSONObject frame = JSON.parseObject(in.readLine());
                if (key.equals(frame.getJSONObject("sumy").getString("requestKey"))) return frame;
            }
        }
    }

    /** A server request in the framing's form. */
    static Message request(String key, String senderId, String... fields) {
        // Fields alternate name and value, so ("tokenId", a, "passwd", "pw") becomes the body
        // {tokenId: a, passwd: pw}; an odd count throws ArrayIndexOutOfBoundsException at the last
        // name.
        Summary sumy = new Summary();
        sumy.setRequestKey(key);
        sumy.setChatMode("0");
        sumy.setInteractMode("0");
        // Each request gets a new id, which is how the timeout test matches the failure reply to
        // its message.
        sumy.setMsgId(CodeGenerator.generateTimestampedId());
        sumy.setMsgType("0");
        // Requests go to the server user by default; the chat tests replace the receiver
        // afterwards.
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        sumy.setSenderId(senderId);
        JSONObject body = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) body.put(fields[i], fields[i + 1]);
        Message msg = new Message();
        msg.setSumy(sumy);
        msg.setBody(body);
        return msg;
    }

    private JSONObject call(String key, String senderId, String... fields) throws Exception {
        ClientSession.getInstance().sendMessage(request(key, senderId, fields));
        Message reply = client.next(key);
        assertEquals("1", reply.getSumy().getInteractMode());
        return reply.getBody();
    }

    private String user(String phone) {
        // Adds the user straight into the server state and returns the id that the state assigned.
        return state.addUser(phone, "pw").getString("userId");
    }

    @Before
    public void setUp() throws Exception {
        // Every test gets a fresh state in a new temporary directory.
        state = new ImState(Files.createTempDirectory("im").toFile());
        server = new ImServer(state);
        // start(0) returns the port it bound, which is used both for IM_SERVER and for the Peers.
        port = server.start(0);
        Constant.IM_SERVER = "127.0.0.1:" + port;
        client = new Recorder();
        EventInvokerManager.getInstance().registInvoker(client);
        // The session is a singleton that may still be open from an earlier test, so it is closed
        // before being opened against the new port.
        ClientSession.getInstance().closeSession();
        ClientSession.getInstance().openSession();
        assertTrue(ClientSession.getInstance().getStatus());
    }

    @After
    public void tearDown() throws Exception {
        ClientHeartBeatRunner.getInstance().setUser("");
        ClientSession.getInstance().closeSession();
        server.stop();
    }

    @Test
    public void framingCarriesAFileBothWays() throws Exception {
        String a = user("13800000003");
        // Logs user a in as the session's user.
        call("001-001", a, "tokenId", a, "passwd", "pw", "way", "0");
        Peer b = new Peer(port, user("13800000004"));
        File voice = new File(Files.createTempDirectory("rec").toFile(), "v1.amr");
        Files.write(voice.toPath(), new byte[] {1, 2, 3, 4});

        Message chat = request("004-001", a);
        chat.getSumy().setMsgType("1");
        chat.getSumy().setReceiverId(b.userId);
        // The file name is a full local path; the frame relayed to b carries only "v1.amr", with
        // the file's bytes alongside it.
        chat.getSumy().setFileName(voice.getPath());
        chat.getSumy().setDuration("3");
        // A voice message carries its file and no body.
        chat.setBody(null);
        ClientSession.getInstance().sendMessage(chat);
        Message receipt = client.next("004-001");
        assertEquals("1", receipt.getBody().getString("exeStatus"));
        // The sender's receipt reports exeStatus "1" and a send time set by the server.
        assertTrue(Long.parseLong(receipt.getSumy().getSendTime()) > 0);
        JSONObject relayed = b.next("004-001");
        assertEquals("v1.amr", relayed.getJSONObject("sumy").getString("fileName"));
        // senderName is the phone number a was registered with through user.
        assertEquals("13800000003", relayed.getJSONObject("sumy").getString("senderName"));
        assertArrayEquals(new byte[] {1, 2, 3, 4}, relayed.getBytes("file"));

        Message back = request("004-001", b.userId);
        back.getSumy().setMsgType("2");
        back.getSumy().setReceiverId(a);
        back.getSumy().setFileName("/sdcard/DCIM/p1.jpg");
        // The peer sends the file as raw bytes in the frame, and the session stores it under
        // FileHelper.getMsgFileSavePath() using the last part of the path, p1.jpg.
        b.send(back, new byte[] {9, 8, 7});
        Message got = client.next("004-001");
        assertEquals("0", got.getSumy().getInteractMode());
        assertEquals(b.userId, got.getSumy().getSenderId());
        assertArrayEquals(new byte[] {9, 8, 7}, Files.readAllBytes(new File(FileHelper.getMsgFileSavePath() + "p1.jpg").toPath()));
    }

    @Test
    public void unansweredRequestTimesOutWith601ToItsSender() throws Exception {
        ClientSession.getInstance().closeSession();
        // Binding a free port and then closing it leaves nothing listening there, so the
        // connection is refused.
        ServerSocket unused = new ServerSocket(0);
        Constant.IM_SERVER = "127.0.0.1:" + unused.getLocalPort();
        unused.close();
        try {
            // openSession may throw on the refused connection; only the status afterwards matters.
            ClientSession.getInstance().openSession();
        } catch (Exception expected) {
        }
        assertFalse(ClientSession.getInstance().getStatus());
        Message chat = request("004-001", "100001");
        chat.getSumy().setReceiverId("100002");
        // Sent while disconnected, so the session itself answers the sender.
        ClientSession.getInstance().sendMessage(chat);
        Message failed = client.next("004-001");
        assertEquals(chat.getSumy().getMsgId(), failed.getSumy().getMsgId());
        assertEquals("1", failed.getSumy().getInteractMode());
        // The failure reply keeps the same msgId, uses interactMode "1", and carries errCode "601"
        // with exeStatus "0".
        assertEquals("601", failed.getBody().getString("errCode"));
        assertEquals("0", failed.getBody().getString("exeStatus"));
    }

    @Test
    public void lostConnectionSuspendsThenReopensForTheHeartBeatUser() throws Exception {
        String a = user("13800000010");
        call("001-001", a, "tokenId", a, "passwd", "pw", "way", "0");
        // With the heartbeat user set, the session reopens after a lost connection; the events are
        // cleared so that await only sees what happens next.
        ClientHeartBeatRunner.getInstance().setUser(a);
        client.events.clear();

        // Stopping the server drops the connection, and the session reports suspend with status
        // false.
        server.stop();
        client.await("suspend");
        assertFalse(ClientSession.getInstance().getStatus());
        // A new server on the same state and port, so a's account and id still exist.
        server = new ImServer(state);
        Harness.restart(server, port);
        client.await("connected");
        assertTrue(ClientSession.getInstance().getStatus());

        Peer b = new Peer(port, user("13800000011"));
        Message chat = request("004-001", b.userId);
        chat.getSumy().setReceiverId(a);
        chat.getBody().put("body", "还在吗");
        // The relay may go out before the reopened session is ready to receive, so the peer
        // resends every 500 ms for up to 5 s until a message arrives.
        long end = System.currentTimeMillis() + 5000;
        Message got = null;
        while (got == null && System.currentTimeMillis() < end) {
            b.send(chat, null);
            got = client.messages.poll(500, TimeUnit.MILLISECONDS);
        }
        assertNotNull(got);
        assertEquals("还在吗", got.getBody().getString("body"));
    }
}
