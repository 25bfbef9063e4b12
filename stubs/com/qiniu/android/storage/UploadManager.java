/*
 * Stand-in for the Qiniu Android SDK (com.qiniu:qiniu-android-sdk), whose uploads can reach only
 * Qiniu's cloud. put sends the file, its key and the upload token as a form upload to the
 * upload host, here the backend stand-in (the app's server setting, -Dsytavel.server), which keeps
 * the bytes under that key; the handler is then called on the main thread, as the SDK does.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class UploadManager {
    /** The form-upload path of the upload host. */
    static final String UPLOAD_PATH = "qiniu/upload";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService UPLOADS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "qiniu-upload");
        t.setDaemon(true);
        return t;
    });

    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler handler, UploadOptions options) {
        UPLOADS.execute(() -> {
            ResponseInfo info;
            JSONObject response = null;
            File file = new File(filePath);
            if (!file.isFile()) {
                info = new ResponseInfo(-1, "file not found: " + filePath);
            } else {
                String host = System.getProperty("sytavel.server", "http://127.0.0.1:18080/");
                MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token == null ? "" : token)
                        .addFormDataPart("key", key == null ? "" : key)
                        .addFormDataPart("file", file.getName(),
                                okhttp3.RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .build();
                try (Response r = CLIENT.newCall(new Request.Builder().url(host + UPLOAD_PATH).post(body).build()).execute()) {
                    String text = r.body() == null ? "" : r.body().string();
                    response = text.startsWith("{") ? new JSONObject(text) : null;
                    String error = r.code() == 200 ? null : response != null ? response.optString("error", text) : text;
                    info = new ResponseInfo(r.code(), error);
                } catch (Exception e) {
                    info = new ResponseInfo(-1, String.valueOf(e));
                }
            }
            final ResponseInfo done = info;
            final JSONObject answer = response;
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, done, answer));
        });
    }
}
