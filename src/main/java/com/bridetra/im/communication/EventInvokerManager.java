/*
 * Fans each session event out to every registered Invoker in registration order. It is itself an
 * Invoker, so session code calls this single eagerly created instance instead of tracking
 * callbacks itself.
 */
package com.bridetra.im.communication;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 异步回调管理，把会话事件分发给每个回调
 */
public class EventInvokerManager implements Invoker {

    private static EventInvokerManager instance = new EventInvokerManager();

    /**
     * The copy-on-write list lets session threads iterate while another thread registers, without
     * locking; each loop sees a snapshot of the list.
     */
    private CopyOnWriteArrayList<Invoker> invokers = new CopyOnWriteArrayList<Invoker>();

    private EventInvokerManager() {}

    public static EventInvokerManager getInstance() {
        return instance;
    }

    /**
     * 同一回调只登记一次，每次打开会话都会再登记
     */
    public void registInvoker(Invoker invoker) {
        // addIfAbsent compares with equals, so registering the same object again is ignored; no
        // method removes an invoker.
        invokers.addIfAbsent(invoker);
    }

    @Override
    public void onConnectFailed() {
        for (Invoker invoker : invokers) invoker.onConnectFailed();
    }

    @Override
    public void onConnectSucessed(String sessionid) {
        for (Invoker invoker : invokers) invoker.onConnectSucessed(sessionid);
    }

    @Override
    public void onNewMessage(String sessionid, Message message) {
        for (Invoker invoker : invokers) invoker.onNewMessage(sessionid, message);
    }

    @Override
    public void onSuspend(String sessionid) {
        for (Invoker invoker : invokers) invoker.onSuspend(sessionid);
    }
}
