/*
 * Rewrites an article's HTML for display in a WebView and then hands the result to parseHtmlUpdate
 * on the main thread. It adds two asset scripts to the head and tags each image with an index and
 * click and load handlers. Each tagged image is also recorded in webImages. Video and audio
 * elements are removed before the document goes to webViewInsertHandle. Vote ids found in iframes
 * are stored in the shared iframe_vote_releationship map, and a font placeholder may be swapped
 * for a cached local font file.
 */
package com.example.cmedia.raw.other

import android.text.TextUtils
import android.webkit.URLUtil
import com.example.cmedia.R
import com.example.cmedia.raw.activity.ImageTextDetailFragment2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

/**
 * 河北微-图文详情-WebView模式-JS交互
 */
suspend fun HeBeiMicroImageTextDetailFragment.detailKitParseHtml7(content: String) {
    val VOTE_TAG = "act_id"
    // The shared map is emptied first so that vote ids from an earlier article do not linger; the
    // iframe loop below refills it.
    ImageTextDetailFragment2.iframe_vote_releationship.clear()
    //获取正文信息
    var cmsNewsContent = content
    val document = Jsoup.parse(cmsNewsContent)
    val head: Elements = document.getElementsByTag("head")
    if (head != null && head.size > 0) {
        // Jsoup.parse always builds a head element, so in practice both script tags are appended.
        head[0].append("\n<script src=\"file:///android_asset/web/webnews.txt\"/>")
        head[0].append("\n<script src=\"file:///android_asset/web/webiframe.txt\"/>")
    }
    //处理正文图片
    val imgs: Elements = document.getElementsByTag("img")
    for (i in 0 until imgs.size) {
        val element = imgs[i]
        val imgUrl = element.attr("src")
        if (imgs == null || imgs.isEmpty()) {
            break;
        }
        // An image whose src contains "tag=1" is skipped. That image keeps its original attributes
        // and is not added to webImages.
        if (imgUrl.contains("tag=1")) {
            continue;
        }
        // hasATag is true only when the image's direct parent is an a element.
        val hasATag = (element.parentNode() as Element).tagName() == "a"
        val jsImgItem = JSImgItem()
        jsImgItem.info = article.title
        jsImgItem.src = imgUrl
        jsImgItem.hasATag = hasATag

        // The index is the position this item is about to take in webImages. For example, with 3
        // items already stored the image gets "3", which links the img element to its JSImgItem;
        // webImages is not cleared here, so numbering continues from its current size.
        element.attr("android_imgindex", webImages.size.toString())
        webImages.add(jsImgItem)
        element.attr("onclick", "webImgClick(this);")
        element.attr("onload", "resizeNativeControl(this)")
        element.attr("onerror", "resizeNativeControl(this)")
    }
    //处理视频
    val videos: Elements = document.getElementsByTag("video")
    if (videos != null && videos.size > 0) {
        // These elements are removed before webViewInsertHandle receives the document.
        videos.remove()
    }
    //处理音频
    val audios: Elements = document.getElementsByTag("audio")
    if (audios != null && audios.size > 0) {
        audios.remove()
    }

    webViewInsertHandle.parseHTMLVideoNode(document)
    webViewInsertHandle.parseHTMLAudioNode(document)

    //解析iframe标签中的投票id
    val iframes: Elements = document.getElementsByTag("iframe")
    for (element in iframes) {
        // Only iframes that carry both morefun and src are restyled and scanned for a vote id.
        if (element.hasAttr("morefun") && element.hasAttr("src")) {
            element.attr("scrolling", "no")
            element.attr("frameborder", "no")
            element.attr("border", "0")
            element.attr("onload", "resizeNativeControl(this)")
            element.attr("onresize", "resizeNativeControl(this)")
            var url = element.attr("src")
            val id = element.attr("id")
            // Only http and https urls are scanned for an act_id parameter.
            if (URLUtil.isNetworkUrl(url)) {
                val params = WebViewUtils.getUrlParms(url)
                if (params.containsKey(VOTE_TAG) && !TextUtils.isEmpty(
                        params[VOTE_TAG]
                    )
                ) {
                    // The act_id value is mapped to the iframe's id attribute. For example, src
                    // "…?act_id=42" with id "v1" stores "42" → "v1".
                    ImageTextDetailFragment2.iframe_vote_releationship[params[VOTE_TAG]] = id
                }
            }
            element.attr("src", url)
        }
    }
    //写入脚本 避免跨域处理问题
    val script_List = document.getElementsByTag("script")
    if (script_List != null && script_List.size > 0) {
        val domain: String? = null
        if (!TextUtils.isEmpty(domain)) {
            val scriptDomian = "document.domain = '$domain';\r\n"
            script_List[0].append(scriptDomian)
        }
    }
    //换本地字体
    cmsNewsContent = document.toString()
    // The font swap works on the serialized string, so the placeholder is replaced wherever it
    // appears. The cache file name includes versionName, so a new app version copies the font
    // again. Any exception is only printed, and the placeholder is left unchanged.
    if ("1" == resources.getString(R.string.use_custom_font)) {
        val id = Utility.getResId(activity, "font", "raw")
        if (id > 0) {
            try {
                val font_path = FileUtil.CACHE + requireContext().packageManager.
                getPackageInfo(requireContext().packageName, 0).versionName + "font" + ".ttf"
                if (!FileUtil.isFileEnable(font_path)) {
                    AssetsManager.copyRawFile2SDCard(
                        activity, id,
                        font_path
                    )
                }
                cmsNewsContent = cmsNewsContent.replace(
                    Regex("APPFACTORY_CLIENT_LOCAL_FONT_SRC"),
                    "file://$font_path"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // parseHtmlUpdate runs on the main thread, while the parsing above runs in the caller's
    // context.
    withContext(Dispatchers.Main){
        parseHtmlUpdate(cmsNewsContent)
    }
}
