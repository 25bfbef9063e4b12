package com.example.cmedia.raw.other

import android.content.Context

import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.DeviceInfo

import java.util.HashMap

// Builds analytics event maps for live, radio, TV show, MTV and small video
// pages and actions, then sends each map through TransferManager.
class ReportManager {

    private var context: Context? = null

    /**
     * live_submit_comment 直播频道评论
     */
    fun live_submit_comment(content_title: String?) {
        // Reading device info, the login check and sending all sit in one try. A failure at any
        // step drops this event and does not reach the caller. The exception is only printed.
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            // UserInfo.userinfo is read only after isLogin returns true. A guest is still sent a
            // user_id key, with an empty value.
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            map["content_type"] = "live_record"
            // Fields with no value are still put in as empty strings, so every live_submit_comment
            // event carries the same set of keys.
            map["current_page_id"] = ""
            map["current_page_title"] = ""
            //内容信息
            map["content_id"] = ""
            map["content_title"] = ""
            map["comment_id"] = ""
            // The second argument is the event name. It matches the method name in every method
            // here except smallVideoShareContent.
            TransferManager.getInstace().eventTrackOfChannel(map, "live_submit_comment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * view_radio_page 浏览电台频道
     *
     * @param content_type   内容类型
     */
    fun view_radio_page(
        content_id: String?,
        content_title: String?,
        content_type: String?,
        content_source: String?
    ) {
        // As in every method here, any exception while building or sending drops only this event.
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            // The map holds non-null String values, so each nullable argument falls back to ""
            // before insertion. A null id or title is sent as an empty value and the key is never
            // left out.
            map["content_id"] = content_id ?: ""
            map["content_type"] = content_type ?: ""
            map["content_title"] = content_title ?: ""
            map["content_labels"] = ""
            // On this page the page being viewed is the content itself, so current_page_id and
            // current_page_title repeat content_id and content_title.
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            //内容信息
            map["content_source"] = content_source ?: ""
            map["from_page_title"] = ""
            map["from_page_id"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "view_radio_page")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * listen_radio_live 收听直播电台
     *
     * @param content_id     播放内容ID
     * @param content_source 内容来源
     */
    fun listen_radio_live(
        content_id: String?,
        content_title: String?,
        content_source: String?
    ) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            map["content_id"] = content_id ?: ""
            // content_type is fixed to radio_channel whatever the caller passes. quit_radio_live
            // sends the same type, so the start and quit events share it.
            map["content_type"] = "radio_channel"
            map["content_title"] = content_title ?: ""
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            //频道信息
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            //内容信息
            map["content_source"] = content_source ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "listen_radio_live")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * quit_radio_live 退出收听广播频道
     */
    fun quit_radio_live(content_title: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            map["content_id"] = ""
            map["content_type"] = "radio_channel"
            map["content_title"] = ""
            map["content_source"] = ""
            map["current_page_id"] = ""
            map["current_page_title"] = ""
            //频道信息
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            // played_time is always sent empty from this method, so quit events carry no listening
            // duration.
            map["played_time"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "quit_radio_live")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * listen_radio_record 点击收听电台广播回听
     */
    fun listen_radio_record(content_title: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            map["content_id"] = ""
            // radio_record marks replay listening, kept apart from the radio_channel type used by
            // the live radio events.
            map["content_type"] = "radio_record"
            map["content_title"] = ""
            map["current_page_id"] = ""
            map["current_page_title"] = ""
            //频道信息
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            //内容信息
            map["content_source"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "listen_radio_record")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * quit_play_radio_record 退出收听电台广播回听
     */
    fun quit_play_radio_record(content_title: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            map["content_id"] = ""
            map["content_type"] = "radio_record"
            map["content_title"] = ""
            //内容信息
            map["content_source"] = ""
            map["current_page_id"] = ""
            map["current_page_title"] = ""
            //频道信息
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            // As in quit_radio_live, played_time is always sent as an empty string here.
            map["played_time"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "quit_play_radio_record")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TV show
     * 浏览电视节目页
     *
     * @param content_id     内容ID
     * @param content_title  内容标题
     * @param content_source
     */
    fun view_tvshow_page(content_id: String?, content_title: String?, content_source: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            map["content_id"] = content_id ?: ""
            //tvshow_live
            map["content_type"] = "tvshow_live"
            // content_title is a fixed page label here. The caller's title goes only into
            // current_page_title, and content_id fills both content_id and current_page_id.
            map["content_title"] = "电视节目页"
            map["content_labels"] = ""
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            //内容信息
            map["content_source"] = content_source ?: ""
            map["from_page_title"] = ""
            map["from_page_id"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "view_tvshow_page")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 观看电视直播
     *
     * @param content_id      内容ID
     * @param content_title   内容标题
     * @param content_source
     */
    fun watch_live_tvshow(content_id: String?, content_title: String?, content_source: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            map["content_id"] = content_id ?: ""
            // This event's content_type is a literal label. It is not the tvshow_live value used
            // by view_tvshow_page and quit_play_live_tvshow.
            map["content_type"] = "电视频道直播观看"
            map["content_title"] = content_title ?: ""
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            //频道信息
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            //内容信息
            map["content_source"] = content_source ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "watch_live_tvshow")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 退出播放电视直播
     *
     * @param content_id      内容ID
     * @param content_title   内容标题
     */
    fun quit_play_live_tvshow(content_id: String?, content_title: String?, content_source: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()

            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            map["content_id"] = content_id ?: ""
            // Uses tvshow_live, the same content_type as view_tvshow_page.
            map["content_type"] = "tvshow_live"
            map["content_title"] = content_title ?: ""
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            //频道信息
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            //内容信息
            map["content_source"] = content_source ?: ""
            // played_time is always sent empty. The quit event records which channel was left but
            // no duration.
            map["played_time"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "quit_play_live_tvshow")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * MTV浏览
     *
     * @param content_id             内容id
     * @param content_title          内容title
     * @param content_author_id      发布人id
     * @param content_author_name    发布人name
     */
    fun view_mtv_page(
        content_id: String?,
        content_title: String?,
        content_source: String?,
        content_author_id: String?,
        content_author_name: String?
    ) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            map["content_id"] = content_id ?: ""
            // The MTV page, playback, share and comment events all report content_type mtv_record.
            map["content_type"] = "mtv_record"
            map["content_title"] = content_title ?: ""
            map["content_labels"] = ""
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            map["from_page_title"] = ""
            map["from_page_id"] = ""
            //内容信息
            map["content_source"] = content_source ?: ""
            // Author id and name are passed through separately. A null in either becomes "" on its
            // own, so one can be empty while the other is set.
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "view_mtv_page")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * MTV播放
     * @param video_id               视频id
     * @param content_id             内容id
     * @param content_title          内容title
     * @param content_author_id      发布人id
     * @param content_author_name    发布人name
     */
    fun smallvideo_play_video(
        video_id: String?,
        content_id: String?,
        content_title: String?,
        content_source: String?,
        content_author_id: String?,
        content_author_name: String?
    ) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            // video_id and content_id are separate keys filled from separate arguments. Only
            // content_id is copied into current_page_id.
            map["video_id"] = video_id ?: ""
            map["content_type"] = "mtv_record"
            map["content_id"] = content_id ?: ""
            map["content_title"] = content_title ?: ""
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            //频道信息
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            //视频信息
            map["start_position"] = "0"
            //内容信息
            map["content_source"] = content_source ?: ""
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "smallvideo_play_video")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * MTV分享
     *
     * @param content_id             内容id
     * @param content_title          内容title
     * @param share_channel          分享渠道
     * @param content_author_id      发布人id
     * @param content_author_name    发布人name
     */
    fun smallVideoShareContent(
        content_id: String?,
        content_title: String?,
        share_channel: String?,
        content_source: String?,
        content_author_id: String?,
        content_author_name: String?
    ) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            // The page fields repeat the shared content's id and title, the same way as on the MTV
            // view page.
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            map["content_id"] = content_id ?: ""
            map["content_type"] = "mtv_record"
            map["content_title"] = content_title ?: ""
            map["share_channel"] = share_channel ?: ""
            // 是否分享成功，目前始终为true
            map["share_result"] = "true"
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            map["content_source"] = content_source ?: ""
            // The event name sent is smallvideo_share_content in snake_case, not this method's
            // camelCase name.
            TransferManager.getInstace().eventTrackOfChannel(map, "smallvideo_share_content")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * MTV提交评论
     *
     * @param content_id             内容id
     * @param content_title          内容title
     * @param comment_id          评论id
     */
    fun smallvideo_submit_comment(
        content_id: String?,
        content_title: String?,
        comment_id: String?
    ) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            map["content_id"] = content_id ?: ""
            map["content_type"] = "mtv_record"
            map["content_title"] = content_title ?: ""
            // Unlike live_submit_comment, the caller's comment_id is passed through here, with
            // null becoming "".
            map["comment_id"] = comment_id ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "smallvideo_submit_comment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
