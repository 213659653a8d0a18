package com.bridetra.bb.net.http;

import com.bridetra.bb.net.callback.ResponseHandler;
import com.android.volley.AuthFailureError;

import java.util.Map;

public class HTTPGet extends AbstrRequest {

    private Map<String, String> params;

    public HTTPGet(int method, String url, Map<String, String> params, ResponseHandler listener) {
        super(0, url, listener);
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params != null ? params : super.getParams();
    }
}
