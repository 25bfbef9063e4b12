/*
 * Second step of a password reset. The user types the SMS code, which enables the next button, and
 * the code and the number travel on to the reset page as intent extras. Resending encrypts the
 * number with the RSA public key resource and asks GetMobileCaptchaDataInvoker for a new code.
 * Meanwhile a 60-second CountDownTimer keeps the resend link disabled, and a failed or rejected
 * request ends the wait early. startCountDown and stopCountDown share the single timer field, and
 * onDestroy cancels it so no tick touches the views afterwards.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.cmedia.R;
import com.fenralia.app.user.utils.RSAUtils;

/**
 * 忘记密码 输入短信验证码页面: the code sent to "mobile" is typed here and handed on with the
 * number to ResetPasswordWithForgetActivity (which sends both with the new password). The code
 * can be asked for again once a minute.
 */
public class VerificationActivity extends BaseSignActivity implements View.OnClickListener {

    private EditText etVerificationCode;
    private Button btNext;
    private TextView tvResend;
    private String mobile;
    /**
     * Created once in onCreate; its callback runs success or fault for each resend request.
     */
    private GetMobileCaptchaDataInvoker captchaInvoker;
    private CountDownTimer timer;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_verification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobile = getIntent().getStringExtra("mobile");
        etVerificationCode = findViewById(R.id.et_verification_code);
        btNext = findViewById(R.id.bt_verification_next);
        tvResend = findViewById(R.id.tv_resend_code);
        TextView tvMobile = findViewById(R.id.tv_verification_mobile);
        // A missing extra shows an empty number rather than the text "null".
        tvMobile.setText(getString(R.string.verification_sent_to, mobile == null ? "" : mobile));
        btNext.setOnClickListener(this);
        tvResend.setOnClickListener(this);
        // Starts disabled; the watcher below enables it only while the trimmed input is non-empty.
        btNext.setEnabled(false);
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btNext.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        captchaInvoker = new GetMobileCaptchaDataInvoker(new DataInvokeCallBack<BaseMessageReciver>() {
            @Override
            public void success(BaseMessageReciver obj) {
                if (obj.state) {
                    ToastUtil.show(VerificationActivity.this, R.string.getinvalidatanum_success);
                } else {
                    ToastUtil.show(VerificationActivity.this, R.string.getinvalidatanum_failed);
                    // A rejected request ends the wait, so the user can ask again at once.
                    stopCountDown();
                }
            }

            @Override
            public void fault(Object obj) {
                ToastUtil.show(VerificationActivity.this, R.string.getinvalidatanum_failed);
                stopCountDown();
            }
        });
        // The code was sent by the page before, so the wait starts at once.
        startCountDown();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_verification_next) {
            String code = etVerificationCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                return;
            }
            Intent intent = new Intent(this, ResetPasswordWithForgetActivity.class);
            intent.putExtra("mobile", mobile);
            intent.putExtra("verify", code);
            startActivity(intent);
            // finish takes this step off the back stack, so going back from the reset page skips
            // the code entry.
            finish();
        } else if (v.getId() == R.id.tv_resend_code) {
            String phone = mobile;
            try {
                // If encryption throws, phone keeps the plain number and the request is still
                // sent.
                phone = RSAUtils.encrypt(mobile, getResources().getString(R.string.rsa_public_key));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The wait starts before the request, so the link stays disabled while the request is
            // pending. Success leaves the wait running; failure stops it.
            startCountDown();
            captchaInvoker.getMobileCaptcha(phone, "2");
        }
    }

    private void startCountDown() {
        // Cancels any running timer first, so only one timer ever updates the link.
        stopCountDown();
        tvResend.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated: 45,300 ms shows 45.
                tvResend.setText(getString(R.string.verification_resend_wait, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        };
        timer.start();
    }

    private void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        tvResend.setEnabled(true);
        tvResend.setText(R.string.verification_resend);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
