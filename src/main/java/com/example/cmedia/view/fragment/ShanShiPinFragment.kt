package com.example.cmedia.view.fragment

/**
 * The short videos ("闪视频") of a navigation entry, listed like the news list.
 */
class ShanShiPinFragment : NewsListFragment() {

    /**
     * Keeps the entry set before (none by default).
     */
    fun setNavigateId() {
        setNavigateId(navigateId)
    }
}
