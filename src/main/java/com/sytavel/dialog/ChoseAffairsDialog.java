/*
 * A bottom-sheet dialog with two fixed choices and a cancel button. onCreate sets a slide-up
 * animation, removes the decor padding, sizes the window to full width and content height and pins
 * it to the bottom. Picking a choice passes a fixed label string to the listener and closes the
 * dialog. Cancel only closes it.
 */
package com.sytavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytavel.R;

public class ChoseAffairsDialog extends Dialog implements View.OnClickListener {
    TextView tv_chose,
            tv_no_chose, tvCancel;
    Context mContext;


    private OnSelectedListener mListener;

    public ChoseAffairsDialog(Context context) {
        super(context, R.style.base_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.slide_up);//添加动画
        // Zero padding makes the MATCH_PARENT width span the whole screen instead of stopping at
        // the default insets.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;  //宽度填充满屏
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //高度使用默认
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Content must be set before initView looks up the views.
        setContentView(R.layout.dialog_chose_affairs);
        initView();
        initData();
    }


    void initView() {
        tv_chose = findViewById(R.id.tv_chose);
        tv_no_chose = findViewById(R.id.tv_no_chose);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    void initData() {
        tv_chose.setOnClickListener(this);
        tv_no_chose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chose:
                // The listener is called without a check here, so setOnSelectedListener must be
                // called before the user taps a choice. The label is delivered before dismissal.
                mListener.setChoseTextString("是");
                dismiss();
                break;
            case R.id.tv_no_chose:
                mListener.setChoseTextString("否");
                dismiss();
                break;
            case R.id.tv_cancel:
                // Cancel closes the dialog without calling the listener.
                dismiss();
                break;
        }
    }


    public interface OnSelectedListener {
        void setChoseTextString(String text);
    }


    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }
}
