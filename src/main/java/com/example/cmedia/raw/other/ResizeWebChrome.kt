/*
 * Wraps the WebBrowser.WebChrome dialog callbacks. After the superclass handles a JavaScript
 * alert, confirm or prompt, the fragment's webViewInsertHandle resizes its native controls. The
 * superclass result is passed back untouched.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import com.example.cmedia.raw.activity.ImageTextDetailFragment2

internal class ResizeWebChrome(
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
        // The dialog is handed to the superclass before the resize, and its result is kept. A null
        // webViewInsertHandle means no resize happens.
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
