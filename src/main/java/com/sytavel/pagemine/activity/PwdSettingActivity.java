/*
 * Lets a signed-in user change the password. The old, new and confirmation fields are checked,
 * hashed with MD5, RSA-encrypted with a public key read from SPUtils, and sent to the server.
 * Control runs from the Done tap through validateForm and httpUpdatePwd. A successful change
 * clears the stored "login_pwd" and posts a close event. httpLogout then opens LoginActivity,
 * finishes this screen and clears SPUtils whether or not the logout call succeeds. The activity
 * registers with EventBus in onCreate, unregisters in onDestroy, and closes itself when
 * "event_close_pwd_settings" arrives.
 */
package com.sytavel.pagemine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.UpdatePwdReq;
import com.sytavel.http.bean.response.GetSmsCodeResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.ForgotPwdActivity;
import com.sytavel.login.LoginActivity;
import com.sytavel.utils.Base64Utils;
import com.sytavel.utils.MD5Util;
import com.sytavel.utils.RSAUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;
import com.elvivia.lib_comgrids.utils.StringUtils;

import java.security.PublicKey;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 密码设置页
 */
public class PwdSettingActivity extends Activity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and used as the Context for toasts, intents and network
     * callbacks, including inside anonymous callbacks, where this would refer to the callback
     * instead.
     */
    private Context mContext;
    private TextView tvAccount;
    private TextView tvCancel;
    private TextView tvDone;
    private TextView tvPwdForgot;
    private EditTextWithDel etPwdOld;
    private EditTextWithDel etPwdNew;
    private EditTextWithDel etPwdConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_settings);
        // Registration has to happen before an event is posted for it to be delivered. It is
        // paired with the unregister in onDestroy so the bus holds no reference once the screen is
        // gone.
        EventBus.getDefault().register(this);
        mContext = this;
        // initView must run first, because initData writes into tvAccount and attaches listeners
        // to the views that initView looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void initView() {
        tvAccount = findViewById(R.id.tv_account);
        tvCancel = findViewById(R.id.tv_cancel);
        tvDone = findViewById(R.id.tv_done);
        tvPwdForgot = findViewById(R.id.tv_pwd_forgot);
        etPwdOld = findViewById(R.id.et_pwd_old);
        etPwdNew = findViewById(R.id.et_pwd_new);
        etPwdConfirm = findViewById(R.id.et_pwd_confirm);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        // On API 23 and up the result is a white bar with dark icons; on 21 and 22 the white set
        // below is replaced by the translucent value in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消设置透明状态栏，使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏底色白色
            window.setStatusBarColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //状态栏图标使用深色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                //无法使用深色图标时，状态栏设为白色半透明
                window.setStatusBarColor(0x55FFFFFF);
            }
        }
    }

    protected void initData() {
        String loginName = SPUtils.getStringNotClear("login_name");
        tvAccount.setText(loginName);
        initListener();
    }

    private void initListener() {
        tvDone.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvPwdForgot.setOnClickListener(this);
    }

    /**
     * Runs only after validateForm has passed, so all three fields are non-empty and the new text
     * equals the confirmation. Each password is reduced to the upper-case MD5 hex of its text, and
     * each digest is then RSA-encrypted and Base64-encoded before the request goes out.
     */
    private void httpUpdatePwd() {
        String strOldPwd = etPwdOld.getText().toString();
        String pwdOld = Base64.encodeToString(strOldPwd.getBytes(), Base64.NO_WRAP);
        String pwdNew = Base64.encodeToString(etPwdNew.getText().toString().getBytes(), Base64.NO_WRAP);
        String pwdConfirmed = Base64.encodeToString(etPwdConfirm.getText().toString().getBytes(), Base64.NO_WRAP);
        // From here pwdOld holds the upper-case MD5 hex of the typed old password, and this digest
        // is what the try block encrypts.
        pwdOld = MD5Util.getMD5Str(strOldPwd).toUpperCase();
        String strPwdNew = etPwdNew.getText().toString();
        String strPwdConfirm = etPwdConfirm.getText().toString();
        String newPwd = MD5Util.getMD5Str(strPwdNew).toUpperCase();
        String confirmPwd = MD5Util.getMD5Str(strPwdConfirm).toUpperCase();

        // Digests of equal strings are equal, so a mismatch here means the new and confirmation
        // texts differ; it toasts and sends nothing.
        if (!TextUtils.equals(newPwd, confirmPwd)) {
            ToastUtils.show(mContext, "新密码和确认密码输入不一致，请修改");
            return;
        }

        // Any exception from loading the key or from the three encryptions lands in the catch,
        // which toasts and returns. No request is then sent with a mix of encrypted and
        // unencrypted digests.
        try {
            String publicKeyStr = SPUtils.getStringNotClear("public_key");
            // Loading happens inside the try, so any exception while parsing the stored key text
            // ends in the toast below instead of a crash.
            PublicKey publicKey = RSAUtils.loadPublicKey(publicKeyStr);
            byte[] oldPwdEncByte = RSAUtils.encryptData(pwdOld.getBytes(), publicKey);
            pwdOld = Base64Utils.encode(oldPwdEncByte);
            byte[] newPwdEncByte = RSAUtils.encryptData(newPwd.getBytes(), publicKey);
            newPwd = Base64Utils.encode(newPwdEncByte);
            byte[] rePwdEncByte = RSAUtils.encryptData(confirmPwd.getBytes(), publicKey);
            confirmPwd = Base64Utils.encode(rePwdEncByte);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(mContext, "密码加密失败，请重试");
            return;
        }

        UpdatePwdReq updatePwdReq = new UpdatePwdReq();
        updatePwdReq.setCustomerUserId(SPUtils.get("park_user_id"));
        updatePwdReq.setOldPwd(pwdOld);
        updatePwdReq.setNewPwd(newPwd);
        updatePwdReq.setRePwd(confirmPwd);
        // The server call takes the login name plus the encrypted old and new digests. The
        // callback is bound to this activity.
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .updatePassword(SPUtils.get("login_name"), pwdOld, newPwd)
                .enqueue(new MyCallback<Result<GetSmsCodeResp>>(this) {
                    @Override
                    protected void onSuccess(Result<GetSmsCodeResp> resp) {
                        // A null result leaves the stored password and the screen as they are, so
                        // the user can try again.
                        if (resp == null) {
                            return;
                        }
                        // 不在手机上留明文密码
                        SPUtils.save("login_pwd", null);
                        // Cleared through both save and saveStringNotClear, so neither storage
                        // path keeps the value after the change.
                        SPUtils.saveStringNotClear("login_pwd", null);
                        ToastUtils.show(mContext, "新密码设置成功，请重新登录");
                        // Posted before logout starts, so subscribers to this string can close
                        // while the logout request is still in flight.
                        EventBus.getDefault().post("event_close_settings");
                        httpLogout();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // Uses the application context, so the toast can still show while this
                        // activity is finishing.
                        ToastUtils.show(getApplicationContext(), msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initListener reach here; any other id falls through
        // the switch with no action.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_done:
                // validateForm shows its own toast on the first failed check, so nothing more is
                // needed when it returns false.
                if (validateForm())
                    httpUpdatePwd();
                break;
            case R.id.tv_pwd_forgot:
                Intent forgotPwdIntent = new Intent(this, ForgotPwdActivity.class);
                // The extra carries this class's full name so ForgotPwdActivity can tell where it
                // was opened from. This screen stays on the back stack.
                forgotPwdIntent.putExtra("from", PwdSettingActivity.class.getName());
                startActivity(forgotPwdIntent);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a single toast: old empty,
     * new empty, new rejected by StringUtils.checkPassword, confirmation empty, then new and
     * confirmation differ. For example, old "a", new empty and confirmation "x" produce only the
     * new-password prompt.
     */
    private boolean validateForm() {
        if (etPwdOld.getText().length() == 0) {
            ToastUtils.show(mContext, "请输入旧密码");
            return false;
        }
        if (etPwdNew.getText().length() == 0) {
            ToastUtils.show(mContext, "请输入新密码");
            return false;
        }
        if (!StringUtils.checkPassword(etPwdNew.getText().toString())) {
            ToastUtils.show(mContext, "密码不符合安全规范，请重新输入");
            return false;
        }
        if (etPwdConfirm.getText().length() == 0) {
            ToastUtils.show(mContext, "请再次输入新密码");
            return false;
        }
        // Compares plain text case-sensitively, so "Abc1" and "abc1" fail here.
        if (!etPwdNew.getText().toString().equals(etPwdConfirm.getText().toString())) {
            ToastUtils.show(mContext, "两次输入的密码不一致");
            return false;
        }

        return true;
    }

    private void httpLogout() {
        RetrofitFactory.getInstance(this).create(RequestService.class).
                logout().enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // resp is never read, so the null passed in from onFail takes the same path: open
                // LoginActivity, finish this screen, post "event_close_home" and
                // "update_password", then clear SPUtils.
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                EventBus.getDefault().post("event_close_home");
                EventBus.getDefault().post("update_password");
                SPUtils.clear(mContext);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // The new password has already ended the session, so login opens anyway.
                onSuccess(null);
            }
        });
    }

    /**
     * Delivered on the main thread whatever thread posted, so finish runs on the UI thread.
     * Strings other than "event_close_pwd_settings" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        switch (event) {
            case "event_close_pwd_settings":
                finish();
                break;
        }
    }


}
