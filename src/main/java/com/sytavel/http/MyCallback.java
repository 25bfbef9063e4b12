/*
 * Base Retrofit callback that sorts each reply into success, failure or an expired session before
 * handing it to a subclass. A 401 or 403 status, or an expiry code in the body, leads to
 * onTokenOut. That method clears stored preferences, logs out of IM on a new thread, opens
 * LoginActivity and finishes all activities. Transport errors arrive in onFailure and become
 * onFail with a local code.
 */
package com.sytavel.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.sytavel.home.util.IMUtil;
import com.sytavel.login.LoginActivity;
import com.sytavel.utils.ActivityManager;
import com.sytavel.utils.NetWorkUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.elvivia.lib_comview.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MyCallback<T extends Result> implements Callback<T> {

    /**
     * CODE_SUCCESS and CODE_LOGIN_OVERDUE are compared with the body's code. CODE_FAIL and
     * CODE_NETWORK_DISCONNECT are set here, but a server code of -1 or 3 reaches onFail looking
     * the same.
     */
    private final int CODE_SUCCESS = 0;     // 成功
    private final int CODE_LOGIN_OVERDUE = 5; //登录过期
    private final int CODE_FAIL = -1;       // 请求失败
    private final int CODE_NETWORK_DISCONNECT = 3; //网络异常

    /**
     * Used for network checks, clearing preferences and starting the login screen.
     */
    private Context mContext;

    public MyCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.e("MyCallback", "<onResponse>...url:" + response.toString());
        // Matches on the text form of the response, which carries the status as "code=NNN" and the
        // request URL.
        if (response.toString().contains("code=401") || response.toString().contains("code=403")) {
            Log.e("MyCallback", "code=401 or code=403, " + response);
            // For these two endpoints a 401/403 is only logged, so neither onSuccess nor onFail is
            // called.
            if (response.toString().contains("position/loadPersonPosition.do") || response.toString().contains("system/dailyactive/save")) {
                Log.e("MyCallback", "位置上报接口or统计接口报错时不退出到登录");
            } else {
                onTokenOut();
            }

        } else {
            T result = response.body();
            // A null body leads to onFail, with code 3 when the device is offline and -1
            // otherwise.
            if (result == null) {
                if (!NetWorkUtils.isNetworkConnected(mContext)) {
                    onFail("当前网络异常", CODE_NETWORK_DISCONNECT);
                } else {
                    onFail("请求失败", CODE_FAIL);
                }
            } else {
                LogUtils.LogE("MyCallback", "Response = " + response.body().toString());
                // Any one of four signs counts as success, so a body with code 7 but non-null data
                // still goes to onSuccess.
                if ((result.getCode() == CODE_SUCCESS || (result.getCODE() != null && "0".equals(result.getCODE())))
                        || result.isSuccess()
                        || result.getData() != null
                        ) {
                    // Exceptions thrown by the subclass are printed and swallowed, not turned into
                    // onFail.
                    try {
                        onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (result.getCode() == CODE_LOGIN_OVERDUE) {
                    LogUtils.LogE("MyCallback", "code=5 token过期");
                    onTokenOut();
                } else if (result.getCode() == 401 || result.getCode() == 403) {
                    LogUtils.LogE("MyCallback", "code=401 or code=403, token过期");
                    onTokenOut();
                } else {
                    LogUtils.LogE("MyCallback", "请求失败：" + result.getCode());
                    // Takes getMessage, then getMSG, then getMsg, and the last may itself be
                    // empty.
                    String msg = !TextUtils.isEmpty(result.getMessage()) ? result.getMessage() :
                            !TextUtils.isEmpty(result.getMSG()) ? result.getMSG() : result.getMsg();
                    onFail(msg, result.getCode());
                }
            }
        }
    }


    /**
     * token过期
     */
    public void onTokenOut() {
        Log.e("MyCallback", "onTokenOut~!@");
        SPUtils.clear(mContext);
        /**
         * IM退出
         */
        new Thread(() -> EMClient.getInstance().logout(true)).start();
        IMUtil.imLoginSuccess = false;
        Log.e("MyCallback", "🚀...>>>...IM退出登录，更新IM登录状态值~!@");
        Intent intent = new Intent(mContext, LoginActivity.class);
        // NEW_TASK lets the login screen start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        ActivityManager.getInstance().finishAllActivity();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e("MyCallback", "onFailure: " + t.toString());
        // When offline the message passed is null, so onFail implementations must accept a null
        // msg.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            ToastUtils.show(mContext, "当前网络异常");
            onFail(null, CODE_NETWORK_DISCONNECT);
        } else {
            onFail("请求失败", CODE_FAIL);
        }
        t.printStackTrace();
    }

    protected abstract void onSuccess(T response);

    protected abstract void onFail(String msg, int code);

}
