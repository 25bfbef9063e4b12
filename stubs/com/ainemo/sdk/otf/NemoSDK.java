// Stand-in for the XYLink (小鱼易连) video meeting SDK's NemoSDK, not the SDK: it keeps the logged-in
// external account and the current call in memory. A call to a meeting number connects at once and
// carries no audio or video; hangup ends it.
package com.ainemo.sdk.otf;

import android.text.TextUtils;

public class NemoSDK {
    public static final int ERROR_NOT_LOGIN = 1001;
    public static final int ERROR_INVALID_NUMBER = 1002;
    public static final int ERROR_INVALID_ACCOUNT = 1003;
    public static final int ERROR_BUSY = 1004;

    private static final NemoSDK INSTANCE = new NemoSDK();
    private LoginResponseData loginData;
    private String callNumber;

    public static NemoSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Logs in with the app's own account id; the display name is what other attendees see.
     */
    public void loginExternalAccount(String displayName, String externalUserId, ConnectNemoCallback callback) {
        if (TextUtils.isEmpty(externalUserId)) {
            loginData = null;
            if (callback != null) callback.onFailed(ERROR_INVALID_ACCOUNT);
            return;
        }
        loginData = new LoginResponseData(externalUserId, TextUtils.isEmpty(displayName) ? externalUserId : displayName);
        if (callback != null) callback.onSuccess(loginData, false);
    }

    public LoginResponseData getLoginResponseData() {
        return loginData;
    }

    /**
     * Joins the meeting with the given number (digits only); the password is not checked.
     */
    public void makeCall(String number, String password, MakeCallResponse response) {
        if (loginData == null) {
            if (response != null) response.onCallFail(ERROR_NOT_LOGIN, "未登录");
            return;
        }
        if (TextUtils.isEmpty(number) || !TextUtils.isDigitsOnly(number)) {
            if (response != null) response.onCallFail(ERROR_INVALID_NUMBER, "会议号无效");
            return;
        }
        if (callNumber != null && !callNumber.equals(number)) {
            if (response != null) response.onCallFail(ERROR_BUSY, "正在会议中");
            return;
        }
        callNumber = number;
        if (response != null) response.onCallSuccess();
    }

    /**
     * The number of the meeting in progress, or null.
     */
    public String getCallNumber() {
        return callNumber;
    }

    public void hangup() {
        callNumber = null;
    }

    public void logout() {
        hangup();
        loginData = null;
    }
}
