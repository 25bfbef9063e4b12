// Stand-in for ChinaUMS unified pay's UnifyPayPlugin (com.chinaums.pppay.unify), not the vendor SDK.
// Payment stand-in: no wallet is reached, and every request answers "not paid" (code 1000,
// cancelled by the user; 1001 for a request without channel or data) on the main thread.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class UnifyPayPlugin {
    public static final String CODE_SUCCESS = "0000";
    public static final String CODE_CANCEL = "1000";
    public static final String CODE_PARAM_ERROR = "1001";
    public static final String CODE_FAIL = "1003";

    private static UnifyPayPlugin instance;
    private UnifyPayListener listener;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public UnifyPayListener getListener() {
        return listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final String code = request == null || TextUtils.isEmpty(request.payChannel) || TextUtils.isEmpty(request.payData)
                ? CODE_PARAM_ERROR : CODE_CANCEL;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(code, getUnifyErrMessage(code));
                }
            }
        });
    }

    public static String getUnifyErrMessage(String code) {
        if (CODE_SUCCESS.equals(code)) {
            return "支付成功";
        } else if (CODE_CANCEL.equals(code)) {
            return "用户取消支付";
        } else if (CODE_PARAM_ERROR.equals(code)) {
            return "参数错误";
        } else if (CODE_FAIL.equals(code)) {
            return "支付失败";
        }
        return "未知错误";
    }
}
