/*
 * Runs off the main thread and downloads the first url through Glide's downloadOnly request,
 * waiting for the file. It logs the cached path, or null, on the main thread afterwards.
 */
package com.sytavel.service;

import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.sytavel.MyApplication;

import java.io.File;

/**
 * 下载启动页广告图：把图片下载进Glide的磁盘缓存，下次启动页即可直接显示。
 * execute(url); the result is the cached file, or null when the download failed.
 */
public class DownLoadTask extends AsyncTask<String, Void, File> {
    private static final String TAG = "DownLoadTask";

    @Override
    protected File doInBackground(String... urls) {
        // Only urls[0] is used; with no usable url the task returns null without calling Glide.
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return null;
        }
        try {
            // submit().get() blocks until Glide finishes, which is allowed here only because
            // doInBackground runs on a worker thread.
            return Glide.with(MyApplication.getgAppContext()).downloadOnly().load(urls[0]).submit().get();
        } catch (Exception e) {
            // Any failure, including interruption, is logged and turned into a null result.
            Log.e(TAG, "download failed: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        Log.i(TAG, "launch image cached: " + (file == null ? null : file.getAbsolutePath()));
    }
}
