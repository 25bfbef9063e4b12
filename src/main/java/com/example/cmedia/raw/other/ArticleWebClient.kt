/*
 * Connects the article WebView's page and link callbacks to ImageTextDetailFragment2.
 * onPageFinished stores the finished URL and runs the fragment's detail setup once. Both URL
 * callbacks parse the URL parameters. When the delayed-login check matches, they may swap the URL
 * and open login for a signed-out user. A clicked link that skips that check, handleCMSNews and
 * the SDKNewsItemJump test is wrapped in an ArticleItem and opened through NewsItemClickUtils.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.example.cmedia.raw.activity.ImageTextDetailFragment2
import com.fenralia.app.user.model.UserInfo

internal class ArticleWebClient(
    private val fragment: ImageTextDetailFragment2,
    context: Context, view: WebView
) : WebBrowser.WebClient(context, view) {

    // Written on the UI thread, read by shouldInterceptRequest on the intercept thread.
    @Volatile
    private var pageUrl: String? = null

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // The URL is stored before the Activity check, so shouldInterceptRequest can use the last
        // finished page even while the Activity is closing.
        pageUrl = url
        val context = fragment.requireContext()
        if (context is Activity) {
            val activity = context
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }

        // isOtherAdded lets the setup below run at most once per fragment, though onPageFinished
        // can fire several times. The flag is set before any step runs, so a step that throws is
        // not retried.
        if (!fragment.isOtherAdded && !fragment.isDispose()) {
            fragment.isOtherAdded = true

            if (fragment.isQuickData()) {
                fragment.initReadNews()
            }

            fragment.setDisclaimer()
            fragment.zerenbianji()
            fragment.initReward()
            fragment.setKeyWord()
            if (fragment.mArticleItemReciver != null) {
                fragment.onDetailNext=(false)
                fragment.addComponent()
            } else {
                fragment.onDetailNext=(true)
            }
        }
    }

    override fun shouldInterceptRequest(view: WebView, u: String): WebResourceResponse? {
        var url: String? = u
        // This runs on a WebView background thread. While the Activity is finishing or destroyed,
        // the request goes to the superclass unchanged.
        val context = fragment.requireContext()
        if (context is Activity) {
            val activity = context
            if (activity.isFinishing || activity.isDestroyed) {
                return super.shouldInterceptRequest(view, url)
            }
        }

        if (fragment.getActivity() != null) {
            val urlParams = WebViewUtils.getUrlParms(url)
            //判断是否需要检查登陆
            if (WebViewUtils.judgeDelayLoginParam(fragment.getActivity(), 2, urlParams)) {
                // When the delayed-login check asks for a refresh, the URL of the last finished
                // page is loaded instead of the requested one.
                if (WebViewUtils.judgeDelayLoginParamAndRefresh(
                        fragment.getActivity(),
                        2,
                        urlParams
                    )
                ) {
                    // pageUrl stays null until the first onPageFinished, so a refresh before then
                    // passes a null URL to the superclass.
                    url = pageUrl
                }

                // Login opens only for a signed-out user, whether or not the URL was swapped.
                if (!UserInfo.isLogin(fragment.getActivity())) {
                    fragment.intoLogin(fragment.getActivity())
                }
            }

        }

        return super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, u: String): Boolean {
        val context = fragment.requireContext()
        if (context is Activity) {
            val activity = context
            if (activity.isFinishing || activity.isDestroyed) {
                // Returning true here means the WebView loads nothing while the Activity is
                // closing.
                return true
            }
        }

        var url: String? = u
        Log.w("XXX", "shouldOverrideUrlLoading$url")
        url = WebViewUtils.replaceDoubleQuesMark(url)
        val intent: Intent
        val urlParams = WebViewUtils.getUrlParms(url)
        //判断是否需要检查登陆
        if (WebViewUtils.judgeDelayLoginParam(fragment.getActivity(), 2, urlParams)) {
            if (WebViewUtils.judgeDelayLoginParamAndRefresh(
                    fragment.getActivity(),
                    2,
                    urlParams
                )
            ) {
                url = fragment.mWebView!!.getUrl()
            }

            if (!UserInfo.isLogin(fragment.getActivity())) {
                fragment.intoLogin(fragment.getActivity())
            }
        } else if (!WebViewLinkCMSNewsHandle.handleCMSNews(url, fragment.getActivity(), fragment.article, fragment.catalogItem)) {
            if (SDKNewsItemJump.isMoreFunSDK(fragment.getActivity(), url)) {
            } else {
                val item = ArticleItem()
                item.isComment = "0"
                item.content = "APPTAG"
                item.setLinkNews(false)
                item.setType(4)
                item.url = url
                item.setTitle("  ")
                val needLogin = WebViewUtils.getNeedTokenTag(url)

                // An empty CatalogItem is stored on the fragment when none exists, so
                // OpenItemNewsHandle gets a non-null catalog.
                if (fragment.catalogItem == null) {
                    fragment.catalogItem = CatalogItem()
                }
                intent = Intent()
                intent.putExtra("android.intent.extra.REFERRER", 1)
                NewsItemClickUtils.OpenItemNewsHandle(
                    fragment.getActivity(),
                    item.getType(),
                    item as Parcelable, fragment.catalogItem, intent,
                    arrayOf(needLogin, false, true)
                )
            }

        }
        // The result is always true, so the WebView never navigates to a clicked link itself,
        // whatever branch ran.
        return true
    }

}
