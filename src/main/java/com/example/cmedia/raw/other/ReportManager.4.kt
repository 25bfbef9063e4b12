package com.example.cmedia.raw.other

import android.content.Context
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.DeviceInfo
import java.util.HashMap

// Event-tracking functions for news, live and video pages. Each one builds a
// map of analytics fields and sends it through TransferManager.
class ReportManager {
    /**
     * Passed to DeviceInfo and UserInfo in every event below to read the device id and the login
     * state.
     */
    private var context: Context? = null

    fun view_news(content_id: String?, content_title: String?, current_page_id: String?, current_page_title: String?
                  , content_source: String?, content_author_id: String?, content_author_name: String?) {
        // Any exception while building or sending the map is printed and swallowed, so a tracking
        // call never throws into its caller; that one event is just not sent.
        try {
            val map: MutableMap<String, String> = HashMap()
            // Every event starts with uuid, taken from DeviceInfo's mobileIMEI.
            map["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            // Logged-out users are reported with an empty user_id; the key itself is always
            // present.
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            // Nullable arguments become "" so every key is always present with a non-null value,
            // as the String-to-String map requires.
            map["content_id"] = content_id ?: ""
            map["content_title"] = content_title ?: ""
            map["content_type"] = "news_post"
            // content_labels is fixed for this event, while listen_text_news takes it from its
            // caller.
            map["content_labels"] = "moment_post"
            // Unlike the other news events, the current page comes from its own arguments, not
            // from the content id and title.
            map["current_page_id"] = current_page_id ?: ""
            map["current_page_title"] = current_page_title ?: ""
            map["content_source"] = content_source ?: ""
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            // The source page fields are always sent empty.
            map["from_page_title"] = "" //页面名称
            map["from_page_id"] = ""
            // The second argument is the event name and matches this function's name.
            TransferManager.getInstace().eventTrackOfChannel(map, "view_news")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records listening to a text news item; the caller supplies the labels.
     */
    fun listen_text_news(content_id: String?, content_title: String?, content_labels: String?, content_source: String?
                         , content_author_id: String?, content_author_name: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["content_id"] = content_id ?: ""
            map["content_title"] = content_title ?: ""
            map["content_type"] = "news_post"
            // The content itself is treated as the current page, so content_id and content_title
            // double as current_page_id and current_page_title.
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            map["content_labels"] = content_labels ?: ""
            map["content_source"] = content_source ?: ""
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "listen_text_news")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show_big_text_news(content_id: String?, content_title: String?, content_source: String?, content_author_id: String?
                           , content_author_name: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["content_id"] = content_id ?: ""
            map["content_title"] = content_title ?: ""
            map["content_type"] = "news_post"
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            map["content_labels"] = content_source ?: ""
            map["content_source"] = content_source ?: ""
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "show_big_text_news")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * share_channel and share_result are passed through as given; null becomes "".
     */
    fun news_share_content(content_id: String?, content_title: String?, share_channel: String?, share_result: String?
                           , content_source: String?, content_author_id: String?, content_author_name: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            map["content_id"] = content_id ?: ""
            map["content_type"] = "news_post"
            map["content_title"] = content_title ?: ""
            map["share_channel"] = share_channel ?: "" //分享渠道ID
            map["share_result"] = share_result ?: "" //成功or失败
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            map["content_source"] = content_source ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "news_share_content")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A comment event carries only the content ids, the title and comment_id, with no source or
     * author fields.
     */
    fun news_submit_comment(content_id: String?, content_title: String?, comment_id: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["content_type"] = "news_post"
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            map["content_id"] = content_id ?: ""
            map["content_title"] = content_title ?: ""
            map["comment_id"] = comment_id ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "news_submit_comment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Live events share content_type "live_record" and, like the news events, use the content id
     * and title as the current page.
     */
    fun view_live_page(content_id: String?, content_title: String?, content_source: String?, content_author_id: String?
                       , content_author_name: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["content_id"] = content_id ?: ""
            map["content_type"] = "live_record"
            map["content_title"] = content_title ?: ""
            // Labels are always sent empty for live pages.
            map["content_labels"] = "" //标签列表
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            map["content_source"] = content_source ?: ""
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            map["from_page_title"] = ""
            map["from_page_id"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "view_live_page")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun appointment_live_show(content_id: String?, content_title: String?, content_author_id: String?, content_author_name: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["content_id"] = content_id ?: ""
            map["content_type"] = "live_record"
            map["content_title"] = content_title ?: ""
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            // Segment and block fields are always sent empty, as in watch_live_show and
            // quit_live_show.
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            // content_source is always empty here because this event takes no source argument.
            map["content_source"] = ""
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "appointment_live_show")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun watch_live_show(content_id: String?, content_title: String?, content_source: String?, content_author_id: String?, content_author_name: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["content_id"] = content_id ?: ""
            map["content_type"] = "live_record"
            map["content_title"] = content_title ?: ""
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            map["content_source"] = content_source ?: ""
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            // current_stream_position is always sent empty.
            map["current_stream_position"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "watch_live_show")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun quit_live_show(content_id: String?, content_title: String?, content_source: String?, content_author_id: String?, content_author_name: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["content_id"] = content_id ?: ""
            map["content_type"] = "live_record"
            map["content_title"] = content_title ?: ""
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            // played_time is always sent empty, so the quit event carries no watch duration.
            map["played_time"] = ""
            map["content_source"] = content_source ?: ""
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "quit_live_show")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * pocket_type and success are passed through as strings; null becomes "", and pocket_content
     * is always empty.
     */
    fun get_red_pocket_on_live_show(content_id: String?, content_title: String?, pocket_type: String?, success: String?, content_author_id: String?,
                                    content_author_name: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["content_id"] = content_id ?: ""
            map["content_type"] = "live_record"
            map["content_title"] = content_title ?: ""
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            map["pocket_type"] = pocket_type ?: ""
            map["pocket_content"] = ""
            map["success"] = success ?: ""
            map["content_source"] = ""
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "get_red_pocket_on_live_show")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only content_title comes from the caller; every id, page, segment, position and author field
     * is sent empty.
     */
    fun live_play_video(content_title: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["video_id"] = ""
            map["content_type"] = "live_record"
            map["content_id"] = ""
            map["content_title"] = content_title ?: ""
            map["current_page_id"] = "" //页面id
            map["current_page_title"] = "" //当前页面title
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            map["start_position"] = "" //视频起始位置
            map["content_source"] = ""
            map["content_author_id"] = ""
            map["content_author_name"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "live_play_video")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only content_title comes from the caller; share_channel and share_result are always empty,
     * unlike news_share_content, which takes them as arguments.
     */
    fun live_share_content(content_title: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["current_page_id"] = ""
            map["current_page_title"] = ""
            map["content_id"] = ""
            map["content_type"] = "live_record"
            map["content_title"] = content_title ?: ""
            map["share_channel"] = ""
            map["share_result"] = ""
            map["content_author_id"] = ""
            map["content_author_name"] = ""
            map["content_source"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "live_share_content")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
