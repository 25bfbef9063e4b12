/*
 * Shows a page title, an optional heading and time, and an HTML body in a WebView. initData uses
 * the views found in initView, so it must run after it.
 */
package com.sytavel.h5;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.utils.SPUtils;

/**
 * 富文本详情（如通知详情）。
 * The HTML body is handed over through SPUtils under "htmlContent"; the page title, the rich text
 * title and its time come as extras (key_title, richTitle, createTime).
 */
public class RichTextWebViewActivity extends BaseActivity {

    private TextView tvRichTitle;
    private TextView tvCreateTime;
    private WebView webView;

    @Override
    protected int getContentView() {
        return R.layout.activity_rich_text_web_view;
    }

    @Override
    protected void initTitle() {
        String title = getIntent().getStringExtra("key_title");
        // Falls back to 详情 when the extra is missing or empty.
        tvTitle.setText(TextUtils.isEmpty(title) ? "详情" : title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        tvRichTitle = findViewById(R.id.tv_rich_title);
        tvCreateTime = findViewById(R.id.tv_create_time);
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    protected void initData() {
        String richTitle = getIntent().getStringExtra("richTitle");
        String createTime = getIntent().getStringExtra("createTime");
        tvRichTitle.setText(richTitle);
        // An empty or absent heading or time is hidden rather than shown as a blank line.
        tvRichTitle.setVisibility(TextUtils.isEmpty(richTitle) ? View.GONE : View.VISIBLE);
        tvCreateTime.setText(createTime);
        tvCreateTime.setVisibility(TextUtils.isEmpty(createTime) ? View.GONE : View.VISIBLE);
        String html = SPUtils.get("htmlContent");
        // Images fit the screen width.
        String content = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        // Loads the wrapped body with no base URL and no history URL, so a missing body becomes an
        // empty page.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView before the activity's own teardown; the null check covers a destroy
        // before initView ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
