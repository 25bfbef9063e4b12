/*
 * Reuses the SMS login screen's lifecycle but supplies its own layout and handles four extra
 * buttons. A tap on the login button checks the phone format, then a non-empty password, then the
 * agreement box. It stops at the first failure with a toast; otherwise it records agreement and
 * calls httpLogin. httpLogin is also reached from hideVerifyWebview. Both paths share one request
 * whose callbacks hide the spinner. Ids not handled here fall through to the parent's onClick.
 */
package com.sytavel.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.sytavel.R;
import com.sytavel.bean.VerifyInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.LoginResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.push.PushHelper;
import com.sytavel.utils.Base64Utils;
import com.sytavel.utils.MD5Util;
import com.sytavel.utils.PhoneInfoUtil;
import com.sytavel.utils.RSAUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.security.PublicKey;

/**
 * Password login screen. The password goes to the server as Base64(RSA(public key, upper-case MD5 of
 * the password)), with the public key that the start page fetched. After login it takes the same
 * steps as the SMS login it extends (session, roles, IM, then project choice or the home screen),
 * and it links to SMS login, registration and the forgotten-password page.
 */
public class LoginActivity extends SmsLoginActivity {

    private EditText et_account;
    private EditText et_pwd;
    private CheckBox cb_agree;
    private ProgressBar pb_loadding;
    private View wv_verify;

    @Override
    protected int getContentView() {
        return R.layout.activity_pwd_login;
    }

    @Override
    protected void initView() {
        // The parent's setup runs before this screen's own lookups and listeners are added.
        super.initView();
        et_account = findViewById(R.id.et_account);
        et_pwd = findViewById(R.id.et_pwd);
        cb_agree = findViewById(R.id.cb_agree);
        pb_loadding = findViewById(R.id.pb_loadding);
        wv_verify = findViewById(R.id.wv_verify);
        // All four listeners point at this activity, so their taps arrive in onClick below.
        findViewById(R.id.tv_pwd_login).setOnClickListener(this);
        findViewById(R.id.tv_sms_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_pwd_login) {
            if (!AppUtils.isMobile(et_account.getText().toString())) {
                ToastUtils.show(mContext, "请输入11位有效手机号");
                return;
            }
            if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                ToastUtils.show(mContext, "请输入密码");
                return;
            }
            if (!cb_agree.isChecked()) {
                ToastUtils.show(this, "请先同意协议");
                return;
            }
            // Agreement is recorded as "1" before the request is sent, so it stays saved even if
            // the login then fails.
            SPUtils.saveStringNotClear("argreenment", "1");
            httpLogin();
        } else if (id == R.id.tv_sms_login) {
            startActivity(new Intent(this, SmsLoginActivity.class));
        } else if (id == R.id.tv_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (id == R.id.tv_forget_pwd) {
            startActivity(new Intent(this, ForgotPwdActivity.class));
        } else {
            // Any other id goes to the parent's handler, so views it wires keep working on this
            // screen.
            super.onClick(view);
        }
    }

    /**
     * Called through the JS bridge when the login check page has passed: the page is hidden and
     * the login goes on.
     */
    public void hideVerifyWebview(VerifyInfo verifyInfo) {
        wv_verify.setVisibility(View.GONE);
        // Sends the same request as the login button, but the phone, password and agreement checks
        // are not run again on this path.
        httpLogin();
    }

    private void httpLogin() {
        String password;
        try {
            // Any exception while loading the key, hashing or encrypting ends the login in the
            // catch with a toast. The spinner is not shown yet, so nothing needs hiding.
            PublicKey publicKey = RSAUtils.loadPublicKey(SPUtils.getStringNotClear("public_key"));
            // The digest is upper-cased before encryption, so the text encrypted is the same
            // whatever case MD5Util returns.
            String md5 = MD5Util.getMD5Str(et_pwd.getText().toString()).toUpperCase();
            password = Base64Utils.encode(RSAUtils.encryptData(md5.getBytes(), publicKey));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(mContext, "登录失败，请稍后重试");
            return;
        }
        // The spinner appears only once encryption has succeeded, and each callback below hides it
        // again.
        pb_loadding.setVisibility(View.VISIBLE);
        final String loginName = et_account.getText().toString();
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .login(loginName, password, PushHelper.UM_TOKEN, PhoneInfoUtil.getUUID(), "ovupark-theme")
                .enqueue(new MyCallback<Result<LoginResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<LoginResp> resp) {
                        pb_loadding.setVisibility(View.GONE);
                        // The password field is read again at response time, and that text is
                        // stored under "login_pwd" through both save methods before the shared
                        // post-login steps run.
                        SPUtils.save("login_pwd", et_pwd.getText().toString());
                        SPUtils.saveStringNotClear("login_pwd", et_pwd.getText().toString());
                        onHttpLoginSuccess(resp.getData());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        pb_loadding.setVisibility(View.GONE);
                        // The message comes from the callback. The fields keep their text, so the
                        // user can try again.
                        ToastUtil.showToast(mContext, msg);
                    }
                });
    }
}
