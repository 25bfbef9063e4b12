/*
 * Runs sign-in by phone number and SMS code. initView wires both fields to this activity as a
 * TextWatcher, styles the code button, and uses server config to show or hide the password-login
 * links and a notice layout. Requesting a code starts a 60-second CountDown and calls
 * GetMobileCaptchaDataInvoker, whose callback cancels the timer and resets the button on failure.
 * Login needs a valid number, a four-character code and the ticked agreement box, then sends both
 * values through the inherited loginDataInvoker.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cmedia.R;
import com.fenralia.app.user.utils.RSAUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginBySMSActivity extends BaseLoginActivity {



    /**
     * Exact length canLogin demands of the code field, so "123" and "12345" both fail.
     */
    private final int VERIFICATION_CODE_LENGTH = 4;

    private EditText phoneNum;
    private EditText verificationCode;
    private TextView getInvalidataNum;
    private boolean invokeGetMobileCaptcha;
    private GetMobileCaptchaCallBack getMobileCaptchaCallBack;
    private GetMobileCaptchaDataInvoker getMobileCaptchaDataInvoker;
    protected LinearLayout noticeLayout;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_login_by_sms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getMobileCaptchaCallBack = new GetMobileCaptchaCallBack();
        getMobileCaptchaDataInvoker = new GetMobileCaptchaDataInvoker(getMobileCaptchaCallBack);

        initView();
    }

    @Override
    protected boolean loginButtonCanClick() {
        setInvalidataNumViewState();
        return canLogin();
    }

    /**
     * Only restyles the code button, which stays clickable either way because its click listener
     * re-checks the number. The background must be a GradientDrawable, and it is changed in place.
     */
    private void setInvalidataNumViewState() {
        GradientDrawable gd = (GradientDrawable) getInvalidataNum.getBackground();
        // A valid number gives a white fill, a 0x59-alpha grey stroke and opaque grey text;
        // otherwise the fill is fully transparent and the stroke and text drop to alphas 0x0d and
        // 0x4d.
        int fillColor = Utility.isMobileNO(phoneNum.getText().toString()) ? Color.WHITE : 0x00ffffff;
        int strokeColor = Utility.isMobileNO(phoneNum.getText().toString()) ? 0x59cccccc : 0x0dcccccc;
        int textColor = Utility.isMobileNO(phoneNum.getText().toString()) ? 0xff999999 : 0x4d999999;
        gd.setColor(fillColor);
        gd.setStroke((int) getResources().getDimension(R.dimen.dimen1), strokeColor);
        getInvalidataNum.setBackground(gd);
        getInvalidataNum.setTextColor(textColor);
    }

    private void initView() {

        // Optional prefill under the same key this activity uses when it opens
        // LoginByPasswordActivity; inside initView this local hides the phoneNum field of the same
        // name.
        String phoneNum = getIntent().getStringExtra("phoneNum");

        progressDialog = new SimpleDialog(this);
        progressDialog.setCancelable(true);
        getInvalidataNum = (TextView) findViewById(R.id.tv_get_verification_code);
        checkBox = (CheckBox) findViewById(R.id.cb_check_box);
        getInvalidataNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Requests a code only for an 11-character number that also passes
                // Utility.isMobileNO. The field is read at click time, after the assignment below
                // has run.
                if (LoginBySMSActivity.this.phoneNum.getText().length() == 11 && Utility.isMobileNO(LoginBySMSActivity.this.phoneNum.getText().toString())) {
                    invokeGetInvalidataNum();
                }
            }
        });
        this.phoneNum = (EditText) findViewById(R.id.et_login_phone_number);
        if(!TextUtils.isEmpty(phoneNum)){
            this.phoneNum.setText(phoneNum);
        }
        this.verificationCode = (EditText) findViewById(R.id.ed_fill_in_verification_code);
        mMoreText.setVisibility(View.VISIBLE);
        setMoreText(R.string.login_by_password);
        topRightText.setText(R.string.login_by_password);
        topRightText.setVisibility(View.VISIBLE);
        topRightText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginBySMSActivity.this, LoginByPasswordActivity.class);
                // Passes the typed number in the "phoneNum" extra, then finishes this screen so
                // the two login screens do not stack up.
                intent.putExtra("phoneNum", LoginBySMSActivity.this.phoneNum.getText().toString());
                LoginBySMSActivity.this.startActivity(intent);
                LoginBySMSActivity.this.finish();
            }
        });

        this.phoneNum.addTextChangedListener(this);
        this.verificationCode.addTextChangedListener(this);
        setInvalidataNumViewState();



        // The notice layout needs a config object, a login section and a QQ value above zero.
        boolean other_confi = false;
        OtherFunctionBean otherFunctions = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction();
        other_confi = other_confi || (otherFunctions != null && otherFunctions.getLogin() != null);
        other_confi = other_confi && (otherFunctions.getLogin().getQq() > 0);
        noticeLayout = (LinearLayout) findViewById(R.id.layout_other_notice);
        noticeLayout.setVisibility(other_confi ? View.VISIBLE : View.GONE);


        // A password value of exactly 1 keeps both password-login entries; any other value, or
        // missing config, hides the entries made visible earlier.
        if(otherFunctions != null && otherFunctions.getLogin() != null && otherFunctions.getLogin().getPassword()==1){
            mMoreText.setVisibility(View.VISIBLE);
            topRightText.setVisibility(View.VISIBLE);
        }else {
            mMoreText.setVisibility(View.GONE);
            topRightText.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onLoginButtonClick(View view) {
        // Input validity is checked before the agreement box, so an incomplete form shows the
        // phone-and-code error even when the box is unticked.
        if (canLogin()) {
            if (checkBox.isChecked()) {
                login();
            } else {
                ToastUtil.show(this, getString(R.string.please_check_proxy));
            }
        } else {
            Utility.showToast(this, getResources().getString(R.string.login_error_notice_phone_and_verification_code));
        }
    }


    @Override
    protected boolean canLogin() {
        // Example: a valid mobile number with "1234" passes; with "" or "123" it fails.
        return Utility.isMobileNO(this.phoneNum.getText().toString()) && !TextUtils.isEmpty(verificationCode.getText().toString()) && (verificationCode.getText().toString().length() == VERIFICATION_CODE_LENGTH);
    }

    @Override
    protected void login() {
        // Disabled before sending so a second tap cannot issue a duplicate request.
        loginButton.setClickable(false);
        progressDialog.updateText(R.string.islogin_wait);
        progressDialog.show();
        String platform = getResources().getString(R.string.platform_appfactory);
        loginCallBack.setSocialLogin(false);
        loginCallBack.setPlatform(platform);

        String encryptPhoneNum = this.phoneNum.getText().toString();
        String encryptVerificationCode = this.verificationCode.getText().toString();

        try {
            // Both values are encrypted with the same RSA public key from resources before they go
            // to loginDataInvoker with the platform string.
            encryptPhoneNum = RSAUtils.encrypt(this.phoneNum.getText().toString(), getResources().getString(R.string.rsa_public_key));

            encryptVerificationCode = RSAUtils.encrypt(this.verificationCode.getText().toString(), getResources().getString(R.string.rsa_public_key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loginDataInvoker.loginBySmsVerificationCode(this, encryptPhoneNum, platform, encryptVerificationCode);
    }

    /**
     * The button is disabled and the countdown started before the request, so taps during the wait
     * cannot send another one; the callback undoes both on failure.
     */
    protected void invokeGetInvalidataNum() {
        invokeGetMobileCaptcha = true;
        getInvalidataNum.setClickable(false);
        countDownTimer.start();
        progressDialog.updateText(R.string.isgetinvalidatanum_wait);
        progressDialog.show();

        String encyPhoneNum = this.phoneNum.getText().toString();


        try {
            encyPhoneNum = RSAUtils.encrypt(this.phoneNum.getText().toString(), getResources().getString(R.string.rsa_public_key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The phone number goes out RSA-encrypted as in login; "5" is passed through unchanged.
        getMobileCaptchaDataInvoker.getMobileCaptcha(encyPhoneNum, "5");
    }

    /**
     * Runs when the countdown ends or a request fails. The button is re-enabled only if the phone
     * field has text, but it becomes clickable again in every case.
     */
    protected void resetGetInvalidataBtn() {
        getInvalidataNum.setText(R.string.getvalidatenum);
        invokeGetMobileCaptcha = false;
        if (phoneNum.getText().length() > 0) {
            getInvalidataNum.setEnabled(true);
        }

        getInvalidataNum.setClickable(true);
    }

    @Override
    protected void moreClicked() {
        super.moreClicked();
        // Unlike the top-right link, this route opens the password screen without the typed
        // number.
        Intent intent = new Intent(this, LoginByPasswordActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so the timer cannot update the button after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * A field initializer, so the timer exists before onCreate runs: 60000 ms in total, one tick
     * every 1000 ms.
     */
    private CountDown countDownTimer = new CountDown(60000);

    class CountDown extends CountDownTimer {


        public CountDown(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 59400 ms shows 59 followed by the reget string.
            int tick = (int) (millisUntilFinished / 1000);
            String reget = getResources().getString(R.string.reget);
            getInvalidataNum.setText(tick + reget);
            getInvalidataNum.setDrawingCacheBackgroundColor(getResources().getColor(R.color.darkgrey));
        }

        @Override
        public void onFinish() {
            resetGetInvalidataBtn();
        }

    }

    class GetMobileCaptchaCallBack implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver response) {
            progressDialog.dismiss();
            if (response.state) {
                String toastStr = null;
                try {
                    // If "data" is missing or not an object this throws and leaves toastStr null,
                    // and the next line then uses the default success text.
                    toastStr = response.orginData.getJSONObject("data").optString("description");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                toastStr = TextUtils.isEmpty(toastStr) ? getResources().getString(R.string.getinvalidatanum_success) : toastStr;
                ToastUtil.show(LoginBySMSActivity.this, toastStr);

            } else {

                JSONObject error = response.orginData.optJSONObject("error");

                String msg = getString(R.string.getinvalidatanum_failed);
                if (error != null) {
                    msg = error.optString("description", msg);
                }
                // An error with code 4020 gets no toast; any other code, or no error object, shows
                // it.
                if (error == null || error.optInt("code") != 4020) {
                    Utility.showToast(LoginBySMSActivity.this, msg);
                }
                // On failure the timer is cancelled and the button reset, so the user can retry at
                // once instead of waiting out the minute.
                countDownTimer.cancel();
                resetGetInvalidataBtn();
                Log.d(TAG, response.orginData.toString());
            }
        }

        @Override
        public void fault(Object errorInfo) {
            progressDialog.dismiss();
            ToastUtil.show(LoginBySMSActivity.this, R.string.getinvalidatanum_failed);
            countDownTimer.cancel();
            resetGetInvalidataBtn();
        }
    }


}
