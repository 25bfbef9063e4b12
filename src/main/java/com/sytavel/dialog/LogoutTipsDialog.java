/*
 * A confirm/cancel alert dialog that takes its message, button texts, button visibility and
 * confirm text color from chained setters, which only store values in fields. During onCreate,
 * initView copies those fields into the views of dialog_confirm once, so a setter called after
 * that does not reach the views. A click on either button dismisses the dialog and then calls that
 * button's listener if one is set. Back presses and outside touches do not close it, so the
 * buttons are the only way out.
 */
package com.sytavel.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sytavel.R;

public class LogoutTipsDialog extends AlertDialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private String mContent;
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener mOnCancelClickListener;
    /**
     * Holds a View visibility constant (VISIBLE, INVISIBLE or GONE) and is passed straight to
     * setVisibility. Both buttons default to visible.
     */
    private int mCancelVisible = View.VISIBLE;
    private int mConfirmVisible = View.VISIBLE;
    /**
     * Holds a color resource id, not a color value; 0 means the layout's own color is kept.
     */
    private int mConfirmTextColor;
    private String mConfirmText;
    private String mCancelText;

    public LogoutTipsDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to run before setContentView, which is called further down.
        super.onCreate(savedInstanceState);
        // With both flags off, neither the back key nor a touch outside closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_confirm);

        initView();

        initData();
    }


    private void initView() {
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);

        tvCancel.setVisibility(mCancelVisible);
        tvConfirm.setVisibility(mConfirmVisible);

        tvContent.setText(mContent);
        // A null or empty text leaves the button label from the layout unchanged.
        if (!TextUtils.isEmpty(mConfirmText)) {
            tvConfirm.setText(mConfirmText);
        }
        if (!TextUtils.isEmpty(mCancelText)) {
            tvCancel.setText(mCancelText);
        }
        if (mConfirmTextColor != 0) {
            // The field is resolved through getColor as a resource id, so a raw ARGB int here
            // would be looked up as an id.
            tvConfirm.setTextColor(mContext.getResources().getColor(mConfirmTextColor));
        }
    }

    private void initData() {
        // The content view also routes to onClick, but no case in the switch matches its id, so
        // tapping it does nothing.
        tvContent.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    public LogoutTipsDialog setCancelVisible(int cancelVisible) {
        mCancelVisible = cancelVisible;
        return this;
    }

    public LogoutTipsDialog setConfirmVisible(int confirmVisible) {
        mConfirmVisible = confirmVisible;
        return this;
    }

    public LogoutTipsDialog setConfirmTextColor(int confirmTextColor) {
        mConfirmTextColor = confirmTextColor;
        return this;
    }

    public LogoutTipsDialog setContent(String content) {
        mContent = content;
        return this;
    }

    public LogoutTipsDialog setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    public LogoutTipsDialog setConfirmText(String confirmText) {
        mConfirmText = confirmText;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The dialog is dismissed before the listener runs, so the callback can open
                // another dialog without this one on top.
                dismiss();
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirm();
                }
                break;
        }
    }

    public LogoutTipsDialog setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public LogoutTipsDialog setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
        return this;
    }

    public interface OnConfirmClickListener {
        void onConfirm();
    }

    public interface OnCancelClickListener {
        void onCancel();
    }
}
