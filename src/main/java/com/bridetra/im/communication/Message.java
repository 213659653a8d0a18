/*
 * Plain holder pairing a Summary with a JSON body; ClientSession serializes it through these
 * getters, so sumy and body become the frame keys.
 */
package com.bridetra.im.communication;

import com.alibaba.fastjson.JSONObject;

/**
 * 消息：摘要 + 消息体
 */
public class Message {
    //消息摘要
    private Summary sumy;
    //消息体
    private JSONObject body;

    public Summary getSumy() {
        return sumy;
    }

    public void setSumy(Summary sumy) {
        this.sumy = sumy;
    }

    public JSONObject getBody() {
        return body;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }
}
