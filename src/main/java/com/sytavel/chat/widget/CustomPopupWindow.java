/*
 * Wraps a PopupWindow with two icons, group and scan, that drops down below an anchor view. The
 * constructor inflates the layout, configures the window and wires the clicks, so the popup can be
 * shown right away. Each click calls the matching listener method, then closes the popup.
 */
package com.sytavel.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sytavel.R;

public class CustomPopupWindow {
    public interface PopClickListener{
        public void onGroupClick();
        public void onScanClick();
    }

    private View popupView;
    private PopupWindow popupWindow;
    private Context mContext;
    PopClickListener popClickListener;

    public CustomPopupWindow(Context context,PopClickListener popClickListener) {
        // 初始化 PopupWindow
        mContext = context;
        this.popClickListener = popClickListener;
        popupView = LayoutInflater.from(context).inflate(R.layout.chat_pop_window, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a background set lets a touch outside or the
        // back key close the popup.
        popupWindow.setFocusable(true);

        // A transparent background, so only the layout's own background is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        initializeViews(); // 初始化 popupView 中的控件
    }

    private void initializeViews() {
        ImageView groupImageView = popupView.findViewById(R.id.group);
        ImageView scanImageView = popupView.findViewById(R.id.scan);
        // The constructor's listener is called directly, so it must not be null; it runs before
        // dismiss, while the popup is still showing.
        groupImageView.setOnClickListener(v -> {
            popClickListener.onGroupClick();
            dismiss();
        });
        scanImageView.setOnClickListener(v -> {
            popClickListener.onScanClick();
            dismiss();
        });
    }

    public void showAsDropDown(View anchorView) {
        popupWindow.showAsDropDown(anchorView);
    }

    public void dismiss() {
        // The isShowing check makes dismiss on a hidden or already closed popup do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
