/*
 * PopupWindow holder made through a builder. The builder writes the content view and size straight
 * into a private CustomPopWindow, and create() builds the PopupWindow from them. showAtLocation
 * and dissmiss delegate to that window and work only after create().
 */
package com.elvivia.lib_comview.view.selview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 用Builder创建的PopupWindow：new CustomPopWindow.PopupWindowBuilder(ctx).setView(v).size(w, h).create()
 * 点外部关闭。
 */
public class CustomPopWindow {

    private final Context mContext;
    private View mContentView;
    /**
     * Stays WRAP_CONTENT unless size() is called.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    private CustomPopWindow build() {
        if (mContentView == null) {
            // A missing content view becomes an empty View, so the PopupWindow is never built with
            // null content.
            mContentView = new View(mContext);
        }
        // The final true makes the window focusable, so it receives key events such as back.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        /**
         * Each call builds a new PopupWindow on the same instance, replacing the previous one, and
         * returns that shared instance.
         */
        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
