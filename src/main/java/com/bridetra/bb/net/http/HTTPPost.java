/*
 * POST request whose map Volley form-encodes into the body.
 */
package com.bridetra.bb.net.http;

import com.bridetra.bb.net.callback.ResponseHandler;

import java.util.Map;

public class HTTPPost extends AbstrRequest {

    private Map<String, String> params;

    public HTTPPost(String url, Map<String, String> params, ResponseHandler listener) {
        // 1 is Volley's POST method code.
        super(1, url, listener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
