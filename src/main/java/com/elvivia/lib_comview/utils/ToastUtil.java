/*
 * Shows a short toast and cancels the previous one, so rapid calls display only the latest.
 * Building it from the application context keeps the static Toast from holding on to an activity.
 */
package com.elvivia.lib_comview.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具：复用同一个Toast，连续提示时只显示最新一条。
 */
public class ToastUtil {

    private static Toast sToast;

    public static void showToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
