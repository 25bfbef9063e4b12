/*
 * Shows short toasts. show ignores a null context or an empty message and prefers the application
 * context; the resource form first looks up the string. showCustomView inflates toast_custom,
 * hides its icon and centres the toast on screen.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cmedia.R;

/**
 * The sub-app's short toasts; showCustomView shows the message centred in the custom toast layout.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        // An empty resource string is then dropped by the string form of show.
        show(context, context.getString(resId));
    }

    public static void showCustomView(Context context, String message) {
        if (context == null) {
            return;
        }
        // Inflated with no parent. Unlike show, this method has no empty check, so an empty
        // message still shows a toast.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
        TextView content = view.findViewById(R.id.tv_content);
        content.setText(message);
        view.findViewById(R.id.iv).setVisibility(View.GONE);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
