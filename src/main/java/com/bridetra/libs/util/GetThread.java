/*
 * Runs a blocking HttpUtils.httpGet on its own thread and passes the response string, which is
 * null after any failure, to the callback on that same background thread; a null callback discards
 * the result.
 */
package com.bridetra.libs.util;

/**
 * 异步执行get请求的线程
 */
class GetThread extends Thread {
    private final String url;
    private final StringCallback callback;

    GetThread(String url, StringCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // httpGet handles its own errors, so this catch mainly keeps an exception thrown inside
        // onResult from ending the thread with nothing printed.
        try {
            String res = HttpUtils.httpGet(url);
            if (callback != null) {
                callback.onResult(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
