/*
 * Lazily created single instance that holds received messages keyed by message id.
 */
package com.bridetra.im.communication.client;

import com.bridetra.im.communication.Message;

import java.util.HashMap;

public class ResponseCache {

    private static ResponseCache responseCache = null;

    private HashMap<String, Message> cache =  new HashMap<String, Message>();

    private ResponseCache(){}

    public static ResponseCache getInstance(){
        if (responseCache == null){
            responseCache = new ResponseCache();
        }
        return responseCache;
    }

    public void addMsg(Message msg){
        System.out.println("[client msgCache:" + msg.getSumy().getMsgId() + "]");
        synchronized (this) {
            // A message with an existing id replaces the earlier one, and notifyAll wakes any
            // thread waiting on this cache.
            cache.put(msg.getSumy().getMsgId(), msg);
            this.notifyAll();
        }
    }

    public synchronized Message getMsg(String msgId){
        // Returns null when the id is absent; because the entry is removed, each message is
        // returned once.
        return cache.remove(msgId);
    }

}
