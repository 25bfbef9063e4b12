/*
 * A centered confirmation dialog with an optional title, a message and up to two buttons,
 * configured through chained setters before it is shown. The setters only store values in fields.
 * onCreate calls initView, which copies those values onto the views once, so changes made after
 * the dialog is created are not applied. A button click dismisses the dialog first and then calls
 * the matching listener, if one was set.
 */
package com.sytavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sytavel.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    /**
     * These hold View.VISIBLE, View.INVISIBLE or View.GONE and are passed straight to
     * setVisibility.
     */
    private int mCancelVisible = View.VISIBLE;
    private int mConfirmVisible = View.VISIBLE;
    private int mTitleVisible = View.VISIBLE;

    private boolean left = false;

    private String mContent;
    private String mCancelText;
    private String mConfirmText;
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener mOnCancelClickListener;
    private Context mContext;
    /**
     * Holds a color resource id, not a color value; 0 keeps the color from the layout.
     */
    private int mConfirmTextColor;

    public ConfirmDialog(Context context) {
        super(context,R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_confirm);

        initView();
        initData();

    }

    private void initView() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel.setVisibility(mCancelVisible);
        tvConfirm.setVisibility(mConfirmVisible);
        tvContent.setText(mContent);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setVisibility(mTitleVisible);

        // A null or empty text keeps the button label defined in the layout.
        if (!TextUtils.isEmpty(mConfirmText))
            tvConfirm.setText(mConfirmText);

        if (!TextUtils.isEmpty(mCancelText))
            tvCancel.setText(mCancelText);

        // The value is resolved through getColor on the resources, so it must be a color resource
        // id.
        if (mConfirmTextColor != 0)
            tvConfirm.setTextColor(mContext.getResources().getColor(mConfirmTextColor));

        // Only the vertical flag is set, which replaces the layout's gravity and leaves the text
        // at the start edge horizontally.
        if (left){
            tvContent.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    private void initData() {
        // The content view gets this listener as well, but onClick has no case for it, so tapping
        // the message does nothing.
        tvContent.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Each setter returns this so calls can be chained before show().
     */
    public ConfirmDialog setTitleVisible(int Visible) {
        mTitleVisible = Visible;
        return this;
    }

    public ConfirmDialog setCancelVisible(int Visible) {
        mCancelVisible = Visible;
        return this;
    }

    public ConfirmDialog setConfirmVisible(int Visible) {
        mConfirmVisible = Visible;
        return this;
    }

    public ConfirmDialog setConfirmTextColor(int textColor) {
        mConfirmTextColor = textColor;
        return this;
    }


    public ConfirmDialog setContent(String content) {
        mContent = content;
        return this;
    }

    public ConfirmDialog setCancelText(String cancelTxt) {
        mCancelText = cancelTxt;
        return this;
    }

    public ConfirmDialog setConfirmText(String confirmText) {
        mConfirmText = confirmText;
        return this;
    }

    /**
     * Unlike the other setters this one returns void, so it cannot be chained and must be called
     * separately before show().
     */
    public void setLeftGravity( ) {
        left = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A back press or an outside tap also closes the dialog, but only the cancel button
            // reaches mOnCancelClickListener.
            case R.id.tv_cancel:
                dismiss();
                if (mOnCancelClickListener != null)
                    mOnCancelClickListener.onCancel();
                break;
            case R.id.tv_confirm:
                dismiss();
                if (mOnConfirmClickListener != null)
                    mOnConfirmClickListener.onConfirm();
                break;
        }
    }

    public ConfirmDialog setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
        return this;
    }

    public ConfirmDialog setOnCancelClickListener(OnCancelClickListener listener) {
        mOnCancelClickListener = listener;
        return this;
    }

    public interface OnConfirmClickListener {
        void onConfirm();
    }

    public interface OnCancelClickListener {
        void onCancel();
    }
}
