/*
 * Fragment that shows an article's intro HTML in a WebBrowser. onViewCreated fills in empty
 * catalog and article objects when none were assigned and builds a WebViewInsertHandle. It then
 * reads "intro" from the arguments: an empty value shows the "noContent" state view, and otherwise
 * showHTMLData configures the web view and passes the HTML to DetailKitKt.parseHtml.
 * parseHtmlUpdate loads a finished page.
 */
package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.example.cmedia.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HeBeiMicroImageTextDetailFragment extends BaseFragment {

    public ArticleItem article;

    public CatalogItem catalogItem;

    public WebBrowser mWebView;
    /**
     * WebView处理类
     */
    public WebViewInsertHandle webViewInsertHandle;

    /**
     * 文章中图片处理类，储存文章中的所有图片
     */
    public ArrayList<JSImgItem> webImages = new ArrayList<>();

    /**
     * 文章中插入的组件列表，如投票、问卷调查等
     */
    public ArrayList<ComponentItem> components;

    /**
     * These name the JavaScript interfaces that clearWebView removes.
     */
    public static final String ANDROID_IFRAME = "android_iframe";
    public static final String Js2GroupImage = "Js2GroupImage";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = findViewById(R.id.mLoadingView);
        initStateView();
        // The defaults keep WebViewInsertHandle from receiving a null article or catalog.
        if (catalogItem == null) {
            catalogItem = new CatalogItem();
        }
        if (article == null) {
            article = new ArticleItem();
        }
        mWebView = view.findViewById(R.id.mNewsContentView);
        webViewInsertHandle = new WebViewInsertHandle(getActivity(), article, catalogItem, mWebView);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle.
        String content = getArguments().getString("intro");
        if (TextUtils.isEmpty(content)) {
            showStateView("noContent",false);
        } else {
            closeStateView();
            showHTMLData(content);
        }
    }

    @Override
    public void initView() {

    }

    public void setData(ArticleItemReciver data)
    {


        // This only removes the sticky event, so the default EventBus won't deliver it to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(data);
    }



    @Override
    public int getLayoutResID() {
        return R.layout.hebei_imagetext_detailfragment;
    }

    public void showHTMLData(String content) {
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.requestFocus();

        DetailKitKt.parseHtml(this, content);
    }

    /** Shows the article page that detailKitParseHtml7 built. */
    public void parseHtmlUpdate(String html) {
        // A null base URL makes the page load as about:blank, and the charset is given in both the
        // MIME type and the encoding.
        mWebView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null);
    }

    public void clearWebView() {
        if (mWebView != null) {
            // Any exception from removing an interface is caught and ignored.
            try {
                mWebView.removeJavascriptInterface(Js2GroupImage);
                mWebView.removeJavascriptInterface(ANDROID_IFRAME);
            } catch (Exception e) {

            }
        }
    }

    public void updateIntro(String articleUrl) {
        // The argument is handled as HTML content and takes the same path as intro in
        // onViewCreated.
        showHTMLData(articleUrl);
    }
}
