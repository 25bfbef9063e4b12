/*
 * Lets a user become an employee by submitting a name and an invite code. apply checks both
 * fields, httpApply sends them with the stored park_user_id, and on success the stored user_type
 * becomes "3", the account info is fetched again into SPUtils, an event is posted, and the screen
 * closes into an H5 employee page. That page's URL carries the session token, ids and names from
 * SPUtils as URL-encoded JSON in its data query parameter.
 */
package com.sytavel.pagemine.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.h5.JSRequestBean;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.StuffConfirmReq;
import com.sytavel.http.bean.response.JudgeAppAccountInfo;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class EmployeeCertifyActivity extends BaseActivity {

    private EditText etName;
    private EditText etCode;

    @Override
    protected int getContentView() {
        return R.layout.activity_employee_certify;
    }

    @Override
    protected void initView() {
        etName = (EditText) findViewById(R.id.et_name);
        etCode = (EditText) findViewById(R.id.et_code);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("员工认证");
    }

    /**
     * Takes a View so it can serve as a click handler; both fields must be non-blank after
     * trimming, name checked first, before any request is sent.
     */
    public void apply(View view) {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.show(mContext, "请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            ToastUtils.show(mContext, "请填写邀请码");
            return;
        }
        httpApply();
    }

    private void httpApply() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        StuffConfirmReq req = new StuffConfirmReq();
        req.setInviteCode(etCode.getText().toString());
        req.setParkUserId(SPUtils.get("park_user_id"));
        req.setName(etName.getText().toString());
        service.becomeStuff(req).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result resp) {
                // 保存用户身份
                SPUtils.save("user_type", "3");
                // 员工认证时需要重新获取相关信息
                String userType = "3";
                String personId = SPUtils.get("person_id");
                String isVirtual = SPUtils.get("isVirtual");
                // Fired without waiting; its result only updates SPUtils later, after the H5 page
                // may already be open.
                httpGetJudgeAppAccountInfo(userType, personId, isVirtual);
                EventBus.getDefault().post("event_certify_seccuss");
                StringBuilder h5BaseUrl = new StringBuilder();
                String urlEnd = "app-web-h5/sytavel-employee-h5" + "/index.html";
                h5BaseUrl.append(HttpUrl.BASE_URL).append(urlEnd);
                String mToken = SPUtils.get("token");
                String userId = SPUtils.get("customer_user_id");
                String userName = SPUtils.get("person_name");
                String parkId = SPUtils.get("park_id");
                String parkName = SPUtils.get("park_name");
                JSRequestBean jsRequestBean = new JSRequestBean();
                jsRequestBean.setRedirect(0);
                JSRequestBean.UserInfo userInfo =
                        new JSRequestBean.UserInfo(mToken, userId, HttpUrl.BASE_URL, parkId, userName, parkName, null);
                jsRequestBean.setUserInfo(userInfo);
                String data = new Gson().toJson(jsRequestBean);
                // Uri.encode percent-encodes the JSON, so its braces, quotes and commas stay
                // inside the single data value.
                h5BaseUrl.append("?").append("data").append("=").append(Uri.encode(data));
                // 不记录带有 token 的参数部分
                LogUtils.LogE("EmployeeCertify", "员工认证H5:" + HttpUrl.BASE_URL + urlEnd);
                // The screen is finished before the H5 page starts, so going back from that page
                // does not return here.
                finish();
                EmployeeCertifyH5Aty.startCommonH5(mContext,
                        h5BaseUrl.toString(), "员工信息", 1);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Both string arguments go through Integer.parseInt, so the stored isVirtual must be a decimal
     * integer or a NumberFormatException is thrown before any request is sent. Only the value
     * field is saved under judge_account_info, and failures are ignored.
     */
    private void httpGetJudgeAppAccountInfo(String userType, String personId, String isVirtual) {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.judgeAppAccountInfo(Integer.parseInt(userType),
                personId,
                Integer.parseInt(isVirtual))
                .enqueue(new MyCallback<Result<JudgeAppAccountInfo>>(this) {
                    @Override
                    protected void onSuccess(Result<JudgeAppAccountInfo> resp) {
                        SPUtils.save("judge_account_info", resp.getData().getValue());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                    }
                });
    }

}
