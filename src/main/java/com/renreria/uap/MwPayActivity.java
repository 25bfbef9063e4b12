/*
 * Shows a payment page in an X5 WebView and bridges it to native payment. Page scripts call
 * payplatAPP to start a WeChat SDK or PayPlugin payment, show a toast, ask whether H5 mode is on,
 * or close with a result. A WEIXIN_PAY broadcast is passed to the page as appPayCallback(code),
 * and onDestroy broadcasts WEIXIN_PAY_RESULT with the stored order number, result code and
 * redirect URL.
 */
package com.renreria.uap;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

public class MwPayActivity extends Activity {

    private final String TAG = this.getClass().getSimpleName();
    private WebView webView;
    private boolean isH5 = false;
    /**
     * Lets onDestroy unregister only a receiver that onCreate registered; unregistering a receiver
     * that was never registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(lp);
        layout.setOrientation(LinearLayout.VERTICAL);

        webView = new WebView(this);
        webView.setLayoutParams(lp);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // Makes the PayplatAPP methods callable from page scripts as payplatAPP.
        webView.addJavascriptInterface(new PayplatAPP(), "payplatAPP");
        // Loads every link in this same WebView rather than handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        layout.addView(webView);
        setContentView(layout);
        super.onCreate(savedInstanceState);

        String url = getIntent().getStringExtra("url");
        isH5 = getIntent().getStringExtra("isH5") != null;
        // Without a url nothing loads and no receiver is registered, yet onDestroy still
        // broadcasts the default result "-1".
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("WEIXIN_PAY");
            registerReceiver(receiver, intentFilter);
            receiverRegistered = true;
        }
    }

    @Override
    public void onDestroy() {
        if (receiverRegistered) {
            unregisterReceiver(receiver);
        }
        // Sent on every destroy; if the page never called close(), orderNo and redirectUrl are
        // empty and resultCode is "-1".
        Intent broadcast = new Intent();
        broadcast.putExtra("orderNo", orderNo);
        broadcast.putExtra("resultCode", resultCode);
        broadcast.putExtra("redirectUrl", redirectUrl);
        broadcast.setAction("WEIXIN_PAY_RESULT");
        sendBroadcast(broadcast);
        super.onDestroy();
    }

    /**
     * Static, so the API created for the first appId is reused by later calls and activity
     * instances, whatever appId they pass.
     */
    private static IWXAPI msgApi;
    private String orderNo = "";
    private String resultCode = "-1";
    private String redirectUrl = "";

    private final class PayplatAPP {
        @JavascriptInterface
        public void wxPay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
            if (null == msgApi) {
                msgApi = WXAPIFactory.createWXAPI(MwPayActivity.this, appId);
            }

            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = packageValue;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.sign = sign;

            msgApi.sendReq(req);
        }

        @JavascriptInterface
        public void wftPay(final String appId, String tokenId) {
            RequestMsg requestMsg = new RequestMsg();
            requestMsg.setTokenId(tokenId);// 动态令牌 必填
            requestMsg.setTradeType(MainApplication.WX_APP_TYPE); // 微信app支付
            requestMsg.setAppId(appId);// 创建订单时传入的appId 必填 用来校验tokenId是否正确

            PayPlugin.unifiedAppPay(MwPayActivity.this, requestMsg);
        }

        @JavascriptInterface
        public void alert(String arg) {
            Toast.makeText(MwPayActivity.this, arg, Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void close(String orderNo, String resultCode, String redirectUrl) {
            MwPayActivity.this.orderNo = orderNo;
            MwPayActivity.this.resultCode = resultCode;
            MwPayActivity.this.redirectUrl = redirectUrl;
            finish();
        }

        @JavascriptInterface
        public boolean isH5() {
            // True when the launching intent had any isH5 extra.
            return isH5;
        }
    }

    private Receiver receiver = new Receiver();

    private String payResult;

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WEIXIN_PAY")) {
                String code = intent.getStringExtra("code");
                // 结果码以转义后的JS字符串传入页面
                webView.loadUrl("javascript:appPayCallback(" + (code == null ? "'null'" : JSONObject.quote(code)) + ")");
                payResult = code;

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction()==KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
