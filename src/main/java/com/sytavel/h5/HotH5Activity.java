/*
 * Shows a web page in a WebView, taking its URL and title from the appH5Url and appH5Title intent
 * extras. Zoom, scrollbars and overscroll are off; JavaScript and DOM storage are on. initView
 * applies the settings before loadUrl, so they hold for the first load. The system back key and
 * the title back button both step back through the page history before closing, and the WebView is
 * destroyed with the activity.
 */
package com.sytavel.h5;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HotH5Activity extends BaseActivity {

    private WebView webView;
    private String appH5Url;

    @Override
    protected void initView() {
        // The layout from getContentView must contain this id, or every following call fails on
        // null.
        webView = findViewById(R.id.webview);
        webView.setVisibility(View.VISIBLE);
        initWebViewSettings(webView);

        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        appH5Url = getIntent().getStringExtra("appH5Url");
        webView.loadUrl(appH5Url);

    }

    private void initWebViewSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // LOLLIPOP后,webview不允许加载http与https混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // File access stays on, but pages loaded from file URLs may not read other files or other
        // origins.
        webSettings.setAllowFileAccess(true);

        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        webSettings.setDatabaseEnabled(true);
        //数据库和缓存文件的路径
        webSettings.setDatabasePath(getApplicationContext().getDir("db", Context.MODE_PRIVATE).getPath());
        getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

        try {
            Method m = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", Boolean.TYPE);
            m.invoke(webSettings, false);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, releasing the WebView once the activity is torn down.
        webView.destroy();
    }

    @Override
    protected void initTitle() {
        String appH5title = getIntent().getStringExtra("appH5Title");
        tvTitle.setText(appH5title);
        setH5OnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same rule as onBackPressed: go back in page history while possible, otherwise
                // close the activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_start_h5;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
