/*
 * Lets a user reset a password with an SMS code. Tapping the code button sends the phone number to
 * the server; on success a Handler that re-posts itself each second runs a 60-second resend
 * countdown. Tapping confirm validates the form, then MD5-hashes and RSA-encrypts both password
 * entries with a stored public key and submits them together with the code. When opened from
 * PwdSettingActivity the phone field is locked, and success closes the settings screens and logs
 * out; otherwise success opens LoginActivity.
 */
package com.sytavel.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GetSmsCodeReq;
import com.sytavel.http.bean.request.ModifyPwdReq;
import com.sytavel.http.bean.response.GetSmsCodeResp;
import com.sytavel.http.bean.response.ModifyPwdResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.PwdSettingActivity;
import com.sytavel.utils.Base64Utils;
import com.sytavel.utils.MD5Util;
import com.sytavel.utils.RSAUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.StringUtils;

import java.security.PublicKey;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 忘记密码
 */
public class ForgotPwdActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ForgotPwdActivity";

    private EditText etTel;
    private EditText etSmsCode;
    private TextView tvGetCode;
    private EditText etNewPwd;
    private EditText etPwdConfirm;
    private TextView tvConfirm;
    private ImageView ivNewPwdShow;
    private ImageView ivConfirmPwdShow;
    /**
     * Seconds left before the code can be resent. The handler decrements it after each display and
     * re-enables the button once it drops below zero.
     */
    private int mCountDownNum;
    private final int HANDLER_COUNTDOWN_SMS_CODE = 1;
    /**
     * Class name of the launching screen, taken from the "from" extra. PwdSettingActivity's name
     * changes both how the phone field behaves and what happens after success.
     */
    private String mFrom;

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==HANDLER_COUNTDOWN_SMS_CODE){
                // Shows the current value, then decrements it. Starting from 60, the label reads
                // 60 down to 1 over about a minute; on the tick that would show 0 the count
                // becomes -1, so the original label and the enabled state are restored straight
                // away.
                tvGetCode.setText(String.format(getString(R.string.sms_code_format),String.valueOf(mCountDownNum--)));
                if(mCountDownNum<0){
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText(getString(R.string.get_sms_code));
                    return true;
                }else{
                    mHandler.sendEmptyMessageDelayed(HANDLER_COUNTDOWN_SMS_CODE,1000);
                }
            }
            return false;
        }
    });

    @Override
    protected int getContentView() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    protected void initView() {
        etTel = (EditText) findViewById(R.id.et_tel);
        etSmsCode = (EditText) findViewById(R.id.et_sms_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        etPwdConfirm = (EditText) findViewById(R.id.et_pwd_confirm);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        ivNewPwdShow = (ImageView) findViewById(R.id.iv_new_pwd_show);
        ivConfirmPwdShow = (ImageView) findViewById(R.id.iv_confirm_pwd_show);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the handler does not keep updating views after the activity is
        // destroyed.
        mHandler.removeMessages(HANDLER_COUNTDOWN_SMS_CODE);
    }

    @Override
    protected void initData() {
        mFrom = getIntent().getStringExtra("from");
        // From password settings the number is read with getStringNotClear and made non-editable,
        // so the reset targets that stored number; any other caller gets an editable field
        // prefilled from SPUtils.get.
        if(PwdSettingActivity.class.getName().equals(mFrom)){
            etTel.setText(SPUtils.getStringNotClear("login_name"));
            etTel.setFocusable(false);
            etTel.setFocusableInTouchMode(false);
        }else{
            etTel.setText(SPUtils.get("login_name", "sp_login_name"));
            etTel.setFocusable(true);
            etTel.setFocusableInTouchMode(true);
        }
        initListener();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.found_pwd);
    }

    void initListener(){
        tvGetCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivNewPwdShow.setOnClickListener(this);
        ivConfirmPwdShow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The eye icon's selected state mirrors visibility: selected means plain text is
            // shown, and each tap flips both the icon and the field.
            case R.id.iv_confirm_pwd_show://显示确认密码
                if(ivConfirmPwdShow.isSelected()){
                    etPwdConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivConfirmPwdShow.setSelected(false);
                }else{
                    etPwdConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivConfirmPwdShow.setSelected(true);
                }
                break;
            case R.id.iv_new_pwd_show://显示新密码
                if(ivNewPwdShow.isSelected()){
                    etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivNewPwdShow.setSelected(false);
                }else{
                    etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivNewPwdShow.setSelected(true);
                }
                break;
            case R.id.tv_confirm://确定
                if(validateForm()){
                    httpModifyPwd();
                }
                break;
            case R.id.tv_get_code://获得验证码
                // Disabled before the request so repeated taps cannot ask for several codes. Only
                // the failure callback or the end of the countdown enables it again.
                tvGetCode.setEnabled(false);
                httpGetSmsCode();
                break;
        }
    }

    private void httpGetSmsCode() {
        GetSmsCodeReq req = new GetSmsCodeReq();
        req.setUsername(etTel.getText().toString());
        // On success the countdown starts. On failure the button is enabled again and the server's
        // message is shown.
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .sendCode(req)
                .enqueue(new MyCallback<Result<GetSmsCodeResp>>(this){

                    @Override
                    protected void onSuccess(Result<GetSmsCodeResp> resp) {
                        GetSmsCodeResp data = resp.getData();
                        // The countdown length is 60 seconds. The handler is posted immediately,
                        // so the first tick redraws 60 and then decrements.
                        mCountDownNum = Integer.parseInt("60");
                        tvGetCode.setText(String.format(getString(R.string.sms_code_format),"60"));
                        tvGetCode.setEnabled(false);
                        mHandler.sendEmptyMessage(HANDLER_COUNTDOWN_SMS_CODE);
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        tvGetCode.setEnabled(true);
                        ToastUtils.show(mContext,msg);
                    }
                });
    }

    private void httpModifyPwd() {
        // Disabled up front so a second tap cannot submit again while encryption or the request is
        // running.
        tvConfirm.setEnabled(false);
        String pwd = etNewPwd.getText().toString();
        String pwdAgain = etPwdConfirm.getText().toString();
        String pwdBase64 = android.util.Base64.encodeToString(pwd.getBytes(), android.util.Base64.NO_WRAP);
        String pwdAgainBase64 = android.util.Base64.encodeToString(pwdAgain.getBytes(), android.util.Base64.NO_WRAP);
        // Each entry becomes an uppercase MD5 hex string, and only this hash, not the typed text,
        // is RSA-encrypted and sent.
        pwd = MD5Util.getMD5Str(pwd).toUpperCase();
        pwdAgain = MD5Util.getMD5Str(pwdAgain).toUpperCase();
        if(!TextUtils.equals(pwd,pwdAgain)){
            ToastUtils.show(mContext,"两次密码输入不一致，请修改");
            return;
        }
        // If loading the stored key or either encryption fails, the confirm button is enabled
        // again and the method returns before any request is sent.
        try {
            // 读取公钥
            PublicKey publicKey = RSAUtils.loadPublicKey(SPUtils.getStringNotClear("public_key"));
            byte[] pwdBytes = pwd.getBytes();
            // rsa加密
            byte[] keyBytes = RSAUtils.encryptData(pwdBytes, publicKey);
            // 字节数组转base64字符串
            pwd = Base64Utils.encode(keyBytes);

            byte[] pwdBytesAgain = pwdAgain.getBytes();
            keyBytes = RSAUtils.encryptData(pwdBytesAgain, publicKey);
            pwdAgain = Base64Utils.encode(keyBytes);
        } catch (Exception e) {
            e.printStackTrace();
            tvConfirm.setEnabled(true);
            ToastUtils.show(mContext,"密码加密失败，请重试");
            return;
        }

        // The request carries the phone number, the two encrypted hashes as password and
        // passwordTwo, and the SMS code exactly as typed.
        ModifyPwdReq req = new ModifyPwdReq();
        req.setUsername(etTel.getText().toString());
        req.setPassword(pwd);
        req.setPasswordTwo(pwdAgain);
        req.setVerifyCode(etSmsCode.getText().toString());
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .modifyPwd(req)
                .enqueue(new MyCallback<Result<ModifyPwdResp>>(this){

                    @Override
                    protected void onSuccess(Result<ModifyPwdResp> resp) {
                        // Enabled again on both outcomes so the user can retry.
                        tvConfirm.setEnabled(true);
                        // From password settings, success posts two close events on the default
                        // EventBus and then logs out. Otherwise it shows a success toast and opens
                        // LoginActivity without finishing this screen.
                        if(PwdSettingActivity.class.getName().equals(mFrom)){
                            EventBus.getDefault().post("event_close_settings");
                            EventBus.getDefault().post("event_close_pwd_settings");
                            httpLogout();
                        }else{
                            ToastUtils.show(mContext,R.string.pwd_modify_success);
                            startActivity(new Intent(mContext,LoginActivity.class));
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        tvConfirm.setEnabled(true);
                        ToastUtils.show(mContext,msg);
                    }
                });

    }


    /**
     * Checks in order that the SMS code is present, the new password is present, the new password
     * passes StringUtils.checkPassword, the confirmation is present, and both entries match. The
     * first failing check shows its own toast and returns false, so each tap shows at most one
     * message.
     */
    boolean validateForm(){
        if(etSmsCode.getText().length()==0){
            ToastUtils.show(mContext,R.string.please_input_sms_code);
            return false;
        }
        if(etNewPwd.getText().length()==0){
            ToastUtils.show(mContext,R.string.please_input_new_pwd);
            return false;
        }
        if(!StringUtils.checkPassword(etNewPwd.getText().toString())){
            ToastUtils.show(mContext,"密码不符合安全规范，请重新输入");
            return false;
        }
        if(etPwdConfirm.getText().length()==0){
            ToastUtils.show(mContext,R.string.please_input_new_pwd_again);
            return false;
        }
        if(!TextUtils.equals(etPwdConfirm.getText().toString(), etNewPwd.getText().toString())){
            ToastUtils.show(mContext,R.string.input_pwd_diff);
            return false;
        }
        return true;
    }

    /**
     * 退出登录
     */
    private void httpLogout() {
        // Both outcomes open LoginActivity, finish this screen, post event_close_home and clear
        // SPUtils storage. A failed logout call differs only by first showing the server's
        // message.
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .logout()
                .enqueue(new MyCallback<Result<Void>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Void> resp) {
                        startActivity(new Intent(mContext,LoginActivity.class));
                        finish();
                        EventBus.getDefault().post("event_close_home");
                        SPUtils.clear(mContext);
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext,msg);
                        startActivity(new Intent(mContext,LoginActivity.class));
                        finish();
                        EventBus.getDefault().post("event_close_home");
                        SPUtils.clear(mContext);
                    }
                });
    }
}
