/*
 * Keeps WebView cookies for a URL in step with the default SharedPreferences and clears session
 * cookies. Each method picks the CookieManager path on Lollipop and later, or the
 * CookieSyncManager path on older SDKs. saveCookie looks up a cookie string, writes it to
 * preferences under both the URL and its host, then sets each piece again through saveCookieArray,
 * which uses getDomain for the host. Both public entry points return at once and do their work off
 * the calling thread.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.URLUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync

object WebBrowserCookie {
    @JvmStatic
    fun clearCookie(context: Context) {
        // doAsync runs the block on a background thread, and any Throwable is caught and printed,
        // so callers get no failure back.
        doAsync {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val mCookieManager = CookieManager.getInstance()
                    mCookieManager.setAcceptCookie(true)
                    // Only session cookies are removed; persistent cookies stay in the store.
                    mCookieManager.removeSessionCookie()//移除
                    mCookieManager.flush()
                } else {
                    // createInstance must run before CookieSyncManager.getInstance, which throws
                    // otherwise; sync then writes the removal out.
                    CookieSyncManager.createInstance(context)
                    val mCookieSyncManager = CookieSyncManager.getInstance()
                    mCookieSyncManager.startSync()
                    val mCookieManager = CookieManager.getInstance()
                    mCookieManager.removeSessionCookie()
                    mCookieSyncManager.sync()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
    @JvmStatic
    fun saveCookie(context: Context, url: String? = null) {
        // A null or non-http(s) url makes the call a no-op.
        if (url != null && URLUtil.isNetworkUrl(url)) {
            CoroutineScope(Dispatchers.IO).launch {
                var tmpCookies: String?
                val webo = url
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val mCookieManager = CookieManager.getInstance()
                    mCookieManager.setAcceptCookie(true)
                    tmpCookies = mCookieManager.getCookie(webo)
                    // Lookup order is the live cookie store, then the preference saved under the
                    // full url, then the one saved under its host, so a cookie saved for any page
                    // on that host can be restored.
                    if (tmpCookies == null) tmpCookies = PreferenceManager.getDefaultSharedPreferences(context).getString(url, null)
                    if (tmpCookies == null) tmpCookies = PreferenceManager.getDefaultSharedPreferences(context).getString(getDomain(url), null)
                    if (!TextUtils.isEmpty(tmpCookies)) {
                        // Both keys are overwritten with the found string; commit writes
                        // synchronously, which is acceptable on Dispatchers.IO.
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(url, tmpCookies).commit()
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(getDomain(url), tmpCookies).commit()
                        val cookie = tmpCookies!!
                        // Splitting "a=1; b=2" gives "a=1" and " b=2"; dropLastWhile strips only
                        // trailing empty pieces, such as the one after a final semicolon, and
                        // inner pieces keep their leading space.
                        val split = cookie.split(";".toRegex())
                        saveCookieArray(webo, split.dropLastWhile { it.isEmpty() }.toTypedArray(), mCookieManager)

                        // flush runs in its own coroutine, so this coroutine ends without waiting
                        // for the write.
                        GlobalScope.launch {
                            mCookieManager.flush()
                        }
                    }
                } else {
                    // Same lookup and save as the branch above, but the result is committed with
                    // CookieSyncManager.sync instead of flush.
                    CookieSyncManager.createInstance(context)
                    val mCookieManager = CookieManager.getInstance()
                    mCookieManager.setAcceptCookie(true)
                    tmpCookies = mCookieManager.getCookie(webo)
                    if (tmpCookies == null) tmpCookies = PreferenceManager.getDefaultSharedPreferences(context).getString(url, null)
                    if (tmpCookies == null) tmpCookies = PreferenceManager.getDefaultSharedPreferences(context).getString(getDomain(url), null)
                    if (!TextUtils.isEmpty(tmpCookies)) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(url, tmpCookies).commit()
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(getDomain(url), tmpCookies).commit()
                        val cookie = tmpCookies!!
                        val split = cookie.split(";".toRegex())
                        saveCookieArray(webo, split.dropLastWhile { it.isEmpty() }.toTypedArray(), mCookieManager)

                        CookieSyncManager.getInstance().sync()
                    }
                }
            }
        }
    }
    fun saveCookieArray(url: String, arrayCookies: Array<String>, cookieManager: CookieManager) {
        for (cookie in arrayCookies) {
            // Each piece becomes, for example, "a=1;Domain=host;Path=/cas/", so the restored
            // cookies apply only under /cas/ on the url's host.
            cookieManager.setCookie(url, "$cookie;" + "Domain=" + getDomain(url) + ";" + "Path=/cas/")
        }
    }
    fun getDomain(url: String): String {
        var webo = url
        webo = webo.replace("http://", "")
        webo = webo.replace("https://", "")
        if (webo.contains("/")) {
            val slash = webo.indexOf('/')
            webo = webo.substring(0, slash)
        }
        return webo
    }
}
