/*
 * Receives the response string from getAsync and postAsync on the worker thread that made the
 * request; after a failure a GET result is null and a POST result may be empty.
 */
package com.bridetra.libs.util;

/**
 * 返回请求结果的回调
 */
public interface StringCallback {
    void onResult(String res);
}
