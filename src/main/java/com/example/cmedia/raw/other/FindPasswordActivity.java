/*
 * Lets a user who forgot the password enter a phone number and request a captcha for it. Each edit
 * stores the text and enables the send button only when Utility.isMobileNO accepts it. A click
 * RSA-encrypts the number and asks GetMobileCaptchaDataInvoker for a captcha. On a successful
 * reply the plain number is passed to VerificationActivity and this screen closes. On a failed
 * reply the server's error description is shown, or a generic failure message.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.example.cmedia.R;
import com.fenralia.app.user.utils.RSAUtils;

import org.json.JSONObject;

/**
 * 忘记密码校验手机号界面
 */

public class FindPasswordActivity extends BaseSignActivity implements View.OnClickListener {

    private Button btSendVerificationCode;// 发送验证码按钮
    private EditText etPhoneNumber;// 手机号输入框
    private String phoneNumber;// 手机号
    private GetMobileCaptchaDataInvoker getMobileCaptchaDataInvoker;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The invoker is built before initView, so it exists before the button can be clicked; its
        // callback reads phoneNumber at reply time.
        getMobileCaptchaDataInvoker = new GetMobileCaptchaDataInvoker(new DataInvokeCallBack<BaseMessageReciver>() {
            @Override
            public void success(BaseMessageReciver obj) {
                if (obj.state) {
                    ToastUtil.show(FindPasswordActivity.this, R.string.getinvalidatanum_success);
                    Intent intent = new Intent(FindPasswordActivity.this, VerificationActivity.class);
                    intent.putExtra("mobile", phoneNumber);
                    startActivity(intent);
                    finish();
                } else {
                    // When an error object is present, its description replaces the default
                    // failure text; otherwise the default is shown.
                    JSONObject error = obj.orginData.optJSONObject("error");
                    String msg = getString(R.string.getinvalidatanum_failed);
                    if (error != null)
                        msg = error.optString("description", msg);
                    Utility.showToast(FindPasswordActivity.this, msg);
                    Log.d(TAG, obj.orginData.toString());
                }
            }

            @Override
            public void fault(Object obj) {
                ToastUtil.show(FindPasswordActivity.this, R.string.getinvalidatanum_failed);
            }
        });

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化
     */
    private void initView() {
        btSendVerificationCode = (Button) findViewById(R.id.bt_send_verification_code);
        btSendVerificationCode.setOnClickListener(this);
        // Runs after setOnClickListener, which makes the view clickable, so the button starts
        // disabled until a valid number is typed.
        resetButtonState(false);

        etPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole current text is read on every edit, so phoneNumber and the button
                // state always match the field.
                phoneNumber = etPhoneNumber.getText().toString();
                if (Utility.isMobileNO(phoneNumber)) {
                    resetButtonState(true);
                } else {
                    resetButtonState(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The encrypted form goes to the server, while phoneNumber keeps the plain number for the
        // next screen.
        String phone = phoneNumber;
        try {
            // RSA加密
            phone = RSAUtils.encrypt(phone, getResources().getString(R.string.rsa_public_key));
        } catch (Exception e) {
            e.printStackTrace();
        }

        getMobileCaptchaDataInvoker.getMobileCaptcha(phone, "2");
    }

    /**
     * 重置button的状态
     *
     * @param state true 可点击 fasle 不可点击
     */
    protected void resetButtonState(boolean state) {

        // mutate gives this button its own drawable state, so setColor does not recolor other
        // views using login_button_bg. Both colors share one RGB value and differ only in alpha:
        // 0x66 when disabled and 0xff when enabled.
        GradientDrawable myGrad = (GradientDrawable) ContextCompat.getDrawable(FindPasswordActivity.this, R.drawable.login_button_bg).mutate();
        if (!state) {
            // 背景色
            myGrad.setColor(0x667095f7);
        } else {
            // 背景色
            myGrad.setColor(0xff7095f7);
        }
        btSendVerificationCode.setBackground(myGrad);
        btSendVerificationCode.setClickable(state);
    }
}
