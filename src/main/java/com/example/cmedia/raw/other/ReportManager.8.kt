package com.example.cmedia.raw.other

import android.content.Context
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.DeviceInfo
import java.util.HashMap
import kotlin.jvm.JvmStatic

// Event-reporting methods that send a fixed set of fields for each page or live-show
// action, plus the companion accessor for the shared instance.
class ReportManager {

    /**
     * Passed to DeviceInfo and UserInfo by every report method. Only the field is read here;
     * nothing in this class assigns it.
     */
    private var context: Context? = null

    /**
     * 发送私信
     * @param current_page_name
     * @param current_page_id
     * @param to_user_id
     */
    fun send_private_message(current_page_name: String, current_page_id: String, to_user_id: String) {
        // Any exception from the device lookup, the login check or the transfer call is printed
        // and swallowed. A failed report is dropped and never reaches the caller.
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            // The user_id key is always present. It holds an empty string when no user is logged
            // in, and the logged-in user's id otherwise.
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            map["current_page_name"] = current_page_name
            map["current_page_id"] = current_page_id
            map["to_user_id"] = to_user_id
            // The event name passed here matches the method name. Each method sends exactly the
            // keys it puts in the map, so adding or renaming a key changes what is reported for
            // that event.
            TransferManager.getInstace().eventTrackOfChannel(map, "send_private_message")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除历史记录
     * @param current_page_title
     * @param current_page_id
     * @param content_id
     * @param content_type
     * @param content_title
     */
    fun delete_history_record(current_page_title: String, current_page_id: String, content_id: String, content_type: String, content_title: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            map["current_page_title"] = current_page_title
            map["current_page_id"] = current_page_id
            map["content_id"] = content_id
            map["content_type"] = content_type
            map["content_title"] = content_title
            TransferManager.getInstace().eventTrackOfChannel(map, "delete_history_record")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 查看《隐私协议》
     * @param current_page_title
     * @param current_page_id
     * @param read_time
     */
    fun check_privacy_policy(current_page_title: String, current_page_id: String, read_time: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            map["current_page_title"] = current_page_title
            map["current_page_id"] = current_page_id
            map["read_time"] = read_time
            TransferManager.getInstace().eventTrackOfChannel(map, "check_privacy_policy")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 查看《用户协议》
     * @param current_page_title
     * @param current_page_id
     * @param Read_time
     */
    fun check_user_agreement(current_page_title: String, current_page_id: String, Read_time: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            map["current_page_title"] = current_page_title
            map["current_page_id"] = current_page_id
            // The key here is "Read_time" with a capital R, while check_privacy_policy uses
            // "read_time". Changing either spelling changes the field name that is reported.
            map["Read_time"] = Read_time
            TransferManager.getInstace().eventTrackOfChannel(map, "check_user_agreement")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 对应用进行相关设置设置
     * @param current_page_title
     * @param current_page_id
     * @param configure_name
     * @param configure_value
     */
    fun set_configuration(current_page_title: String, current_page_id: String, configure_name: String,
                          configure_value: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            map["current_page_title"] = current_page_title
            map["current_page_id"] = current_page_id
            map["configure_name"] = configure_name
            map["configure_value"] = configure_value
            TransferManager.getInstace().eventTrackOfChannel(map, "set_configuration")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 观看栏目直播时信号异常报错
     * @param content_id
     * @param content_title
     * @param current_page_title
     * @param current_page_id
     * @param segment_id
     * @param segment_title
     * @param segment_type
     * @param block_position
     * @param problem_type
     */
    fun report_live_show_problem(content_id: String?, content_title: String?, content_type: String,
                                 current_page_title: String?, current_page_id: String, segment_id: String,
                                 segment_title: String, segment_type: String, block_position: String, problem_type: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            // content_id, content_title and current_page_title may be null in this method only.
            // The map holds non-null strings, so null is sent as an empty string. For example,
            // content_id = null is sent as content_id = "".
            map["content_id"] = content_id.orEmpty()
            map["content_title"] = content_title.orEmpty()
            map["content_type"] = content_type
            map["current_page_title"] = current_page_title.orEmpty()
            map["current_page_id"] = current_page_id
            map["segment_id"] = segment_id
            map["segment_title"] = segment_title
            map["segment_type"] = segment_type
            map["block_position"] = block_position
            map["problem_type"] = problem_type
            TransferManager.getInstace().eventTrackOfChannel(map, "report_live_show_problem")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 上报广播直播问题
     * @param content_id
     * @param content_title
     * @param current_page_title
     * @param current_page_id
     * @param segment_id
     * @param segment_title
     * @param segment_type
     * @param block_position
     * @param problem_type
     */
    fun report_radio_live_show_problem(content_id: String, content_title: String, content_type: String,
                                       current_page_title: String, current_page_id: String, segment_id: String,
                                       segment_title: String, segment_type: String, block_position: String,
                                       problem_type: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            // Unlike report_live_show_problem, every parameter here is non-null, so values are
            // stored without conversion.
            map["content_id"] = content_id
            map["content_title"] = content_title
            map["content_type"] = content_type
            map["current_page_title"] = current_page_title
            map["current_page_id"] = current_page_id
            map["segment_id"] = segment_id
            map["segment_title"] = segment_title
            map["segment_type"] = segment_type
            map["block_position"] = block_position
            map["problem_type"] = problem_type
            TransferManager.getInstace().eventTrackOfChannel(map, "report_radio_live_show_problem")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 观看电视台直播时信号异常报错
     * @param content_id
     * @param content_title
     * @param current_page_title
     * @param current_page_id
     * @param segment_id
     * @param segment_title
     * @param segment_type
     * @param block_position
     * @param problem_type
     */
    fun report_tvshow_live_problem(content_id: String, content_title: String, content_type: String,
                                   current_page_title: String, current_page_id: String, segment_id: String,
                                   segment_title: String, segment_type: String, block_position: String,
                                   problem_type: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            map["content_id"] = content_id
            map["content_title"] = content_title
            map["content_type"] = content_type
            map["current_page_title"] = current_page_title
            map["current_page_id"] = current_page_id
            // segment_title is put before segment_id, unlike the other problem reports. HashMap
            // keeps no insertion order, so the order of these puts does not change what is sent.
            map["segment_title"] = segment_title
            map["segment_id"] = segment_id
            map["segment_type"] = segment_type
            map["block_position"] = block_position
            map["problem_type"] = problem_type
            TransferManager.getInstace().eventTrackOfChannel(map, "report_tvshow_live_problem")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * APP回到前台
     * @param current_page_title
     * @param current_page_id
     */
    fun app_foreground(current_page_title: String, current_page_id: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            map["current_page_title"] = current_page_title
            map["current_page_id"] = current_page_id
            TransferManager.getInstace().eventTrackOfChannel(map, "app_foreground")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * APP的关闭行为
     * @param current_page_title
     * @param current_page_id
     */
    fun app_closed(current_page_title: String, current_page_id: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            map["current_page_title"] = current_page_title
            map["current_page_id"] = current_page_id
            TransferManager.getInstace().eventTrackOfChannel(map, "app_closed")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开APP
     */
    fun open_app() {
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            // open_app takes no page arguments. It sends a fixed channel text and a uid that is
            // always empty, alongside uuid and user_id.
            map["channel"] = "打开app"
            map["uid"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "open_app")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * APP的后台行为
     * @param current_page_title
     * @param current_page_id
     */
    fun app_background(current_page_title: String, current_page_id: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            map["current_page_title"] = current_page_title
            map["current_page_id"] = current_page_id
            TransferManager.getInstace().eventTrackOfChannel(map, "app_background")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lazily created shared instance. Callers reach the report methods through getInstance()
     * rather than constructing their own.
     */
    companion object {
        private var instance: ReportManager? = null

        @JvmStatic
        fun getInstance(): ReportManager {
            // The instance is created on the first call, and later calls return that same object.
            // The check and the assignment are not synchronized.
            if (instance == null) {
                instance = ReportManager()
            }
            // The branch above assigns instance whenever it was null, so the value returned here
            // comes from that assignment or from an earlier call.
            return instance!!
        }
    }

}
