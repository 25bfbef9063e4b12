/*
 * Loads the HTML string held in a Ref.ObjectRef into the fragment's WebView, after installing
 * ResizeWebChrome and DelayLoginWebClient. Nothing happens when the fragment has no activity.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.webkit.WebView
import com.example.cmedia.raw.activity.ImageTextDetailFragment2
import kotlin.jvm.internal.Ref

internal class HtmlLoader(private val fragment: ImageTextDetailFragment2, private val result: Ref.ObjectRef<String>) {

    fun load() {
        if (fragment.activity == null) return

        // Both clients are set before loading, so the new page's callbacks reach them.
        fragment.mWebView.webChromeClient =
            ResizeWebChrome(
                fragment,
                fragment.activity as Context, fragment.mWebView as WebView
            )
        fragment.mWebView.webViewClient =
            DelayLoginWebClient(
                fragment,
                fragment.activity as Context, fragment.mWebView  as WebView
            )
        //去除标签间的空格
        result.element = result.element.replace(">\\s+<".toRegex(), "><")
        // The regex above turns "<p>  \n <b>" into "<p><b>" and writes the result back into
        // result, so any other holder of result sees the stripped string.
        fragment.mWebView.loadDataWithBaseURL(
            null,
            result.element,
            "text/html; charset=utf-8",
            "utf-8",
            null
        )

    }


}
