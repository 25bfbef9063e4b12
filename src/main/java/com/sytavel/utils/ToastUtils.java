/*
 * Shows toasts from a Context. The show variants use a custom centered layout with short duration,
 * and the showLong variants show plain long toasts on the application context. The resource-id
 * overloads resolve the string first. The static toast field keeps the last custom toast so
 * cancelToast can dismiss it.
 */
package com.sytavel.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavel.R;

public class ToastUtils {
    /**
     * Only show(Context, String) assigns this field; toasts from showLong are never stored, so
     * cancelToast cannot dismiss them.
     */
    public static Toast toast;

    public static void show(Context context, String text) {
        // Empty or null text returns before any context check.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (context == null || context.getApplicationContext() == null || context == null || text == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom_new, null);
        TextView tvContent = (TextView)view.findViewById(R.id.tv_toast_content);
        tvContent.setText(text);
        // Each call overwrites the stored reference without cancelling the previous toast, so only
        // the newest custom toast can be reached by cancelToast.
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLong(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, int strResId) {
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), context.getApplicationContext().getString(strResId), Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, int strResId) {
        if (context == null) {
            return;
        }
        // The string is resolved through the application context, and that context is also passed
        // on, so this custom toast is built on the application context.
        ToastUtils.show(context.getApplicationContext(), context.getApplicationContext().getString(strResId));
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Cleared after cancelling, so a second call does nothing.
            toast = null;
        }
    }
}
