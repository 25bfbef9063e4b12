/*
 * Shows a centered, cancelable sign-up form for one activity, prefills it from stored user data,
 * and sends the entered name and phone to the enroll endpoint. onCreate sizes the window first,
 * then initView finds the two fields and the submit button and prefills them, and initData wires
 * the submit and cancel clicks to onClick. Submit calls httpGetActivityDetailsList only when
 * validateForm passes, building an EnrollReq from mActivityId, the stored park and customer ids,
 * and the field text. On success the dialog shows a toast, posts a refresh event on EventBus and
 * closes; on failure it shows the server message and stays open for another try.
 */
package com.sytavel.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EnrollReq;
import com.sytavel.http.bean.response.EnrollResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class ActivityEnrollDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView tvSubmit;
    private TextView etName, etTel;
    /**
     * Set only through setActivityId and read only when the request is built, so callers must set
     * it before the user can press submit.
     */
    private String mActivityId;

    public ActivityEnrollDialog(Context context) {
        super(context, R.style.base_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or Android throws, so all window
        // setup here comes before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.base_dialog);
        // With the width at MATCH_PARENT, 28dp of decor padding on each side makes the card 56dp
        // narrower than the screen. For example, a 360dp screen gives a 304dp card.
        getWindow().getDecorView().setPadding(AppUtils.dp2px(mContext,28), 0, AppUtils.dp2px(mContext,28), 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_activity_enroll);

        initView();
        initData();
    }

    private void initView() {
        etName=  findViewById(R.id.et_name);
        etTel=  findViewById(R.id.et_tel);
        tvSubmit = findViewById(R.id.tv_submit);

        // Only user types other than "2" are prefilled with the stored name and phone, which stay
        // editable. Type "2" starts with both fields empty.
        if (!SPUtils.get("user_type").equals("2")) {//不是企业用户
            etName.setText(SPUtils.get("person_name"));
            etTel.setText(SPUtils.get("phone"));
        }
    }

    private void initData() {
        initListener();
    }

    private void initListener() {
        tvSubmit.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                if (validateForm()) {
                    httpGetActivityDetailsList();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
        }
    }

    private boolean validateForm() {
        // Trimming rejects a name made only of spaces. The name sent later is the untrimmed text.
        if (etName.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(mContext,"请输入姓名");
            return false;
        }

        // Only the length is checked, and without trimming. "1380013800" (10 characters) fails,
        // while any text of 11 or more characters passes, digits or not.
        if (etTel.getText().length() < 11) {
            ToastUtil.showToast(mContext,"请输入11位有效手机号");
            return false;
        }

        return true;
    }

    private void httpGetActivityDetailsList() {
        RequestService apiService = RetrofitFactory.getInstance().create(RequestService.class);
        EnrollReq enrollReq = new EnrollReq();
        enrollReq.setActivityId(mActivityId);
        enrollReq.setParkId(SPUtils.get("park_id"));
        enrollReq.setCustomerUserId(SPUtils.get("customer_user_id"));
        enrollReq.setMobile(etTel.getText().toString());
        enrollReq.setName(etName.getText().toString());

        apiService.enroll(enrollReq).enqueue(new MyCallback<Result<EnrollResp>>(mContext) {
            @Override
            protected void onSuccess(Result<EnrollResp> data) {
                // A null result returns quietly, with no toast and the dialog still showing.
                if (data == null) {
                    return;
                }
                ToastUtil.showToast(ActivityEnrollDialog.this.mContext, "报名成功！");
                // Any EventBus subscriber that takes a String receives this tag and can reload its
                // details before the dialog closes.
                EventBus.getDefault().post("event_refresh_hod_details");
                ActivityEnrollDialog.this.dismiss();
            }

            @Override
            protected void onFail(String msg, int code) {
                // Failure messages go through ToastUtils, while validation messages above use
                // ToastUtil.
                ToastUtils.show(ActivityEnrollDialog.this.mContext, msg);
            }
        });

    }

    public void setActivityId(String activityId) {
        mActivityId = activityId;
    }
}
