/*
 * Callback contract for an XSmartRefreshLayout pull: entering the second level, and each header
 * movement with drag state, percent, offset and heights.
 */
package com.example.cmedia.raw.other

import com.scwang.smartrefresh.layout.api.RefreshHeader

/**
 * 二楼 下拉监听
 */
interface AppStyle21SecondFloorPullListener {
    fun startTwoLevel(topLayerRefreshLayout: XSmartRefreshLayout)
    fun onHeaderMove(
        topLayerRefreshLayout: XSmartRefreshLayout,
        header: RefreshHeader?,
        dragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    )
}
