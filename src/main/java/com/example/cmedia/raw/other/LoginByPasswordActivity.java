/*
 * A password login screen built on BaseLoginActivity that checks the phone number and password,
 * encrypts both with an RSA public key from resources and passes them to loginController. When the
 * server config's code_method is "zgjh", the password goes into a KeyBoardEditText driven by an
 * on-screen custom keyboard; otherwise a plain EditText is shown. canLogin and login pick the
 * field by the same test. Failed logins counted by onLoginFailed gate later attempts: from the
 * third failure on the same number, a click opens AuthenticationActivity instead, and a positive
 * result from it starts login directly.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.cmedia.R;
import com.fenralia.app.user.utils.RSAUtils;

public class LoginByPasswordActivity extends BaseLoginActivity {


    private EditText etPhoneNum;
    private KeyBoardEditText etPassword;
    private EditText etPasswordNomal;
    private final int PASSWORD_MIN_LENGTH = 6;
    private TextView tvEncounterProblems;
    /**
     * Counts failed logins for lastPhoneNumber; it is reset on success or when the entered number
     * changes.
     */
    private int passwordErrorCount = 0;
    String lastPhoneNumber;
    /**
     * It is set to false only when AuthenticationActivity reports check_authentication as true;
     * here it is only logged and reassigned.
     */
    boolean shouldCheck = true;
    private ConstraintLayout mKeyboardLayout;
    private ImageView mClose;
    private MyKeyboardView mKeyboard;
    protected LinearLayout noticeLayout;
    private int height = 0;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_login_by_password;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OtherFunctionBean otherFunctionBean = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction();
        initView();
    }

    private void initView() {
        mKeyboardLayout = findViewById(R.id.keyboard_layout);
        mClose = findViewById(R.id.close);
        mKeyboard = findViewById(R.id.keyboard);
        // This is the number carried over from the SMS login screen, which this screen also sends
        // back under the same key when switching.
        String phoneNum = getIntent().getStringExtra("phoneNum");
        topRightText.setText(getResources().getString(R.string.login_by_sms));
        topRightText.setVisibility(View.VISIBLE);
        topRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginByPasswordActivity.this, LoginBySMSActivity.class);
                intent.putExtra("phoneNum", etPhoneNum.getText().toString());
                startActivity(intent);
                // Finishing here means the two login screens replace each other instead of
                // stacking.
                finish();
            }
        });
        mMoreText.setVisibility(View.VISIBLE);
        mMoreText.setText(getResources().getString(R.string.login_by_sms));
        etPhoneNum = findViewById(R.id.et_login_phone_number);
        if (!TextUtils.isEmpty(phoneNum)) etPhoneNum.setText(phoneNum);

        etPassword = findViewById(R.id.ed_password);
        etPasswordNomal = findViewById(R.id.ed_password_nomal);
        checkBox = findViewById(R.id.cb_check_box);
        tvEncounterProblems = findViewById(R.id.tv_encounter_problems);
        tvEncounterProblems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EncounterProblemsBottomSheetDialog encounterProblemsBottomSheetDialog = new EncounterProblemsBottomSheetDialog(LoginByPasswordActivity.this, R.style.bottom_sheet_fully_transparent);
                encounterProblemsBottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_encounter_problems);
                encounterProblemsBottomSheetDialog.show();
            }
        });

        etPhoneNum.addTextChangedListener(this);

        //其他登录
        OtherFunctionBean otherFunctionBean = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction();
        // The social-login notice is shown only when the config has a login section whose qq value
        // is above 0; a null OtherFunction or login section hides it.
        boolean enableSocialLogin = otherFunctionBean != null && otherFunctionBean.getLogin() != null ? true : false;
        if (enableSocialLogin) {
            enableSocialLogin = otherFunctionBean.getLogin().getQq() > 0 ? true : false;
        }
        noticeLayout = findViewById(R.id.layout_other_notice);
        noticeLayout.setVisibility(enableSocialLogin ? View.VISIBLE : View.GONE);
        //密文密码或明文密码
        if ("zgjh".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(LoginByPasswordActivity.this).code_method)) {
            etPassword.setVisibility(View.VISIBLE);
            etPasswordNomal.setVisibility(View.GONE);

            etPassword.setKeyboardType(mKeyboardLayout, mKeyboard, false);
            etPassword.addTextChangedListener(this);

            etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Gaining focus shows the custom keyboard and hides the system soft input so
                    // the two do not overlap; losing focus calls onFinishClick on the field.
                    if (b) {
                        Log.e("requestFocus", "true");
                        mKeyboardLayout.setVisibility(View.VISIBLE);
                        mKeyboard.setVisibility(View.VISIBLE);
                        if (etPassword.mListener != null) {
                            etPassword.mListener.show();
                        }
                        hideSoftInput(etPassword);
                    } else {
                        Log.e("requestFocus", "false");
                        etPassword.onFinishClick();
                    }
                }
            });
            mClose.setOnClickListener(v -> etPassword.onFinishClick());
            etPassword.setShowSoftInput(false);
            etPassword.mListener = new KeyBoardEditText.OnKeyboardStateChangeListener() {
                @Override
                public void show() {
                    etPhoneNum.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }

                @Override
                public void login() {
                    // The keyboard's login key simulates a tap on loginButton.
                    loginButton.performClick();
                }

                @Override
                public void hide() {

                }
            };
        } else {
            etPassword.setVisibility(View.GONE);
            etPasswordNomal.setVisibility(View.VISIBLE);
            etPasswordNomal.addTextChangedListener(this);
        }
    }

    /**
     * Hides the soft input using the given view's window token, whereas hideInputWindow uses the
     * focused view.
     */
    public void hideSoftInput(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onLoginButtonClick(View view) {
        if (canLogin()) {
            hideInputWindow();//收起键盘
            Log.d(TAG, "passwordErrorCount = " + passwordErrorCount + " shouldCheck: " + shouldCheck);
            // For example, three failures on one number leave the count at 3; typing a different
            // number and clicking resets it to 0, so login is tried again instead of opening
            // authentication.
            if (!etPhoneNum.getText().toString().equals(lastPhoneNumber)) {
                lastPhoneNumber = etPhoneNum.getText().toString();
                passwordErrorCount = 0;
            }

            // From three failures on the same number onward, each click opens
            // AuthenticationActivity instead of logging in. The result is handled in
            // onActivityResult under the same request code.
            if (passwordErrorCount >= 3) {
                startActivityForResult(new Intent(this, AuthenticationActivity.class), 12358);
            } else {
                if (!checkBox.isChecked()) {
                    ToastUtil.show(this, getString(R.string.please_check_proxy));
                } else {
                    shouldCheck = true;
                    login();
                }
            }
        } else {
            Utility.showToast(this, getResources().getString(R.string.login_pass_error_notice));
        }
    }

    @Override
    protected boolean canLogin() {
        if ("zgjh".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(LoginByPasswordActivity.this).code_method)) {
            // The number must pass Utility.isMobileNO, and the password needs at least
            // PASSWORD_MIN_LENGTH characters: a 5-character password fails and a 6-character one
            // passes.
            return Utility.isMobileNO(etPhoneNum.getText().toString()) && !TextUtils.isEmpty(etPassword.getText().toString()) && etPassword.getText().toString().length() >= PASSWORD_MIN_LENGTH;
        } else {
            return Utility.isMobileNO(etPhoneNum.getText().toString()) && !TextUtils.isEmpty(etPasswordNomal.getText().toString()) && etPasswordNomal.getText().toString().length() >= PASSWORD_MIN_LENGTH;
        }
    }

    @Override
    protected void login() {
        // The button is made unclickable while the request is running; this class does not make it
        // clickable again.
        loginButton.setClickable(false);
        progressDialog.updateText(R.string.islogin_wait);
        progressDialog.show();
        String platform = getResources().getString(R.string.platform_appfactory);
        loginCallBack.setSocialLogin(false);
        loginCallBack.setPlatform(platform);
        try {
            String password;
            if ("zgjh".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(LoginByPasswordActivity.this).code_method)) {
                // The password and the account are both encrypted with the same public key
                // resource, while the platform is sent as plain text.
                password = RSAUtils.encrypt(etPassword.getText().toString(), getResources().getString(R.string.rsa_public_key));
            } else {
                password = RSAUtils.encrypt(etPasswordNomal.getText().toString(), getResources().getString(R.string.rsa_public_key));
            }
            String account = RSAUtils.encrypt(etPhoneNum.getText().toString(), getResources().getString(R.string.rsa_public_key));
            loginController.login(account, platform, password, null, null, loginCallBack);
        } catch (Exception e) {
            // If encryption throws, the stack trace is printed and loginController.login is not
            // called.
            e.printStackTrace();
        }
    }

    @Override
    protected boolean loginButtonCanClick() {
        return canLogin();
    }

    @Override
    protected void moreClicked() {
        super.moreClicked();
        startActivity(new Intent(this, LoginBySMSActivity.class));
        finish();
    }

    @Override
    protected void onLoginFailed() {
        // Each failure moves the count toward the threshold of 3 checked in onLoginButtonClick.
        passwordErrorCount++;
    }

    @Override
    protected void onLoginSuccess() {
        passwordErrorCount = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no Intent keeps shouldCheck true and does not start a login.
        if (requestCode == 12358) {
            if (data == null) {
                shouldCheck = true;
            } else {
                // A true check_authentication flag starts login directly. This path skips the
                // error-count gate and the agreement checkbox check in onLoginButtonClick.
                shouldCheck = !data.getBooleanExtra("check_authentication", false);
                if (!shouldCheck) {
                    login();
                }
            }
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    public void hideInputWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();

        // getCurrentFocus returns null when no view has focus, and in that case nothing is hidden.
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
