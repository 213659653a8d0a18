/*
 * Base Volley request that hands every outcome to a ResponseHandler. Volley runs
 * parseNetworkResponse off the main thread, then calls deliverResponse or deliverError, and both
 * forward to the listener. The body counts as success only when its JSON has a non-empty
 * "exeStatus" other than "0". Otherwise the request fails with a ParseError that carries the
 * "errCode" text.
 */
package com.bridetra.bb.net.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.net.callback.ResponseHandler;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

public abstract class AbstrRequest extends Request<Object> {

    private ResponseHandler listener;

    public AbstrRequest(int method, String url, ResponseHandler listener) {
        // The error listener is null because failures reach the handler through the deliverError
        // override instead.
        super(method, url, null);
        this.listener = listener;
        // Allows two retries with a backoff multiplier of 1.0, so the timeout doubles: 5000 ms,
        // then 10000 ms, then 20000 ms.
        setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0F));
    }

    @Override
    public void deliverError(VolleyError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with Volley's default when the
            // header has none.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jdata = JSON.parseObject(jsonString);
            if (jdata == null || TextUtils.isEmpty(jdata.getString("exeStatus"))
                    || jdata.getString("exeStatus").equals("0"))
                return Response.error(new ParseError(new Exception(jdata.getString("errCode"))));

            // The listener turns the raw string into the object that deliverResponse later passes
            // to onSuccess.
            return Response.success(listener.parseResponse(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
