package com.example.cmedia.raw.other

import android.content.Context
import android.text.TextUtils

import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.DeviceInfo
import com.tencent.qcloud.tim.uikit.utils.MD5Utils

import java.util.HashMap

/**
 * Single shared tracker holding which bottom tab, second-level channel and third-level channel are
 * currently open. The instance is created on the first getInstance call and reused after that.
 */
class ReportManager {

    companion object {
        private var instance: ReportManager? = null

        @JvmStatic
        fun getInstance(): ReportManager {
            if (instance == null) {
                instance = ReportManager()
            }
            return instance!!
        }
    }

    var mBottomTabId: String? = null
    var mBottomTabName: String? = null
    var mBottomTabPosition: Int = 0
    var mChannelTabPageTypeNId: String? = null
    var mChannelTabPageTypeNName: String? = null
    var mChannelTabPageTypeNPosition: Int = 0
    var mChannelBeginTabId: String? = null
    var mChannelBeginTabName: String? = null
    var mChannelBeginPosition: Int = 0
    var mThirdChannelTabPageTypeNId: String? = null
    var mThirdChannelTabPageTypeNName: String? = null
    var mThirdChannelTabPageTypeNPosition: Int = 0
    var mThirdChannelBeginTabId: String? = null
    var mThirdChannelBeginTabName: String? = null
    var mThirdChannelBeginPosition: Int = 0

    var channelTabPageTypeName: String? = null
    /**
     * These flags pair each begin report with one end report. A begin while the flag is set, or an
     * end while it is clear, reports nothing.
     */
    var bottomBeginEvent = false
    var channelBeginEvent = false
    var mThirdChannelBeginEvent = false
    var zhichengBeginEvent = false

    // 底部tab切换
    fun onBottomTabEvent(tabId: String?, tabName: String?, tabPosition: Int) {
        // An empty or null name is ignored, so the stored tab state never holds a blank name.
        if (TextUtils.isEmpty(tabName)) return

        // 当前tab变了
        if (!TextUtils.isEmpty(mBottomTabName) && !mBottomTabName.equals(tabName)) {
            if (!TextUtils.isEmpty(mChannelBeginTabName) && !TextUtils.isEmpty(mChannelTabPageTypeNName)) {
                if (!TextUtils.isEmpty(mThirdChannelBeginTabName) && !TextUtils.isEmpty(mThirdChannelBeginTabName)) {
                    onThirdChannelEndEvent(
                        mThirdChannelBeginTabId, mThirdChannelBeginTabName, mThirdChannelBeginPosition
                    )
                }
                onChannelEndEvent(mChannelBeginTabId, mChannelBeginTabName, mChannelBeginPosition)
            }
            onBottomTabEndEvent(tabId, tabName, tabPosition)

            mChannelBeginTabId = null
            mChannelBeginTabName = null
            mChannelTabPageTypeNId = null
            mChannelTabPageTypeNName = null
            mChannelTabPageTypeNPosition = 0

            mThirdChannelBeginTabId = null
            mThirdChannelBeginTabName = null
            mThirdChannelTabPageTypeNId = null
            mThirdChannelTabPageTypeNName = null
            mThirdChannelTabPageTypeNPosition = 0
        }
        // This runs before the fields are updated, so page_loaded gets the previous tab as "from"
        // and the new one as "to".
        onBottomTabBeginEvent(tabId, tabName, tabPosition)
        mBottomTabId = tabId
        mBottomTabName = tabName
        mBottomTabPosition = tabPosition
    }

