/*
 * Base HTTP callback: subclasses handle success and errors, and parseResponse by default turns the
 * body into a fastjson JSONObject.
 */
package com.bridetra.bb.net.callback;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

/**
 * HTTP响应回调
 */

public abstract class ResponseHandler {

    public abstract void onSuccess(Object data);

    public abstract void onError(VolleyError err);

    public Object parseResponse(String response) {
        return JSON.parseObject(response);
    }
}
