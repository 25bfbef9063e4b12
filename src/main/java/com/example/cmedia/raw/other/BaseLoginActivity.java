/*
 * Base login screen whose subclasses supply the credential logic, while this class wires the login
 * button, the agreement and privacy links, the social login entries and a third-party login entry
 * driven by server config. The login invoker and the social invoker share one LoginCallBack. Its
 * outcome handlers re-evaluate the button, dismiss the progress dialog and call the
 * onLoginSuccess/onLoginFailed hooks. The screen closes through finish(), which does several
 * things in order: it refreshes user info, returns any stored result Intent, and releases the
 * callback, invoker and controller. It then logs the IM client in or out to match the stored login
 * state and posts a sticky login event.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.cmedia.R;
import com.fenralia.app.user.controller.SignInController;
import com.fenralia.app.user.model.UserInfo;
import com.fenralia.app.user.net.AppfacUserSDK;
import com.fenralia.im.sdk.TXImManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseLoginActivity extends BaseSignActivity implements View.OnClickListener, TextWatcher {

    protected Button loginButton;
    protected SimpleDialog progressDialog;
    protected LoginDataInvoker loginDataInvoker;
    /**
     * Shared by loginDataInvoker and socialloginInvoker, so every login path reports through the
     * same handlers.
     */
    protected AbsLoginCallBack loginCallBack;
    protected TextView tvUserAgreement;
    protected TextView tvPrivacyPolicy;

    //以下3个分别是微信/QQ/微博登录布局
    protected View socialWeiXinLogin, socialQQLogin, socialSinaLogin;

    String unionid;
    public CheckBox checkBox;

    protected View thirdLoginView;
    protected ImageView thirdLoginIcon;

    protected SignInController loginController;

    protected SocialloginInvoker socialloginInvoker;

    /**
     * Set only when request code 1 comes back RESULT_OK; otherwise it stays null and finish()
     * reports RESULT_OK with no data.
     */
    private Intent resultData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These may be null if the layout lacks them; initSocialView checks thirdLoginView for
        // null, and it must be assigned here because onCreate calls initSocialView last.
        thirdLoginView = findViewById(R.id.zczczczc);
        thirdLoginIcon = findViewById(R.id.zczczc);
        progressDialog = new SimpleDialog(this);
        progressDialog.setCancelable(true);

        // The callback is built before the invokers because both constructors take it.
        loginCallBack = new LoginCallBack(this);

        loginController = new SignInController();
        loginDataInvoker = new LoginDataInvoker(loginCallBack);
        socialloginInvoker = new SocialloginInvoker(loginCallBack);

        // initView must run first so loginButton exists before resetLoginButtonState and any
        // callback touches it.
        initView();
        initSocialView();
    }

    private void initView() {
        loginButton = findViewById(R.id.bt_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginButtonClick(v);
            }
        });
        // The button starts dimmed and unclickable until afterTextChanged finds
        // loginButtonCanClick() true.
        resetLoginButtonState(false);
        tvUserAgreement=findViewById(R.id.tv_user_agreement);
        String statement_name=AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.statement_name;
        // A configured name such as "Terms" becomes "《Terms》"; a null or empty name falls back to
        // the default agreement title.
        tvUserAgreement.setText(TextUtils.isEmpty(statement_name) ? "《用户服务协议》" : String.format("《%s》", statement_name));
        tvUserAgreement.setOnClickListener(this);
        tvPrivacyPolicy=findViewById(R.id.tv_privacy_policy);
        tvPrivacyPolicy.setOnClickListener(this);
    }

    /**
     * Each of the three social entries first requires the agreement checkbox to be ticked, but a
     * null checkbox skips that check. QQ additionally requires the QQ app to be installed. The two
     * document links open the same detail screen with 0 or 1 to pick the page.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.socialQQLogin) {
            if (checkBox != null && !checkBox.isChecked()) {
                ToastUtil.show(this, getString(R.string.please_check_proxy));
                return;
            }
            if (!SDPackageUtil.isQQInstalled(this)) {
                Utility.showToast(this, "您未安装QQ,请先安装在进行尝试！");
                return;
            }
        } else if (id == R.id.socialWeiXinLogin) {
            if (checkBox != null && !checkBox.isChecked()) {
                ToastUtil.show(this, getString(R.string.please_check_proxy));
                return;
            }
        } else if (id == R.id.socialSinaLogin) {
            if (checkBox != null && !checkBox.isChecked()) {
                ToastUtil.show(this, getString(R.string.please_check_proxy));
                return;
            }
        } else if (id == R.id.tv_user_agreement) {
            UserAgreementDetailActivity.startActivity(this, 0, UserAgreementDetailActivity.class);
            return;
        } else if (id == R.id.tv_privacy_policy) {
            UserAgreementDetailActivity.startActivity(this, 1, UserAgreementDetailActivity.class);
            return;
        } else if (id == R.id.zczczczc) {
            // The chain is not null-checked here, but this view only gets this listener when
            // initSocialView found third_login present and open.
            String link = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getLogin().third_login.link;
            WebViewPageActivity.start("", link, this);
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The caller's data is kept so that finish() can forward it through setResult.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            resultData = data;
            finish();
        }

        if (requestCode == 0x11 && resultCode == RESULT_OK) {
            try {
                String jsonString = data.getStringExtra("android.intent.action.ATTACH_DATA");
                JSONObject jsonObject = new JSONObject(jsonString);
            } catch (Exception e) {
                ToastUtil.showCustomView(this, e.getMessage());
            }
        }
    }

    @Override
    public void finish() {
        // setResult must run before super.finish() for the caller to receive resultData. The
        // callback, invoker and controller are released here so no late login response reaches a
        // closing screen.
        UserKit.INSTANCE.refreshJHUserInfo(this);
        setResult(RESULT_OK, resultData);
        if (loginCallBack != null) {
            loginCallBack.dispose();
        }
        if (loginDataInvoker != null) {
            loginDataInvoker.destory();
        }
        if (loginController != null) {
            loginController.destory();
        }
        progressDialog.dismiss();
        // The login state is read fresh from storage after the flow ends. A logged-in user
        // triggers an IM re-login, with the init flag reset first; otherwise the IM client is
        // logged out.
        UserInfo userInfo = UserInfo.getUserInfo(AppfacUserSDK.application);
        if (userInfo.isLogin()) {
            TXImManager.getInstance().setInit(false);
            TXImManager.getInstance().login(getApplication());
        } else {
            TXImManager.getInstance().loginOut(null);
        }

        LoginStateReresh.refresh(userInfo, AppfacUserSDK.application);
        // The event is posted sticky so subscribers that register after this screen closes still
        // receive it.
        EventBus.getDefault().postSticky(new ZIMeiTINoteLogin());
        super.finish();
    }

    //登录返回回调
    class LoginCallBack extends AbsLoginCallBack {

        /**
         * The activity is handed to the base callback, which can later close it through
         * finishCurrentPage.
         */
        public LoginCallBack(Activity fatherActivity) {
            super(fatherActivity);
        }

        /**
         * The base handling runs first. The user info is then re-read from storage for the
         * nickname check rather than using the passed object.
         */
        @Override
        public void loginSuccess(UserInfo userInfo) {
            super.loginSuccess(userInfo);
            resetLoginButtonState(loginButtonCanClick());
            progressDialog.dismiss();
            onLoginSuccess();
            this.checkUserNickName(UserInfo.getUserInfo(BaseLoginActivity.this));
        }

        @Override
        public void loginFailed(String tip) {
            super.loginFailed(tip);
            resetLoginButtonState(loginButtonCanClick());
            progressDialog.dismiss();
            onLoginFailed();
        }

        /**
         * An expired account is handled the same as a failed login: the button is restored, the
         * dialog closed and the failure hook called.
         */
        @Override
        public void userExpired(String userName) {
            super.userExpired(userName);
            resetLoginButtonState(loginButtonCanClick());
            progressDialog.dismiss();
            onLoginFailed();
        }

        /**
         * This is the same cleanup as loginSuccess, but without calling the onLoginSuccess hook.
         */
        @Override
        public void success(BaseMessageReciver result) {
            super.success(result);
            resetLoginButtonState(loginButtonCanClick());
            progressDialog.dismiss();
            this.checkUserNickName(UserInfo.getUserInfo(BaseLoginActivity.this));
        }

        /**
         * Unlike loginFailed, this shows the generic login-failed string instead of calling
         * onLoginFailed.
         */
        @Override
        public void fault(Object obj) {
            super.fault(obj);
            resetLoginButtonState(loginButtonCanClick());
            progressDialog.dismiss();
            ToastUtil.show(BaseLoginActivity.this, getResources().getString(R.string.login_faield));
        }

        /**
         * Closing goes through the activity's finish() so that its cleanup and IM sync always run.
         */
        @Override
        protected void finishCurrentPage() {
            BaseLoginActivity.this.finish();
        }
    }

    /**
     * Hook that does nothing by default, called after a successful login once the dialog is
     * dismissed.
     */
    protected void onLoginSuccess() {
    }

    protected void onLoginFailed() {
    }


    protected abstract void login();

    /**
     * This is queried after every callback outcome and every text change to decide the button's
     * look and clickability.
     */
    protected abstract boolean loginButtonCanClick();

    protected abstract boolean canLogin();

    /**
     * Every click on loginButton is delegated here.
     */
    protected abstract void onLoginButtonClick(View loginbutton);


    /**
     * Each social entry is shown only when its config value is above 0. For example, getWechat()
     * of 1 makes the entry visible, while 0 or a missing login config sets it GONE. Listeners are
     * attached even to hidden entries.
     */
    protected void initSocialView() {
        OtherFunctionBean otherFunctionBean = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction();
        boolean showSocil = otherFunctionBean != null && otherFunctionBean.getLogin() != null;
        //获取微信/qq/微博登录状态
        boolean isWXOpen = showSocil && otherFunctionBean.getLogin().getWechat() > 0;
        boolean isQQOpen = showSocil && otherFunctionBean.getLogin().getQq() > 0;
        boolean isWBOpen = showSocil && otherFunctionBean.getLogin().getWeibo() > 0;

        socialWeiXinLogin = findViewById(R.id.socialWeiXinLogin);
        socialWeiXinLogin.setVisibility(isWXOpen ? View.VISIBLE : View.GONE);
        socialWeiXinLogin.setOnClickListener(this);

        socialQQLogin = findViewById(R.id.socialQQLogin);
        socialQQLogin.setVisibility(isQQOpen ? View.VISIBLE : View.GONE);
        socialQQLogin.setOnClickListener(this);

        socialSinaLogin = findViewById(R.id.socialSinaLogin);
        socialSinaLogin.setVisibility(isWBOpen ? View.VISIBLE : View.GONE);
        socialSinaLogin.setOnClickListener(this);

        // The third-party entry needs third_login present with is_open above 0; only then does it
        // get a click listener and its configured icon.
        if (otherFunctionBean != null && otherFunctionBean.getLogin() != null &&
                otherFunctionBean.getLogin().third_login != null &&
                otherFunctionBean.getLogin().third_login.is_open > 0) {
            if (thirdLoginView != null) {
                thirdLoginView.setVisibility(View.VISIBLE);
                thirdLoginView.setOnClickListener(this);
                FunKt.load(thirdLoginIcon, otherFunctionBean.getLogin().third_login.icon);
            }
        } else {
            if (thirdLoginView != null) {
                thirdLoginView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any change in a field watched by this activity re-evaluates whether the login button may be
     * pressed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        resetLoginButtonState(loginButtonCanClick());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * mutate() gives this button its own drawable state, so the color change does not alter other
     * users of the same drawable resource. Both colors share the same RGB; the disabled one has
     * alpha 0x66 (about 40% opaque) instead of 0xFF.
     */
    protected void resetLoginButtonState(boolean canClick) {
        GradientDrawable backgroundColor = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.login_button_bg).mutate();
        if (!canClick) {
            backgroundColor.setColor(0x667095F7);
        } else {
            backgroundColor.setColor(0xFF7095F7);
        }
        loginButton.setBackground(backgroundColor);
        loginButton.setClickable(canClick);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
