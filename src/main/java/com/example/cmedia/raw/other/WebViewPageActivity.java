/*
 * Shows a single address in a WebBrowser with a title bar, a progress bar and state views.
 * onCreate reads the extras, exposes the JavaScript interfaces, hooks progress, title and error
 * handling, and can enable sharing. It then shows an empty state, asks for sign-in first, or loads
 * the page. The sign-in result either loads the page or closes it. Back closes the share panel,
 * then steps back through the page history, then leaves the activity.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

/**
 * A web link or H5 page in the sub-app's browser. Extras: "url", "title" (else the page's own
 * title), "tag" the NeedTokenType (1: sign in before the page opens), "share" (the title bar's
 * more button shares the page), "data" the article the link came from.
 */
public class WebViewPageActivity extends BaseBackActivity {
    /**
     * Separates the sign-in result from other results, which are passed on to webBrowser.
     */
    private static final int REQUEST_LOGIN = 7312;

    protected WebBrowser webBrowser;
    protected ProgressBar progressBar;
    protected String url;
    protected ShareWrap shareWrap;
    /**
     * True when the "title" extra has non-blank text; titles sent by the page then never replace
     * it.
     */
    private boolean fixedTitle;

    public static void start(String title, String url, Context context) {
        Intent intent = new Intent(context, WebViewPageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_web_view_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // For example, a title of "  " trims to empty, so the page's own title is used.
        fixedTitle = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim());
        setTitle(fixedTitle ? title : "");

        progressBar = findViewById(R.id.webPageLoadProgress);
        webBrowser = findViewById(R.id.mWebBrowser);
        // Two separate MJavaScriptInterface instances are exposed under two names, so a page can
        // call either "mfsign" or "android"; "H5APP" serves the pay interface.
        webBrowser.addJavascriptInterface(new MJavaScriptInterface(this, webBrowser), "mfsign");
        webBrowser.addJavascriptInterface(new MJavaScriptInterface(this, webBrowser), "android");
        webBrowser.addJavascriptInterface(new H5PayJavaScriptInterface(this), "H5APP");
        webBrowser.setWebChromeClient(new WebBrowser.WebChrome(this, webBrowser) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar shows while loading is below 100 and hides at 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Page titles starting with "http" are not shown in the title bar.
                if (!fixedTitle && pageTitle != null && !pageTitle.startsWith("http")) {
                    setTitle(pageTitle);
                }
            }
        });
        webBrowser.setWebViewClient(new WebBrowser.WebClient(this, webBrowser) {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                super.onPageFinished(view, finishedUrl);
                // Closes the loading view opened by load.
                closeStateView();
            }

            @Override
            protected void pageError() {
                showStateView(TYPE_NET_NOT_GIVE_FORCE, false);
            }
        });

        if (getIntent().getBooleanExtra("share", false)) {
            // Without a "data" article, the share uses an article built from the title and url
            // extras; moreClicked opens it.
            ArticleItem item = getIntent().getParcelableExtra("data");
            if (item == null) {
                item = new ArticleItem();
                item.setTitle(title);
                item.setUrl(url);
            }
            shareWrap = new ShareWrap(this, false, false);
            shareWrap.init(item, new CatalogItem());
            mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        }

        // An empty url shows no content; a "tag" of RightNow without sign-in opens sign-in first;
        // every other case loads at once.
        if (TextUtils.isEmpty(url)) {
            showStateView(TYPE_NO_CONTENT, false);
        } else if (getIntent().getIntExtra("tag", NeedTokenType.Unnecessary) == NeedTokenType.RightNow
                && !UserInfo.isLogin(this)) {
            LoginUtils.invokeLogin(this, new Intent(), REQUEST_LOGIN);
        } else {
            load();
        }
    }

    protected void load() {
        // The loading view stays until onPageFinished or pageError replaces it.
        showStateView(TYPE_LOADING, false);
        webBrowser.loadUrl(url);
    }

    @Override
    protected void moreClicked() {
        if (shareWrap != null) {
            shareWrap.show(mRootView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            // If sign-in was left without signing in, the page closes rather than loading
            // unsigned.
            if (UserInfo.isLogin(this)) {
                load();
            } else {
                finish();
            }
            return;
        }
        webBrowser.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, counts as a refusal.
        if (requestCode == WebBrowser.REQUEST_FILE_CHOOSER) {
            if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                webBrowser.alllowedCameraPermissons();
            } else {
                webBrowser.rejectCameraPermissons();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (shareWrap != null && shareWrap.isShowing()) {
            shareWrap.dismiss();
        } else if (webBrowser != null && webBrowser.canGoBack()) {
            webBrowser.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webBrowser.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webBrowser.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webBrowser != null) {
            // The page is switched to a blank one and stopped before the WebView is destroyed.
            webBrowser.loadUrl("about:blank");
            webBrowser.stopLoading();
            webBrowser.destroy();
        }
        super.onDestroy();
    }
}
