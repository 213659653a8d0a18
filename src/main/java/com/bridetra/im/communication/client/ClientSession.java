/*
 * Owns the single socket connection to the IM server and the threads around it: a reader that
 * connects, reads lines and reconnects; a dispatcher that hands queued messages to
 * EventInvokerManager; and a ClientResponseChecker. openSession starts them and blocks until the
 * reader reports its first attempt. The reader publishes socket and writer under this object's
 * monitor, and getStatus, write and closeSession use that same lock. Each reader compares itself
 * with the reader field, so a closed or replaced session makes an old reader stop at its next
 * check.
 */
package com.bridetra.im.communication.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.im.communication.Constant;
import com.bridetra.im.communication.EventInvokerManager;
import com.bridetra.im.communication.FileHelper;
import com.bridetra.im.communication.Message;
import com.bridetra.im.communication.Summary;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * 与 IM 服务端的会话。
 * 帧格式：每行一个 JSON 对象 {"sumy":{..},"body":{..},"file":"base64"}，UTF-8，"\n"结尾；
 * 摘要带 fileName 的消息（语音、图片、头像）把文件内容放在 file 中一起发送，
 * 接收方存为 FileHelper.getMsgFileSavePath() + 文件名。
 * 连接断开时通知 onSuspend，并每隔 reconnectDelay 重新连接，直到 closeSession。
 */
public class ClientSession {

    private static ClientSession instance = new ClientSession();

    //重连间隔
    private static final long RECONNECT_DELAY = 2000;
    //连接超时
    private static final int CONNECT_TIMEOUT = 5000;

    /**
     * Whether the reader should keep reconnecting; cleared only by closeSession.
     */
    private volatile boolean opened = false;
    /**
     * Set by the reader once an attempt has succeeded or failed, to release openSession.
     */
    private volatile boolean attempted = false;
    /**
     * The current reader thread; a reader that finds a different value here stops.
     */
    private Thread reader;
    private Socket socket;
    private Writer writer;
    /**
     * A fresh random id per connection; the dispatcher reports each message with whatever id is
     * current at delivery.
     */
    private String sessionId;

    private ClientResponseChecker checker;
    private Thread dispatcher;

    private ClientSession() {}

    public static ClientSession getInstance() {
        return instance;
    }

