/*
 * Handles requests and link clicks for the fragment's WebView when HtmlLoader installs it. When
 * the delayed-login parameters ask for a refresh, the requested URL is replaced by the WebView's
 * current URL. Otherwise a clicked link goes to handleCMSNews, then the SDKNewsItemJump test, and
 * is finally wrapped as an ArticleItem and opened through NewsItemClickUtils. Unlike the other
 * callbacks here, onPageFinished adds nothing to the superclass.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.example.cmedia.raw.activity.ImageTextDetailFragment2
import java.util.concurrent.FutureTask

internal class DelayLoginWebClient(
    private val fragment: ImageTextDetailFragment2,
    context: Context,
    view: WebView
) : WebBrowser.WebClient(context, view) {


    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }


    override fun shouldInterceptRequest(view: WebView, u: String): WebResourceResponse? {
        var url: String? = u
        if (fragment.activity != null) {
            val urlParams = WebViewUtils.getUrlParms(url)
            //判断是否需要检查登陆
            if (WebViewUtils.judgeDelayLoginParam(fragment.activity, 2, urlParams)) {
                if (WebViewUtils.judgeDelayLoginParamAndRefresh(fragment.activity, 2, urlParams)) {
                    // shouldInterceptRequest runs off the UI thread, but WebView.getUrl must be
                    // read on it. So the read is wrapped in a FutureTask and posted to the main
                    // looper, and get() blocks this thread until the UI thread has run the task.
                    val currentUrl = FutureTask<String?> { fragment.mWebView.url }
                    Handler(Looper.getMainLooper()).post(currentUrl)
                    url = currentUrl.get()
                }
            }

        }

        return super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, u: String): Boolean {
        var url: String? = u
        Log.w("XXX", "shouldOverrideUrlLoading$url")
        url = WebViewUtils.replaceDoubleQuesMark(url)
        val intent: Intent
        val urlParams = WebViewUtils.getUrlParms(url)
        //判断是否需要检查登陆
        if (WebViewUtils.judgeDelayLoginParam(fragment.activity, 2, urlParams)) {
            if (WebViewUtils.judgeDelayLoginParamAndRefresh(fragment.activity, 2, urlParams)) {
                // This callback already runs on the UI thread, so the current URL is read
                // directly.
                url = fragment.mWebView.url
            }

        } else if (!WebViewLinkCMSNewsHandle.handleCMSNews(url, fragment.activity, fragment.article, fragment.catalogItem)) {
            if (SDKNewsItemJump.isMoreFunSDK(fragment.activity, url)) {
            } else {
                val item = ArticleItem()
                item.isComment = "0"
                item.content = "APPTAG"
                item.setLinkNews(false)
                item.setType(4)
                item.url = url
                item.setTitle("  ")
                val needLogin = WebViewUtils.getNeedTokenTag(url)

                // An empty CatalogItem is created on the fragment when none exists, so the catalog
                // passed to OpenItemNewsHandle is never null.
                if (fragment.catalogItem == null) {
                    fragment.catalogItem = CatalogItem()
                }
                intent = Intent()
                intent.putExtra("android.intent.extra.REFERRER", 1)
                NewsItemClickUtils.OpenItemNewsHandle(
                    fragment.activity,
                    item.getType(),
                    item, fragment.catalogItem, intent,
                    arrayOf(needLogin, false, true)
                )
            }

        }
        // Every branch returns true, so the WebView never loads the link itself.
        return true
    }

}
