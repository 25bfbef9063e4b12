/*
 * Runs the sign-up screen: it collects a name, phone number, SMS code and the password entered
 * twice, requests an SMS code with a 60-second resend countdown, and submits the registration.
 * initData needs the views that initView binds, because it restores the agreement checkbox and
 * wires every listener to onClick, which dispatches each tap by view id. Sending a code disables
 * its button until the request fails or the countdown driven by mHandler runs out. Registering
 * first passes validateForm, then hashes and encrypts the password before the network call, and
 * the register button stays disabled while the request is in flight.
 */
package com.sytavel.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GetSmsCodeReq;
import com.sytavel.http.bean.request.RegisterReq;
import com.sytavel.http.bean.response.GetSmsCodeResp;
import com.sytavel.http.bean.response.RegisterResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.Base64Utils;
import com.sytavel.utils.MD5Util;
import com.sytavel.utils.RSAUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.StringUtils;

import java.security.PublicKey;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "RegisterActivity";

    private EditText et_name;
    private EditText etTel;
    private EditText etSmsCode;
    private EditText etPwd;
    private EditText etPwdConfirm;
    private TextView tvGetCode;
    private TextView tvRegister;
    private ImageView ivPwdShow;
    private ImageView ivPwdConfirmShow;
    private LinearLayout llLogin;
    private CheckBox cb_agree; // 服务协议是否勾选
    private TextView tvPrivacyPolicy;
    private TextView tvServiceTerm;

    /**
     * Message code for the countdown, and the only what value that handleMessage acts on.
     */
    private final int HANDLER_COUNTDOWN_SMS_CODE = 1;
    /**
     * Seconds still to show on the code button; it is set to 60 on a successful code request and
     * drops by one for each handled message.
     */
    private int mCountDownNum;

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HANDLER_COUNTDOWN_SMS_CODE) {
                // Shows the current value and then decrements it, so starting from 60 the button
                // reads 60, 59, ... 0 on messages one second apart.
                tvGetCode.setText(String.format(getString(R.string.sms_code_format), String.valueOf(mCountDownNum--)));
                // After 0 has been shown the counter is -1, so the button is re-enabled and reset
                // at once and no further message is posted, which ends the loop.
                if (mCountDownNum < 0) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText(getString(R.string.get_sms_code));
                    return true;
                } else {
                    // Reschedules itself one second later while the counter is still 0 or more.
                    mHandler.sendEmptyMessageDelayed(HANDLER_COUNTDOWN_SMS_CODE, 1000);
                }
            }
            return false;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown message so the handler does not update the views of a
        // destroyed activity.
        mHandler.removeMessages(HANDLER_COUNTDOWN_SMS_CODE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        et_name = findViewById(R.id.et_name);
        etTel = findViewById(R.id.et_tel);
        etSmsCode = findViewById(R.id.et_sms_code);
        etPwd = findViewById(R.id.et_pwd);
        etPwdConfirm = findViewById(R.id.et_pwd_confirm);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvRegister = findViewById(R.id.tv_register);
        ivPwdShow = findViewById(R.id.iv_pwd_show);
        ivPwdConfirmShow = findViewById(R.id.iv_pwd_confirm_show);
        llLogin = findViewById(R.id.ll_login);
        cb_agree = (CheckBox) findViewById(R.id.cb_agree);
        tvServiceTerm = findViewById(R.id.tv_service_term);
        tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
    }

    @Override
    protected void initData() {
        String argreenment = SPUtils.getStringNotClear("argreenment");
        // A stored "1" means the agreement was accepted during an earlier successful validateForm,
        // so the box starts checked.
        if (argreenment.equals("1") || argreenment == "1") {// 勾选了
            cb_agree.setChecked(true);
        }
        initTitle();
        initListener();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.register);
    }

    private void initListener() {
        tvPrivacyPolicy.setOnClickListener(this);
        tvServiceTerm.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivPwdShow.setOnClickListener(this);
        ivPwdConfirmShow.setOnClickListener(this);
        llLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_confirm_show:
                // The icon's selected state records whether the confirm field currently shows
                // plain text; each tap flips both together.
                if (ivPwdConfirmShow.isSelected()) {
                    etPwdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwdConfirmShow.setSelected(false);
                } else {
                    etPwdConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwdConfirmShow.setSelected(true);
                }
                break;
            case R.id.iv_pwd_show:
                // Same toggle as above, for the main password field.
                if (ivPwdShow.isSelected()) {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwdShow.setSelected(false);
                } else {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivPwdShow.setSelected(true);
                }
                break;
            case R.id.ll_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.tv_get_code:
                // Disabled before the request so that repeated taps cannot send several codes;
                // onFail or the end of the countdown enables it again.
                tvGetCode.setEnabled(false);
                httpGetSmsCode();
                break;
            case R.id.tv_register:
                // Only a fully valid form is submitted; when it is not, validateForm has already
                // shown a toast for the first failing field.
                if (validateForm()) {
                    httpRegister();
                }
                break;
            case R.id.tv_service_term:
                CommH5WithTitleAty.startCommonH5No(this, HttpUrl.H5_SERVICE_TERMS, "用户协议", true);
                break;
            case R.id.tv_privacy_policy:
                CommH5WithTitleAty.startCommonH5No(this, HttpUrl.H5_PRIVACY_POLICY, "隐私政策", true);
                break;

        }
    }

    /**
     * Requests a code for the phone number as typed; the number is not validated here, so the
     * server's answer decides.
     */
    private void httpGetSmsCode() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        GetSmsCodeReq smsCodeReq = new GetSmsCodeReq();
        smsCodeReq.setMobile(etTel.getText().toString());
        service.getSmsCode(etTel.getText().toString()).enqueue(new MyCallback<Result<GetSmsCodeResp>>(this) {
            @Override
            protected void onSuccess(Result<GetSmsCodeResp> resp) {
                // Shows the server message, starts the countdown at 60 and sends the first tick
                // immediately; the button stays disabled until the tick after 0.
                ToastUtils.showLong(mContext, resp.getMessage());
                GetSmsCodeResp smsCodeResp = resp.getData();
                mCountDownNum = Integer.parseInt("60");
                tvGetCode.setText(String.format(getString(R.string.sms_code_format), "60"));
                mHandler.sendEmptyMessage(HANDLER_COUNTDOWN_SMS_CODE);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                tvGetCode.setEnabled(true);
                ToastUtils.showLong(mContext, msg);
            }
        });
    }

    /**
     * Sends as the password the MD5 digest string, upper-cased, RSA-encrypted with the public key
     * stored under "public_key", and Base64-encoded.
     */
    private void httpRegister() {
        // Disabled until the request ends so that a second tap cannot register twice; every exit
        // path below enables it again.
        tvRegister.setEnabled(false);
        String md5Pwd = MD5Util.getMD5Str(etPwd.getText().toString()).toUpperCase();
        try {
            PublicKey rsaPublicKey = RSAUtils.loadPublicKey(SPUtils.getStringNotClear("public_key"));
            md5Pwd = Base64Utils.encode(RSAUtils.encryptData(md5Pwd.getBytes(), rsaPublicKey));
        } catch (Exception e) {
            // Any failure to load the key or to encrypt ends here: the button is enabled again and
            // a failure toast is shown without calling the server.
            e.printStackTrace();
            tvRegister.setEnabled(true);
            ToastUtils.show(mContext, "注册失败，请重试");
            return;
        }

        RegisterReq registerReq = new RegisterReq();
        registerReq.setNickName(et_name.getText().toString());
        registerReq.setLoginName(etTel.getText().toString());
        registerReq.setPassword(md5Pwd);
        registerReq.setAuthCode(etSmsCode.getText().toString());
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        // The arguments are the phone number as the login name, the encrypted password, the
        // nickname and the SMS code.
        service.register(etTel.getText().toString(), md5Pwd, et_name.getText().toString(), etSmsCode.getText().toString()).enqueue(new MyCallback<Result<RegisterResp>>(this) {

            @Override
            protected void onSuccess(Result<RegisterResp> resp) {
                tvRegister.setEnabled(true);
                ToastUtils.show(mContext, R.string.register_success);
                // Opens the login screen after success; this activity is not finished here.
                startActivity(new Intent(mContext, LoginActivity.class));
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                tvRegister.setEnabled(true);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first problem with its own toast, so at
     * most one message appears per tap. For example, a filled name with a phone number that
     * isMobile rejects fails at the second check and never reaches the password rules.
     */
    private boolean validateForm() {
        if (et_name.getText().length() == 0) {
            ToastUtils.show(mContext, "请输入姓名");
            return false;
        }
        if (!AppUtils.isMobile(etTel.getText().toString())) {
            ToastUtils.show(mContext, "请输入11位有效手机号");
            return false;
        }
        if (etSmsCode.getText().length() == 0) {
            ToastUtils.show(mContext, R.string.please_input_sms_code);
            return false;
        }
        if (etPwd.getText().length() == 0) {
            ToastUtils.show(mContext, R.string.please_input_pwd);
            return false;
        }

        // 验证密码是否合法
        if (!StringUtils.checkPassword(etPwd.getText().toString())) {
            // 密码不合法
            ToastUtils.show(mContext, "密码不符合安全规范，请重新输入");
            return false;
        }

        if (etPwdConfirm.getText().length() == 0) {
            ToastUtils.show(mContext, R.string.please_input_pwd_again);
            return false;
        }
        // Compared only after the main password has passed checkPassword, so a matching but
        // invalid pair has already been rejected above.
        if (!TextUtils.equals(etPwdConfirm.getText().toString(), etPwd.getText().toString())) {
            ToastUtils.show(mContext, R.string.input_pwd_diff);
            return false;
        }

        if (!cb_agree.isChecked()) {
            ToastUtils.show(this, "请先同意协议");
            return false;
        }

        // 已勾选协议，保存到本地
        SPUtils.saveStringNotClear("argreenment", "1");
        return true;
    }

}
