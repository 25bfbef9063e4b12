/*
 * Shows a short toast with the application context, skipping empty text or a missing context. A
 * call off the main thread is posted to a main-looper Handler. The resource-id variant resolves
 * the string and then takes the same path.
 */
package com.sytavel.chat.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sytavel.MyApplication;

/**
 * 在主线程弹出提示，可在任意线程调用
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context context = MyApplication.getgAppContext();
        if (context == null) {
            return;
        }
        // The main thread shows the toast at once; other threads post, since a toast needs a
        // thread with a Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(int messageId) {
        Context context = MyApplication.getgAppContext();
        if (context != null) {
            showToast(context.getString(messageId));
        }
    }
}
