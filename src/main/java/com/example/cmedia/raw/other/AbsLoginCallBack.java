package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.example.cmedia.R;
import com.fenralia.app.user.broad.LoginBroadcast;
import com.fenralia.app.user.model.UserInfo;

import org.json.JSONObject;

/**
 * What a sign-in answer leads to: a good answer keeps the user (data), tells the app (login
 * broadcast), greets and closes the login page; a bad one shows its message. An account that has
 * expired is reported apart (userExpired).
 */
public abstract class AbsLoginCallBack implements DataInvokeCallBack<BaseMessageReciver> {
    /** The error code of an expired account. */
    public static final String CODE_USER_EXPIRED = "1006";

    protected final Activity fatherActivity;
    protected boolean socialLogin;
    protected String platform = "";

    public AbsLoginCallBack(Activity fatherActivity) {
        this.fatherActivity = fatherActivity;
    }

    public void setSocialLogin(boolean socialLogin) {
        this.socialLogin = socialLogin;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    protected boolean disposed;

    /**
     * The login page is closing: answers that come later are dropped.
     */
    public void dispose() {
        disposed = true;
    }

    @Override
    public void success(BaseMessageReciver result) {
        if (disposed) {
            return;
        }
        if (result == null) {
            loginFailed(fatherActivity.getString(R.string.login_faield));
            return;
        }
        if (result.state) {
            JSONObject data = result.orginData != null ? result.orginData.optJSONObject("data") : null;
            UserInfo userInfo = UserInfo.parse(data);
            userInfo.setLoginType(platform);
            userInfo.saveUserInfo(fatherActivity);
            LoginBroadcast.sendLoginStatusBorad(userInfo, fatherActivity);
            loginSuccess(userInfo);
        } else if (CODE_USER_EXPIRED.equals(result.code)) {
            userExpired(result.message);
        } else {
            loginFailed(result.message);
        }
    }

    @Override
    public void fault(Object obj) {
    }

    public void loginSuccess(UserInfo userInfo) {
        ToastUtil.show(fatherActivity, R.string.cmedia_login_success);
        finishCurrentPage();
    }

    public void loginFailed(String tip) {
        ToastUtil.show(fatherActivity, TextUtils.isEmpty(tip) ? fatherActivity.getString(R.string.login_faield) : tip);
    }

    public void userExpired(String userName) {
        ToastUtil.show(fatherActivity, R.string.cmedia_login_expired);
    }

    /**
     * A user without a nickname is asked to choose one.
     */
    protected void checkUserNickName(UserInfo userInfo) {
        if (userInfo != null && userInfo.isLogin() && TextUtils.isEmpty(userInfo.getNickname())) {
            fatherActivity.startActivity(new Intent(fatherActivity, ModifyNickNameActivity.class));
        }
    }

    protected abstract void finishCurrentPage();
}
