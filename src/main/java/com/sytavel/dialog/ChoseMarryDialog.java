/*
 * Shows a full-width bottom sheet with two marital-status options and a cancel row, and reports
 * the picked option to a caller-supplied listener. onCreate styles the window and inflates the
 * layout. initView then finds the three text views, and initData routes their clicks to onClick.
 * onClick passes a display label and a code to the listener and closes the sheet.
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

public class ChoseMarryDialog extends Dialog implements View.OnClickListener {

    TextView tv_chose;//未婚
    TextView tv_no_chose;//已婚
    TextView tvCancel;

    Context mContext;
    private OnSelectedListener mListener;

    public ChoseMarryDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.slide_up);
        // Zero decor padding together with the MATCH_PARENT width lets the sheet reach both screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_chose_marry);

        // initView has to run before initData, because initData attaches click handlers to the
        // views that initView looks up.
        initView();
        initData();
    }

    void initView() {
        tv_chose = (TextView) findViewById(R.id.tv_chose);
        tv_no_chose = (TextView) findViewById(R.id.tv_no_chose);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

    }

    void initData() {
        tv_chose.setOnClickListener(this);
        tv_no_chose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first option sends "未婚" with code "0" and the second sends "已婚" with code "1".
            // The listener gets the display text and the code as separate strings.
            case R.id.tv_chose:
                mListener.setChoseTextString("未婚", "0");
                dismiss();
                break;
            case R.id.tv_no_chose:
                mListener.setChoseTextString("已婚", "1");
                dismiss();
                break;
            // Cancel only closes the sheet; the listener is not called.
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface OnSelectedListener {
        void setChoseTextString(String chose, String id);
    }

    /**
     * Must be set before the user taps an option, because onClick calls mListener directly.
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }
}
