/*
 * A two-button confirm/cancel dialog configured through chainable setters that only store values
 * in fields. Those fields are applied to the views in initView, which runs from onCreate when the
 * dialog is first shown. Setters called after that do not change the views already built. Either
 * button dismisses the dialog first and then calls its own optional listener.
 */
package com.sytavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sytavel.R;

public class CancelOrderDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener mOnCancelClickListener;
    private TextView tvCancel, tvConfirm, tvContent;
    private String mContent, mCancelText, mConfirmText;
    /**
     * These hold View visibility constants and default to VISIBLE, so both buttons show unless a
     * setter changes them.
     */
    private int mCancelVisible = View.VISIBLE, mConfirmVisible = View.VISIBLE;
    /**
     * Holds a color resource id rather than a color value; 0 means the layout's own color is kept.
     */
    private int mConfirmTextColor;


    public CancelOrderDialog(Context context) {
        super(context, R.style.base_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The content must be set before initView, since findViewById looks in the content view.
        setContentView(R.layout.dialog_cancel_order);
        initView();
        initData();
    }

    private void initView() {
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setVisibility(mCancelVisible);
        tvConfirm.setVisibility(mConfirmVisible);
        // A null mContent leaves the message empty, because TextView shows null as empty text.
        tvContent.setText(mContent);
        // Null or empty button text keeps the label defined in the layout.
        if (!TextUtils.isEmpty(mConfirmText)) {
            tvConfirm.setText(mConfirmText);
        }
        if (!TextUtils.isEmpty(mCancelText)) {
            tvCancel.setText(mCancelText);
        }
        if (mConfirmTextColor != 0) {
            // Resolves the stored resource id into a color here, so a raw color int passed to
            // setConfirmTextColor would be treated as a resource id.
            tvConfirm.setTextColor(mContext.getResources().getColor(mConfirmTextColor));
        }
    }


    private void initData() {
        tvContent.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Returns this so setters can be chained, and the value must be set before the first show to
     * take effect.
     */
    public CancelOrderDialog setCancelVisible(int visible) {
        this.mCancelVisible = visible;
        return this;
    }


    public CancelOrderDialog setConfirmVisible(int visible) {
        this.mConfirmVisible = visible;
        return this;
    }

    public CancelOrderDialog setConfirmTextColor(int mConfirmTextColor) {
        this.mConfirmTextColor = mConfirmTextColor;
        return this;
    }

    public CancelOrderDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public CancelOrderDialog setCancelText(String cancelText) {
        this.mCancelText = cancelText;
        return this;
    }

    public CancelOrderDialog setConfirmText(String confirmText) {
        this.mConfirmText = confirmText;
        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Dismissing before the callback closes the dialog even when no listener is set.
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

    public CancelOrderDialog setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.mOnConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public CancelOrderDialog setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.mOnCancelClickListener = onCancelClickListener;
        return this;
    }


    public interface OnConfirmClickListener {
        void onConfirm();
    }


    public interface OnCancelClickListener {
        void onCancel();
    }

}
