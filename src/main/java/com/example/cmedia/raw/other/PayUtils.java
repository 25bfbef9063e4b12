/*
 * Wraps the BeeCloud payment SDK in a lazily created singleton. initPaySdk passes the app
 * credentials and sandbox flag to BeeCloud, and initWeChatPay registers an app id through BCPay.
 * The two pay methods each build a BCPay.PayParams for the ALI_APP or WX_APP channel and send it
 * with reqPaymentAsync. Each request gets its own BCCallbackImpl, which copies the SDK result into
 * a PayResult and hands it to the caller's IPayCallback on the main thread. genBillNum gives a
 * timestamp string that callers can pass as the bill number.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import cn.beecloud.BCCallback;
import cn.beecloud.BCPay;
import cn.beecloud.BCPayResult;
import cn.beecloud.BCReqParams;
import cn.beecloud.BCResult;
import cn.beecloud.BeeCloud;

public class PayUtils {

    private static final String TAG = PayUtils.class.getSimpleName();

    /**
     * Created on the first getInstance call and never reset here, so every later call shares it.
     */
    private static PayUtils instance;

    /**
     * Bound to the main looper through getMainLooper rather than the current thread's looper, so
     * the singleton can be created from any thread. Every IPayCallback call is posted through this
     * handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private PayUtils() {

    }

    /**
     * Synchronized on the class so two threads calling at once cannot each create an instance;
     * every call after the first returns the same object.
     */
    public synchronized static PayUtils getInstance() {
        if (instance == null) {
            instance = new PayUtils();
        }
        return instance;
    }

    /**
     * Shared by genBillNum. The pattern is year, month, day, 24-hour hour, minute, second and
     * millisecond with no separators, 17 digits in all.
     */
    static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);

    /**
     * Production mode: the same as calling the three-argument form with isTest false.
     */
    public void initPaySdk(String appID, String appSecret) {
        initPaySdk(appID, appSecret, false);
    }

    /**
     * If either value is null or empty, the call only logs an error and returns, so neither the
     * sandbox flag nor the credentials reach BeeCloud.
     */
    public void initPaySdk(String appID, String appSecret, boolean isTest) {
        if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(appSecret)) {
            Log.e(TAG, "initPaySdk appId or secret is null can not pay please check ");
            return;
        }
        BeeCloud.setSandbox(isTest);
        BeeCloud.setAppIdAndSecret(appID, appSecret);
    }


    /**
     * The result comes later through a new BCCallbackImpl wrapping callback, not as a return
     * value. billTitle must be non-null because its bytes are read, while billTotalFee, buyNum and
     * optional go into the params unchanged.
     */
    public void payByZhiFuBaoApp(Context context, String billTitle,
                                 Integer billTotalFee,
                                 String buyNum,
                                 Map<String, String> optional,
                                 IPayCallback callback) {
        BCPay.PayParams payParams = new BCPay.PayParams();
        payParams.channelType = BCReqParams.BCChannelTypes.ALI_APP;
        //订单标题，用于显示给用户,最长32个字节
        billTitle = billTitle.getBytes().length >= 32 ? StringUtils.subString(billTitle, 48) : billTitle;

        // The title was measured in bytes of the platform default charset, which is UTF-8 on
        // Android. For example, 11 Chinese characters make 33 bytes, so that title is replaced by
        // StringUtils.subString(billTitle, 48); 10 characters make 30 bytes and pass unchanged.
        payParams.billTitle = billTitle;

        //订单总金额
        payParams.billTotalFee = billTotalFee;

        //商户自定义订单号
        payParams.billNum = buyNum;

        //商户自定义参数
        payParams.optional = optional;


        // reqPaymentAsync returns at once; the outcome arrives in BCCallbackImpl.done.
        BCPay.getInstance(context).reqPaymentAsync(payParams, new BCCallbackImpl(callback));
    }

    /**
     * Follows the same request flow as payByZhiFuBaoApp on the WX_APP channel. It first requires
     * BCPay to report the WeChat app as installed and supported and WeChat pay as supported.
     */
    public void payByWeChatApp(Context context, String billTitle,
                               Integer billTotalFee,
                               String buyNum,
                               Map<String, String> optional, IPayCallback callback) {
        //请求微信支付需要设备具备可用的微信以及支持支付能力
        if (!BCPay.isWXAppInstalledAndSupported() ||
                !BCPay.isWXPaySupported()
                ) {
            // On this path only a warning is logged before returning, and callback receives none
            // of onSuccess, onCancel or onFailed.
            Log.w(TAG, "payByWeChatApp weChat pay is not support");
            return;
        }

        if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
            //订单标题，用于显示给用户,最长32个字节
            billTitle = billTitle.getBytes().length >= 32 ? StringUtils.subString(billTitle, 48) : billTitle;

            BCPay.PayParams payParams = new BCPay.PayParams();
            payParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
            // Uses the same title rule as the ALI_APP path: 32 or more default-charset bytes send
            // the title through StringUtils.subString(billTitle, 48).
            payParams.billTitle = billTitle;
            //订单总金额
            payParams.billTotalFee = billTotalFee;
            //商户自定义订单号
            payParams.billNum = buyNum;
            //商户自定义参数
            payParams.optional = optional;

            BCPay.getInstance(context).reqPaymentAsync(payParams, new BCCallbackImpl(callback));
        }

    }

    /**
     * BCPay.initWechatPay returns a reason string, which is logged. True comes back only when that
     * reason is null or empty, so any non-empty reason reports the set-up as failed.
     */
    public boolean initWeChatPay(Context context, String appId) {
        final String reason = BCPay.initWechatPay(context, appId);
        Log.d(TAG, "initWeChatPay " + reason);
        return TextUtils.isEmpty(reason);
    }

    private BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            PayResult result;
            final String resultStatus = ((BCPayResult) bcResult).getResult();
            result = (PayResult) bcResult;
            switch (resultStatus) {
                case "SUCCESS":
                    break;
                case "CANCEL":
                    break;
                case "FAIL":
                    break;
                case "UNKNOWN":
                    break;
                case "RESULT_PAYING_UNCONFIRMED":
                    break;
                case "FAIL_PLUGIN_NOT_INSTALLED":
                    break;
                case "FAIL_PLUGIN_NEED_UPGRADE":
                    break;
                case "FAIL_NETWORK_ISSUE":
                    break;
                case "FAIL_INVALID_PARAMS":
                    break;
                case "FAIL_ERR_FROM_CHANNEL":
                    break;
                case "FAIL_EXCEPTION":
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * One instance is made per payment request and holds that request's IPayCallback, so each
     * result reaches the caller that started the request.
     */
    private class BCCallbackImpl implements BCCallback {

        IPayCallback payCallback;

        public BCCallbackImpl(IPayCallback payCallback) {
            this.payCallback = payCallback;
        }

        @Override
        public void done(BCResult bcResult) {
            Log.d(TAG, "done  " + bcResult.toString());
            BCPayResult payResult = (BCPayResult) bcResult;
            final String resultString = payResult.getResult();
            // The SDK fields are copied into a PayResult before posting, so the Runnable works
            // only with these copied values.
            final PayResult result = new PayResult(payResult.getResult(),
                    payResult.getErrCode(),
                    payResult.getErrMsg(),
                    payResult.getDetailInfo(),
                    payResult.getId(),
                    payResult.getUrl(),
                    payResult.getHtml());
            // Because this is posted to the main-thread handler, the IPayCallback methods run on
            // the main thread whichever thread done was called on.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The result string is first mapped to a code from 0 to 10, or to -1 for any
                    // string not listed. After that, only codes 0 and 1 are told apart.
                    int resultCode = -1;
                    switch (resultString) {
                        case "SUCCESS":
                            //支付成功
                            resultCode = 0;
                            break;
                        case "CANCEL":
                            //用户中途取消支付操作
                            resultCode = 1;
                            break;
                        case "FAIL":
                            //支付失败
                            resultCode = 2;
                            break;
                        case "UNKNOWN":
                            //支付结果未知
                            resultCode = 3;
                            break;
                        case "RESULT_PAYING_UNCONFIRMED":
                            //订单正在确认中
                            resultCode = 4;
                            break;
                        case "FAIL_PLUGIN_NOT_INSTALLED":
                            //没有安装支付插件
                            resultCode = 5;
                            break;
                        case "FAIL_PLUGIN_NEED_UPGRADE":
                            //支付插件需要升级
                            resultCode = 6;
                            break;
                        case "FAIL_NETWORK_ISSUE":
                            //网络问题
                            resultCode = 7;
                            break;

                        case "FAIL_INVALID_PARAMS":
                            //参数错误
                            resultCode = 8;
                            break;
                        case "FAIL_ERR_FROM_CHANNEL":
                            //支付渠道出错
                            resultCode = 9;
                            break;
                        case "FAIL_EXCEPTION":
                            // 程序出现异常
                            resultCode = 10;
                            break;
                        default:
                            resultCode = -1;
                            break;
                    }
                    // There are three outcomes: 0 goes to onSuccess, 1 to onCancel and every other
                    // code to onFailed. For example, "RESULT_PAYING_UNCONFIRMED" maps to 4 and
                    // lands in onFailed, as does an unlisted string through -1.
                    switch (resultCode) {
                        case 0:
                            payCallback.onSuccess(result);
                            break;
                        case 1:
                            payCallback.onCancel(result);
                            break;
                        default:
                            payCallback.onFailed(result);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Returns the current time as a 17-digit string in the formatter's pattern. Two calls within
     * the same millisecond return equal strings.
     */
    public static String genBillNum() {
        return simpleDateFormat.format(new Date());
    }
}
