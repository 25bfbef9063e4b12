package com.fenralia.app.user.utils;

import android.util.Log;

/**
 * Log lines of the user SDK; the one-argument forms log under the tag "AppFac".
 */
public class LogUtil {
    private static final String TAG = "AppFac";

    public static void logw(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
