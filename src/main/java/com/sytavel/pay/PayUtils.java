/*
 * Starts app payments either through the UnifyPayPlugin, using channel codes "01", "02" and "03",
 * or through UPPayAssistEx for quick pay and SE pay, picking the path from an int type tag.
 * payToApp first parses a server response that holds errCode and appPayRequest, while
 * payToAppRequest takes the appPayRequest string as is; both hand off to the same per-channel
 * methods. Phone pay passes the static seTypFlag, which is filled in only by initPhonePayVisible's
 * callbacks, so that query has to report back before payPhonePay can send a value. The remaining
 * helpers open PayActivity with extras and format an amount held in cents.
 */
package com.sytavel.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.sytavel.R;
import com.elvivia.lib_comview.utils.LogUtils;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.unionpay.UPSEInfoResp;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：支付的工具类
 */

public class PayUtils {
    //支付平台
    public final static int TYPE_POSTON = 0;
    //微信支付
    public final static int TYPE_WEIXIN = 1;
    //支付宝
    public final static int TYPE_ALIPAY = 2;
    //快捷pay
    public final static int TYPE_CLOUD_QUICK_PAY = 3;
    //手机Pay
    public final static int TYPE_PHONE_PAY = 4;

    private static final String TAG = "PayUtils";
    public static final String TYPE_UNIONPAYAPP = "unionPayApp";
    public static final String TYPE_ALIPAYAPP = "aliPayApp";
    public static final String TYPE_WXPAYAPP = "wxPayApp";

    /**
     * The request string goes into payData unchanged; only the channel code differs among the
     * three UnifyPay methods.
     */
    public static void payWX(Context mContext, String parms) {//传appRequest字段
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "01";// 01-微信
        msg.payData = parms;
        UnifyPayPlugin.getInstance(mContext).sendPayRequest(msg);
    }

    public static void payAliPay(Context mContext, String parms) {
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "02";// PayChannel :
        // 02-支付宝
        msg.payData = parms;
        UnifyPayPlugin.getInstance(mContext).sendPayRequest(msg);
    }

    public static void payUMSPay(Context mContext, String parms) {
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "03";// 03-ums
        msg.payData = parms;
        UnifyPayPlugin.getInstance(mContext).sendPayRequest(msg);

    }

