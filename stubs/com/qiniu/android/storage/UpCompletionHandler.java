/*
 * Stand-in for the Qiniu Android SDK (com.qiniu:qiniu-android-sdk): called on the main thread
 * when one upload of UploadManager has ended.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
