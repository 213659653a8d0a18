/*
 * A background thread that finds messages still waiting for a receipt and reports them as failed.
 * On each pass it reads the client cache's map from message id to send time in milliseconds, and
 * turns every entry older than timeOut into an error message passed back through the cache's
 * receive side. Between passes it waits on itself for up to timeOut.
 */
package com.bridetra.im.communication.client;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.im.communication.Message;
import com.bridetra.im.communication.Summary;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 用以检测等待回执的消息是否过期
 */
public class ClientResponseChecker extends Thread{
    //线程状态
    private boolean isRun = true;
    //时间间隔
    private long timeOut = 6000;
    //发送缓存
    private ClientMessageCache clientMessageCache = ClientMessageCache.getInstance();

    public ClientResponseChecker(String name){
        super(name);
    }

    private void checkResponse(){
        long now = System.currentTimeMillis();
        HashMap<String, String> unResponseMsg = clientMessageCache.getUnResponseMsg();
        Iterator<String> iterator = unResponseMsg.keySet().iterator();
        while (iterator.hasNext()){
            String msgId = iterator.next();
            // The stored value must be a decimal millisecond timestamp, or Long.valueOf throws and
            // the rest of this pass is skipped.
            long oldTime = Long.valueOf(unResponseMsg.get(msgId));
            long  changeTime = now - oldTime;
            System.out.println("--时间差值----" + changeTime);
            // Sent at 1000 and checked at 7500 gives 6500 > 6000, so it expires; a difference of
            // exactly 6000 does not.
            if (changeTime > timeOut){
                System.out.println("-----超时数据------");
                Summary summary = new Summary();
                summary.setMsgId(msgId);
                JSONObject body = new JSONObject();
                body.put("exeStatus", "0");
                body.put("errCode", "601");
                body.put("errMsg", "消息发送失败");
                Message msg = new Message();
                msg.setSumy(summary);
                msg.setBody(body);
                // Removing through the iterator lets the loop continue over the same map and keeps
                // the message from being reported twice.
                iterator.remove();
                clientMessageCache.addReceiveMsg(msg);
            }
        }
    }

    @Override
    public void run() {
        while (isRun) {
            try {
                System.out.println("-----开始检测回执------");
                checkResponse();
                synchronized (this) {
                    // The timed wait releases the monitor and can be ended early by a notify on
                    // this thread object.
                    this.wait(timeOut);
                }
            } catch (Exception e) {
                System.out.println("\t\t[ClientResponseChecker][回执监测线程异常]");
                e.printStackTrace();
            }
        }
    }
}
