/*
 * Turns an article's video JSON into a playable URL and delivers it through UrlCallBack.
 * optVideoInfo takes the first address, and cdn then chooses a path by the tenantid string. The
 * tenant_jiangxi tenant gets a passkey appended from a fetched time key, and every other tenant
 * goes through referer's URLAuth signing. Errors fall back to the raw URL, or to "" when no
 * address could be read. The jxtv path answers later on the UI thread; the others answer before
 * returning.
 */
package com.example.cmedia.raw.other

import android.content.Context
import com.example.cmedia.R

import java.util.HashMap
import java.util.zip.CRC32

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object TikTokUtils {
    /**
     * Only the first entry of the address array is used. An empty or missing array yields ""
     * without any network call.
     */
    fun optVideoInfo(context: Context, articleItem: ArticleItem, urlCallBack: UrlCallBack){
        try {
            val videoStr = articleItem.video
            val jsonObject = JSONObject(videoStr)
            val cdnConfigEncrypt = jsonObject.optString("cdnConfigEncrypt")
            val address = VideoAddressGet.getAddress(jsonObject)
            if (address!=null && address.length()>0){
                val url = address.optJSONObject(0).optString("url")
                cdn(context,url,cdnConfigEncrypt,urlCallBack)
            }else{
                urlCallBack.onFinalUrl("")
            }
        }catch (e: Exception){
            e.printStackTrace()
            urlCallBack.onFinalUrl("")
        }
    }

    /**
     * A failure here, such as a missing string resource, falls back to the unmodified url.
     */
    private fun cdn(context: Context, url: String, encypt: String?, urlCallBack: UrlCallBack) {
        try {
            val tenantid = context.resources.getString(R.string.tenantid)
            when (tenantid) {
                context.resources.getString(R.string.tenant_jiangxi) -> {
                    jxtv(context, url, urlCallBack)
                }
                else -> {
                    referer(context,url,encypt, urlCallBack)
                }
            }
        }catch (e: Exception){
            urlCallBack.onFinalUrl(url)
        }
    }

    /**
     * Holds the last time key parsed by jxtv. It is shared across calls because TikTokUtils is a
     * singleton object.
     */
    private var timeKeyTemp = 0L
    private fun jxtv(context: Context, url: String, urlCallBack: UrlCallBack){
        doAsync {
            // 10086 stays as the marker for no key obtained. If the request, the body or the parse
            // fails, the check below sends back the url unchanged.
            var publicKey = 10086L
            try {
            val client = OkHttpClient()
            val result = client.newCall(Request.Builder().url("http://live.stream-host.example/ess/gettimekey").build()).execute()
            val response = result.body()?.string()
            response?.let {
                //数据解析
                if (it.contains("timekey")) {
                    // The key is the text between the first <timekey> and </timekey> tags, so
                    // "<timekey>1700</timekey>" gives 1700. A non-numeric value throws in toLong
                    // and is caught, which keeps the marker.
                    val beginIndex = it.indexOf("<timekey>") + "<timekey>".length
                    val endIndex = it.indexOf("</timekey>")
                    val timeKey = it.substring(beginIndex, endIndex)
                    publicKey = timeKey.toLong()
                    if (publicKey!= timeKeyTemp){
                        timeKeyTemp = publicKey
                    }
                }
            }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The callback runs on the UI thread, so callers can touch views inside it.
            uiThread {
                if (publicKey != 10086L){
                    val passKey = setPassKey(publicKey)
                    var mUrl = url
                    // The passkey joins an existing query with & and otherwise starts one with ?,
                    // so "a.m3u8" becomes "a.m3u8?passkey=N".
                    if (mUrl.contains("?")){
                        mUrl += "&passkey=$passKey"
                    }else{
                        mUrl += "?passkey=$passKey"
                    }
                    urlCallBack.onFinalUrl(mUrl)
                }else{
                    urlCallBack.onFinalUrl(url)
                }
            }
        }
    }

    /**
     * Builds the passkey as a CRC32 over the time key's low 32 bits in little-endian order,
     * followed by the bytes of a fixed string. For example, 0x01020304 puts the bytes 04 03 02 01
     * first.
     */
    fun setPassKey(timeKey: Long): Long {
        val content = ByteArray(4)
        content[0] = ((timeKey and 0xff)).toByte()
        content[1] = (((timeKey shr 8) and 0xff)).toByte()
        content[2] = (((timeKey shr 16) and 0xff)).toByte()
        content[3] = (((timeKey shr 24) and 0xff)).toByte()
        val key = "SbtStreamingServer".toByteArray()
        val retcontent = ByteArray(content.size + key.size)
        for (i in content.indices) {
            retcontent[i] = content[i]
        }
        for (i in key.indices) {
            retcontent[i + content.size] = key[i]
        }
        // The checksum covers only a multiple of four bytes: 4 + 18 = 22 bytes round down to 20,
        // so the last two bytes of the fixed string are not included.
        val len = retcontent.size / 4 * 4
        val checksum = CRC32()
        checksum.update(retcontent,0,len)
        // CRC32.value lies between 0 and 2^32-1, so the appended passkey is never negative.
        val passkey = checksum.value
        return passkey
    }

    private fun referer(context: Context, url: String, encypt: String?, urlCallBack: UrlCallBack){
        // A null or blank encrypt string means no signing is attempted.
        if (encypt.isNullOrBlank()){
            //无效加密串，直接使用源服务器地址
            urlCallBack.onFinalUrl(url)
        }else{
            val params = HashMap<String,String>()
            //如果需要加referer
            val open_video_refere = context.resources.getString(R.string.open_video_refere)
            // The Referer entry is added only when open_video_refere is exactly "1".
            if ("1" == open_video_refere) {
                //有效秘钥，获得referer秘钥
                val video_referer_key = context.resources.getString(R.string.video_referer_key)
                params["Referer"] = video_referer_key
            }
            val vms_cdn_iv = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv
            //重新编辑URL
            val mode = URLAuth.EncrptMode(encypt, AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key, vms_cdn_iv)
            val rurl = URLAuth.encode(mode, url, false, false)
            urlCallBack.onFinalUrl(rurl)
        }
    }
}
