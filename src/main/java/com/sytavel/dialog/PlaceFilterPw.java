/*
 * Wraps a PopupWindow that shows the layout_filter_place view at full size below an anchor view.
 * The popup is built once in the constructor and reused on every showAsDropDown call. It is
 * touchable, focusable and outside-touchable, and it has an empty background drawable set, which
 * PopupWindow uses for outside-touch handling.
 */
package com.sytavel.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sytavel.R;

public class PlaceFilterPw {
    Context mContext;
    PopupWindow mPopupWindow;

    public PlaceFilterPw(Context context) {
        mContext = context;

        initView();
        initData();
    }

    void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_place, null);

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // With MATCH_PARENT for both width and height, the popup fills the space below the anchor.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // Animation style 0 shows and hides the popup without animation.
        mPopupWindow.setAnimationStyle(0);
        //设置背景色
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));

    }

    void initData() {

    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }
}