    fun onChannelTabEvent(channelId: String?, channelName: String?, channelPosition: Int) {
        if (TextUtils.isEmpty(channelName)) return
        // 当前二级tab变了
        if (!TextUtils.isEmpty(mChannelBeginTabName) && !TextUtils.isEmpty(mChannelTabPageTypeNName)) {
            if (!TextUtils.isEmpty(mThirdChannelBeginTabName) && !TextUtils.isEmpty(mThirdChannelBeginTabName)) {
                onThirdChannelEndEvent(
                    mThirdChannelBeginTabId, mThirdChannelBeginTabName, mThirdChannelBeginPosition
                )
            }
            onChannelEndEvent(channelId, channelName, channelPosition)
            mChannelBeginTabId = null
            mChannelBeginTabName = null
            mChannelTabPageTypeNId = null
            mChannelTabPageTypeNName = null
            mChannelTabPageTypeNPosition = 0

            mThirdChannelBeginTabId = null
            mThirdChannelBeginTabName = null
            mThirdChannelTabPageTypeNId = null
            mThirdChannelTabPageTypeNName = null
            mThirdChannelTabPageTypeNPosition = 0
        }
        // Records the bottom tab this channel belongs to. onChannelResume and onChannelPause act
        // only while that tab is still the current bottom tab.
        mChannelTabPageTypeNId = mBottomTabId
        mChannelTabPageTypeNName = mBottomTabName
        mChannelTabPageTypeNPosition = mBottomTabPosition
        onChannelBeginEvent(channelId, channelName, channelPosition)
    }

    fun onThirdChannelTabEvent(channelId: String?, channelName: String?, channelPosition: Int) {
        if (TextUtils.isEmpty(channelName)) return
        // 当前三级tab变了
        if (!TextUtils.isEmpty(mThirdChannelBeginTabName) && !TextUtils.isEmpty(mThirdChannelTabPageTypeNName)) {
            onThirdChannelEndEvent(channelId, channelName, channelPosition)
            mThirdChannelBeginTabId = null
            mThirdChannelBeginTabName = null
            mThirdChannelTabPageTypeNId = null
            mThirdChannelTabPageTypeNName = null
            mThirdChannelTabPageTypeNPosition = 0

        }
        // Records the channel this third-level tab belongs to, mirroring the parent link kept for
        // channels.
        mThirdChannelTabPageTypeNId = mChannelBeginTabId
        mThirdChannelTabPageTypeNName = mChannelBeginTabName
        mThirdChannelTabPageTypeNPosition = mChannelBeginPosition
        onThirdChannelBeginEvent(channelId, channelName, channelPosition)
    }

    /**
     * context is read by every report method to get device and login info, so it must be assigned
     * before any event is reported.
     */
    var isInit = false
    var context: Context? = null

    fun onBottomTabBeginEvent(tabId: String?, tabName: String?, tabPosition: Int) {
        if (!bottomBeginEvent) {
            page_loaded(mBottomTabId, mBottomTabName, tabId, tabName)
            bottomBeginEvent = true
        }
    }

    fun onBottomTabEndEvent(tabId: String?, tabName: String?, tabPosition: Int) {
        if (bottomBeginEvent) {
            quit_page(mBottomTabId, mBottomTabName)
            // The tab being left (the stored fields) is "from" and the arguments are "to".
            // Position 3 is sent as "3". The current page id is the MD5 of the stored tab name,
            // not its tabId.
            switch_main_menu(
                mBottomTabId,
                mBottomTabName,
                mBottomTabPosition.toString(),
                tabId,
                tabName,
                tabPosition.toString(),
                MD5Utils.getMD5String(mBottomTabName),
                mBottomTabName
            )
            bottomBeginEvent = false
        }
    }

    fun onBottomTabResume() {
        // Resume restarts reporting for the stored tab only if it is not already running and a tab
        // was ever chosen.
        if (!bottomBeginEvent && !TextUtils.isEmpty(mBottomTabName)) {
            onBottomTabBeginEvent(mBottomTabId, mBottomTabName, mBottomTabPosition)
        }
    }

    fun onBottomTabPause() {
        if (bottomBeginEvent && !TextUtils.isEmpty(mBottomTabName)) {
            onBottomTabEndEvent(mBottomTabId, mBottomTabName, mBottomTabPosition)
        }
    }


