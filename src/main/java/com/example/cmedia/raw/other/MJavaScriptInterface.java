package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fenralia.app.user.model.UserInfo;

import org.json.JSONObject;

/**
 * What a web page of the sub-app may ask the app (added as "mfsign" and "android"): the signed-in
 * user (getMfSign / getUserInfo, "{}" when nobody is signed in), to sign in, or to close the page.
 */
public class MJavaScriptInterface {
    private final Context context;
    private final WebView webView;

    public MJavaScriptInterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public String getMfSign() {
        return getUserInfo();
    }

    @JavascriptInterface
    public String getUserInfo() {
        JSONObject json = new JSONObject();
        if (context == null || !UserInfo.isLogin(context)) {
            return json.toString();
        }
        UserInfo user = UserInfo.getUserInfo(context);
        try {
            json.put("userid", user.getUserid());
            json.put("username", user.getUsername());
            json.put("nickname", user.getNickname());
            json.put("avatar", user.getAvatar());
            json.put("mobile", user.getMobile());
            json.put("token", user.getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @JavascriptInterface
    public void login() {
        if (context != null) {
            webView.post(() -> LoginUtils.invokeLogin(context));
        }
    }

    @JavascriptInterface
    public void closePage() {
        if (context instanceof Activity) {
            webView.post(((Activity) context)::finish);
        }
    }
}
