/*
 * Tracks which bottom tab, second-level channel and third-level tab the user is on. Each switch,
 * pause, resume or stop becomes a paired page_loaded and quit_page event, plus a switch_main_menu,
 * switch_column or switch_category event for that level. The class also has a long set of one-shot
 * report methods for content, video, live, radio, comment, login and app-lifecycle actions. Every
 * report method builds a fresh string map from the device value DeviceInfo exposes as mobileIMEI,
 * the logged-in user id and its own arguments, then passes it with a literal event name to
 * TransferManager.getInstace().eventTrackOfChannel. The navigation methods share mutable fields on
 * one instance: per level, the open tab, the parent tab recorded when it opened, and a flag
 * marking a begin event that still awaits its end. Ends run innermost level first and begins
 * outermost first, so each child level closes before its parent changes.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.text.TextUtils

import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.DeviceInfo
import com.tencent.qcloud.tim.uikit.utils.MD5Utils

import java.util.HashMap

/**
 * Navigation state lives in instance fields, not in the companion, so tab tracking is only
 * consistent among callers that all use the object returned by getInstance. Report methods keep no
 * state between calls apart from reading context.
 */
class ReportManager {

    companion object {
        /**
         * Holds the single instance once the first getInstance call creates it; nothing in the
         * class resets it, so the navigation fields keep their values for as long as this object
         * is reachable.
         */
        private var instance: ReportManager? = null

        @JvmStatic
        fun getInstance(): ReportManager {
            // Lazy creation: the first call builds the instance and every later call returns that
            // same object. This is what lets a tab event from one screen be ended by a call from
            // another.
            if (instance == null) {
                instance = ReportManager()
            }
            return instance!!
        }
    }

    /**
     * Currently open bottom tab. A non-empty name means a tab is known. onBottomTabEvent compares
     * it with the incoming name to detect a switch, and it is the from side of switch_main_menu
     * and page_loaded. It is cleared only by onBottomTabStop.
     */
    var mBottomTabId: String? = null
    var mBottomTabName: String? = null
    var mBottomTabPosition: Int = 0
    /**
     * Bottom tab recorded when the current channel was opened, copied from the mBottomTab fields
     * by onChannelTabEvent. onChannelResume and onChannelPause act only while this name still
     * equals mBottomTabName, so a channel is paused or resumed only while its own bottom tab is
     * current.
     */
    var mChannelTabPageTypeNId: String? = null
    var mChannelTabPageTypeNName: String? = null
    var mChannelTabPageTypeNPosition: Int = 0
    /**
     * Channel currently open under the bottom tab. onChannelBeginEvent fills it only when it
     * actually sends page_loaded. onChannelEndEvent reads it as the from side of switch_column. It
     * is cleared when the bottom tab or channel changes and by onBottomTabStop.
     */
    var mChannelBeginTabId: String? = null
    var mChannelBeginTabName: String? = null
    var mChannelBeginPosition: Int = 0
    /**
     * Channel that was open when the current third-level tab began. It is written by
     * onThirdChannelTabEvent and again by onThirdChannelBeginEvent. The third-level pause and
     * resume checks compare it with mChannelBeginTabName.
     */
    var mThirdChannelTabPageTypeNId: String? = null
    var mThirdChannelTabPageTypeNName: String? = null
    var mThirdChannelTabPageTypeNPosition: Int = 0
    /**
     * Third-level tab currently open. onThirdChannelEndEvent sends it to quit_page and uses it as
     * the from side of switch_category; it is set in onThirdChannelBeginEvent only when that
     * method sends page_loaded.
     */
    var mThirdChannelBeginTabId: String? = null
    var mThirdChannelBeginTabName: String? = null
    var mThirdChannelBeginPosition: Int = 0

    /**
     * Set to the channel name each time onChannelBeginEvent sends page_loaded, at the same moment
     * mChannelBeginTabName takes that name.
     */
    var channelTabPageTypeName: String? = null
    /**
     * One begin flag per level, true between a page_loaded and its matching quit_page. Begin
     * methods return without sending while their flag is true, and end methods while it is false.
     * So repeated begins or ends for one level produce a single event each. Example: two
     * onBottomTabResume calls in a row send one page_loaded.
     */
    var bottomBeginEvent = false
    var channelBeginEvent = false
    var mThirdChannelBeginEvent = false
    var zhichengBeginEvent = false

