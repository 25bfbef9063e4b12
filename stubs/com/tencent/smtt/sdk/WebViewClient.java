// Stand-in for the Tencent X5 web view client (com.tencent.smtt.sdk.WebViewClient), not the
// vendor SDK: a system WebViewClient that hands URL loading to the X5-typed method.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        if (view instanceof WebView) {
            return shouldOverrideUrlLoading((WebView) view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
