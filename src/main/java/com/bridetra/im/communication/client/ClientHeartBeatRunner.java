/*
 * A single daemon thread, started by the first getInstance call, sends a heartbeat for the current
 * user through ClientSession and then waits up to interval unless beat asked for an immediate one.
 * setUser and each successful reconnect call beat, so a new user or connection is reported at once
 * instead of after up to 30 seconds.
 */
package com.bridetra.im.communication.client;

/**
 * 心跳：定时以当前用户向服务端报到，使会话（断线重连后亦然）归属该用户
 */
public class ClientHeartBeatRunner extends Thread {

    private static ClientHeartBeatRunner instance = null;
    //心跳间隔
    private long interval = 30000;
    //当前用户，""为无
    private volatile String user = "";
    /**
     * Guarded by this; a beat that arrives while the thread is sending sets it, so the request is
     * not lost before the thread reaches wait.
     */
    private boolean pending = false;

    private ClientHeartBeatRunner() {
        super("ClientHeartBeatRunner");
        setDaemon(true);
    }

    public static synchronized ClientHeartBeatRunner getInstance() {
        if (instance == null) {
            instance = new ClientHeartBeatRunner();
            instance.start();
        }
        return instance;
    }

    /**
     * 设置心跳用户，""清除
     */
    public void setUser(String uid) {
        user = uid == null ? "" : uid;
        beat();
    }

    /**
     * 立即发一次心跳
     */
    public synchronized void beat() {
        pending = true;
        notifyAll();
    }

    @Override
    public void run() {
        while (true) {
            try {
                String uid = user;
                // An empty user means nobody to report, but the loop still waits.
                if (!"".equals(uid)) {
                    try {
                        ClientSession.getInstance().sendHeartBeat(uid);
                    } catch (Exception e) {
                        //未连接时跳过，重连后再发
                    }
                }
                synchronized (this) {
                    if (!pending) {
                        // wait releases the monitor so beat can set pending and wake the thread;
                        // an interrupt lands in the outer catch and the loop goes on.
                        wait(interval);
                    }
                    pending = false;
                }
            } catch (Exception e) {
                System.out.println("\t\t[ClientHeartBeatRunner][心跳线程异常]" + e);
            }
        }
    }
}
