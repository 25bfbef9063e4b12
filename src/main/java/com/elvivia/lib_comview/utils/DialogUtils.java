/*
 * Builds popups. selfDialog wraps a caller's view in a title-less Dialog with a transparent window
 * so the view's own background shows, and returns it without showing it. showPopByLocation
 * replaces any showing PopupWindow with a new focusable one that closes on outside touch, anchored
 * to parent.
 */
package com.elvivia.lib_comview.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * 对话框与弹窗工具
 */
public class DialogUtils {

    /**
     * 用自定义View建一个无标题、透明背景的居中对话框（未show）
     */
    public static Dialog selfDialog(Activity activity, View view, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        // requestWindowFeature must run before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // One flag controls both back-key cancel and touch-outside cancel.
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    /**
     * 在parent上显示contentView弹窗。gravity为0时贴底显示，否则按gravity显示在parent内。
     * 传入的popupWindow正在显示时先关掉，返回新建的弹窗。
     */
    public static PopupWindow showPopByLocation(PopupWindow popupWindow, View parent, View contentView, int width, int gravity) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        PopupWindow pw = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        if (gravity == 0) {
            pw.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // With a non-zero gravity the y offset is the parent's screen top plus its height, so
            // with Gravity.TOP the popup sits just under the parent. For example, a parent at y
            // 200 with height 120 gives y 320.
            pw.showAtLocation(parent, gravity, 0, location[1] + parent.getHeight());
        }
        return pw;
    }
}
