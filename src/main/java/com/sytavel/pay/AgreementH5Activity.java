/*
 * Shows a bundled HTML agreement page in a WebView before letting the user go on to a chosen
 * activity. Callers go through showActivity, which stores the target class in a static field and
 * opens that class directly when the stored "merchant_id" value is non-empty; otherwise it opens
 * this screen. initView configures and loads the WebView, and tapping the agree text starts the
 * stored class, if any, and closes this screen.
 */
package com.sytavel.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.utils.SPUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AgreementH5Activity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private TextView tvAgree;
    /**
     * Static, so one value is shared by every instance; showActivity sets it and onClick reads it,
     * and it keeps its last value after this screen finishes.
     */
    private static Class mNextActivity;

    public static void showActivity(Context context, Class nextActivity) {
        mNextActivity = nextActivity;
        // TextUtils.isEmpty treats both null and "" as empty, so the agreement page is shown when
        // the key is absent as well as when it holds an empty string.
        if (!TextUtils.isEmpty(SPUtils.get("merchant_id"))){
            context.startActivity(new Intent(context, nextActivity));
        }else {
            context.startActivity(new Intent(context, AgreementH5Activity.class));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_agreement_h5;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.webview);
        tvAgree = findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(this);
        webView.setVisibility(View.VISIBLE);
        initWebViewSettings(webView);
        //垂直滚动条不显示
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        //水平滚动条不显示
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        //禁止越界滚动效果
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        webView.loadUrl("file:///android_asset/web/agreement.html");
    }

    private void initWebViewSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(false);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);

        settings.setLoadWithOverviewMode(true);   //缩放至屏幕的大小
        //排版适应屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        //允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        //允许文件访问
        settings.setAllowFileAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccessFromFileURLs(true);

        //支持数据库
        settings.setDatabaseEnabled(true);
        // The database path is the app-private "db" directory, which getDir creates if it does not
        // exist yet.
        String dir = this.getApplicationContext().getDir("db", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dir);
        this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

        // This sets the same flag as the direct call above, by reflection; each exception is only
        // printed, so setup goes on whatever happens here.
        try {
            Method method = settings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            method.invoke(settings, true);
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
        // The WebView is destroyed only after the superclass has handled its own teardown.
        super.onDestroy();
        //与页面的生命周期保持一致
        webView.destroy();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("《互利免责协议》");
    }

    @Override
    public void onClick(View v) {
        // The field is null if this screen was opened without going through showActivity; in that
        // case the tap just closes the page.
        if (mNextActivity != null) {
            startActivity(new Intent(mContext, mNextActivity));
        }
        finish();
    }
}
