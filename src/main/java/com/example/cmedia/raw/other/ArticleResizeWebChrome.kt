/*
 * Adds a step to the WebBrowser.WebChrome client for JavaScript dialogs. For each alert, confirm
 * or prompt, the superclass handles the dialog first. Then the fragment's webViewInsertHandle is
 * asked to resize its native controls. The superclass result is returned unchanged in every case.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import com.example.cmedia.raw.activity.ImageTextDetailFragment2

internal class ArticleResizeWebChrome(
    private val fragment: ImageTextDetailFragment2,
    context: Context,
    view: WebView
) : WebBrowser.WebChrome(context, view) {

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        // The superclass result is saved before the resize, so the resize never changes how the
        // dialog is handled. A null webViewInsertHandle skips the resize.
        val handled = super.onJsConfirm(view, url, message, result)
        try {
            fragment.webViewInsertHandle?.resizeNativeControl()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return handled
    }

    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        val handled = super.onJsAlert(view, url, message, result)
        try {
            fragment.webViewInsertHandle?.resizeNativeControl()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return handled
    }

    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ): Boolean {
        val handled = super.onJsPrompt(view, url, message, defaultValue, result)
        try {
            fragment.webViewInsertHandle?.resizeNativeControl()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return handled
    }
}
