/*
 * Callback pair for a request outcome; success and failure each deliver an untyped result object.
 */
package com.example.cmedia.raw.other;

public interface OkHttpCallBack {
    void onSuccess(Object result);
    void onFailed(Object result);
}
