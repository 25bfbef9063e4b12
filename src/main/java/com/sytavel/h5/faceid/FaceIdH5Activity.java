/*
 * Opens the URL from the key_url extra in a progress web view and lets the page use the camera and
 * microphone. The WebChromeClient grants a permission request only when its origin matches the
 * scheme, host and port of that same URL, and denies it otherwise. The WebViewClient shows the
 * lottie loading animation from page start until finish or error. Back walks the web view's
 * history first and closes the activity only when none is left.
 */
package com.sytavel.h5.faceid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.selview.MyProgressWebView;

/**
 * 实名认证中的人脸识别H5页面。
 * The face verification page needs the camera and microphone from inside the web view, which the
 * common H5 containers do not grant, so it is opened here in a page of its own.
 */
public class FaceIdH5Activity extends BaseActivity {
    private static final String TAG = "FaceIdH5Activity";

    @BindView(R.id.id_webview)
    MyProgressWebView webView;
    @BindView(R.id.id_error_ulr_txt)
    TextView mTxtErrorUrl;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;

    /**
     * Puts the URL and title under key_url and key_title, the extras that initView and initTitle
     * read back.
     */
    public static void startFaceIdH5(Context context, String url, String titleName) {
        Intent intent = new Intent(context, FaceIdH5Activity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", titleName);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_base_h5;
    }

    @Override
    protected void initTitle() {
        String titleName = getIntent().getStringExtra("key_title");
        tvTitle.setText(StringUtils.isEmpty(titleName) ? "实名认证" : titleName);
        // The header back button goes through onBackPressed, so it also steps back through web
        // history first.
        setH5OnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // Hidden at first; onPageStarted shows it once loading begins.
        lottieAnimationView.setVisibility(View.GONE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets the page play media without waiting for a user gesture.
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, http resources on an https page are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebChromeClient(new MyProgressWebView.WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // 人脸识别需要使用摄像头（录像）
                LogUtils.LogE(TAG, "onPermissionRequest");
                // The origin is compared with the URL the activity was opened with, not the page
                // now shown, so a page reached by navigating to another origin is denied.
                String pageUrl = getIntent().getStringExtra("key_url");
                if (!StringUtils.isEmpty(pageUrl) && request.getOrigin() != null
                        && isSameOrigin(Uri.parse(pageUrl), request.getOrigin())) {
                    // Grants every resource the page asked for in one call, e.g. both video and
                    // audio capture.
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                lottieAnimationView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                lottieAnimationView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                lottieAnimationView.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra("key_url");
        LogUtils.LogE(TAG, "url = " + url);
        // A null or empty URL shows an error text in place of the web view and loads nothing.
        if (StringUtils.isEmpty(url)) {
            mTxtErrorUrl.setText("跳转链接为空");
            mTxtErrorUrl.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initData() {
    }

    public static boolean isSameOrigin(Uri expected, Uri actual) {
        // Uri.getPort returns -1 when no port is written, so two URLs without ports match. A null
        // scheme or host in the expected URL always gives false, and equalsIgnoreCase returns
        // false for a null actual value.
        return expected.getScheme() != null && expected.getScheme().equalsIgnoreCase(actual.getScheme())
                && expected.getHost() != null && expected.getHost().equalsIgnoreCase(actual.getHost())
                && expected.getPort() == actual.getPort();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Releases the web view before the activity's own teardown.
            webView.destroy();
        }
        super.onDestroy();
    }
}
