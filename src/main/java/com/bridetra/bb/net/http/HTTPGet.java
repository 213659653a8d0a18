/*
 * GET request whose parameter map is sent as query parameters. getUrl rebuilds the URL on each
 * call, and getParams exposes the same map.
 */
package com.bridetra.bb.net.http;

import android.net.Uri;

import com.bridetra.bb.net.callback.ResponseHandler;
import com.android.volley.AuthFailureError;

import java.util.Map;

public class HTTPGet extends AbstrRequest {

    private Map<String, String> params;

    public HTTPGet(int method, String url, Map<String, String> params, ResponseHandler listener) {
        // The method argument is ignored, and 0 (Volley's GET) is always used.
        super(0, url, listener);
        this.params = params;
    }

    /** A GET has no body, so its parameters go into the query string. */
    @Override
    public String getUrl() {
        if (params == null) {
            return super.getUrl();
        }
        Uri.Builder builder = Uri.parse(super.getUrl()).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // With no map, Volley's default (null) is used.
        return params != null ? params : super.getParams();
    }
}