    /**
     * 打开会话：连接服务端并等待第一次连接的结果，之后断线自动重连
     */
    public void openSession() throws IOException {
        synchronized (this) {
            startHelpers();
            // A new reader starts when none exists or after closeSession; opening again while one
            // runs only waits for its status.
            if (reader == null || !opened) {
                opened = true;
                attempted = false;
                reader = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        readLoop();
                    }
                }, "ClientSession");
                reader.setDaemon(true);
                reader.start();
            }
            // Waits one second longer than the connect timeout, so an attempt that times out still
            // reports in time; wait(500) releases the lock so the reader can publish its result.
            long end = System.currentTimeMillis() + CONNECT_TIMEOUT + 1000;
            while (!attempted && System.currentTimeMillis() < end) {
                try {
                    wait(500);
                } catch (InterruptedException e) {
                    // An interrupt stops the wait, and the outcome is then judged by getStatus
                    // alone.
                    break;
                }
            }
        }
        // Succeeds only if a writer is installed at this moment; otherwise the reader keeps
        // retrying in the background and the caller gets an IOException.
        if (!getStatus()) {
            throw new IOException("无法连接IM服务 " + Constant.IM_SERVER);
        }
    }

    /**
     * 关闭会话，不再重连
     */
    public synchronized void closeSession() throws IOException {
        // Clearing reader before closing the socket makes the blocked readLine fail and the reader
        // see reader != me, so it neither reconnects nor reports onSuspend.
        opened = false;
        reader = null;
        if (socket != null) {
            socket.close();
        }
        socket = null;
        writer = null;
    }

    /**
     * 会话可用（已连接）
     */
    public synchronized boolean getStatus() {
        return writer != null;
    }

    /**
     * 发送消息，并等待其回执（超时由 ClientResponseChecker 回 601）
     */
    public void sendMessage(Message msg) {
        // Registered before writing, so a reply that arrives quickly still finds its entry; when
        // the write fails, the entry stays in the cache.
        ClientMessageCache.getInstance().addSendMsg(msg);
        try {
            write(encode(msg));
        } catch (IOException e) {
            System.out.println("\t\t[ClientSession][发送失败]" + e);
        }
    }

    /**
     * Heartbeats skip ClientMessageCache, so no reply is awaited for them; write errors go back to
     * ClientHeartBeatRunner, which ignores them.
     */
    void sendHeartBeat(String user) throws IOException {
        Summary sumy = new Summary();
        sumy.setRequestKey(Constant.HEART_BEAT);
        sumy.setInteractMode("0");
        sumy.setMsgId(UUID.randomUUID().toString());
        sumy.setSenderId(user);
        sumy.setReceiverId(Constant.SysUser.SERVER.getValue());
        Message msg = new Message();
        msg.setSumy(sumy);
        write(encode(msg));
    }

    /**
     * Synchronized with the reader's publish and with closeSession, so frames from different
     * threads do not interleave and each goes to the writer current at that moment.
     */
    private synchronized void write(String frame) throws IOException {
        if (writer == null) {
            throw new IOException("未连接");
        }
        writer.write(frame);
        writer.write('\n');
        // Flushed per frame because OutputStreamWriter buffers the encoded bytes.
        writer.flush();
    }

    /**
     * 消息编为一行；摘要中的 fileName 若是本地文件，其内容随帧发送
     */
    private static String encode(Message msg) throws IOException {
        JSONObject frame = (JSONObject) JSON.toJSON(msg);
        String fileName = msg.getSumy().getFileName();
        if (fileName != null && new File(fileName).isFile()) {
            // The whole file is read into memory; a fileName that is not an existing regular file
            // is sent as a name only.
            frame.put("file", Files.readAllBytes(new File(fileName).toPath()));
        }
        return frame.toJSONString();
    }

    /**
     * 解一行；随帧的文件存入消息文件目录
     */
    private static Message decode(String line) throws IOException {
        JSONObject frame = JSON.parseObject(line);
        Message msg = new Message();
        msg.setSumy(frame.getObject("sumy", Summary.class));
        msg.setBody(frame.getJSONObject("body"));
        // getBytes decodes the file field back into bytes and gives null when the field is absent.
        byte[] file = frame.getBytes("file");
        String fileName = msg.getSumy().getFileName();
        if (file != null && fileName != null) {
            // Only the last path segment is kept, so a/b/voice.amr is saved as voice.amr in the
            // message directory, and "." and ".." become "_" and "__".
            String name = new File(fileName).getName();
            if (".".equals(name) || "..".equals(name))
                name = name.replace('.', '_');
            // An existing file with the same name is overwritten.
            FileOutputStream out = new FileOutputStream(FileHelper.getMsgFileSavePath() + name);
            try {
                out.write(file);
            } finally {
                out.close();
            }
        }
        return msg;
    }

    private void readLoop() {
        Thread me = Thread.currentThread();
        // Each pass is one connection attempt plus its read session; the loop ends once opened is
        // cleared or another reader replaces this one.
        while (opened && reader == me) {
            Socket s = new Socket();
            String sid = null;
            try {
                // IM_SERVER is read again on each attempt, so a changed value takes effect at the
                // next reconnect; it must have the form host:port.
                String[] address = Constant.IM_SERVER.split(":");
                s.connect(new InetSocketAddress(address[0], Integer.parseInt(address[1])), CONNECT_TIMEOUT);
                // 服务端未监听时，本机连接可能连到自己（本地端口恰好等于服务端口）
                if (s.getLocalPort() == s.getPort() && s.getLocalAddress().equals(s.getInetAddress()))
                    throw new IOException("连到了自己");
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                // Ownership is checked again under the lock, so a reader replaced during connect
                // closes its socket instead of overwriting the new reader's connection.
                synchronized (this) {
                    if (reader != me) {
                        s.close();
                        return;
                    }
                    socket = s;
                    writer = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
                    // sid keeps this connection's id for the events below, even after a later
                    // connection changes sessionId.
                    sid = sessionId = UUID.randomUUID().toString();
                    attempted = true;
                    notifyAll();
                }
                // Called outside the lock so that slow callbacks do not block write and getStatus.
                EventInvokerManager.getInstance().onConnectSucessed(sid);
                // Triggers an immediate heartbeat so the new connection is tied to the current
                // user without waiting for the interval.
                ClientHeartBeatRunner.getInstance().beat();
                String line;
                while ((line = in.readLine()) != null) {
                    try {
                        // A line that fails to parse or save is logged and skipped, and the
                        // connection stays up.
                        ClientMessageCache.getInstance().addReceiveMsg(decode(line));
                    } catch (Exception e) {
                        System.out.println("\t\t[ClientSession][坏帧]" + e);
                    }
                }
            } catch (IOException e) {
                // sid is still null only when the failure came before the connection was
                // published, so a failed attempt gives onConnectFailed and a lost connection does
                // not.
                if (sid == null) {
                    EventInvokerManager.getInstance().onConnectFailed();
                }
            }
            synchronized (this) {
                // Clears only its own connection, so a stale reader cannot blank a newer one.
                if (socket == s) {
                    socket = null;
                    writer = null;
                }
                // Also releases openSession after a failed attempt, since the success path above
                // is the only other place that sets attempted.
                if (reader == me) {
                    attempted = true;
                    notifyAll();
                }
            }
            try {
                s.close();
            } catch (IOException e) {
            }
            // onSuspend goes out only for a connection that had been up, and only while this
            // reader still owns an open session, so closeSession produces none.
            if (sid != null && opened && reader == me) {
                EventInvokerManager.getInstance().onSuspend(sid);
            }
            try {
                // A down server is retried every two seconds instead of in a tight loop; an
                // interrupt ends the reader.
                Thread.sleep(RECONNECT_DELAY);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * 超时检测与接收分发线程，各启动一次
     */
    private void startHelpers() {
        // checker doubles as the started flag; openSession calls this under the session lock, so
        // the helpers start only once.
        if (checker != null) {
            return;
        }
        checker = new ClientResponseChecker("ClientResponseChecker");
        checker.setDaemon(true);
        checker.start();
        dispatcher = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Message msg = ClientMessageCache.getInstance().takeReceiveMsg();
                        EventInvokerManager.getInstance().onNewMessage(sessionId, msg);
                    } catch (Exception e) {
                        System.out.println("\t\t[ClientSession][分发异常]" + e);
                    }
                }
            }
        }, "ClientDispatcher");
        dispatcher.setDaemon(true);
        dispatcher.start();
    }
}
