/*
 * Lets a user enter a name and an invite code and asks the server to make their account an
 * employee account. On success it stores the new user type, asks for the account judgement value
 * and stores it, posts "event_certify_seccuss" on the default EventBus and closes the screen.
 */
package com.sytavel.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.StuffConfirmReq;
import com.sytavel.http.bean.response.JudgeAppAccountInfo;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class EmployeeCertifyActivity extends BaseActivity {
    private EditText etName;
    private EditText etCode;


    @Override
    protected int getContentView() {
        return R.layout.activity_employee_certify;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        etName = (EditText) findViewById(R.id.et_name);
        etCode = (EditText) findViewById(R.id.et_code);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("员工认证");
    }

    /**
     * Both fields must be non-blank after trimming; the first empty one gets a toast and nothing
     * is sent.
     */
    public void apply(View view){
        if(TextUtils.isEmpty(etName.getText().toString().trim())){
            ToastUtils.show(mContext, "请填写姓名");
            return;
        }else  if(TextUtils.isEmpty(etCode.getText().toString().trim())){
            ToastUtils.show(mContext, "请填写邀请码");
            return;
        }

        httpApply();
    }

    private void httpApply(){
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        StuffConfirmReq req = new StuffConfirmReq();
        req.setInviteCode(etCode.getText().toString());
        req.setParkUserId(SPUtils.<String>get("customer_user_id"));
        req.setName(etName.getText().toString());

        service.becomeStuff(req).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result result) {
                // The user type is saved as "3" before the follow-up request, which is sent with
                // the same value.
                SPUtils.save("user_type", "3");
                httpGetJudgeAppAccountInfo("3", SPUtils.<String>get("person_id"),SPUtils.<String>get("isVirtual"));
                EventBus.getDefault().post("event_certify_seccuss");
                ToastUtils.show(mContext, "认证通过，您的账号已升级为员工账号！");
                finish();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    private void httpGetJudgeAppAccountInfo(String userType, String personId, String isVirtual) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        // Both string values are parsed with Integer.parseInt, so a null or non-numeric userType
        // or isVirtual throws NumberFormatException before any request is made.
        service.judgeAppAccountInfo(Integer.parseInt(userType), personId, Integer.parseInt(isVirtual)).enqueue(new MyCallback<Result<JudgeAppAccountInfo>>(this) {
            @Override
            protected void onSuccess(Result<JudgeAppAccountInfo> result) {
                SPUtils.save("judge_account_info", result.getData().getValue());
            }

            @Override
            protected void onFail(String message, int code) {
            }
        });
    }
}
