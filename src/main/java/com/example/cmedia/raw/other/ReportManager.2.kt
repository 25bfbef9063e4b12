package com.example.cmedia.raw.other

import android.content.Context
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.DeviceInfo
import java.util.HashMap

// Builds event-tracking maps for page, segment, block, search, share and video actions,
// then sends each map through TransferManager.
class ReportManager {
    /**
     * Passed to DeviceInfo.getDeviceInfo and UserInfo.isLogin when building uuid and user_id.
     */
    private var context: Context? = null

    /**
     * Every null argument is sent as an empty string, so the event always carries the same set of
     * keys.
     */
    fun switch_category(from_id: String?, from_title: String?, from_position: String?, to_id: String?, to_title: String?, to_position: String?, current_page_id: String?, current_page_title: String?, type: String?) {
        // Any exception from the device lookup, the login check or the send is printed and the
        // event is dropped. Nothing is retried. Every method below follows the same pattern.
        try {
            val map: MutableMap<String, String> = HashMap()
            // The uuid field carries the device IMEI reported by DeviceInfo.
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            // Logged-out users are sent an empty user_id.
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["from_title"] = if (from_title == null) "" else from_title
            map["from_id"] = if (from_id == null) "" else (from_id?.toString() ?: "")
            map["from_position"] = if (from_position == null) "" else from_position
            map["to_title"] = if (to_title == null) "" else to_title
            map["to_id"] = if (to_id == null) "" else (to_id?.toString() ?: "")
            map["to_position"] = if (to_position == null) "" else to_position
            map["current_page_id"] = if (current_page_id == null) "" else current_page_id
            map["current_page_title"] = if (current_page_title == null) "" else current_page_title
            map["type"] = if (type == null) "" else type
            // The second argument is the event name, and each method passes its own.
            TransferManager.getInstace().eventTrackOfChannel(map, "switch_category")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun page_loaded(from_page_id: String?, from_page_title: String?, current_page_id: String?, current_page_title: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["from_page_id"] = if (from_page_id == null) "" else from_page_id
            map["from_page_title"] = if (from_page_title == null) "" else from_page_title
            map["current_page_id"] = if (current_page_id == null) "" else current_page_id
            map["current_page_title"] = if (current_page_title == null) "" else current_page_title
            TransferManager.getInstace().eventTrackOfChannel(map, "page_loaded")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun quit_page(current_page_id: String?, current_page_title: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["current_page_id"] = current_page_id?.toString() ?: ""
            map["current_page_title"] = current_page_title?.toString() ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "quit_page")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun scroll_page(begin_position: String?, stop_position: String?, current_page_id: String?, current_page_title: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["begin_position"] = if (begin_position == null) "" else begin_position
            map["stop_position"] = if (stop_position == null) "" else stop_position
            map["current_page_id"] = if (current_page_id == null) "" else current_page_id
            map["current_page_title"] = if (current_page_title == null) "" else current_page_title
            TransferManager.getInstace().eventTrackOfChannel(map, "scroll_page")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reduces each article to its id and title strings, then hands off to the string overload.
     */
    fun slide_segment(componentItem: ComponentItem?, catalogItem: CatalogItem?, fromArticleItem: ArticleItem?, from_position: String?, toArticleItem: ArticleItem?, to_position: String?) {
        // A null article makes its id the text "null", because toString on a null receiver returns
        // "null". Its title is sent as "".
        slide_segment(componentItem,catalogItem,fromArticleItem?.id.toString(),fromArticleItem?.title,from_position,toArticleItem?.id.toString(),toArticleItem?.title,to_position)
    }

    fun slide_segment(componentItem: ComponentItem?, catalogItem: CatalogItem?, from_id: String?, from_title: String?, from_position: String?,
                      to_id: String?, to_title: String?, to_position: String?) {
        try {
            // Unlike the other events, this map holds no uuid or user_id entries.
            val map: MutableMap<String, String> = HashMap()
            //栏目信息
            map["segment_type"] = componentItem?.type.toString()
            // Falls back to the segment id when the title is null. With no componentItem, both the
            // title and the id are sent as "null".
            map["segment_title"] = componentItem?.title?.toString() ?: componentItem?.id.toString()
            map["segment_id"] = componentItem?.id.toString()
            //页面信息
            map["current_page_id"] = catalogItem?.name?.toString() ?: ""
            map["current_page_title"] = catalogItem?.name?.toString() ?: ""
            //滑动页面信息
            map["from_title"] = if (from_title == null) "" else from_title
            // Ids go through toString, so a null id is sent as "null", while null titles and
            // positions are sent as "".
            map["from_id"] = from_id.toString()
            map["from_position"] = if (from_position == null) "" else from_position
            map["to_title"] = if (to_title == null) "" else to_title
            map["to_id"] = to_id.toString()
            map["to_position"] = if (to_position == null) "" else to_position
            TransferManager.getInstace().eventTrackOfChannel(map, "slide_segment")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same segment and page mapping as slide_segment, but this map also carries uuid and
     * user_id.
     */
    fun click_more_of_segment(componentItem: ComponentItem?, catalogItem: CatalogItem?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            //栏目信息
            map["segment_type"] = componentItem?.type.toString()
            map["segment_title"] = componentItem?.title?.toString() ?: componentItem?.id.toString()
            map["segment_id"] = componentItem?.id.toString()
            //页面信息
            map["current_page_id"] = catalogItem?.name?.toString() ?: ""
            map["current_page_title"] = catalogItem?.name?.toString() ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "click_more_of_segment")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun show_block(content_type: String?, current_page_id: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            // Logged-out users get a fixed placeholder text here, where the other events send "".
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else "未登录"
            map["current_page_id"] = current_page_id?.toString() ?: ""
            // content_type fills current_page_title, content_type and content_title.
            // current_page_id fills both current_page_id and content_id.
            map["current_page_title"] = content_type?.toString() ?: ""
            //栏目信息
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            //内容信息
            map["content_id"] = current_page_id?.toString() ?: ""
            map["content_type"] = content_type?.toString() ?: ""
            map["content_title"] = content_type?.toString() ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "show_block")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All parameters are non-null. A null passed from Java fails Kotlin's parameter check on
     * entry, before the try, so that exception reaches the caller.
     */
    fun click_block(content_type: String, current_page_id: String, current_page_title: String, block_position: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            //页面信息
            map["current_page_id"] = current_page_id?.toString() ?: ""
            map["current_page_title"] = current_page_title?.toString() ?: ""
            //栏目信息
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = if (block_position == null) "" else block_position
            map["content_id"] = ""
            map["content_type"] = content_type?.toString() ?: ""
            map["content_title"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "click_block")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun searching(current_page_title: String?, search_box_id: String?, search_keyword: String?, result_content_id: String?, result_content_title: String?, result_content_type: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            // Both page fields come from current_page_title, since this method has no page id
            // parameter.
            map["current_page_id"] = current_page_title?.toString() ?: ""
            map["current_page_title"] = current_page_title?.toString() ?: ""
            //搜索栏信息
            map["search_box_id"] = if (search_box_id == null) "" else search_box_id
            map["search_keyword"] = if (search_keyword == null) "" else search_keyword
            //搜索结果
            map["result_content_id"] = if (result_content_id == null) "" else result_content_id
            map["result_content_title"] = if (result_content_title == null) "" else result_content_title
            map["result_content_type"] = if (result_content_type == null) "" else result_content_type
            TransferManager.getInstace().eventTrackOfChannel(map, "searching")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun quit_search(current_page_title: String?, search_box_id: String?, search_keyword: String?, searched: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            // As in searching, the page title fills both page fields.
            map["current_page_id"] = current_page_title?.toString() ?: ""
            map["current_page_title"] = current_page_title?.toString() ?: ""
            //搜索栏信息
            map["search_box_id"] = if (search_box_id == null) "" else search_box_id
            map["search_keyword"] = if (search_keyword == null) "" else search_keyword
            //搜索结果
            map["searched"] = if (searched == null) "false" else searched
            TransferManager.getInstace().eventTrackOfChannel(map, "quit_search")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * content_type is non-null and stored as given. A null from Java fails on entry, outside the
     * try.
     */
    fun share_content(current_page_id: String?, current_page_title: String?, content_id: String?, content_type: String, content_title: String?,
                      share_channel: String?, share_result: String?, content_author_id: String?, content_author_name: String?, content_source: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            //页面信息
            map["current_page_id"] = if (current_page_id == null) "" else current_page_id
            map["current_page_title"] = if (current_page_title == null) "" else current_page_title
            //内容信息
            map["content_id"] = if (content_id == null) "" else content_id
            map["content_type"] = content_type
            map["content_title"] = if (content_title == null) "" else content_title
            //分享信息
            map["share_channel"] = if (share_channel == null) "" else share_channel
            map["share_result"] = if (share_result == null) "" else share_result
            //关联信息
            map["content_author_id"] = if (content_author_id == null) "" else content_author_id
            map["content_author_name"] = if (content_author_name == null) "" else content_author_name
            map["content_source"] = if (content_source == null) "" else content_source
            TransferManager.getInstace().eventTrackOfChannel(map, "share_content")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * content_type is non-null and stored as given. A null from Java fails on entry, outside the
     * try.
     */
    fun play_video(video_id: String?, content_type: String, content_id: String?, content_title: String?, current_page_id: String?,
                   current_page_title: String?, content_source: String?, content_author_id: String?, content_author_name: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["video_id"] = if (video_id == null) "" else video_id
            map["content_type"] = content_type
            map["content_id"] = if (content_id == null) "" else content_id
            map["content_title"] = if (content_title == null) "" else content_title
            //页面信息
            map["current_page_id"] = if (current_page_id == null) "" else current_page_id
            map["current_page_title"] = if (current_page_title == null) "" else current_page_title
            //栏目信息
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            // The playback start position is always reported as "0".
            map["start_position"] = "0"
            //关联信息
            map["content_source"] = if (content_source == null) "" else content_source
            map["content_author_id"] = if (content_author_id == null) "" else content_author_id
            map["content_author_name"] = if (content_author_name == null) "" else content_author_name
            TransferManager.getInstace().eventTrackOfChannel(map, "play_video")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
