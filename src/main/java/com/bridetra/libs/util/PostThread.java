/*
 * Runs a blocking HttpUtils.httpPost on its own thread and passes the result string, which may be
 * empty or partial after a failure, to the callback on that background thread; a null callback
 * discards it.
 */
package com.bridetra.libs.util;

/**
 * 异步执行post请求的线程
 */
class PostThread extends Thread {
    private final String url;
    private final String body;
    private final StringCallback callback;

    PostThread(String url, String body, StringCallback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        // httpPost catches its own failures, so this catch mostly covers exceptions thrown from
        // inside onResult.
        try {
            String res = HttpUtils.httpPost(url, body);
            if (callback != null) {
                callback.onResult(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
