package com.example.cmedia.raw.other

import android.content.Context
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.DeviceInfo

// Report functions that build an event map from device, user and page details
// and send it through TransferManager.
class ReportManager {
    private var context: Context? = null
    /**
     * Pause event. Null arguments are sent as empty strings, so every event carries the same keys.
     * content_type and played_time are non-null and pass through as given.
     */
    fun pause_play_video(video_id: String?, content_type: String, content_id: String?, content_title: String?, current_page_id: String?, current_page_title: String?, content_source: String?, content_author_id: String?, content_author_name: String?, played_time: String) {//暂停视频播放
        // Any exception while building or sending is printed and swallowed, so a failed report
        // drops the event without the caller ever seeing it.
        try {
            val info: MutableMap<String, String> = HashMap()
            // This is filled first. If the device lookup throws, nothing is sent and the catch
            // below drops the whole event.
            info["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI

            // login user id
            info["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            //Video playing id
            info["video_id"] = video_id ?: ""
            info["content_type"] = content_type
            info["content_id"] = content_id ?: ""
            //The current content title
            info["content_title"] = content_title ?: ""
            info["current_page_id"] = current_page_id ?: ""
            info["current_page_title"] = current_page_title ?: ""
            // Segment and block fields are always sent empty in this event.
            info["segment_id"] = ""
            info["segment_title"] = ""
            info["segment_type"] = ""
            //Position sequence of playback block
            info["block_position"] = ""
            //Current playing position
            info["played_time"] = played_time
            //Video playing source
            info["content_source"] = content_source ?: ""
            //Content Provider Id
            info["content_author_id"] = content_author_id ?: ""
            //Content Provider Name
            info["content_author_name"] = content_author_name ?: ""
            // The second argument is the event name. Here and in every report below, it equals the
            // method name.
            TransferManager.getInstace().eventTrackOfChannel(info, "pause_play_video")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Quit event. It has the same keys and null handling as pause_play_video, under a different
     * event name.
     */
    fun quit_play_video(video_id: String?, content_type: String, content_id: String?, content_title: String?, current_page_id: String?, current_page_title: String?, content_source: String?, content_author_id: String?, content_author_name: String?, played_time: String) {
        try {
            val info: MutableMap<String, String> = HashMap()
            info["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI

            // login user id
            info["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            //Video playing id
            info["video_id"] = video_id ?: ""
            info["content_type"] = content_type
            info["content_id"] = content_id ?: ""
            //The current content title
            info["content_title"] = content_title ?: ""
            info["current_page_id"] = current_page_id ?: ""
            info["current_page_title"] = current_page_title ?: ""
            info["segment_id"] = ""
            info["segment_title"] = ""
            info["segment_type"] = ""
            //Position sequence of playback block
            info["block_position"] = ""
            //Current playing position
            info["played_time"] = played_time
            //Video playing source
            info["content_source"] = content_source ?: ""
            //Content Provider Id
            info["content_author_id"] = content_author_id ?: ""
            //Content Provider Name
            info["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(info, "quit_play_video")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fullscreen event. Unlike pause and quit, the playback position goes under the key
     * current_position, not played_time.
     */
    fun fullscreen_play_video(video_id: String?, content_type: String, content_id: String?, content_title: String?, current_page_id: String?, current_page_title: String?, content_source: String?, content_author_id: String?, content_author_name: String?, played_time: String) {
        try {
            val info: MutableMap<String, String> = HashMap()
            info["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI

            // login user id
            info["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            //Video playing id
            info["video_id"] = video_id ?: ""
            info["content_type"] = content_type
            info["content_id"] = content_id ?: ""
            //The current content title
            info["content_title"] = content_title ?: ""
            info["current_page_id"] = current_page_id ?: ""
            info["current_page_title"] = current_page_title ?: ""
            info["segment_id"] = ""
            info["segment_title"] = ""
            info["segment_type"] = ""
            //Position sequence of playback block
            info["block_position"] = ""
            //Current playing position
            info["current_position"] = played_time
            //Video playing source
            info["content_source"] = content_source ?: ""
            //Content Provider Id
            info["content_author_id"] = content_author_id ?: ""
            //Content Provider Name
            info["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(info, "fullscreen_play_video")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Projection event takes no page, source, author or position arguments. Position, source and
     * author go out empty.
     */
    fun projection_play_video(video_id: String?, content_type: String, content_id: String?, content_title: String?) {
        try {
            val info: MutableMap<String, String> = HashMap()
            info["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI

            // login user id
            info["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            //Video playing id
            info["video_id"] = video_id ?: ""
            info["content_type"] = content_type
            info["content_id"] = content_id ?: ""
            //The current content title
            info["content_title"] = content_title ?: ""
            // The page id and title repeat the content's own id and title, since there are no page
            // arguments.
            info["current_page_id"] = content_id ?: ""
            info["current_page_title"] = content_title ?: ""
            info["segment_id"] = ""
            info["segment_title"] = ""
            info["segment_type"] = ""
            //Position sequence of playback block
            info["block_position"] = ""
            //Current playing position
            info["current_position"] = ""
            //Video playing source
            info["content_source"] = ""
            //Content Provider Id
            info["content_author_id"] = ""
            //Content Provider Name
            info["content_author_name"] = ""
            TransferManager.getInstace().eventTrackOfChannel(info, "projection_play_video")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The danmu events have no content_type parameter. This one sends it empty, and the page
     * fields repeat content_id and content_title.
     */
    fun open_video_danmu(video_id: String?, content_id: String?, content_title: String?, content_source: String?, content_author_id: String?, content_author_name: String?) { //展开弹幕
        try {
            val info: MutableMap<String, String> = HashMap()
            info["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI

            // login user id
            info["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            //Video playing id
            info["video_id"] = video_id ?: ""
            info["content_type"] = ""
            info["content_id"] = content_id ?: ""
            //The current content title
            info["content_title"] = content_title ?: ""
            info["current_page_id"] = content_id ?: ""
            info["current_page_title"] = content_title ?: ""
            info["segment_id"] = ""
            info["segment_title"] = ""
            info["segment_type"] = ""
            //Position sequence of playback block
            info["block_position"] = ""
            //Current playing position
            info["current_position"] = ""
            //Video playing source
            info["content_source"] = content_source ?: ""
            //Content Provider Id
            info["content_author_id"] = content_author_id ?: ""
            //Content Provider Name
            info["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(info, "open_video_danmu")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun close_video_danmu(video_id: String?, content_id: String?, content_title: String?, content_source: String?, content_author_id: String?, content_author_name: String?) { //关闭弹幕
        try {
            val info: MutableMap<String, String> = HashMap()
            info["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI

            // login user id
            info["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            //Video playing id
            info["video_id"] = video_id ?: ""
            // close_video_danmu and send_video_danmu send this fixed literal as content_type,
            // regardless of the caller.
            info["content_type"] = "微直播"
            info["content_id"] = content_id ?: ""
            //The current content title
            info["content_title"] = content_title ?: ""
            info["current_page_id"] = content_id ?: ""
            info["current_page_title"] = content_title ?: ""
            info["segment_id"] = ""
            info["segment_title"] = ""
            info["segment_type"] = ""
            //Position sequence of playback block
            info["block_position"] = ""
            //Current playing position
            info["current_position"] = ""
            //Video playing source
            info["content_source"] = content_source ?: ""
            //Content Provider Id
            info["content_author_id"] = content_author_id ?: ""
            //Content Provider Name
            info["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(info, "close_video_danmu")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same keys and fixed content_type as close_video_danmu, under the event name
     * send_video_danmu.
     */
    fun send_video_danmu(video_id: String?, content_id: String?, content_title: String?, content_source: String?, content_author_id: String?, content_author_name: String?) {
        try {
            val info: MutableMap<String, String> = HashMap()
            info["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI

            // login user id
            info["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            //Video playing id
            info["video_id"] = video_id ?: ""
            info["content_type"] = "微直播"
            info["content_id"] = content_id ?: ""
            //The current content title
            info["content_title"] = content_title ?: ""
            info["current_page_id"] = content_id ?: ""
            info["current_page_title"] = content_title ?: ""
            info["segment_id"] = ""
            info["segment_title"] = ""
            info["segment_type"] = ""
            //Position sequence of playback block
            info["block_position"] = ""
            //Current playing position
            info["current_position"] = ""
            //Video playing source
            info["content_source"] = content_source ?: ""
            //Content Provider Id
            info["content_author_id"] = content_author_id ?: ""
            //Content Provider Name
            info["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(info, "send_video_danmu")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Big-picture event. It carries picture_id instead of video_id and has no segment, block or
     * position keys.
     */
    fun show_big_picture(picture_id: String?, content_type: String?, content_id: String?, content_title: String?, current_page_id: String?, current_page_title: String?, content_source: String?, content_author_id: String?, content_author_name: String?) { //点开大图
        try {
            val info: MutableMap<String, String> = HashMap()
            info["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI

            // login user id
            info["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            //Image id
            info["picture_id"] = picture_id ?: ""
            //Type of the content holding the image
            info["content_type"] = content_type ?: ""
            //Id of the content holding the image
            info["content_id"] = content_id ?: ""
            //Title of the content holding the image
            info["content_title"] = content_title ?: ""
            info["current_page_id"] = current_page_id ?: ""
            info["current_page_title"] = current_page_title ?: ""
            info["content_source"] = content_source ?: ""
            //Content Provider Id
            info["content_author_id"] = content_author_id ?: ""
            //Author / dealer name
            info["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(info, "show_big_picture")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The key user_id is written twice. The later put replaces the login id, so the event carries
     * the argument (or "" when null) even when a user is logged in.
     */
    fun certificate_real_id(user_id: String?) { //进入实名认证页面
        try {
            val info: MutableMap<String, String> = HashMap()
            info["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI

            // login user id
            info["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            //Last page id
            info["from_page_id"] = ""
            //Last page name
            info["from_page_name"] = ""
            //User phone number
            info["phone_number"] = ""
            //分析用户id
            info["user_id"] = user_id ?: ""
            // channel, uid, the from_page fields and phone_number are always sent empty here.
            info["channel"] = ""
            info["uid"] = ""
            TransferManager.getInstace().eventTrackOfChannel(info, "certificate_real_id")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same keys as certificate_real_id, including the user_id overwrite, under the event name
     * post_user_info.
     */
    fun post_user_info(user_id: String?) { //完善个人信息
        try {
            val info: MutableMap<String, String> = HashMap()
            info["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI

            // login user id
            info["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            //Last page id
            info["from_page_id"] = ""
            //Last page name
            info["from_page_name"] = ""
            //User phone number
            info["phone_number"] = ""
            //分析用户id
            info["user_id"] = user_id ?: ""
            info["channel"] = ""
            info["uid"] = ""
            TransferManager.getInstace().eventTrackOfChannel(info, "post_user_info")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This event carries only uuid and user_id. The user_id is empty when nobody is logged in.
     */
    fun report_login_problem() {
        try {
            val info: MutableMap<String, String> = HashMap()
            info["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI

            // login user id
            info["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            TransferManager.getInstace().eventTrackOfChannel(info, "report_login_problem")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
