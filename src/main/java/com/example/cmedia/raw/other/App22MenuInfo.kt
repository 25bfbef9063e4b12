package com.example.cmedia.raw.other

/**
 * 左右两侧的导航与会员菜单项
 */
interface App22MenuInfo {
    /**
     * Each side has a navigate slot and a member slot; each accepts or returns null.
     */
    var containLeftNavigate: TopBarItem?

    var containLeftMember: TopBarItem?

    var containRightNavigate: TopBarItem?

    var containRightMember: TopBarItem?
}
