// Stand-in for PopupLayout (com.codingending.popuplayout), not the library: shows a view in a
// dialog window pinned to one edge of the screen; a tap outside or dismiss() closes it and tells
// the DismissListener.
package com.codingending.popuplayout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class PopupLayout {
    public static final int POSITION_TOP = Gravity.TOP;

    public interface DismissListener {
        void onDismiss();
    }

    private final Dialog dialog;
    private DismissListener dismissListener;

    private PopupLayout(Context context, View content) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) dismissListener.onDismiss();
        });
    }

    public static PopupLayout init(Context context, View content) {
        return new PopupLayout(context, content);
    }

    public static PopupLayout init(Context context, int layoutRes) {
        return new PopupLayout(context, LayoutInflater.from(context).inflate(layoutRes, null));
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /** Shows the view along the given edge, as wide as the screen. */
    public void show(int position) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(position);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
