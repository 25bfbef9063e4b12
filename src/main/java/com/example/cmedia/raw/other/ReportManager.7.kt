package com.example.cmedia.raw.other

import android.content.Context
import android.text.TextUtils

import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.DeviceInfo

import java.util.HashMap

// Event-reporting methods: each builds a parameter map from the device, the user
// and the given values, then sends it through TransferManager.
class ReportManager {
    /**
     * Every method below passes this to DeviceInfo and UserInfo.
     */
    private var context: Context? = null
    /**
     * Reports the login_set_phone_number event. The map always carries uuid and user_id. The other
     * keys come straight from the arguments without checks, so empty strings are sent as they are.
     */
    fun login_set_phone_number(
        third_party_name: String,
        third_party_user_id: String,
        phone_number: String,
        user_id: String,
        channel: String,
        uid: String
    ) {
        // Any exception raised while reading device or user state, or while sending, is printed
        // and swallowed. The caller never learns that the event was dropped, and every method
        // below works the same way.
        try {
            val param: MutableMap<String, String> = HashMap()
            param["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            // When the user is logged out, user_id is an empty string rather than a missing key,
            // so the receiver always gets the field.
            param["user_id"] = if (UserInfo.isLogin(context)) {
                //用户未登录不传用户id
                UserInfo.userinfo.userid
            } else {
                ""
            }
            param["third_party_name"] = third_party_name
            param["third_party_user_id"] = third_party_user_id
            param["phone_number"] = phone_number
            // Map keys are unique, so this replaces the login-based user_id set above. The value
            // sent is always the user_id argument.
            param["user_id"] = user_id
            param["channel"] = channel
            param["uid"] = uid
            // The event name passed here matches the method name. Keep the two in step when
            // renaming.
            TransferManager.getInstace().eventTrackOfChannel(param, "login_set_phone_number")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun login_in_with_phone(
        from_page_id: String,
        from_page_name: String,
        phone_number: String,
        user_id: String,
        channel: String,
        uid: String
    ) {
        try {
            val param: MutableMap<String, String> = HashMap()
            // Unlike the other methods, this one leaves uuid out of the map when the device
            // identifier is empty, instead of sending it as an empty string.
            if (!TextUtils.isEmpty(DeviceInfo.getDeviceInfo(context).mobileIMEI)) {
                param["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            }
            param["user_id"] = if (UserInfo.isLogin(context)) {
                //用户未登录不传用户id
                UserInfo.userinfo.userid
            } else {
                ""
            }
            param["from_page_id"] = from_page_id
            param["from_page_name"] = from_page_name
            param["phone_number"] = phone_number
            // As in login_set_phone_number, this replaces the login-based user_id, so the value
            // sent is always the argument.
            param["user_id"] = user_id
            param["channel"] = channel
            param["uid"] = uid
            TransferManager.getInstace().eventTrackOfChannel(param, "login_in_with_phone")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports a column being added. Like the click methods below, it sends uuid and user_id plus
     * each argument under a key of the same name.
     */
    fun column_added(
        current_page_title: String,
        current_page_id: String,
        column_name: String,
        column_id: String,
        column_position: String,
        menu_id: String
    ) {
        try {
            val param: MutableMap<String, String> = HashMap()
            param["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            param["user_id"] = if (UserInfo.isLogin(context)) {
                //用户未登录不传用户id
                UserInfo.userinfo.userid
            } else {
                ""
            }
            param["current_page_title"] = current_page_title
            param["current_page_id"] = current_page_id
            param["column_name"] = column_name
            param["column_id"] = column_id
            param["column_position"] = column_position
            param["menu_id"] = menu_id
            TransferManager.getInstace().eventTrackOfChannel(param, "column_added")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun click_profile_button(
        current_page_title: String,
        current_page_id: String,
        profile_button_id: String
    ) {
        try {
            val param: MutableMap<String, String> = HashMap()
            param["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            param["user_id"] = if (UserInfo.isLogin(context)) {
                //用户未登录不传用户id
                UserInfo.userinfo.userid
            } else {
                ""
            }
            param["current_page_title"] = current_page_title
            param["current_page_id"] = current_page_id
            param["profile_button_id"] = profile_button_id
            TransferManager.getInstace().eventTrackOfChannel(param, "click_profile_button")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports a banner swipe. Only the banner being left is described here. Its title and id fill
     * both the banner_* and from_* keys, while to_title and to_id are always sent empty.
     */
    fun slide_banner(
        current_page_id: String,
        banner_id: String,
        banner_title: String,
        from_position: String?,
        to_position: String?
    ) {
        try {
            val param: MutableMap<String, String> = HashMap()
            param["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            param["user_id"] = if (UserInfo.isLogin(context)) {
                //用户未登录不传用户id
                UserInfo.userinfo.userid
            } else {
                ""
            }
            // This event uses a fixed page title, whatever page the caller is on.
            param["current_page_title"] = "banner切换"
            param["current_page_id"] = current_page_id
            param["banner_id"] = banner_id
            param["banner_title"] = banner_title
            param["from_title"] = banner_title
            param["from_id"] = banner_id
            // Both positions may be null. They become empty strings because the map holds only
            // non-null String values.
            param["from_position"] = from_position ?: ""
            param["to_title"] = ""
            param["to_id"] = ""
            param["to_position"] = to_position ?: ""
            TransferManager.getInstace().eventTrackOfChannel(param, "slide_banner")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun click_banner(
        current_page_title: String,
        current_page_id: String,
        banner_id: String,
        banner_title: String,
        result_content_id: String,
        result_position: String,
        result_content_title: String,
        result_content_type: String
    ) {
        try {
            val param: MutableMap<String, String> = HashMap()
            param["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            param["user_id"] = if (UserInfo.isLogin(context)) {
                //用户未登录不传用户id
                UserInfo.userinfo.userid
            } else {
                ""
            }
            param["current_page_title"] = current_page_title
            param["current_page_id"] = current_page_id
            param["banner_id"] = banner_id
            param["banner_title"] = banner_title
            param["result_content_id"] = result_content_id
            param["result_position"] = result_position
            param["result_content_title"] = result_content_title
            param["result_content_type"] = result_content_type
            TransferManager.getInstace().eventTrackOfChannel(param, "click_banner")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun click_marquee(
        current_page_title: String,
        current_page_id: String,
        marquee_id: String,
        marquee_title: String,
        result_content_id: String,
        result_position: String,
        result_content_title: String,
        result_content_type: String
    ) {
        try {
            val param: MutableMap<String, String> = HashMap()
            param["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            param["user_id"] = if (UserInfo.isLogin(context)) {
                //用户未登录不传用户id
                UserInfo.userinfo.userid
            } else {
                ""
            }
            param["current_page_title"] = current_page_title
            param["current_page_id"] = current_page_id
            param["marquee_id"] = marquee_id
            param["marquee_title"] = marquee_title
            param["result_content_id"] = result_content_id
            param["result_position"] = result_position
            param["result_content_title"] = result_content_title
            param["result_content_type"] = result_content_type
            TransferManager.getInstace().eventTrackOfChannel(param, "click_marquee")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun click_float_button(
        current_page_title: String,
        current_page_id: String,
        button_id: String,
        button_title: String
    ) {
        try {
            val param: MutableMap<String, String> = HashMap()
            param["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            param["user_id"] = if (UserInfo.isLogin(context)) {
                //用户未登录不传用户id
                UserInfo.userinfo.userid
            } else {
                ""
            }
            param["current_page_title"] = current_page_title
            param["current_page_id"] = current_page_id
            param["button_id"] = button_id
            param["button_title"] = button_title
            TransferManager.getInstace().eventTrackOfChannel(param, "click_float_button")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show_more_post_comment(
        current_page_title: String,
        current_page_id: String,
        content_id: String,
        content_type: String,
        content_title: String,
        comment_id: String
    ) {
        try {
            val param: MutableMap<String, String> = HashMap()
            param["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            param["user_id"] = if (UserInfo.isLogin(context)) {
                //用户未登录不传用户id
                UserInfo.userinfo.userid
            } else {
                ""
            }
            param["current_page_title"] = current_page_title
            param["current_page_id"] = current_page_id
            param["content_id"] = content_id
            param["content_type"] = content_type
            param["content_title"] = content_title
            param["comment_id"] = comment_id
            TransferManager.getInstace().eventTrackOfChannel(param, "show_more_post_comment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun user_click_check_in(
        current_page_title: String,
        current_page_id: String,
        check_in_btn_id: String
    ) {
        try {
            val param: MutableMap<String, String> = HashMap()
            param["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            param["user_id"] = if (UserInfo.isLogin(context)) {
                //用户未登录不传用户id
                UserInfo.userinfo.userid
            } else {
                ""
            }
            param["current_page_title"] = current_page_title
            param["current_page_id"] = current_page_id
            param["check_in_btn_id"] = check_in_btn_id
            TransferManager.getInstace().eventTrackOfChannel(param, "user_click_check_in")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun new_invite_code(current_page_title: String, current_page_id: String, code: String) {
        try {
            val param: MutableMap<String, String> = HashMap()
            param["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            param["user_id"] = if (UserInfo.isLogin(context)) {
                //用户未登录不传用户id
                UserInfo.userinfo.userid
            } else {
                ""
            }
            param["current_page_title"] = current_page_title
            param["current_page_id"] = current_page_id
            param["code"] = code
            TransferManager.getInstace().eventTrackOfChannel(param, "new_invite_code")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
