/*
 * Lets a user who forgot the password set a new one, using the mobile number and verification code
 * passed in the starting intent. Both password fields share one text watcher, which makes the
 * confirm button clickable only while both lengths lie within the bounds set in resources. A click
 * then checks the pair, RSA-encrypts the four values and hands them to FindpswDate with this
 * activity as the callback. That callback either opens the success screen and closes this one, or
 * shows a failure toast.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
 *忘记密码 重置密码页面
 */
public class ResetPasswordWithForgetActivity extends BaseSignActivity implements DataInvokeCallBack<BaseMessageReciver>, View.OnClickListener, TextWatcher {

    private EditText etPassword;
    private EditText etConfirmPassword;
    private Button btConfirmChange;
	/**
	 * Request helper created in initView; onClick uses it, so initView must run before any click.
	 */
	FindpswDate findpswDate;
	/**
	 * Read from the "mobile" and "verify" extras; stays null when the starting intent lacks them.
	 */
	String mobile;
	String verify;
    @Override
    public int getLayoutResID() {
        return R.layout.activity_reset_password_no_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

    }

    private void initView() {
    	findpswDate = new FindpswDate(this);
        etPassword = findViewById(R.id.et_reset_password);
        etPassword.addTextChangedListener(this);
        etConfirmPassword = findViewById(R.id.et_reset_password_confirm);
        etConfirmPassword.addTextChangedListener(this);
        btConfirmChange = findViewById(R.id.bt_confirm_change);
        btConfirmChange.setOnClickListener(this);
        // Placed after setOnClickListener, which makes the view clickable again; with the order
        // reversed the button would start out active while both fields are empty.
        resetButtonState(false);
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        verify = intent.getStringExtra("verify");

    }

    @Override
    public void success(BaseMessageReciver reciver) {
        Log.d(TAG,reciver.message);
        // A reply counts as a success only when its original JSON carries a "data" object; any
        // other reply is shown as failed and logged in full, even though it arrived through
        // success.
        JSONObject obj = reciver.orginData.optJSONObject("data");
        if(obj != null){
            Utility.showToast(this,R.string.modify_success);
            startActivity(new Intent(this,ReSetPasswordSuccessActivity.class));
            // Finishing here means Back on the success page does not return to the reset form.
            finish();
        }else {
            ToastUtil.show(this, R.string.modify_faield);
            Log.d(TAG,reciver.orginData.toString());
        }




    }

    @Override
    public void fault(Object reciver) {
        Utility.showToast(this,R.string.modify_faield);
    }

    @Override
    public void onClick(View v) {
        String psw = etPassword.getText().toString();
        String confirm = etConfirmPassword.getText().toString();
        // The same integer resources drive afterTextChanged, so the button state and this check
        // use the same limits.
        int minLen = getResources().getInteger(R.integer.min_password_len);
        int maxLen = getResources().getInteger(R.integer.max_password_len);
        String pswEnc = psw;
        String pswConfirmEnc = confirm;
        String encryptMobile = mobile;
        String encryptverify = verify;
        // With either field empty the click does nothing; this normally cannot happen, because the
        // button is not clickable then.
        if (!TextUtils.isEmpty(psw) && !TextUtils.isEmpty(confirm)) {
            // Unlike the watcher, this also requires the two entries to match; a length error and
            // a mismatch share one message.
            if (psw.length() < minLen || psw.length() > maxLen || !psw.equals(confirm)) {
                ToastUtil.show(this,R.string.password_not_equals);
                return;
            }
            try {
                pswEnc = RSAUtils.encrypt(psw, getResources().getString(R.string.rsa_public_key));
                pswConfirmEnc = RSAUtils.encrypt(confirm, getResources().getString(R.string.rsa_public_key));

            } catch (Exception e) {
                e.printStackTrace();
            }



            try {
                encryptMobile = RSAUtils.encrypt(mobile, getResources().getString(R.string.rsa_public_key));
                encryptverify = RSAUtils.encrypt(verify, getResources().getString(R.string.rsa_public_key));
            } catch (Exception e) {
                e.printStackTrace();
            }




            // The result comes back later through success or fault on this activity.
            findpswDate.Findpsw(encryptMobile, encryptverify, pswEnc, pswConfirmEnc, this);



        }
    }
   

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for a change in either field, since both register this watcher, so it re-reads both
        // fields instead of using s. Example with bounds of 6 and 16: "abcdef" and "abc" keep the
        // button off, while "abcdef" and "abcdeg" turn it on even though they differ.
        String psw = etPassword.getText().toString();
        String confirm = etConfirmPassword.getText().toString();
        int minLen = getResources().getInteger(R.integer.min_password_len);
        int maxLen = getResources().getInteger(R.integer.max_password_len);



        if(!TextUtils.isEmpty(psw)&&!TextUtils.isEmpty(confirm)){
            if (psw.length()<minLen || psw.length()>maxLen || confirm.length()<minLen || confirm.length()>maxLen) {
                resetButtonState(false);
                return;
            }
            resetButtonState(true);
        }else {
            resetButtonState(false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    protected void resetButtonState(boolean enable){
        // mutate gives this button its own drawable state, so setting the color does not change
        // other views that use login_button_bg.
        GradientDrawable statusBg = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.login_button_bg).mutate();
        if(!enable){
            statusBg.setColor(0xfff2989b);
        }else {
            statusBg.setColor(0xffee4147);
        }
        btConfirmChange.setBackground(statusBg);
        // Only clickability gates onClick; the button is never disabled, it only changes color.
        btConfirmChange.setClickable(enable);
    }

}
