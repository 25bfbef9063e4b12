/*
 * Shows a two-button notice with a version title and body text, configured through setters that
 * only store values. initView copies those values onto the views once, when onCreate runs on the
 * first show, so they must be set before that first show to take effect. Both buttons dismiss the
 * dialog and then call their listener if one is set. Closing with back or an outside tap calls
 * neither listener.
 */
package com.sytavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;

public class UpDateDialog extends Dialog implements View.OnClickListener {
    
    private TextView tvContent;
    /**
     * This control is an image, so only its visibility is configured, never a text.
     */
    private ImageView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    
    // 默认显示，0/8 GONE
    private int mCancelVisible = View.VISIBLE;
    // 默认显示，0/8 GONE
    private int mConfirmVisible = View.VISIBLE;
    private int mTitleVisible = View.VISIBLE;
    private boolean left = false;
    
    private String mConfirmText;
    private String mCancelText;
    /**
     * Holds a color resource id, resolved through getResources().getColor, not a color value; 0
     * keeps the layout's own color.
     */
    private int mConfirmTextColor;
    private String mContent;
    private String mVersion;
    
    private Context mContext;
    
    public UpDateDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allowed after super.onCreate as long as it still comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_up);
        initView();
        initData();
    }
    
    private void initView() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancel = (ImageView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel.setVisibility(mCancelVisible);
        tvConfirm.setVisibility(mConfirmVisible);
        tvContent.setText(mContent);
        tvTitle = (TextView) findViewById(R.id.tv_versionname);
        tvTitle.setVisibility(mTitleVisible);
        // A null or empty text keeps the label defined in the layout.
        if (!TextUtils.isEmpty(mConfirmText)) {
            tvConfirm.setText(mConfirmText);
        }
        tvTitle.setText(mVersion);
        if (mConfirmTextColor != 0)
            tvConfirm.setTextColor(mContext.getResources().getColor(mConfirmTextColor));
        if (left) {
            // CENTER_VERTICAL alone replaces the layout's gravity and drops any horizontal
            // centering, so the text starts at the left.
            tvContent.setGravity(Gravity.CENTER_VERTICAL);
        }
    }
    
    private void initData() {
        tvContent.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }
    
    /**
     * Each setter returns this for chaining, e.g. new
     * UpDateDialog(ctx).setContent(text).setConfirmText(label).show().
     */
    public UpDateDialog setTitleVisible(int v) {
        mTitleVisible = v;
        return this;
    }
    
    public UpDateDialog setTitleText(String v) {
        mVersion = v;
        return this;
    }
    
    public UpDateDialog setCancelVisible(int v) {
        mCancelVisible = v;
        return this;
    }
    
    public UpDateDialog setConfirmVisible(int v) {
        mConfirmVisible = v;
        return this;
    }
    
    public UpDateDialog setConfirmTextColor(int v) {
        mConfirmTextColor = v;
        return this;
    }
    
    public UpDateDialog setContent(String content) {
        mContent = content;
        return this;
    }
    
    public UpDateDialog setCancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }
    
    public UpDateDialog setConfirmText(String confirmText) {
        mConfirmText = confirmText;
        return this;
    }
    
    /**
     * Returns void, so unlike the setters it cannot be chained.
     */
    public void setLeftGravity() {
        left = true;
    }
    
    /**
     * The dialog is dismissed before the callback runs; with no listener set, the button only
     * closes the dialog.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onCancel();
            }
        } else if (id == R.id.tv_confirm) {
            dismiss();
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onConfirm();
            }
        }
    }
    
    public interface OnCancelClickListener {
        public void onCancel();
    }
    
    private OnCancelClickListener mOnCancelClickListener;
    
    public UpDateDialog setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
        return this;
    }
    
    public interface OnConfirmClickListener {
        public void onConfirm();
    }
    
    private OnConfirmClickListener mOnConfirmClickListener;
    
    public UpDateDialog setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
        return this;
    }
    
}
