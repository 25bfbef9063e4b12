/*
 * Bottom-style form dialog for applying to solve a demand. The caller supplies the demand id with
 * setDemandId before the user submits. Submit runs validateForm, and only when every check passes
 * does httpSaveApply post the solution, contact and phone together with a solver id read from
 * SPUtils. On a successful response the dialog shows a toast, closes and then notifies the
 * optional SaveApplyListener.
 */
package com.sytavel.pageservice.crowdsourcing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SaveApplyReq;
import com.sytavel.http.bean.response.SaveApplyResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;

/**
 * 申请对接
 */
public class SaveApplyDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvCancel;
    private TextView etSolution, etContact, etTel;
    private TextView tvSubmit;
    private TextView tvWordsRemain;
    /**
     * Null unless setDemandId is called before submit; it is sent in the request as is.
     */
    private String mDemandId;
    private SaveApplyListener mSaveApplyListener;

    public SaveApplyDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        // Clearing the decor padding and setting MATCH_PARENT width lets the dialog span the full
        // screen width; the height follows its content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setContentView(R.layout.dialog_apply_solve);

        initView();
        initData();
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        etSolution = findViewById(R.id.et_solution);
        etContact = findViewById(R.id.et_contact);
        etTel = findViewById(R.id.et_tel);
        tvSubmit = findViewById(R.id.tv_submit);
        tvWordsRemain = findViewById(R.id.tv_words_remain);
    }

    private void initData() {
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        etSolution.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: after 35 characters the counter reads "35/200". This watcher only
                // reports the length; it does not shorten the text.
                tvWordsRemain.setText(s.length() + "/200");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                // Nothing is sent when any check fails; validateForm has already shown the reason.
                if (validateForm()) {
                    httpSaveApply();
                }
                break;
        }
    }

    private boolean validateForm() {
        // Checks run in order and stop at the first failure, so only one message shows. Solution
        // and contact are trimmed before checking, but the phone text is given to
        // AppUtils.isMobile untrimmed.
        if (etSolution.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写大致解决方案");
            return false;
        }

        if (etContact.getText().toString().trim().length() == 0) {
            ToastUtils.show(mContext, "请填写联系人");
            return false;
        }

        if (!AppUtils.isMobile(etTel.getText().toString())) {
            ToastUtils.show(mContext, "请填正确的联系方式");
            return false;
        }

        return true;
    }

    private void httpSaveApply() {
        RequestService requestService = RetrofitFactory
                .getInstance(mContext)
                .create(RequestService.class);

        SaveApplyReq req = new SaveApplyReq();
        // The solver id is read from SPUtils under "park_user_id", not passed in by the caller.
        req.setSolverId(SPUtils.get("park_user_id"));
        req.setDemandId(mDemandId);
        // Contact, phone and solution are sent as typed, without the trimming used in validation.
        req.setContactMan(etContact.getText().toString());
        req.setContactPhone(etTel.getText().toString());
        req.setSolution(etSolution.getText().toString());

        requestService.saveApply(req).enqueue(new MyCallback<Result<SaveApplyResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SaveApplyResp> response) {
                ToastUtils.show(SaveApplyDialog.this.mContext, "提交成功");
                // The dialog is dismissed before the listener is called, so the listener runs with
                // the dialog already closed.
                SaveApplyDialog.this.dismiss();
                if (mSaveApplyListener != null) {
                    mSaveApplyListener.onSaveApplySuccess();
                }
            }

            @Override
            protected void onFail(String errMsg, int errorCode) {
                // On failure the dialog stays open with the user's input intact, so they can
                // submit again.
                ToastUtils.show(SaveApplyDialog.this.mContext, errMsg);
            }
        });
    }

    public void setDemandId(String demandId) {
        mDemandId = demandId;
    }

    public void setOnSaveApplyListener(SaveApplyListener listener) {
        mSaveApplyListener = listener;
    }

    public interface SaveApplyListener {
        void onSaveApplySuccess();
    }
}
