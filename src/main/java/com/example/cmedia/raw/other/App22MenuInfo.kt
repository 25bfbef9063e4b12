package com.example.cmedia.raw.other

/**
 * 左右两侧的导航与会员菜单项
 */
interface App22MenuInfo {
    /**
     * Each side has a navigate slot and a member slot; each getter and setter accepts or returns
     * null.
     */
    fun getContainLeftNavigate(): TopBarItem?

    fun getContainLeftMember(): TopBarItem?

    fun getContainRightNavigate(): TopBarItem?

    fun getContainRightMember(): TopBarItem?

    fun setContainLeftNavigate(if_contain: TopBarItem?)

    fun setContainLeftMember(if_contain: TopBarItem?)

    fun setContainRightNavigate(if_contain: TopBarItem?)

    fun setContainRightMember(if_contain: TopBarItem?)
}
