/*
 * Builds a full-width dialog anchored to the bottom from view_action_sheet, and fills its content
 * area with one centred text row per added option. builder() must run first, because it creates
 * the dialog and the container that setCancelable, setCanceledOnTouchOutside, addSheetItem and
 * show all use. Options are numbered in the order they are added.
 */
package com.sytavel.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;

/**
 * 底部弹出的选项列表：builder() 后 addSheetItem 添加选项，点选项回调其序号（从1开始）后关闭
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout sheetLayout;
    /**
     * Number of options added so far. The next option gets itemCount + 1.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        sheetLayout = view.findViewById(R.id.sheet_ll_content);
        // The cancel row only closes the dialog and reports no option.
        view.findViewById(R.id.sheet_tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // Captured per option, so the third addSheetItem call reports 3 no matter what is added
        // later.
        final int which = ++itemCount;
        TextView textView = new TextView(context);
        textView.setText(strItem);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        // A null color falls back to Black, whose value is parsed as an RGB hex string.
        textView.setTextColor(Color.parseColor((color == null ? SheetItemColor.Black : color).getName()));
        // 48 dp converted to pixels and truncated. At density 2.75 that is 132 px.
        int height = (int) (context.getResources().getDisplayMetrics().density * 48);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The listener runs before dismiss, and the dialog closes even when no listener was given.
        textView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(which);
            }
            dialog.dismiss();
        });
        sheetLayout.addView(textView);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Black("#333333");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
