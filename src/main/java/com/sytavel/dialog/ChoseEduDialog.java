/*
 * A bottom-sheet dialog offering five options plus cancel, set up in the same way as the other
 * bottom dialogs: slide-up animation, no padding, full width, content height and bottom gravity.
 * Each option sends a display label together with a code string to the listener and then closes
 * the dialog. The codes run from "1" to "5" in the order the views are listed. Cancel closes the
 * dialog without a callback.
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

public class ChoseEduDialog extends Dialog implements View.OnClickListener {
    TextView tv_chose,
            tv_no_chose,
            tv_benke,
            tv_yanjiusheng,
            tv_boshi, tvCancel;
    Context mContext;

    private OnSelectedListener mListener;

    public ChoseEduDialog(Context context) {
        super(context, R.style.base_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.slide_up);//添加动画
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;  //宽度填充满屏
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;   //高度使用默认
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_chose_edu);
        initView();
        initData();
    }


    void initView() {
        // The view ids do not follow the option order by name: tv_chose gives code "1" and
        // tv_no_chose gives code "2".
        tv_chose = findViewById(R.id.tv_chose);
        tv_no_chose = findViewById(R.id.tv_no_chose);
        tv_benke = findViewById(R.id.tv_benke);
        tv_yanjiusheng = findViewById(R.id.tv_yanjiusheng);
        tv_boshi = findViewById(R.id.tv_boshi);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    void initData() {
        tv_chose.setOnClickListener(this);
        tv_no_chose.setOnClickListener(this);
        tv_benke.setOnClickListener(this);
        tv_yanjiusheng.setOnClickListener(this);
        tv_boshi.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chose:
                // The listener must already be set, since it is called without a check. For
                // example, tapping tv_benke delivers the label "本科" with code "3" and then
                // dismisses.
                mListener.setChoseTextString("高中及以下", "1");
                dismiss();
                break;
            case R.id.tv_no_chose:
                mListener.setChoseTextString("专科", "2");
                dismiss();
                break;
            case R.id.tv_benke:
                mListener.setChoseTextString("本科", "3");
                dismiss();
                break;
            case R.id.tv_yanjiusheng:
                mListener.setChoseTextString("研究生", "4");
                dismiss();
                break;
            case R.id.tv_boshi:
                mListener.setChoseTextString("博士", "5");
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }


    public interface OnSelectedListener {
        /**
         * Receives the label to display and its matching code as a separate string.
         */
        void setChoseTextString(String string, String educationValue);
    }


    /**
     * Only one listener is kept, and it must be set before the dialog is shown.
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

}