    fun onChannelResume() {
        if (!TextUtils.isEmpty(mBottomTabName) && mBottomTabName.equals(mChannelTabPageTypeNName)) {
            onChannelBeginEvent(mChannelBeginTabId, mChannelBeginTabName, mChannelBeginPosition)
        }
    }

    fun onChannelPause() {
        if (!TextUtils.isEmpty(mBottomTabName) && mBottomTabName.equals(mChannelTabPageTypeNName)) {
            onChannelEndEvent(mChannelBeginTabId, mChannelBeginTabName, mChannelBeginPosition)
        }
    }

    fun onThirdChannelResume() {
        if (!TextUtils.isEmpty(mChannelBeginTabName) && mChannelBeginTabName.equals(mThirdChannelTabPageTypeNName)) {
            onThirdChannelBeginEvent(
                mThirdChannelBeginTabId, mThirdChannelBeginTabName, mThirdChannelBeginPosition
            )
        }
    }

    fun onThirdChannelPause() {
        if (!TextUtils.isEmpty(mChannelBeginTabName) && mChannelBeginTabName.equals(mThirdChannelTabPageTypeNName)) {
            onThirdChannelEndEvent(
                mThirdChannelBeginTabId, mThirdChannelBeginTabName, mThirdChannelBeginPosition
            )
        }
    }

    // 停止上报
    fun onBottomTabStop() {
        // Ends every open level innermost first, then clears the names. Clearing them makes the
        // resume methods' empty-name checks skip until a new tab event arrives.
        if (bottomBeginEvent && !TextUtils.isEmpty(mBottomTabName)) {
            if (!TextUtils.isEmpty(mChannelBeginTabName)) {
                if (!TextUtils.isEmpty(mThirdChannelBeginTabName)) {
                    onThirdChannelEndEvent(
                        mThirdChannelBeginTabId, mThirdChannelBeginTabName, mThirdChannelBeginPosition
                    )
                    mThirdChannelBeginTabName = null
                    mThirdChannelBeginTabId = null
                    mThirdChannelBeginPosition = 0
                }
                onChannelEndEvent(mChannelBeginTabId, mChannelBeginTabName, mChannelBeginPosition)
                mChannelBeginTabName = null
                mChannelBeginTabId = null
                mChannelBeginPosition = 0
            }

            onBottomTabEndEvent(mBottomTabId, mBottomTabName, mBottomTabPosition)
            mBottomTabName = null
            mBottomTabId = null
            mBottomTabPosition = 0
        }
    }

    fun onChannelBeginEvent(channelId: String?, channelName: String?, channelPosition: Int) {
        if (TextUtils.isEmpty(channelName)) return

        // The channel fields are replaced only when no channel is open. A begin for a different
        // channel while one is running leaves the old one recorded.
        if (!channelBeginEvent) {
            page_loaded(mChannelBeginTabId, mChannelBeginTabName, channelId, channelName)
            mChannelBeginTabId = channelId
            mChannelBeginTabName = channelName
            mChannelBeginPosition = channelPosition
            channelTabPageTypeName = channelName
            channelBeginEvent = true
        }
    }

    fun onChannelEndEvent(channelId: String?, channelName: String?, channelPosition: Int) {
        if (TextUtils.isEmpty(channelName)) return

        if (channelBeginEvent) {
            quit_page(mChannelBeginTabId, mChannelBeginTabName)

            // Like switch_main_menu: the stored channel is "from", the arguments are "to", and the
            // page id is the MD5 of the stored channel name.
            switch_column(
                mChannelBeginTabId,
                mChannelBeginTabName,
                mChannelBeginPosition.toString(),
                channelId,
                channelName,
                channelPosition.toString(),
                MD5Utils.getMD5String(mChannelBeginTabName),
                mChannelBeginTabName
            )
            channelBeginEvent = false
        }
    }

