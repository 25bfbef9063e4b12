/*
 * Runs a password change screen: it shows the stored login name, checks the old, new and repeated
 * passwords, and sends each one Base64-encoded. After a successful change it posts
 * "event_close_settings", then calls logout; success or failure of logout both open the login
 * screen, finish this one and post "event_close_home". The screen subscribes to EventBus from
 * onCreate until onDestroy and closes itself when "event_close_pwd_settings" is posted.
 */
package com.sytavel.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.LogoutReq;
import com.sytavel.http.bean.request.UpdatePwdReq;
import com.sytavel.http.bean.response.UpdatePwdResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.ForgotPwdActivity;
import com.sytavel.login.LoginActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;

import de.greenrobot.event.EventBus;

public class PwdSettingActivity extends Activity implements View.OnClickListener {
    private TextView tvCancel;
    private TextView tvDone;
    private TextView tvAccount;
    private TextView tvPwdForgot;
    private EditTextWithDel etPwdOld, etPwdNew, etPwdConfirm;
    /**
     * Set in onCreate; used by the toasts and the logout callback.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_settings);
        // Registration lets onEventMainThread receive posted strings; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void initView() {
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvDone = (TextView) findViewById(R.id.tv_done);
        tvPwdForgot = (TextView) findViewById(R.id.tv_pwd_forgot);
        etPwdOld = (EditTextWithDel) findViewById(R.id.et_pwd_old);
        etPwdNew = (EditTextWithDel) findViewById(R.id.et_pwd_new);
        etPwdConfirm = (EditTextWithDel) findViewById(R.id.et_pwd_confirm);
    }

    protected void initData() {
        // The account name comes from stored preferences and is shown for display only.
        tvAccount.setText(SPUtils.get("login_name"));
        initListener();
    }

    private void initListener() {
        tvDone.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvPwdForgot.setOnClickListener(this);
    }

    private void httpUpdatePwd() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        UpdatePwdReq req = new UpdatePwdReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        // Each password's bytes are Base64-encoded; NO_WRAP keeps the result free of line breaks.
        String oldPwd = Base64.encodeToString(etPwdOld.getText().toString().getBytes(), Base64.NO_WRAP);
        String newPwd = Base64.encodeToString(etPwdNew.getText().toString().getBytes(), Base64.NO_WRAP);
        String rePwd = Base64.encodeToString(etPwdConfirm.getText().toString().getBytes(), Base64.NO_WRAP);
        req.setOldPwd(oldPwd);
        req.setNewPwd(newPwd);
        req.setRePwd(rePwd);
        service.updatePwd(req).enqueue(new MyCallback<Result<UpdatePwdResp>>(PwdSettingActivity.this) {

            @Override
            protected void onSuccess(Result<UpdatePwdResp> data) {
                // A null result ends silently, without toast or logout.
                if (data == null) {
                    return;
                }
                ToastUtils.show(mContext, "新密码设置成功，请重新登陆");
                // Other screens are told to close before the logout request starts.
                EventBus.getDefault().post("event_close_settings");
                httpLogout();
            }

            @Override
            protected void onFail(String msg, int id) {
                // On failure the toast uses the application context and this screen stays open.
                ToastUtils.show(getApplicationContext(), msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_done:
                if (!validateForm()) {
                    return;
                }
                httpUpdatePwd();
                break;
            case R.id.tv_pwd_forgot:
                Intent intent = new Intent(this, ForgotPwdActivity.class);
                // The "from" extra carries this class's full name.
                intent.putExtra("from", PwdSettingActivity.class.getName());
                startActivity(intent);
                break;
        }
    }

    private boolean validateForm() {
        // Checks stop at the first failure, so one toast names the first missing or bad entry.
        if (etPwdOld.getText().length() == 0) {
            ToastUtils.show(mContext, "请填写旧密码");
            return false;
        }
        if (etPwdNew.getText().length() == 0) {
            ToastUtils.show(mContext, "请输入新密码");
            return false;
        }
        // 至少8位，且同时包含字母和数字
        if (!etPwdNew.getText().toString().matches("^(?=.*\\d)(?=.*[a-zA-Z]).{8,}$")) {
            // Example: "abcd1234" passes, "abcdefgh" fails for lack of a digit, and "ab12" fails
            // as too short.
            ToastUtils.show(mContext, "密码必须至少8个字符，而且同时包含字母和数字");
            return false;
        }
        if (etPwdConfirm.getText().length() == 0) {
            ToastUtils.show(mContext, "请再次输入新密码");
            return false;
        }
        // Exact comparison with no trimming, so a trailing space makes the entries differ.
        if (!etPwdNew.getText().toString().equals(etPwdConfirm.getText().toString())) {
            ToastUtils.show(mContext, "两次输入的密码不一致");
            return false;
        }
        return true;
    }

    private void httpLogout() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        service.logout(new LogoutReq()).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> data) {
                // The login screen opens once the logout call returns. Then this screen and the
                // home screen close.
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                EventBus.getDefault().post("event_close_home");
            }

            @Override
            protected void onFail(String msg, int id) {
                // Failure takes the same route as success after a toast, so the user still reaches
                // the login screen.
                ToastUtils.show(getApplicationContext(), msg);
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                EventBus.getDefault().post("event_close_home");
            }
        });
    }

    /**
     * EventBus calls this on the main thread for every posted String; only
     * "event_close_pwd_settings" closes the screen.
     */
    public void onEventMainThread(String event) {
        if ("event_close_pwd_settings".equals(event)) {
            finish();
        }
    }
}