    /**
     * 云闪付快捷pay调用
     *
     * @param mContext
     */
    public static void payCloudQuickPay(Context mContext, String appPayRequest) {

        // If the JSON cannot be parsed or has no "tn", the exception is printed and this initial
        // value is passed to startPay as the transaction number.
        String tn = "";
        try {
            JSONObject jsonObject = new JSONObject(appPayRequest);
            tn = jsonObject.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String serverMode = "00";
        // “00” – 银联正式环境，“01” – 银联测试环境（该环境中不发生真实交易）
        UPPayAssistEx.startPay(mContext, null, null, tn,
                serverMode);
    }

    //安全控键pay
    static String seTypFlag;

    /**
     * seTypFlag is null until one of the initPhonePayVisible callbacks has run, and both the
     * success and the error callback overwrite it.
     */
    public static void payPhonePay(Context mContext, String appPayRequest) {
        Log.d("debug", "---payPhonePay---");

        Toast.makeText(mContext, "payPhonePay", Toast.LENGTH_SHORT).show();
        // As in payCloudQuickPay, a parse failure leaves this initial string as the transaction
        // number sent to startSEPay.
        String tn = "空";
        try {
            JSONObject jsonObject = new JSONObject(appPayRequest);
            tn = jsonObject.getString("tn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // tn为通过后台消费接口获取的交易流水号
        String serverMode = "00";
        // "00" – 银联正式环境，"01" – 银联测试环境（该环境中不发生真实交易）
        UPPayAssistEx.startSEPay(mContext, null, null, tn,
                serverMode, seTypFlag);
        // seType为通过查询获取的可用值
    }

    /**
     * 查询手机Pay是否可用，并记录可用的seType
     */
    public static void initPhonePayVisible(final Context mContext) {
        // The returned code is checked on its own below, apart from the callbacks, so a
        // non-SUCCESS code shows its own toast.
        int code = UPPayAssistEx.getSEPayInfo(mContext,
                new UPQuerySEPayInfoCallback() {

                    @Override
                    public void onResult(String SEName, String seType,
                                         int cardNumbers, Bundle reserved) {
                        // 查询成功时， SEName 为字符串，seType是字符串（可能存在多个安全域，用逗号隔开），cardNumbers为整型 大于0为可用
                        // reserved 为保留参数
                        seTypFlag = seType;
                        Toast.makeText(mContext, "有手机Pay可选",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String SEName, String seType,
                                        String errorCode, String errorDesc) {
                        // 查询失败时， SEName 为字符串，seType是字符串（可能存在多个安全域，用逗号隔开），errorCode为错误码，errorDesc为错误描述
                        seTypFlag = seType;
                        Toast.makeText(mContext, "手机Pay不可选",
                                Toast.LENGTH_SHORT).show();
                    }
                });
        if (code != UPSEInfoResp.SUCCESS) {
            Toast.makeText(mContext, "手机Pay不可选 03", Toast.LENGTH_SHORT).show();
        }
    }

    //type=0,银联、1微信、2支付宝、3云闪付，4手机Pay
    public static void payToApp(Context mContext, int typetag, String result) {
        // A null response is reported as a network error through the get_prepayid_fail format
        // string, and no payment is started.
        if (null == result) {
            Toast.makeText(mContext, mContext.getString(R.string.get_prepayid_fail, "network connect error"), Toast.LENGTH_LONG).show();
        } else {
            Log.i(TAG, "onPostExecute-->" + result);
            try {
                // For example, {"errCode":"success","appPayRequest":"..."} with typetag 1 passes
                // the case-insensitive check and reaches payWX with that string.
                JSONObject json = new JSONObject(result);
                // The match is case-insensitive. A missing errCode throws JSONException, which is
                // printed and shown to the user as a failure message.
                if (json.getString("errCode").equalsIgnoreCase("SUCCESS")) {
                    Log.i(TAG, "appPayRequest=" + json.optString("appPayRequest"));
                    // isNull is true both when the key is missing and when it holds JSON null, and
                    // either case stops here before any payment call.
                    if (json.isNull("appPayRequest")) {
                        Toast.makeText(
                                mContext,
                                "服务器返回数据格式有问题，缺少“appPayRequest”字段",
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    Toast.makeText(mContext, R.string.get_prepayid_succ, Toast.LENGTH_LONG).show();
                    // A typetag outside 0 to 4 matches no branch, so the success toast appears but
                    // no payment is started.
                    if (typetag == PayUtils.TYPE_POSTON) {
                        PayUtils.payUMSPay(mContext, json.getString("appPayRequest"));
                    } else if (typetag == PayUtils.TYPE_WEIXIN) {
                        PayUtils.payWX(mContext, json.getString("appPayRequest"));
                    } else if (typetag == PayUtils.TYPE_ALIPAY) {
                        PayUtils.payAliPay(mContext, json.getString("appPayRequest"));
                    } else if (typetag == PayUtils.TYPE_CLOUD_QUICK_PAY) {
                        PayUtils.payCloudQuickPay(mContext, json.getString("appPayRequest"));
                    } else if (typetag == PayUtils.TYPE_PHONE_PAY) {
                        PayUtils.payPhonePay(mContext, json.getString("appPayRequest"));
                    }
                } else {
                    // If errMsg is missing, getString throws, and the catch below shows the
                    // exception message instead.
                    Toast.makeText(mContext, String.format(mContext.getString(R.string.get_prepayid_fail), json.getString("errMsg")), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(mContext, mContext.getString(R.string.get_prepayid_fail, e.getMessage()), Toast.LENGTH_LONG).show();
            }
        }
    }

    //type=0,银联、1微信、2支付宝、3云闪付，4手机Pay
    public static void payToAppRequest(Context mContext, int typetag, String appPayRequest) {
        if (null == appPayRequest) {
            Toast.makeText(mContext, mContext.getString(R.string.get_prepayid_fail, "network connect error"), Toast.LENGTH_LONG).show();
        } else {
            // Unlike payToApp, no JSON is parsed here: the string is dispatched directly and no
            // success toast is shown.
            Log.i(TAG, "onPostExecute-->" + appPayRequest);

            if (typetag == PayUtils.TYPE_POSTON) {
                PayUtils.payUMSPay(mContext, appPayRequest);
            } else if (typetag == PayUtils.TYPE_WEIXIN) {
                PayUtils.payWX(mContext, appPayRequest);
            } else if (typetag == PayUtils.TYPE_ALIPAY) {
                PayUtils.payAliPay(mContext, appPayRequest);
            } else if (typetag == PayUtils.TYPE_CLOUD_QUICK_PAY) {
                PayUtils.payCloudQuickPay(mContext, appPayRequest);
            } else if (typetag == PayUtils.TYPE_PHONE_PAY) {
                PayUtils.payPhonePay(mContext, appPayRequest);
            }
        }
    }

    public static void startPayActivity(Context context, String id) {
        Intent intent = new Intent(context, PayActivity.class);
        // The id is passed under the extra key "id"; the two-argument overload sends no "type"
        // extra.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void startPayActivity(Context context, String id, Class type) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("id", id);
        // A Class value is Serializable, so it can travel as an Intent extra under the key "type".
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    public static void toOrderListActivity(Context context, Class mNextActivity) {
    }

    /**
     * The amount is in cents and is divided by 100.0, then printed with two decimals: 12345 gives
     * "¥123.45", 5 gives "¥0.05", and -150 gives "¥-1.50".
     */
    public static String getPayAccount(int account) {
        DecimalFormat df = new DecimalFormat("0.00");
        String temp = "¥" + df.format(account / 100.0);
        LogUtils.LogD("", "temp = " + temp);
        return temp;
    }
}
