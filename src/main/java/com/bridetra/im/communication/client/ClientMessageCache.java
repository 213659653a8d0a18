/*
 * Shared by the session threads. sendMessage records each outgoing summary by msgId. Every
 * received frame, including a timeout reply, removes its msgId and is queued, and the dispatcher
 * thread drains the queue in arrival order. Both maps are updated together under the lock of
 * unResponseMsg.
 */
package com.bridetra.im.communication.client;

import com.bridetra.im.communication.Message;
import com.bridetra.im.communication.Summary;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 客户端消息缓存：等待回执的发送消息，与待分发的接收消息
 */
public class ClientMessageCache {

    private static ClientMessageCache instance = new ClientMessageCache();

    //等待回执：msgId -> 发送时间(毫秒)
    private HashMap<String, String> unResponseMsg = new HashMap<String, String>();
    //等待回执的消息摘要，超时回执据此补全请求号
    private HashMap<String, Summary> unResponseSumy = new HashMap<String, Summary>();
    //接收队列
    private LinkedBlockingQueue<Message> receiveQueue = new LinkedBlockingQueue<Message>();

    private ClientMessageCache() {}

    public static ClientMessageCache getInstance() {
        return instance;
    }

    /**
     * Returns the live map, not a copy; code using it should hold its monitor, the same lock that
     * addSendMsg and addReceiveMsg take.
     */
    public HashMap<String, String> getUnResponseMsg() {
        return unResponseMsg;
    }

    /**
     * 记下一条发出的消息，等待其回执
     */
    public void addSendMsg(Message msg) {
        Summary sumy = msg.getSumy();
        synchronized (unResponseMsg) {
            // A second send with the same msgId replaces the first entry, so one reply clears
            // both.
            unResponseMsg.put(sumy.getMsgId(), String.valueOf(System.currentTimeMillis()));
            unResponseSumy.put(sumy.getMsgId(), sumy);
        }
    }

    /**
     * 收到的消息（含超时回执）进入接收队列；回执了结对应的发送消息
     */
    public void addReceiveMsg(Message msg) {
        Summary sumy = msg.getSumy();
        Summary sent;
        synchronized (unResponseMsg) {
            // Removal runs for every received message; one whose msgId matches nothing simply goes
            // on to the queue.
            unResponseMsg.remove(sumy.getMsgId());
            sent = unResponseSumy.remove(sumy.getMsgId());
        }
        // Example: a sent summary with requestKey K, chatMode C and msgType T, followed by a reply
        // carrying only that msgId, yields a reply with K, C and T, interactMode "1" and sendTime
        // now.
        if (sumy.getRequestKey() == null && sent != null) {
            // 超时回执只带 msgId，按原请求补全，使其回到发送方
            sumy.setRequestKey(sent.getRequestKey());
            sumy.setChatMode(sent.getChatMode());
            sumy.setMsgType(sent.getMsgType());
            sumy.setInteractMode("1");
            sumy.setSendTime(String.valueOf(System.currentTimeMillis()));
        }
        // offer on this unbounded queue does not fail, so no message is dropped here.
        receiveQueue.offer(msg);
    }

    /**
     * 取出下一条接收消息，没有时等待
     */
    public Message takeReceiveMsg() throws InterruptedException {
        return receiveQueue.take();
    }
}