    fun onThirdChannelBeginEvent(channelId: String?, channelName: String?, channelPosition: Int) {
        if (TextUtils.isEmpty(channelName)) return

        if (!mThirdChannelBeginEvent) {
            page_loaded(mThirdChannelBeginTabId, mThirdChannelBeginTabName, channelId, channelName)
            mThirdChannelBeginTabId = channelId
            mThirdChannelBeginTabName = channelName
            mThirdChannelBeginPosition = channelPosition
            mThirdChannelTabPageTypeNName = channelName
            mThirdChannelBeginEvent = true
        }
    }

    fun onThirdChannelEndEvent(channelId: String?, channelName: String?, channelPosition: Int) {
        if (TextUtils.isEmpty(channelName)) return

        if (mThirdChannelBeginEvent) {
            quit_page(mThirdChannelBeginTabId, mThirdChannelBeginTabName)
            // Besides the usual fields, this also passes the current second-level channel name, so
            // the third-level switch can be tied to its parent.
            switch_category(
                mThirdChannelBeginTabId,
                mThirdChannelBeginTabName,
                mThirdChannelBeginPosition.toString(),
                channelId,
                channelName,
                channelPosition.toString(),
                MD5Utils.getMD5String(mThirdChannelBeginTabName),
                mThirdChannelBeginTabName,
                mChannelBeginTabName
            )
            mThirdChannelBeginEvent = false
        }
    }

    /**
    from_title : 上一个栏目名

    from_id : 上一个栏目id

    from_position : 上个栏目的排序

    to_title : 目标栏目名

    to_id : 目标栏目id

    to_position : 目标栏目的排序
     */
    fun switch_main_menu(
        from_id: String?,
        from_title: String?,
        from_position: String?,
        to_id: String?,
        to_title: String?,
        to_position: String?, current_page_id: String?, current_page_title: String?
    ) {
        try {

            //主菜单
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val imieId = deviceInfo.mobileIMEI
            // The device IMEI reported by DeviceInfo is sent as uuid.
            map["uuid"] = imieId
            // A logged-out user is reported with an empty user_id.
            val userId: String = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid
            else ""
            map["user_id"] = userId
            // Null arguments are sent as empty strings, so every key is always present in the map.
            map["from_title"] = if (from_title == null) "" else from_title
            map["from_id"] = if (from_id == null) "" else from_id
            map["from_position"] = if (from_position == null) "" else from_position
            map["to_title"] = if (to_title == null) "" else to_title
            map["to_id"] = if (to_id == null) "" else to_id
            map["to_position"] = if (to_position == null) "" else to_position

            map["current_page_id"] = if (current_page_id == null) "" else current_page_id
            map["current_page_title"] = if (current_page_title == null) "" else current_page_title
            TransferManager.getInstace()
                .eventTrackOfChannel(map, "switch_main_menu")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 栏目切换
    from_title : 上一个栏目名

    from_id : 上一个栏目id

    from_position : 上个栏目的排序

    to_title : 目标栏目名

    to_id : 目标栏目id

    to_position : 目标栏目的排序
     */
    fun switch_column(
        from_id: String?,
        from_title: String?,
        from_position: String?,
        to_id: String?,
        to_title: String?,
        to_position: String?, current_page_id: String?, current_page_title: String?
    ) {
        try {

            val map: MutableMap<String, String> = HashMap()
            val deviceInfo: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val imieId = deviceInfo.mobileIMEI
            map["uuid"] = imieId
            val userId: String = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid
            else ""
            map["user_id"] = userId
            map["from_title"] = if (from_title == null) "" else from_title
            map["from_id"] = if (from_id == null) "" else from_id
            map["from_position"] = if (from_position == null) "" else from_position
            map["to_title"] = if (to_title == null) "" else to_title
            map["to_id"] = if (to_id == null) "" else to_id
            map["to_position"] = if (to_position == null) "" else to_position

            map["current_page_id"] = if (current_page_id == null) "" else current_page_id
            map["current_page_title"] = if (current_page_title == null) "" else current_page_title
            TransferManager.getInstace()
                .eventTrackOfChannel(map, "switch_column")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
