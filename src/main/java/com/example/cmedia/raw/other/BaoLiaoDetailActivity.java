/*
 * Shows one tip-off page in a WebView above the comment bar of StyleSetActivity. onCreate builds
 * an ArticleItem from the extras before the base class runs. It then loads the url behind a
 * loading state, which is closed when the page finishes. Back first walks the web history, and the
 * WebView is destroyed along with the screen.
 */
package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.cmedia.R;

/**
 * A tip-off (baoliao) page: its shared page ("url") in a web view over the bottom bar of
 * StyleSetActivity (comments there are of type 5). Extras: "id" the tip-off, "status" its review
 * state, "url" its page.
 */
public class BaoLiaoDetailActivity extends StyleSetActivity {
    private WebView webView;
    private int status;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_baoliao_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are filled before super.onCreate, so the base class's setup already sees this
        // tip-off's id and url. The id and the status both default to 0 when their extras are
        // absent.
        articleItem = new ArticleItem();
        articleItem.setId(getIntent().getLongExtra("id", 0));
        String url = getIntent().getStringExtra("url");
        articleItem.setUrl(url);
        articleItem.setHtmlUrl(url);
        status = getIntent().getIntExtra("status", 0);
        // A catalog item is made only if none exists yet.
        if (catalogItem == null) {
            catalogItem = new CatalogItem();
        }
        super.onCreate(savedInstanceState);
        webView = findViewById(R.id.baoliaoWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                closeStateView();
                // The page's title, when it has one, replaces both the article title and the
                // screen title.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    articleItem.setTitle(view.getTitle());
                    setTitle(view.getTitle());
                }
            }
        });
        if (TextUtils.isEmpty(url)) {
            // With no url, the screen shows the no-content state and loads nothing.
            showStateView(TYPE_NO_CONTENT, false);
        } else {
            showStateView(TYPE_LOADING, false);
            webView.loadUrl(url);
        }
        refreshBottomStyle(articleItem, 0);
    }

    /** The review state the list handed over. */
    public int getStatus() {
        return status;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened inside the web view before leaving the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
