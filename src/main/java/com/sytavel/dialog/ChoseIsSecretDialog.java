/*
 * A bottom-sheet dialog with two options and a cancel button, using the same window setup as the
 * other bottom dialogs. tv_chose sends its label with code "0" and tv_no_chose sends its label
 * with code "1", each followed by dismissal. Cancel closes the dialog without calling the
 * listener.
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

public class ChoseIsSecretDialog extends Dialog implements View.OnClickListener {
    TextView tv_chose, tv_no_chose, tvCancel;

    Context mContext;
    private OnSelectedListener mListener;

    public ChoseIsSecretDialog(Context context) {
        super(context, R.style.base_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The slide_up style animates the window as it appears and disappears.
        getWindow().setWindowAnimations(R.style.slide_up);//添加动画
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;  //宽度填充满屏
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //高度使用默认
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_chose_secret);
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
                // The listener must be set before a tap, because it is called without a check. The
                // code string goes out together with the label.
                mListener.setChoseTextString("公开", "0");
                dismiss();
                break;
            case R.id.tv_no_chose:
                mListener.setChoseTextString("保密", "1");
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface OnSelectedListener {
        /**
         * Receives the label to display and its code, "0" or "1".
         */
        void setChoseTextString(String string, String secretValue);
    }


    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }
}
