package com.example.cmedia.raw.other;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.renreria.uap.api.PayApi;

/**
 * Lets a web page ("H5APP") open the payment page for an order address, or a page of the payment
 * platform.
 */
public class H5PayJavaScriptInterface {
    private final Context context;

    public H5PayJavaScriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void pay(String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            PayApi.pay(context, url);
        }
    }

    @JavascriptInterface
    public void openUrl(String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            PayApi.openUrl(context, url);
        }
    }
}
