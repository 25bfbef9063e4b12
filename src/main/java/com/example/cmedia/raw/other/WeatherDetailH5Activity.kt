/*
 * Shows a weather detail web page: it binds a WebBrowser, registers a JavaScript bridge named
 * "xin_zhi", then loads the URL passed as the "WEATHER_URL" extra.
 */
package com.example.cmedia.raw.other

import android.os.Bundle
import com.example.cmedia.R

class WeatherDetailH5Activity : BaseBackActivity() {
    override fun getLayoutResID() = R.layout.activity_weather_h5
    lateinit var mWebBrowser: WebBrowser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mWebBrowser = findViewById(R.id.mWebBrowser)

        mWebBrowser.addJavascriptInterface(XinZHiJavaScriptInterface(), "xin_zhi");

        // The bridge is added before loadUrl so the page's scripts can reach it; a missing extra
        // loads an empty string.
        mWebBrowser.loadUrl(intent.getStringExtra("WEATHER_URL") ?: "")
    }
}
