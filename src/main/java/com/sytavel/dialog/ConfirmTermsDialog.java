/*
 * A terms-acceptance dialog that cannot be closed by a back press or an outside tap, so the user
 * has to choose cancel or confirm. The privacy-policy and user-agreement links open a web page
 * activity and leave the dialog on screen. The two buttons dismiss the dialog and then notify
 * their optional listeners.
 */
package com.sytavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.HttpUrl;

public class ConfirmTermsDialog extends Dialog implements View.OnClickListener {

    private TextView tvPrivacyPolicy;
    private TextView tvServiceTerm;
    private TextView tvCancel;
    private TextView tvConfirm;

    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener mOnCancelClickListener;
    private Context mContext;

    public ConfirmTermsDialog(Context context) {
        super(context,R.style.base_dialog);
        // The context is kept because the link handlers need it to start the web page activity.
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both flags false, the dialog closes only through the buttons in onClick or a
        // dismiss call from outside.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_terms_confirm);

        initView();
        initData();
    }

    private void initView() {
        tvPrivacyPolicy = (TextView) findViewById(R.id.tv_privacy_policy);
        tvServiceTerm = (TextView) findViewById(R.id.tv_service_term);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
    }

    private void initData() {
        tvPrivacyPolicy.setOnClickListener(this);
        tvServiceTerm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy_policy:
                // No dismiss here, so the dialog is still showing when the user returns from the
                // page.
                CommH5WithTitleAty.startCommonH5No(mContext, HttpUrl.H5_PRIVACY_POLICY, "隐私政策", true);
                break;
            case R.id.tv_service_term:
                CommH5WithTitleAty.startCommonH5No(mContext, HttpUrl.H5_SERVICE_TERMS, "用户协议", true);
                break;
            case R.id.tv_cancel:
                dismiss();
                if (null != mOnCancelClickListener)
                    mOnCancelClickListener.onCancel();
                break;
            case R.id.tv_confirm:
                // The dialog is dismissed before the listener runs, and either listener may be
                // absent.
                dismiss();
                if (null != mOnConfirmClickListener)
                    mOnConfirmClickListener.onConfirm();
                break;
        }
    }


    public ConfirmTermsDialog setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
        return this;
    }

    public ConfirmTermsDialog setOnCancelClickListener(OnCancelClickListener listener) {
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
