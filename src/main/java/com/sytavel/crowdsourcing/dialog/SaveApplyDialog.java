/*
 * Collects a solution outline, contact name and phone number for one demand and submits them as an
 * application. onCreate lays the window out full-width. Both buttons go through onClick, and
 * submit runs validateForm before httpSaveApply. Callers must call setDemandId before the user
 * submits, because the request reads mDemandId at that moment. The optional SaveApplyListener is
 * notified only after a successful response, by which point the dialog has already been dismissed.
 */
package com.sytavel.crowdsourcing.dialog;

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
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class SaveApplyDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tvCancel;
    private TextView etSolution;
    private TextView etContact;
    private TextView etTel;
    private TextView tvSubmit;
    private TextView tvWordsRemain;
    private SaveApplyListener mSaveApplyListener;

    /**
     * Null until setDemandId is called and sent unchanged in the request, so a submit before it is
     * set sends a null demand id.
     */
    private String mDemandId;

    public SaveApplyDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Zero decor padding together with the MATCH_PARENT width lets the layout reach both
        // screen edges instead of keeping the theme's inset.
        getWindow().getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度持平
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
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
                // Shows the current length over a fixed 200, e.g. 37 typed characters give
                // "37/200"; spaces count because s is not trimmed.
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
                if (validateForm()) {
                    httpSaveApply();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields top to bottom and stops at the first failure with one toast for it. The
     * first two checks reject text that is empty or only whitespace, and the phone check is left
     * entirely to AppUtils.isMobile on the untrimmed text.
     */
    private boolean validateForm() {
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
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        SaveApplyReq req = new SaveApplyReq();
        // The solver is the locally stored id under the key customer_user_id; the three text
        // fields are sent untrimmed even though validation trimmed them.
        req.setSolverId(SPUtils.get("customer_user_id"));
        req.setDemandId(mDemandId);
        req.setContactMan(etContact.getText().toString());
        req.setContactPhone(etTel.getText().toString());
        req.setSolution(etSolution.getText().toString());
        service.saveApply(req).enqueue(new MyCallback<Result<SaveApplyResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SaveApplyResp> response) {
                ToastUtils.show(mContext, "提交成功");
                // The dialog is dismissed before the listener fires; on failure it stays open with
                // its input so the user can resubmit.
                dismiss();
                if (mSaveApplyListener != null) {
                    mSaveApplyListener.onSaveApplySuccess();
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    public void setDemandId(String demandId) {
        mDemandId = demandId;
    }

    public void setOnSaveApplyListener(SaveApplyListener saveApplyListener) {
        mSaveApplyListener = saveApplyListener;
    }

    public interface SaveApplyListener {

        void onSaveApplySuccess();

    }

}
