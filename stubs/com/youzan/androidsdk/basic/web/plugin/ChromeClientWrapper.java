// Stand-in for the YouZan shop SDK's ChromeClientWrapper (com.youzan.androidsdk.basic.web.plugin),
// not the vendor SDK: a WebChromeClient that hands the page's progress and title to a delegate.
package com.youzan.androidsdk.basic.web.plugin;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ChromeClientWrapper extends WebChromeClient {
    private final WebView browser;
    private WebChromeClient delegate;

    public ChromeClientWrapper(WebView browser) {
        this.browser = browser;
    }

    public void setDelegate(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }
}
