/*
 * Presents a bottom sheet with three map choices and a cancel entry, and forwards each map choice
 * to a caller-supplied OnActionListener. One click handler serves all four entries and tells them
 * apart by view id. Only cancel dismisses the sheet, so a listener that wants it closed after a
 * map choice must dismiss it itself.
 */
package com.sytavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytavel.R;

public class ShowMapDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    TextView tvCancel;
    TextView tv_gaode_map;
    TextView tv_baidu_map;
    TextView tv_tencent_map;
    /**
     * Optional, and read at click time, so it may be set before or after the dialog is shown;
     * while it is null, map taps do nothing.
     */
    private OnActionListener mOnActionListener;

    public ShowMapDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    public interface OnActionListener {
        /**
         * 高德地图
         */
        void onGaodeClick();

        /**
         * 百度地图
         */
        void onBaiduClick();

        /**
         * 腾讯地图
         */
        void onTencentClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.dialog_untran);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // Full width, wrap-content height and bottom gravity together place the content as a sheet
        // along the screen's bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_map_sheet);
        initView();
        initData();
    }


    void initView() {
        tv_gaode_map = findViewById(R.id.tv_gaode_map);
        tv_baidu_map = findViewById(R.id.tv_baidu_map);
        tv_tencent_map = findViewById(R.id.tv_tencent_map);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    void initData() {
        tv_gaode_map.setOnClickListener(this);
        tv_baidu_map.setOnClickListener(this);
        tv_tencent_map.setOnClickListener(this);
        // initView must have run first, because these listeners are attached to the views it
        // looked up.
        tvCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_gaode_map) {
            if (mOnActionListener != null) mOnActionListener.onGaodeClick();
        } else if (view.getId() == R.id.tv_baidu_map) {
            if (mOnActionListener != null) mOnActionListener.onBaiduClick();
        } else if (view.getId() == R.id.tv_tencent_map) {
            if (mOnActionListener != null) mOnActionListener.onTencentClick();
        } else if (view.getId() == R.id.tv_cancel) {
            // Cancel dismisses directly and does not notify the listener.
            dismiss();
        }
    }

    /**
     * 设置相关事件监听
     */
    public void setOnActionListener(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }

}
