/*
 * Shows one notice: its ids come from intent extras, its title and time go into TextViews, and its
 * HTML body is rendered in a WebView. The details request is started from getContentView, before
 * initView runs, and its callback writes to views that initView assigns. After a successful load,
 * the "event_refresh_notice_list" bus event is posted. Link taps inside the body open in
 * CommH5WithTitleAty instead of the WebView. onPageFinished reloads the body when back navigation
 * returns to the blank page.
 */
package com.sytavel.pagemine.msg;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyMsgDetailsReq;
import com.sytavel.http.bean.response.MyMsgDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class MyMsgDetailsActivity extends BaseActivity {

    /**
     * With null base and history URLs, loadDataWithBaseURL records the page as "about:blank",
     * which onPageFinished compares against.
     */
    public static final String HTML_TAG = "about:blank";

    // 消息ID
    private String mId;
    // 消息明细ID
    private String mDetailId;
    private String mHtml;
    private String htmlText;

    private TextView tvMsgTitle;
    private TextView tvTime;
    private TextView tvContent;
    private WebView webview;

    @Override
    protected int getContentView() {
        mDetailId = getIntent().getStringExtra("detailId");
        mId = getIntent().getStringExtra("id");
        // The request is issued while the layout id is being returned, so the network call starts
        // before the views are looked up.
        httpGetMyMsgList();

        return R.layout.activity_my_msg_details;
    }

    @Override
    protected void initView() {
        tvMsgTitle = (TextView) findViewById(R.id.tv_msg_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
        htmlText = getString(R.string.html_text);

        webview = (WebView) findViewById(R.id.webview);
        webview.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webview.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // File and content URL access are turned off for whatever HTML the server sends.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from Lollipop on, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation request is handed to CommH5WithTitleAty, with the notice title
                // as its title; returning true keeps the WebView itself from loading the URL.
                CommH5WithTitleAty.startCommonH5(MyMsgDetailsActivity.this, request.getUrl().toString(), tvMsgTitle.getText().toString());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 返回到空白页时清除历史并重新加载内容
                int size = webview.copyBackForwardList().getSize();
                // Example: after the body loads and a back step lands on "about:blank" with 2
                // history entries, the history is cleared and the stored body is drawn again. An
                // empty mHtml skips this.
                if (webview.getUrl().equals(HTML_TAG) && size > 1 && !TextUtils.isEmpty(mHtml)) {
                    webview.clearHistory();
                    loadContentFill();
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("通知详情");
    }

    @Override
    protected void initData() {

    }

    public void httpGetMyMsgList() {
        showLoading();
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyMsgDetailsReq req = new MyMsgDetailsReq();
        req.setDetailId(mDetailId);
        req.setId(mId);
        service.getMyMsgDetails(req).enqueue(new MyCallback<Result<MyMsgDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyMsgDetailsResp> resp) {
                hideLoading();
                // A null result or null data hides the loader but shows nothing and posts no
                // event.
                if (resp == null) {
                    return;
                }
                final MyMsgDetailsResp data = resp.getData();
                if (data == null) {
                    return;
                }
                tvMsgTitle.setText(data.getTitle());
                tvTime.setText(data.getTime());
                // The body is kept in mHtml so onPageFinished can redraw it later without a new
                // request.
                mHtml = data.getContent();

                loadContentFill();

                //刷新通知列表
                EventBus.getDefault().post("event_refresh_notice_list");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void loadContentFill(){
        // Wraps the server HTML in a page whose CSS sets 15px text and limits images to 100%
        // width, so wide images scale down to the screen.
        String s = "<html><head><style>* {font-size:15px}{color:#212121;}img{max-width: 100%; width:auto; height: auto;}</style></head><body>" +
                mHtml
                + "</body></html>";
        webview.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
    }
}