    // 底部tab切换
    fun onBottomTabEvent(tabId: String?, tabName: String?, tabPosition: Int) {
        // A tab without a name is ignored: no end event, no begin event and no change to any
        // field.
        if (TextUtils.isEmpty(tabName)) return

        // 当前tab变了
        if (!TextUtils.isEmpty(mBottomTabName) && !mBottomTabName.equals(tabName)) {
            // Reached only when a different bottom tab is chosen. The first tab (no stored name)
            // and choosing the same name again both skip this block. Children close before the
            // parent: the open third-level tab ends first, then the channel. Each ends with its
            // own stored values, so their quit_page and switch events name the tab being left, not
            // the new bottom tab.
            if (!TextUtils.isEmpty(mChannelBeginTabName) && !TextUtils.isEmpty(mChannelTabPageTypeNName)) {
                if (!TextUtils.isEmpty(mThirdChannelBeginTabName) && !TextUtils.isEmpty(mThirdChannelBeginTabName)) {
                    onThirdChannelEndEvent(
                        mThirdChannelBeginTabId, mThirdChannelBeginTabName, mThirdChannelBeginPosition
                    )
                }
                // The channel ends with itself as the to side because the user is leaving the
                // whole bottom tab, not moving to a sibling channel.
                onChannelEndEvent(mChannelBeginTabId, mChannelBeginTabName, mChannelBeginPosition)
            }
            // The new tab is the to side; onBottomTabEndEvent still reads the old tab from the
            // mBottomTab fields, which are overwritten only after the begin below. Example: Home
            // at 0 open, then Video at 1 is chosen. That sends quit_page(Home), then
            // switch_main_menu from Home/0 to Video/1 with current_page_title Home.
            onBottomTabEndEvent(tabId, tabName, tabPosition)

            // Channel and third-level identity and parent fields are cleared so a channel from the
            // old bottom tab can no longer pass the parent checks in onChannelResume,
            // onChannelPause or onChannelTabEvent.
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
        // The begin runs before the fields are updated, so page_loaded names the previous tab as
        // from_page; on the first tab the from values are empty. If the same tab is chosen again
        // while its flag is set, nothing is sent, but the fields are still rewritten with the
        // given id and position.
        onBottomTabBeginEvent(tabId, tabName, tabPosition)
        mBottomTabId = tabId
        mBottomTabName = tabName
        mBottomTabPosition = tabPosition
    }

    fun onChannelTabEvent(channelId: String?, channelName: String?, channelPosition: Int) {
        // A channel without a name is ignored, leaving all state unchanged.
        if (TextUtils.isEmpty(channelName)) return
        // 当前二级tab变了
        if (!TextUtils.isEmpty(mChannelBeginTabName) && !TextUtils.isEmpty(mChannelTabPageTypeNName)) {
            // Only an open channel with a recorded parent counts as a switch. Any third-level tab
            // under it ends first, with its own stored values. Then the channel ends with the
            // newly chosen channel as the to side of switch_column, so the report reads from old
            // channel to new channel.
            if (!TextUtils.isEmpty(mThirdChannelBeginTabName) && !TextUtils.isEmpty(mThirdChannelBeginTabName)) {
                onThirdChannelEndEvent(
                    mThirdChannelBeginTabId, mThirdChannelBeginTabName, mThirdChannelBeginPosition
                )
            }
            onChannelEndEvent(channelId, channelName, channelPosition)
            // Both lower levels are cleared, so the new channel starts with no stale begin fields
            // and no third-level parent pointing at the old channel.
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
        // The parent comes from the bottom tab current at this moment. Choosing a channel before
        // any bottom tab leaves the parent empty, and then onChannelPause and onChannelResume
        // never act for it.
        mChannelTabPageTypeNId = mBottomTabId
        mChannelTabPageTypeNName = mBottomTabName
        mChannelTabPageTypeNPosition = mBottomTabPosition
        // Sends page_loaded only when channelBeginEvent is false, that is after the previous
        // channel ended or for the first channel. If a paused-then-unended state left the flag
        // true, this call stores nothing.
        onChannelBeginEvent(channelId, channelName, channelPosition)
    }

    fun onThirdChannelTabEvent(channelId: String?, channelName: String?, channelPosition: Int) {
        // Same pattern one level down: a nameless tab is ignored, and the parent recorded is the
        // channel open now.
        if (TextUtils.isEmpty(channelName)) return
        // 当前三级tab变了
        if (!TextUtils.isEmpty(mThirdChannelBeginTabName) && !TextUtils.isEmpty(mThirdChannelTabPageTypeNName)) {
            // When a third-level tab with a recorded parent is open, it ends with the new tab as
            // the to side of switch_category, and its fields are cleared before the new one
            // begins.
            onThirdChannelEndEvent(channelId, channelName, channelPosition)
            mThirdChannelBeginTabId = null
            mThirdChannelBeginTabName = null
            mThirdChannelTabPageTypeNId = null
            mThirdChannelTabPageTypeNName = null
            mThirdChannelTabPageTypeNPosition = 0

        }
        // Example: with channel News open, choosing third-level Sports records News as its parent.
        // onThirdChannelBeginEvent then sends page_loaded for Sports and sets the parent to News
        // again.
        mThirdChannelTabPageTypeNId = mChannelBeginTabId
        mThirdChannelTabPageTypeNName = mChannelBeginTabName
        mThirdChannelTabPageTypeNPosition = mChannelBeginPosition
        onThirdChannelBeginEvent(channelId, channelName, channelPosition)
    }

    var isInit = false
    /**
     * Read by every report method through DeviceInfo.getDeviceInfo and UserInfo.isLogin. This
     * class never assigns it, so it must be set from outside before events are reported.
     */
    var context: Context? = null

    /**
     * Uses the stored mBottomTab fields as the from side of page_loaded and the given tab as the
     * current side. It does not store the new tab; onBottomTabEvent does that after this call.
     */
    fun onBottomTabBeginEvent(tabId: String?, tabName: String?, tabPosition: Int) {
        if (!bottomBeginEvent) {
            page_loaded(mBottomTabId, mBottomTabName, tabId, tabName)
            bottomBeginEvent = true
        }
    }

    /**
     * Reports leaving the stored tab: quit_page for it, then switch_main_menu from the stored tab
     * to the given one. Positions are sent as decimal strings. current_page_id is the MD5Utils
     * digest of the stored name, computed as an argument here and so outside switch_main_menu's
     * try block.
     */
    fun onBottomTabEndEvent(tabId: String?, tabName: String?, tabPosition: Int) {
        if (bottomBeginEvent) {
            quit_page(mBottomTabId, mBottomTabName)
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
            // The flag clears even when the report inside failed, because switch_main_menu and
            // quit_page catch their own exceptions; state always moves on.
            bottomBeginEvent = false
        }
    }

    /**
     * Sends a begin for the remembered tab without changing which tab is remembered; page_loaded
     * then has that tab on both the from and current sides. Does nothing while a begin is pending
     * or when no tab is known.
     */
    fun onBottomTabResume() {
        if (!bottomBeginEvent && !TextUtils.isEmpty(mBottomTabName)) {
            onBottomTabBeginEvent(mBottomTabId, mBottomTabName, mBottomTabPosition)
        }
    }

    /**
     * Ends the remembered tab without forgetting it, with the tab as both from and to of
     * switch_main_menu, so a later onBottomTabResume can begin it again.
     */
    fun onBottomTabPause() {
        if (bottomBeginEvent && !TextUtils.isEmpty(mBottomTabName)) {
            onBottomTabEndEvent(mBottomTabId, mBottomTabName, mBottomTabPosition)
        }
    }


    /**
     * Acts only while the channel's recorded parent equals the current bottom tab name, so a
     * channel opened under another bottom tab is left alone. onChannelBeginEvent then sends
     * page_loaded with the stored channel as both from and current, and re-stores the same values.
     */
    fun onChannelResume() {
        if (!TextUtils.isEmpty(mBottomTabName) && mBottomTabName.equals(mChannelTabPageTypeNName)) {
            onChannelBeginEvent(mChannelBeginTabId, mChannelBeginTabName, mChannelBeginPosition)
        }
    }

    /**
     * Same parent check as onChannelResume. It ends the stored channel with itself as the to side
     * of switch_column and keeps all fields, so the matching resume finds the channel again.
     */
    fun onChannelPause() {
        if (!TextUtils.isEmpty(mBottomTabName) && mBottomTabName.equals(mChannelTabPageTypeNName)) {
            onChannelEndEvent(mChannelBeginTabId, mChannelBeginTabName, mChannelBeginPosition)
        }
    }

    /**
     * Third-level counterpart of onChannelResume: acts only while the recorded parent name equals
     * the currently open channel name.
     */
    fun onThirdChannelResume() {
        if (!TextUtils.isEmpty(mChannelBeginTabName) && mChannelBeginTabName.equals(mThirdChannelTabPageTypeNName)) {
            onThirdChannelBeginEvent(
                mThirdChannelBeginTabId, mThirdChannelBeginTabName, mThirdChannelBeginPosition
            )
        }
    }

    /**
     * Ends the third-level tab in place and keeps its fields for onThirdChannelResume. The flag
     * check inside onThirdChannelEndEvent drops a second pause.
     */
    fun onThirdChannelPause() {
        if (!TextUtils.isEmpty(mChannelBeginTabName) && mChannelBeginTabName.equals(mThirdChannelTabPageTypeNName)) {
            onThirdChannelEndEvent(
                mThirdChannelBeginTabId, mThirdChannelBeginTabName, mThirdChannelBeginPosition
            )
        }
    }

    // 停止上报
    fun onBottomTabStop() {
        // Full shutdown, deepest level first: third-level tab, channel, then bottom tab, each
        // ended and then cleared. These checks use names only, while the end methods also test
        // their flags, so a level already paused sends nothing. Example: Home > News > Sports open
        // sends quit_page for Sports, News and Home in that order.
        if (bottomBeginEvent && !TextUtils.isEmpty(mBottomTabName)) {
            if (!TextUtils.isEmpty(mChannelBeginTabName)) {
                if (!TextUtils.isEmpty(mThirdChannelBeginTabName)) {
                    onThirdChannelEndEvent(
                        mThirdChannelBeginTabId, mThirdChannelBeginTabName, mThirdChannelBeginPosition
                    )
                    // Only the begin fields are cleared here; the recorded parent fields keep
                    // their old values until the next tab or channel event rewrites them.
                    mThirdChannelBeginTabName = null
                    mThirdChannelBeginTabId = null
                    mThirdChannelBeginPosition = 0
                }
                // The channel ends with its own stored values on both sides, as in onChannelPause.
                onChannelEndEvent(mChannelBeginTabId, mChannelBeginTabName, mChannelBeginPosition)
                mChannelBeginTabName = null
                mChannelBeginTabId = null
                mChannelBeginPosition = 0
            }

            // The bottom tab ends last so that its switch_main_menu comes after both child
            // reports.
            onBottomTabEndEvent(mBottomTabId, mBottomTabName, mBottomTabPosition)
            // With the name cleared, the next onBottomTabEvent sees no previous tab: it sends no
            // end, and page_loaded goes out with an empty from side.
            mBottomTabName = null
            mBottomTabId = null
            mBottomTabPosition = 0
        }
    }

    fun onChannelBeginEvent(channelId: String?, channelName: String?, channelPosition: Int) {
        // Empty names are dropped before the flag check, so a resume with no stored channel sends
        // nothing and leaves the flag unchanged.
        if (TextUtils.isEmpty(channelName)) return

        if (!channelBeginEvent) {
            // page_loaded reads the previous begin fields before they are overwritten, so its from
            // side is the last channel stored at this level. The new channel is stored only when
            // page_loaded is actually sent; while a begin is pending the call is a no-op and the
            // old channel stays current.
            page_loaded(mChannelBeginTabId, mChannelBeginTabName, channelId, channelName)
            mChannelBeginTabId = channelId
            mChannelBeginTabName = channelName
            mChannelBeginPosition = channelPosition
            channelTabPageTypeName = channelName
            channelBeginEvent = true
        }
    }

    fun onChannelEndEvent(channelId: String?, channelName: String?, channelPosition: Int) {
        // The given channel is only the to side of switch_column. quit_page and the from side use
        // the stored channel, and the stored fields stay as they are for the caller to clear or
        // reuse.
        if (TextUtils.isEmpty(channelName)) return

        if (channelBeginEvent) {
            quit_page(mChannelBeginTabId, mChannelBeginTabName)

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
            // Clearing the flag is what lets the next onChannelBeginEvent store a new channel.
            channelBeginEvent = false
        }
    }

    fun onThirdChannelBeginEvent(channelId: String?, channelName: String?, channelPosition: Int) {
        // Third-level begin: ignores nameless tabs, and sends and stores only while no third-level
        // begin is pending.
        if (TextUtils.isEmpty(channelName)) return

        if (!mThirdChannelBeginEvent) {
            page_loaded(mThirdChannelBeginTabId, mThirdChannelBeginTabName, channelId, channelName)
            mThirdChannelBeginTabId = channelId
            mThirdChannelBeginTabName = channelName
            mThirdChannelBeginPosition = channelPosition
            // Also rewrites the recorded parent to the channel open now, so after a resume the
            // parent check in onThirdChannelPause matches the channel that was open at begin time.
            mThirdChannelTabPageTypeNName = mChannelBeginTabName
            mThirdChannelBeginEvent = true
        }
    }

    fun onThirdChannelEndEvent(channelId: String?, channelName: String?, channelPosition: Int) {
        // Same shape as onChannelEndEvent. switch_category carries one more value, the open
        // channel's name, passed as its type.
        if (TextUtils.isEmpty(channelName)) return

        if (mThirdChannelBeginEvent) {
            quit_page(mThirdChannelBeginTabId, mThirdChannelBeginTabName)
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
            // Cleared after the reports, as in the other end methods; a failed report still ends
            // the level.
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
        // The map holds only non-null strings, so every nullable argument is turned into an empty
        // string before it is stored. Device lookup, user lookup, map building and the send share
        // one try block. Any exception drops this event after printing its stack trace, and the
        // caller's state changes still happen.
        try {

            //主菜单
            val map: MutableMap<String, String> = HashMap()
            // DeviceInfo is fetched on every call instead of being cached; the uuid key always
            // holds its mobileIMEI value.
            val deviceInfo: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val imieId = deviceInfo.mobileIMEI
            map["uuid"] = imieId
            // user_id is empty for logged-out users; UserInfo.userinfo is read only after isLogin
            // returns true.
            val userId: String = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid
            else ""
            map["user_id"] = userId
            map["from_title"] = if (from_title == null) "" else from_title
            map["from_id"] = if (from_id == null) "" else from_id
            map["from_position"] = if (from_position == null) "" else from_position
            map["to_title"] = if (to_title == null) "" else to_title
            map["to_id"] = if (to_id == null) "" else to_id
            map["to_position"] = if (to_position == null) "" else to_position

            // Filled by onBottomTabEndEvent with the MD5Utils digest and the plain name of the tab
            // being left.
            map["current_page_id"] = if (current_page_id == null) "" else current_page_id
            map["current_page_title"] = if (current_page_title == null) "" else current_page_title
            // The map goes out under the literal event name switch_main_menu; keys and event names
            // are sent exactly as written.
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
        // Same keys and null handling as switch_main_menu, under a different event name;
        // onChannelEndEvent uses it for second-level channel changes.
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

    // Builds event-tracking maps for page, segment, block, search, share and video actions,
    // then sends each map through TransferManager.
    fun switch_category(from_id: String?, from_title: String?, from_position: String?, to_id: String?, to_title: String?, to_position: String?, current_page_id: String?, current_page_title: String?, type: String?) {
        // Same keys as switch_column plus type. onThirdChannelEndEvent fills type with the open
        // channel name, so the third-level switch carries its parent.
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["from_title"] = if (from_title == null) "" else from_title
            map["from_id"] = if (from_id == null) "" else (from_id?.toString() ?: "")
            map["from_position"] = if (from_position == null) "" else from_position
            map["to_title"] = if (to_title == null) "" else to_title
            map["to_id"] = if (to_id == null) "" else (to_id?.toString() ?: "")
            map["to_position"] = if (to_position == null) "" else to_position
            map["current_page_id"] = if (current_page_id == null) "" else current_page_id
            map["current_page_title"] = if (current_page_title == null) "" else current_page_title
            // A null type is sent as an empty string, which happens when no channel is open as the
            // third-level tab ends.
            map["type"] = if (type == null) "" else type
            TransferManager.getInstace().eventTrackOfChannel(map, "switch_category")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sent by each level's begin method, with that level's previous tab as from_page and the newly
     * opened tab as current_page. Missing values are sent as empty strings.
     */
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

    /**
     * Sent by each level's end method before its switch event, with the tab being left. Missing id
     * or title become empty strings through the safe-call fallback.
     */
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

    /**
     * Reports a scroll range on a page. Begin and stop positions are sent as the caller's strings,
     * with null turned into an empty string; no navigation state is read.
     */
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
     * Takes ids and titles from two ArticleItem values. For a null item, id?.toString() gives null
     * and the outer toString turns it into the text null. So a missing item arrives as id "null"
     * with an empty title.
     */
    fun slide_segment(componentItem: ComponentItem?, catalogItem: CatalogItem?, fromArticleItem: ArticleItem?, from_position: String?, toArticleItem: ArticleItem?, to_position: String?) {
        slide_segment(componentItem,catalogItem,fromArticleItem?.id.toString(),fromArticleItem?.title,from_position,toArticleItem?.id.toString(),toArticleItem?.title,to_position)
    }

    fun slide_segment(componentItem: ComponentItem?, catalogItem: CatalogItem?, from_id: String?, from_title: String?, from_position: String?,
                      to_id: String?, to_title: String?, to_position: String?) {
        // This map carries no uuid or user_id, and it reads neither context nor login state.
        try {
            val map: MutableMap<String, String> = HashMap()
            //栏目信息
            map["segment_type"] = componentItem?.type.toString()
            map["segment_title"] = componentItem?.title?.toString() ?: componentItem?.id.toString()
            map["segment_id"] = componentItem?.id.toString()
            //页面信息
            map["current_page_id"] = catalogItem?.name?.toString() ?: ""
            map["current_page_title"] = catalogItem?.name?.toString() ?: ""
            //滑动页面信息
            map["from_title"] = if (from_title == null) "" else from_title
            // from_id and to_id use toString, not the empty-string fallback, so a null id arrives
            // as the text null.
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
     * Same segment and page mapping as slide_segment, including the text null for a missing
     * componentItem, plus uuid and user_id.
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

    /**
     * When logged out, user_id is a fixed non-empty text rather than the empty string the other
     * methods send.
     */
    fun show_block(content_type: String?, current_page_id: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else "未登录"
            // Arguments fill several keys: current_page_id also becomes content_id, and
            // content_type also becomes current_page_title and content_title.
            map["current_page_id"] = current_page_id?.toString() ?: ""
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
     * Only content_type, the two page fields and block_position carry caller values. The segment
     * fields, content_id and content_title always go out empty.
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

    /**
     * current_page_title fills both page keys. Search box, keyword and result values are sent as
     * given, or empty when null.
     */
    fun searching(current_page_title: String?, search_box_id: String?, search_keyword: String?, result_content_id: String?, result_content_title: String?, result_content_type: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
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

    /**
     * Same page and search box mapping as searching, with a searched flag in place of the result
     * fields.
     */
    fun quit_search(current_page_title: String?, search_box_id: String?, search_keyword: String?, searched: String?) {
        try {
            val map: MutableMap<String, String> = HashMap()
            val info: DeviceInfo = DeviceInfo.getDeviceInfo(context)
            val mac: String = info.mobileIMEI
            map["uuid"] = mac
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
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
     * content_type is non-null and stored without a fallback; every other argument becomes an
     * empty string when null.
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
     * Video start event. content_type is required and stored as passed; the other identifiers fall
     * back to empty strings.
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
            // start_position is always reported as 0, whatever point playback starts from.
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

    // Report functions that build an event map from device, user and page details
    // and send it through TransferManager.
    fun pause_play_video(video_id: String?, content_type: String, content_id: String?, content_title: String?, current_page_id: String?, current_page_title: String?, content_source: String?, content_author_id: String?, content_author_name: String?, played_time: String) {//暂停视频播放
        // Reports the pause position under played_time, a required string stored as passed.
        // Segment and block fields are always empty. The elvis operator gives the same
        // null-to-empty result as the if/else form in the earlier methods.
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
            TransferManager.getInstace().eventTrackOfChannel(info, "pause_play_video")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same map and key set as pause_play_video, sent under quit_play_video.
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
     * Same fields as pause_play_video, except the position goes under current_position instead of
     * played_time.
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
     * Only video and content identifiers come from the caller. Content id and title also fill the
     * page keys, and every other field, including current_position and the author fields, is
     * empty.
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
     * content_type is empty here, while close_video_danmu and send_video_danmu send a fixed
     * literal. Content id and title double as page id and title.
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

    /**
     * Sends a fixed content_type literal; otherwise the mapping matches open_video_danmu.
     */
    fun close_video_danmu(video_id: String?, content_id: String?, content_title: String?, content_source: String?, content_author_id: String?, content_author_name: String?) { //关闭弹幕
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
            TransferManager.getInstace().eventTrackOfChannel(info, "close_video_danmu")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the same map as close_video_danmu, including its fixed content_type, under the event
     * name send_video_danmu.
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
     * Every argument is nullable and falls back to an empty string. No segment, block or position
     * keys are sent for a picture view.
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
     * from_page_id, from_page_name, phone_number, channel and uid are always sent empty.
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
            info["channel"] = ""
            info["uid"] = ""
            TransferManager.getInstace().eventTrackOfChannel(info, "certificate_real_id")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same keys and values as certificate_real_id, sent under the post_user_info event name.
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
     * Sends only uuid and user_id, with no page or content fields.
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

    // Event-tracking functions for news, live and video pages. Each one builds a
    // map of analytics fields and sends it through TransferManager.
    fun view_news(content_id: String?, content_title: String?, current_page_id: String?, current_page_title: String?
                  , content_source: String?, content_author_id: String?, content_author_name: String?) {
        // content_type and content_labels are fixed literals, and both from_page keys are always
        // empty. Unlike the other news events, the page keys come from the caller rather than
        // being copied from the content.
        try {
            val map: MutableMap<String, String> = HashMap()
            map["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            map["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            map["content_id"] = content_id ?: ""
            map["content_title"] = content_title ?: ""
            map["content_type"] = "news_post"
            map["content_labels"] = "moment_post"
            map["current_page_id"] = current_page_id ?: ""
            map["current_page_title"] = current_page_title ?: ""
            map["content_source"] = content_source ?: ""
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            map["from_page_title"] = "" //页面名称
            map["from_page_id"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "view_news")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * content_type is fixed to news_post, the page keys reuse the content id and title, and labels
     * are taken from the caller.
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

    /**
     * Same mapping as listen_text_news, except content_labels is always empty.
     */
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
            map["content_labels"] = ""
            map["content_source"] = content_source ?: ""
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "show_big_text_news")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * News share: page keys reuse the content id and title, and content_type is fixed to
     * news_post.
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
     * News comment event: the page keys and content keys both come from content_id and
     * content_title.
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
     * Live page view: content_type fixed to live_record, labels and from_page keys empty, page
     * keys copied from the content.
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

    /**
     * Live appointment: segment, block and content_source fields are always empty, so only the
     * content and author values describe the show.
     */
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
            map["segment_id"] = ""
            map["segment_title"] = ""
            map["segment_type"] = ""
            map["block_position"] = ""
            map["content_source"] = ""
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "appointment_live_show")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds current_stream_position, which is always sent empty; content_source comes from the
     * caller here.
     */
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
            map["current_stream_position"] = ""
            TransferManager.getInstace().eventTrackOfChannel(map, "watch_live_show")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Live exit: played_time is always empty, so no watch duration is reported.
     */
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
     * pocket_content and content_source are always empty. pocket_type and success are passed
     * through as text, empty when null.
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
     * Only content_title comes from the caller; every id, page, position and author field is sent
     * empty.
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
     * Like live_play_video: only the title is supplied, and share channel and result are sent
     * empty.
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

    // Builds analytics event maps for live, radio, TV show, MTV and small video
    // pages and actions, then sends each map through TransferManager.
    /**
     * live_submit_comment 直播频道评论
     */
    fun live_submit_comment(content_title: String?) {
        // Only the title comes from the caller; content_id, comment_id and the page keys are
        // empty.
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
            map["content_type"] = "live_record"
            map["current_page_id"] = ""
            map["current_page_title"] = ""
            //内容信息
            map["content_id"] = ""
            map["content_title"] = content_title ?: ""
            map["comment_id"] = ""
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
        // content_type comes from the caller here, while the other radio events use a fixed value.
        // The page keys copy the content id and title.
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
            map["content_type"] = content_type ?: ""
            map["content_title"] = content_title ?: ""
            map["content_labels"] = ""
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
        // content_type is fixed to radio_channel; segment and block fields are empty.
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
        // Every content, page, segment and played_time field is sent empty, so this event carries
        // only uuid, user_id and the fixed content_type.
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
        // Same all-empty content and page fields, with content_type fixed to radio_record.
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
        // Exit counterpart of listen_radio_record, adding an empty played_time.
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
        // content_title is always a fixed literal; the caller's title only reaches
        // current_page_title.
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
        // content_type here is a fixed literal different from the tvshow_live value used by
        // view_tvshow_page and quit_play_live_tvshow.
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
        // content_type is tvshow_live and played_time is always empty.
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
        // content_type is fixed to mtv_record, labels and from_page keys are empty, and the page
        // keys copy the content.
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
            map["content_type"] = "mtv_record"
            map["content_title"] = content_title ?: ""
            map["content_labels"] = ""
            map["current_page_id"] = content_id ?: ""
            map["current_page_title"] = content_title ?: ""
            map["from_page_title"] = ""
            map["from_page_id"] = ""
            //内容信息
            map["content_source"] = content_source ?: ""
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
        // Sent as smallvideo_play_video with content_type mtv_record; start_position is always 0,
        // as in play_video.
        try {
            val map: MutableMap<String, String> = HashMap()
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            val userID = if (UserInfo.isLogin(context)) {
                val loginUser: UserInfo = UserInfo.userinfo
                loginUser.userid
            } else ""
            map["user_id"] = userID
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
        // Sent under the event name smallvideo_share_content, which differs from this method's
        // name; search by that string when tracing the event.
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
            map["share_channel"] = share_channel ?: ""
            // 是否分享成功，目前始终为true
            map["share_result"] = "true"
            map["content_author_id"] = content_author_id ?: ""
            map["content_author_name"] = content_author_name ?: ""
            map["content_source"] = content_source ?: ""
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
        // Comment event with content_type mtv_record; the page keys copy the content id and title.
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
            map["comment_id"] = comment_id ?: ""
            TransferManager.getInstace().eventTrackOfChannel(map, "smallvideo_submit_comment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Builds analytics event maps for comment, follow, like, collect and login actions and sends
    // them through TransferManager.
    /*查看评论*/
    fun viewComment(content_id: String?, content_title: String?, comment_id: String?) {
        // content_type carries the action name rather than a content kind; the same is true for
        // the submit, reply, like and delete variants below.
        try {
            val maps: MutableMap<String, String> = HashMap()

            maps["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            maps["user_id"] = if (UserInfo.isLogin(context)) UserInfo.userinfo.userid else ""
            maps["current_page_id"] = if (content_id == null) "" else content_id
            maps["current_page_title"] = if (content_title == null) "" else content_title
            maps["comment_id"] = if (comment_id == null) "" else comment_id
            maps["content_id"] = if (content_id == null) "" else content_id
            maps["content_type"] = "view_comment"
            maps["content_title"] = if (content_title == null) "" else content_title

            TransferManager.getInstace().eventTrackOfChannel(maps, "view_comment")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*提交评论*/
    fun submitComment(content_id: String?, content_title: String?, comment_id: String?) {
        // Same mapping as viewComment with content_type submit_comment.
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
        // The event name is reply_comment, while content_type and the extra key use the replay
        // spelling; consumers receive these exact strings.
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
        // Same mapping as viewComment with content_type like_comment.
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
        // Same mapping as viewComment with content_type delete_comment.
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
        // followee_name is non-null and stored directly. Followee type and role, segment fields
        // and block_position are always empty.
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
        // Same keys and values as follow_user, under the event name cancel_follow_user.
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
        // content_type is the literal like_content; the cancel, collect and cancel-collect
        // variants send it empty.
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
        // Same mapping as like_content, but content_type is empty.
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
        // Sent under the event name collect_content; content_type is empty.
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
        // Same mapping as collectContent, under cancel_collect_content.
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
        // All arguments are non-null and stored without fallbacks.
        try {
            val maps: MutableMap<String, String> = HashMap()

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

    // Event-reporting methods: each builds a parameter map from the device, the user
    // and the given values, then sends it through TransferManager.
    fun login_set_phone_number(
        third_party_name: String,
        third_party_user_id: String,
        phone_number: String,
        user_id: String,
        channel: String,
        uid: String
    ) {
        // Third-party name, third-party user id, phone number, channel and uid come straight from
        // non-null arguments.
        try {
            val param: MutableMap<String, String> = HashMap()
            param["uuid"] = DeviceInfo.getDeviceInfo(context).mobileIMEI
            param["user_id"] = if (UserInfo.isLogin(context)) {
                //用户未登录不传用户id
                UserInfo.userinfo.userid
            } else {
                ""
            }
            param["third_party_name"] = third_party_name
            param["third_party_user_id"] = third_party_user_id
            param["phone_number"] = phone_number
            param["user_id"] = user_id
            param["channel"] = channel
            param["uid"] = uid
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
            // uuid is added only when the device value is non-empty, so this event can lack the
            // key that every other event sends.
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
            param["user_id"] = user_id
            param["channel"] = channel
            param["uid"] = uid
            TransferManager.getInstace().eventTrackOfChannel(param, "login_in_with_phone")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Column addition event; the name, id, position and menu id are required strings stored as
     * passed.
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

    /**
     * Records which profile button was pressed on which page.
     */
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
     * current_page_title is a fixed literal. The banner id and title are reused as from_id and
     * from_title, and to_title and to_id are always empty, so only the two positions describe the
     * slide.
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
            param["current_page_title"] = "banner切换"
            param["current_page_id"] = current_page_id
            param["banner_id"] = banner_id
            param["banner_title"] = banner_title
            param["from_title"] = banner_title
            param["from_id"] = banner_id
            param["from_position"] = from_position ?: ""
            param["to_title"] = ""
            param["to_id"] = ""
            param["to_position"] = to_position ?: ""
            TransferManager.getInstace().eventTrackOfChannel(param, "slide_banner")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Banner click: all eight values are required strings, stored as passed alongside uuid and
     * user_id.
     */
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

    /**
     * Same key pattern as click_banner, with marquee keys in place of banner keys.
     */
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

    /**
     * Floating button click with page, button id and title.
     */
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

    /**
     * Shows more comments on a post; every content and comment value is a required string.
     */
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

    /**
     * Check-in click with the page and the id of the check-in button.
     */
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

    /**
     * Sends the given invite code under the key code.
     */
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

    // Event-reporting methods that send a fixed set of fields for each page or live-show
    // action, plus the companion accessor for the shared instance.
    /**
     * 发送私信
     * @param current_page_name
     * @param current_page_id
     * @param to_user_id
     */
    fun send_private_message(current_page_name: String, current_page_id: String, to_user_id: String) {
        // The login id starts empty and is replaced only when logged in. The page key here is
        // current_page_name, not the current_page_title used by most events.
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            map["current_page_name"] = current_page_name
            map["current_page_id"] = current_page_id
            map["to_user_id"] = to_user_id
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
        // History deletion with page and content identity, all required strings.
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
        // read_time is stored as the caller's string, with no unit conversion.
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
        // The key is Read_time with a capital R, matching the parameter; keys are sent verbatim,
        // so it differs from check_privacy_policy's read_time.
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
            map["current_page_title"] = current_page_title
            map["current_page_id"] = current_page_id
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
        // Configuration change as a name and value pair of strings.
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
        // Nullable content id, title and page title go through orEmpty; the remaining arguments
        // are required strings.
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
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
        // Same keys as report_live_show_problem, but every argument is non-null and stored without
        // fallback.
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
        // Same key set as report_radio_live_show_problem, under report_tvshow_live_problem.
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
        // Foreground event with only the current page identity besides uuid and user_id.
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
        // Close event with the same fields as app_foreground.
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
        // channel is a fixed literal and uid is empty; no page keys are sent.
        try {
            val map: MutableMap<String, String> = HashMap()
            var loginuserid = ""
            val deviceInfo = DeviceInfo.getDeviceInfo(context)
            map["uuid"] = deviceInfo.mobileIMEI
            if (UserInfo.isLogin(context)) loginuserid = UserInfo.userinfo.userid
            map["user_id"] = loginuserid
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
        // Background event with the same fields as app_foreground.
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
}
