// Stand-in for the Easemob IM SDK's EMClient (com.hyphenate.chat), not the vendor SDK.
// The client and its "server" live in this process: accounts, login with a password or a token,
// and the managers of conversations, groups, chat rooms, push settings and user info, all kept in
// memory. Asynchronous answers run on the main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

/**
 * Accounts, sessions and every manager's data live only in this instance, so reset or a new
 * process starts empty. Answers are posted to the main looper, whereas the SDK calls back on its
 * own threads.
 */
public class EMClient {
    private static EMClient instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> accounts = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager(this);
    private final EMPushManager pushManager = new EMPushManager(this);
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager(this);
    private Context context;
    private EMOptions options;
    private volatile String currentUser;
    private String lastUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * Puts the stand-in back to its empty start, as a new install: nobody logged in, and no accounts,
     * conversations, groups, user infos or listeners; EaseIM forgets its context and providers too.
     */
    public static synchronized void reset() {
        if (instance != null) {
            instance.main.removeCallbacksAndMessages(null);
        }
        instance = null;
        com.hyphenate.easeui.EaseIM.reset();
    }

    void post(Runnable r) {
        main.post(r);
    }

    public void init(Context context, EMOptions options) {
        this.context = context == null ? null : context.getApplicationContext();
        this.options = options;
    }

    public boolean isSdkInited() {
        return options != null;
    }

    public EMOptions getOptions() {
        return options;
    }

    public Context getContext() {
        return context;
    }

    public void createAccount(String username, String password) throws HyphenateException {
        if (TextUtils.isEmpty(username)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "invalid user name");
        }
        if (TextUtils.isEmpty(password)) {
            throw new HyphenateException(EMError.INVALID_PASSWORD, "invalid password");
        }
        synchronized (accounts) {
            if (accounts.containsKey(username)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exists");
            }
            accounts.put(username, password);
        }
    }

    /** Logs in an account made with createAccount. */
    public void login(final String username, final String password, final EMCallBack callback) {
        int code;
        String error;
        synchronized (accounts) {
            if (currentUser != null) {
                code = EMError.USER_ALREADY_LOGIN;
                error = "the user is already logged in";
            } else if (!accounts.containsKey(username)) {
                code = EMError.USER_NOT_FOUND;
                error = "user not found";
            } else if (!accounts.get(username).equals(password)) {
                code = EMError.USER_AUTHENTICATION_FAILED;
                error = "wrong password";
            } else {
                code = EMError.EM_NO_ERROR;
                error = null;
                currentUser = username;
                lastUser = username;
            }
        }
        answer(callback, code, error);
    }

    /** Logs in with a token the app's server issued for this user (any non-empty token). */
    public void loginWithToken(final String username, final String token, final EMCallBack callback) {
        int code;
        String error;
        synchronized (accounts) {
            if (currentUser != null) {
                code = EMError.USER_ALREADY_LOGIN;
                error = "the user is already logged in";
            } else if (TextUtils.isEmpty(username)) {
                code = EMError.INVALID_USER_NAME;
                error = "invalid user name";
            } else if (TextUtils.isEmpty(token)) {
                code = EMError.INVALID_TOKEN;
                error = "invalid token";
            } else {
                code = EMError.EM_NO_ERROR;
                error = null;
                currentUser = username;
                lastUser = username;
            }
        }
        answer(callback, code, error);
    }

    private void answer(final EMCallBack callback, final int code, final String error) {
        if (callback == null) {
            return;
        }
        post(() -> {
            if (code == EMError.EM_NO_ERROR) {
                callback.onSuccess();
            } else {
                callback.onError(code, error);
            }
        });
    }

    /**
     * unbindToken is ignored here; the SDK uses it to unbind the push token. lastUser is left set.
     */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        answer(callback, EMError.EM_NO_ERROR, null);
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    /**
     * The SDK keeps its login across app restarts. Here this is true only after a login in this
     * process, and logout does not clear it.
     */
    public boolean isLoggedInBefore() {
        return lastUser != null;
    }

    /**
     * Being connected here just means being logged in; there is no server link that could drop.
     */
    public boolean isConnected() {
        return currentUser != null;
    }

    /** The logged-in user, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }
}
