// Stand-in for the BeeCloud pay SDK's BCPay (cn.beecloud), not the vendor SDK.
// Payment stand-in: a payment never goes through. reqPaymentAsync answers on the main thread
// with FAIL_PLUGIN_NOT_INSTALLED when the channel's app is missing, FAIL_INVALID_PARAMS for an
// incomplete request, and CANCEL otherwise.
package cn.beecloud;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

public class BCPay {
    private static BCPay instance;
    private static Context appContext;
    private static String wechatAppId;

    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
        public Map<String, String> optional;
    }

    private BCPay() {
    }

    public static synchronized BCPay getInstance(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    private static boolean installed(String pkg) {
        if (appContext == null) {
            return false;
        }
        try {
            appContext.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Null when WeChat pay could be set up, else the reason. */
    public static String initWechatPay(Context context, String appId) {
        getInstance(context);
        if (TextUtils.isEmpty(appId)) {
            return "invalid WeChat app id";
        }
        wechatAppId = appId;
        return installed("com.tencent.mm") ? null : "WeChat is not installed";
    }

    public static boolean isWXAppInstalledAndSupported() {
        return wechatAppId != null && installed("com.tencent.mm");
    }

    public static boolean isWXPaySupported() {
        return isWXAppInstalledAndSupported();
    }

    public void reqPaymentAsync(final PayParams params, final BCCallback callback) {
        final BCPayResult result;
        if (params == null || params.channelType == null || TextUtils.isEmpty(params.billTitle)
                || params.billTotalFee == null || params.billTotalFee <= 0 || TextUtils.isEmpty(params.billNum)) {
            result = new BCPayResult(BCPayResult.FAIL_INVALID_PARAMS, 1, "invalid parameters", "incomplete request");
        } else {
            String pkg = params.channelType == BCReqParams.BCChannelTypes.WX_APP ? "com.tencent.mm"
                    : params.channelType == BCReqParams.BCChannelTypes.ALI_APP ? "com.eg.android.AlipayGphone"
                    : "com.unionpay";
            if (!installed(pkg)) {
                result = new BCPayResult(BCPayResult.FAIL_PLUGIN_NOT_INSTALLED, 2, "plugin not installed",
                        pkg + " is not installed");
            } else {
                // With the channel's app installed, this stub still answers cancel and makes no
                // payment, unlike the BeeCloud SDK, which goes on to carry out the payment through
                // that app.
                result = new BCPayResult(BCPayResult.RESULT_CANCEL, -1, "cancelled", "payment not made");
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.done(result);
                }
            }
        });
    }
}
