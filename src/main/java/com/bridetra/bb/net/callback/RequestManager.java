/*
 * Static wrapper around one shared Volley RequestQueue through which the API requests are sent.
 * init must run before addRequest, addRequestWithTag, cancelRequests or stopQueue, since they use
 * the queue without a null check.
 */
package com.bridetra.bb.net.callback;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * HTTP请求管理(3)
 */
public class RequestManager {

    private static RequestQueue queue;

    private RequestManager() {
    }

    public static void release() {
    }

    public static void init(Context ctx) {
        queue = Volley.newRequestQueue(ctx);
    }

    public static void addRequest(Request<?> req) {
        queue.add(req);
    }

    /**
     * A null tag leaves any tag already set on the request unchanged.
     */
    public static void addRequestWithTag(Request<?> req, Object tag) {
        if (tag != null) {
            req.setTag(tag);
        }
        queue.add(req);
    }

    public static void cancelRequests(final Object tag) {
        if (tag != null) {
            queue.cancelAll(tag);
        }
    }

    public static void stopQueue() {
        queue.stop();
    }
}
