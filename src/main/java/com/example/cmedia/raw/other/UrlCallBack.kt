package com.example.cmedia.raw.other

/**
 * Receives the url once its final value is determined.
 */
interface UrlCallBack {

    /**
     * @param url 最终url
     * */
    fun onFinalUrl(url: String)
}
