/*
 * Turns a JSON reply into a SIPInfo; both callbacks are empty, so only parseResponse does any
 * work.
 */
package com.bridetra.bb.net.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.data.model.SIPInfo;
import com.bridetra.bb.net.callback.ResponseHandler;
import com.bridetra.libs.util.LogUtils;
import com.android.volley.VolleyError;

public class SipUrlResponseHandler extends ResponseHandler {


    private static final String LOG_TAG = "ReqSIPURLHandler";

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onError(VolleyError err) {

    }

    @Override
    public Object parseResponse(String response) {
        // The reply needs objects under level and leve2 plus a roomId string; a missing object
        // yields null and the getString call on it below fails.
        JSONObject json = JSON.parseObject(response);
        // Logs the reply as re-serialised from the parsed object, not the raw string.
        LogUtils.logInfo(LOG_TAG, "REQUEST POST SIP URL=" + json.toJSONString());
        JSONObject level = json.getJSONObject("level");
        JSONObject leve2 = json.getJSONObject("leve2");
        SIPInfo sipInfo = new SIPInfo();
        String levelOneIp = level.getString("ip");
        // Ports stay strings here and become ints only when SIPInfo's port getters run.
        String leveOneport = level.getString("port");
        String leveTwoIp = leve2.getString("ip");
        String leveTwoport = leve2.getString("port");
        String roomId = json.getString("roomId");
        sipInfo.setLeveOneIp(levelOneIp);
        sipInfo.setLeveOneport(leveOneport);
        sipInfo.setLeveTwoIp(leveTwoIp);
        sipInfo.setLeveTwoport(leveTwoport);
        sipInfo.setRoomId(roomId);
        return sipInfo;
    }
}
