/*
 * Debug-gated wrappers over android.util.Log. String.valueOf turns a null msg into the text "null"
 * so Log never receives null, and setting the public isDebug flag to false silences both levels.
 */
package com.elvivia.lib_comview.utils;

import android.util.Log;

/**
 * 日志工具。isDebug为false时不输出。
 */
public class LogUtils {

    public static boolean isDebug = true;

    public static void LogD(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void LogE(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
