package com.example.cmedia.raw.other

import android.content.Context
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.DeviceInfo
import java.util.HashMap

// Builds analytics event maps for comment, follow, like, collect and login actions and sends
// them through TransferManager.
class ReportManager {

    private var context: Context? = null

    /*查看评论*/
    fun viewComment(content_id: String?, content_title: String?, comment_id: String?) {
        // Any exception thrown while building or sending the event is printed and swallowed, so a
        // tracking failure never reaches the user action that triggered it.
        try {
            // The map holds non-null Strings, so each nullable argument below is turned into ""
            // first. A missing id is sent as an empty value, and the key is never left out.
            val maps: MutableMap<String, String> = HashMap()

            // Every event carries the device identifier under "uuid", whether or not a user is
            // logged in.
            maps["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            // A logged-out user gets "" here instead of no key, so anonymous and logged-in events
            // have the same set of keys.
            maps["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            // The page fields and the content fields come from the same two arguments. For
            // example, content_id "42" sends current_page_id "42" and content_id "42".
            maps["current_page_id"] = if (content_id == null) "" else content_id
            maps["current_page_title"] = if (content_title == null) "" else content_title
            maps["comment_id"] = if (comment_id == null) "" else comment_id
            maps["content_id"] = if (content_id == null) "" else content_id
            // The content_type value matches the event name passed to TransferManager below.
            maps["content_type"] = "view_comment"
            maps["content_title"] = if (content_title == null) "" else content_title

            // Events go through the TransferManager instance returned by getInstace(), under the
            // event name given as the second argument.
            TransferManager.getInstace().eventTrackOfChannel(maps, "view_comment")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*提交评论*/
    fun submitComment(content_id: String?, content_title: String?, comment_id: String?) {
        // Sends the same keys as viewComment. Only the insertion order differs, and a HashMap does
        // not keep insertion order anyway.
        try {
            val maps: MutableMap<String, String> = HashMap()

            maps["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            maps["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            maps["current_page_id"] = if (content_id == null) "" else content_id
            maps["current_page_title"] = if (content_title == null) "" else content_title
            maps["content_id"] = if (content_id == null) "" else content_id
            maps["content_type"] = "submit_comment"
            maps["content_title"] = if (content_title == null) "" else content_title
            maps["comment_id"] = if (comment_id == null) "" else comment_id
            TransferManager.getInstace().eventTrackOfChannel(maps, "submit_comment")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*回复评论*/
    fun replyComment(
        content_id: String?,
        content_title: String?,
        comment_id: String?,
        replay_to_comment_id: String?
    ) {
        // This builds the comment key set plus "replay_to_comment_id", the comment being answered.
        // It is "" when that argument is null.
        try {
            val maps: MutableMap<String, String> = HashMap()

            maps["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            maps["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            maps["current_page_id"] = if (content_id == null) "" else content_id
            maps["current_page_title"] = if (content_title == null) "" else content_title
            maps["content_id"] = if (content_id == null) "" else content_id
            maps["content_type"] = "replay_comment"
            maps["content_title"] = if (content_title == null) "" else content_title
            maps["comment_id"] = if (comment_id == null) "" else comment_id
            maps["replay_to_comment_id"] =
                if (replay_to_comment_id == null) "" else replay_to_comment_id

            TransferManager.getInstace().eventTrackOfChannel(maps, "reply_comment")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*喜欢评论*/
    fun likeComment(content_id: String?, content_title: String?, comment_id: String?) {
        // This uses the same key set as submitComment, with its own content_type and event name.
        try {
            val maps: MutableMap<String, String> = HashMap()

            maps["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            maps["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            maps["current_page_id"] = if (content_id == null) "" else content_id
            maps["current_page_title"] = if (content_title == null) "" else content_title
            maps["content_id"] = if (content_id == null) "" else content_id
            maps["content_type"] = "like_comment"
            maps["content_title"] = if (content_title == null) "" else content_title
            maps["comment_id"] = if (comment_id == null) "" else comment_id

            TransferManager.getInstace().eventTrackOfChannel(maps, "like_comment")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*删除评论*/
    fun deleteComment(content_id: String?, content_title: String?, comment_id: String?) {
        // This uses the same key set as submitComment, with its own content_type and event name.
        try {
            val maps: MutableMap<String, String> = HashMap()

            maps["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            maps["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            maps["current_page_id"] = if (content_id == null) "" else content_id
            maps["current_page_title"] = if (content_title == null) "" else content_title
            maps["content_id"] = if (content_id == null) "" else content_id
            maps["content_type"] = "delete_comment"
            maps["content_title"] = if (content_title == null) "" else content_title
            maps["comment_id"] = if (comment_id == null) "" else comment_id

            TransferManager.getInstace().eventTrackOfChannel(maps, "delete_comment")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*关注作者*/
    fun follow_user(
        content_id: String?,
        content_title: String?,
        followee_id: String?,
        followee_name: String
    ) {
        // Follow events have no content_* keys. The page fields and the followee fields identify
        // what was followed.
        try {
            val maps: MutableMap<String, String> = HashMap()

            maps["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            maps["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            // The segment, followee type/role and block fields are always sent as empty strings by
            // this method, but the keys are still present.
            maps["segment_type"] = ""
            maps["segment_title"] = ""
            maps["segment_id"] = ""
            maps["current_page_title"] = if (content_title == null) "" else content_title
            maps["current_page_id"] = if (content_id == null) "" else content_id
            maps["followee_id"] = if (followee_id == null) "" else followee_id
            // followee_name is a non-null parameter, so it is stored without a null check. A
            // Kotlin caller cannot pass null here.
            maps["followee_name"] = followee_name
            maps["followee_type"] = ""
            maps["followee_role"] = ""
            maps["block_position"] = ""

            TransferManager.getInstace().eventTrackOfChannel(maps, "follow_user")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*取消关注作者*/
    fun cancel_follow_user(
        content_id: String?,
        content_title: String?,
        followee_id: String?,
        followee_name: String
    ) {
        // This sends the same key set as follow_user under the event name "cancel_follow_user".
        try {
            val maps: MutableMap<String, String> = HashMap()

            maps["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            maps["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            maps["segment_type"] = ""
            maps["segment_title"] = ""
            maps["segment_id"] = ""
            maps["current_page_title"] = if (content_title == null) "" else content_title
            maps["current_page_id"] = if (content_id == null) "" else content_id
            maps["followee_id"] = if (followee_id == null) "" else followee_id
            maps["followee_name"] = followee_name
            maps["followee_type"] = ""
            maps["followee_role"] = ""
            maps["block_position"] = ""

            TransferManager.getInstace().eventTrackOfChannel(maps, "cancel_follow_user")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*喜欢文稿*/
    fun like_content(
        content_id: String?, content_title: String?, content_source: String?,
        content_author_id: String?, content_author_name: String?
    ) {
        // Content events combine the page fields, the content fields and the author fields.
        // Segment and block fields are always "".
        try {
            val maps: MutableMap<String, String> = HashMap()

            maps["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            maps["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            maps["segment_type"] = ""
            maps["segment_title"] = ""
            maps["segment_id"] = ""
            maps["current_page_title"] = if (content_title == null) "" else content_title
            maps["current_page_id"] = if (content_id == null) "" else content_id
            maps["block_position"] = ""
            maps["content_id"] = if (content_id == null) "" else content_id
            maps["content_type"] = "like_content"
            maps["content_title"] = if (content_title == null) "" else content_title
            maps["content_source"] = if (content_source == null) "" else content_source
            maps["content_author_id"] = if (content_author_id == null) "" else content_author_id
            maps["content_author_name"] = if (content_author_name == null) "" else content_author_name

            TransferManager.getInstace().eventTrackOfChannel(maps, "like_content")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*取消喜欢文稿*/
    fun cancel_like_content(
        content_id: String?, content_title: String?, content_source: String?,
        content_author_id: String?, content_author_name: String?
    ) {
        // This sends the same key set as like_content under the event name "cancel_like_content".
        try {
            val maps: MutableMap<String, String> = HashMap()

            maps["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            maps["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            maps["segment_type"] = ""
            maps["segment_title"] = ""
            maps["segment_id"] = ""
            maps["current_page_title"] = if (content_title == null) "" else content_title
            maps["current_page_id"] = if (content_id == null) "" else content_id
            maps["block_position"] = ""
            maps["content_id"] = if (content_id == null) "" else content_id
            maps["content_type"] = ""
            maps["content_title"] = if (content_title == null) "" else content_title
            maps["content_source"] = if (content_source == null) "" else content_source
            maps["content_author_id"] = if (content_author_id == null) "" else content_author_id
            maps["content_author_name"] = if (content_author_name == null) "" else content_author_name

            TransferManager.getInstace().eventTrackOfChannel(maps, "cancel_like_content")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*收藏文稿*/
    fun collectContent(
        content_id: String?,
        content_title: String?,
        content_source: String?,
        content_author_id: String?,
        content_author_name: String?
    ) {
        // This sends the same key set as like_content under the event name "collect_content".
        try {
            val maps: MutableMap<String, String> = HashMap()

            maps["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            maps["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            maps["segment_type"] = ""
            maps["segment_title"] = ""
            maps["segment_id"] = ""
            maps["current_page_title"] = if (content_title == null) "" else content_title
            maps["current_page_id"] = if (content_id == null) "" else content_id
            maps["block_position"] = ""
            maps["content_id"] = if (content_id == null) "" else content_id
            maps["content_type"] = ""
            maps["content_title"] = if (content_title == null) "" else content_title
            maps["content_source"] = if (content_source == null) "" else content_source
            maps["content_author_id"] = if (content_author_id == null) "" else content_author_id
            maps["content_author_name"] = if (content_author_name == null) "" else content_author_name

            TransferManager.getInstace().eventTrackOfChannel(maps, "collect_content")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*取消收藏文稿*/
    fun cancelCollectContent(
        content_id: String?,
        content_title: String?,
        content_source: String?,
        content_author_id: String?,
        content_author_name: String?
    ) {
        // This sends the same key set as collectContent under the event name
        // "cancel_collect_content".
        try {
            val maps: MutableMap<String, String> = HashMap()

            maps["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            maps["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            maps["segment_type"] = ""
            maps["segment_title"] = ""
            maps["segment_id"] = ""
            maps["current_page_title"] = if (content_title == null) "" else content_title
            maps["current_page_id"] = if (content_id == null) "" else content_id
            maps["block_position"] = ""
            maps["content_id"] = if (content_id == null) "" else content_id
            maps["content_type"] = ""
            maps["content_title"] = if (content_title == null) "" else content_title
            maps["content_source"] = if (content_source == null) "" else content_source
            maps["content_author_id"] = if (content_author_id == null) "" else content_author_id
            maps["content_author_name"] = if (content_author_name == null) "" else content_author_name

            TransferManager.getInstace().eventTrackOfChannel(maps, "cancel_collect_content")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /*第三方账户登陆*/
    fun login_with_third_party_account(
        third_party_name: String,
        third_party_user_id: String,
        request_page_title: String,
        request_page_id: String,
        channel: String,
        uid: String
    ) {
        // Every argument here is non-null, so the values are stored as given with no "" fallback.
        try {
            val maps: MutableMap<String, String> = HashMap()

            // "user_id" comes from the current login state. "uid" is whatever the caller passes,
            // so both keys are sent and may differ.
            maps["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            maps["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            maps["third_party_name"] = third_party_name
            maps["third_party_user_id"] = third_party_user_id
            maps["request_page_title"] = request_page_title
            maps["request_page_id"] = request_page_id
            maps["channel"] = channel
            maps["uid"] = uid

            TransferManager.getInstace().eventTrackOfChannel(maps, "login_with_third_party_account")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
