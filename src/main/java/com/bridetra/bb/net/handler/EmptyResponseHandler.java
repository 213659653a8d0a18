/*
 * Handler that ignores both success and errors; its parseResponse only delegates, so the body is
 * still parsed as plain JSON.
 */
package com.bridetra.bb.net.handler;

import com.bridetra.bb.net.callback.ResponseHandler;
import com.android.volley.VolleyError;

public class EmptyResponseHandler extends ResponseHandler {

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onError(VolleyError err) {

    }

    @Override
    public Object parseResponse(String response) {

        return super.parseResponse(response);
    }

}
