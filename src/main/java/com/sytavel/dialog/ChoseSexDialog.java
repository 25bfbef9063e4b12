/*
 * Presents a bottom-anchored, full-width sheet for picking sex, with a cancel row, and hands the
 * result to an OnSelectedListener. onCreate configures the window and content, initView binds the
 * three text views, and initData sends all their clicks to onClick. onClick reports a label and a
 * code, then dismisses the sheet.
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

public class ChoseSexDialog extends Dialog implements View.OnClickListener {

    TextView tv_chose;//男
    TextView tv_no_chose;//女
    TextView tvCancel;

    Context mContext;
    private OnSelectedListener mListener;

    public ChoseSexDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.slide_up);
        // Zero decor padding plus MATCH_PARENT width makes the sheet span the full width, while
        // WRAP_CONTENT height and BOTTOM gravity keep it at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_chose_sex);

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
            // Codes here start at 1: "男" maps to "1" and "女" maps to "2", so "0" is never sent.
            case R.id.tv_chose:
                mListener.setChoseTextString("男", "1");
                dismiss();
                break;
            case R.id.tv_no_chose:
                mListener.setChoseTextString("女", "2");
                dismiss();
                break;
            // Cancel, a back press and an outside tap all close the sheet without calling the
            // listener.
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface OnSelectedListener {
        void setChoseTextString(String chose, String id);
    }

    /**
     * Needs to be set before any option is tapped, since onClick calls mListener directly.
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }
}
