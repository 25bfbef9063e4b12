package com.fenralia.im.sdk;

import android.app.Application;

import com.fenralia.app.user.model.UserInfo;

/**
 * The sub-app's instant-messaging session: logged in as the signed-in user once login runs.
 */
public class TXImManager {
    private static TXImManager instance;

    private boolean init;
    private String loginUser;

    public interface Callback {
        void onSuccess();

        void onError(int code, String desc);
    }

    public static synchronized TXImManager getInstance() {
        if (instance == null) {
            instance = new TXImManager();
        }
        return instance;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public boolean isLogin() {
        return loginUser != null;
    }

    public String getLoginUser() {
        return loginUser;
    }

    /**
     * Logs in as the stored user of the sub-app; does nothing when nobody is signed in.
     */
    public void login(Application application) {
        UserInfo userInfo = UserInfo.getUserInfo(application);
        if (userInfo.isLogin()) {
            init = true;
            loginUser = userInfo.getUserid();
        }
    }

    public void loginOut(Callback callback) {
        loginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
