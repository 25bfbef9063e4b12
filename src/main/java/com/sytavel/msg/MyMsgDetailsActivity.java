/*
 * Shows one notification. initData reads detailId and id from the intent, and httpGetMyMsgList
 * requests the details, putting the title and time into text views and the HTML body into a
 * WebView. The body is kept in mHtml and wrapped with a small style sheet by loadContentFill. The
 * WebViewClient's onPageFinished may clear history and call loadContentFill again when the page is
 * about:blank and history holds more than one entry. Link taps are not followed inside the
 * WebView.
 */
package com.sytavel.msg;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyMsgDetailsReq;
import com.sytavel.http.bean.response.MyMsgDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

import retrofit2.Call;

public class MyMsgDetailsActivity extends BaseActivity {
    private TextView tvMsgTitle;
    private TextView tvTime;
    private TextView tvContent;
    /**
     * Compared with the WebView's current URL in onPageFinished. Content loaded with a null base
     * URL is reported under this URL.
     */
    public static final String HTML_TAG = "about:blank";
    private String htmlText;     // html内容文本
    private WebView webview;
    private String mHtml;
    private String mDetailId;
    private String mId;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_msg_details;
    }

    @Override
    protected void initView() {
        tvMsgTitle = (TextView) findViewById(R.id.tv_msg_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
        htmlText = getString(R.string.html_text);

        webview = (WebView) findViewById(R.id.webview);
        //设置滚动条
        webview.setVerticalScrollBarEnabled(false);
        // 支持网页
        WebSettings webSettings = webview.getSettings();
        // 设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 设置是否允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        //设置webview运行https和http混合模式
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);
        }
        //监听js
        webview.addJavascriptInterface(this, "nativeMethod");
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebBackForwardList list = webview.copyBackForwardList();
                int size = list.getSize();
                // All three conditions must hold: the page is the inline body, there is an earlier
                // history entry, and a body has already arrived from the server.
                if (webview.getUrl().equals(HTML_TAG) && size > 1 && !TextUtils.isEmpty(mHtml)) {
                    // 1.实际加载类似"about:blank"
                    // "about:blank"的第一次加载和重复加载后退都执行其中.
                    // 关键后退栈(list.getSize() > 1， 使第二次加载第三次不进入，保证页面正常显示
                    webview.clearHistory(); // 清空列表，不能后退，很重要的
                    loadContentFill();
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true keeps the WebView from navigating for requests passed to this
                // overload, so the rendered body stays in place.
                return true;
            }

        });
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("通知详情");
    }

    @Override
    protected void initData() {
        mDetailId = getIntent().getStringExtra("detailId");
        mId = getIntent().getStringExtra("id");
        httpGetMyMsgList();
    }
    /**
     * Sends both intent extras, and either one is null when the intent lacks it. It is called
     * once, from initData.
     */
    public void httpGetMyMsgList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        final MyMsgDetailsReq req = new MyMsgDetailsReq();

        req.setDetailId(mDetailId);
        req.setId(mId);

        Call<Result<MyMsgDetailsResp>> call = service.getMyMsgDetails(req);
        call.enqueue(new MyCallback<Result<MyMsgDetailsResp>>(mContext) {

            @Override
            protected void onSuccess(Result<MyMsgDetailsResp> result) {
                // A missing result or missing data ends silently, leaving the views empty and
                // showing no message.
                if (result == null) return;
                MyMsgDetailsResp data = result.getData();
                if (data == null)return ;
                tvMsgTitle.setText(data.getTitle());
                tvTime.setText(data.getTime());
                // mHtml is stored before loading because onPageFinished reads it to decide whether
                // to refill the page.
                mHtml = data.getContent();
                loadContentFill();

            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext,msg);
            }
        });



    }

    /**
     * Wraps mHtml in a full HTML document whose style block sets the font size and caps image
     * width at the view width. It then loads the document with a null base URL and no history URL.
     */
    private void loadContentFill() {
        String htmlData = "<html><head><style>" +
                "* {font-size:15px}" +
                "{color:#212121;}" +
                "img{max-width: 100%; width:auto; height: auto;}" +
                "</style></head><body>" + mHtml + "</body></html>";
        webview.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }
 }
