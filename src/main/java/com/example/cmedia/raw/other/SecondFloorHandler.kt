/*
 * Lays out the top of an HqyNavFragment shown inside a SecondNav root. initFStyle always calls
 * navPaddingTopMatch first. Then, only for navigate special_effect 1 or 2, it hides the SecondNav
 * table divider, whitens the upper refresh content and hands off to initSecondFloor (for 2) or
 * initSouHuStyle (for 1). navPaddingTopMatch needs the SecondNav toolbar height, so until the
 * toolbar is laid out it defers itself to the toolbar's next pre-draw.
 */
package com.example.cmedia.raw.other

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.example.cmedia.R

const val SecondTag = "SecondTag"

fun HqyNavFragment.initFStyle(topLayerRefreshLayout: XSmartRefreshLayout?, header: View?) {
    this.navPaddingTopMatch()
    if (parentFragment is IHammerNavigate4LBS) return
    val sp = navigate?.special_effect ?: 0
    if (sp != 1 && sp != 2) return
    if (rootFragment is SecondNav) {
        (rootFragment as SecondNav).setTableBottomDivideVisible(false)
    }
    topLayerRefreshLayout?.refreshContent?.view?.setBackgroundColor(Color.WHITE)
    topLayerRefreshLayout?.name = "上层刷新"
    if (sp==2) {
        topLayerRefreshLayout?.let { initSecondFloor(it) }
    }else {
        //搜狐标志
        topLayerRefreshLayout?.let { initSouHuStyle(it, header)}
    }
}

var floorPullListener : AppStyle21SecondFloorPullListener? = null

fun HqyNavFragment.initSecondFloor(topLayerRefreshLayout: XSmartRefreshLayout) {
}

fun HqyNavFragment.navPaddingTopMatch() {
    if (parentFragment is IHammerNavigate4LBS) return
    if (hasNoPaddingParent()) return
    if (rootFragment is SecondNav) {
        val sec = rootFragment as SecondNav
        val localtable = sec.getTableLayoutHeight()
        val realView = realyContentView ?: return
        realView.setBackgroundColor(Color.TRANSPARENT)

        if(sec.toolbarLayoutHeight == 0){//第一次，toolbar还没有布局先测量toolbar
            // The listener reruns this method once the toolbar has been measured and then
            // unregisters itself. The early return below keeps the padding from being computed
            // with a zero toolbar height.
            sec.toolbar?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
                override fun onPreDraw(): Boolean {
                    navPaddingTopMatch()
                    (rootFragment as SecondNav).toolbar?.viewTreeObserver?.removeOnPreDrawListener(this)
                    return true
                }
            })
            return
        }
        // Example: toolbar 120 px, table 90 px, status bar 60 px and dialog dimen 100 px give a
        // top padding of 370 px when special_effect is 1, and 270 px otherwise.
        val tbheight = sec.toolbarLayoutHeight + localtable

        val sp = navigate?.special_effect ?: 0
        val dialogHeight = activity?.resources?.getDimensionPixelOffset(R.dimen.out_top_action_bar_height) ?: 0

        var head = 0
        if (Build.VERSION.SDK_INT >= 19) {
            head = ViewUtils.getStatusBarHeight(mRootView.context.resources)
        }

        if (sp == 1) {
            realView.setPaddingRelative(realView.paddingStart, tbheight + dialogHeight + head, realView.paddingEnd, realView.paddingBottom)
        } else {
            realView.setPaddingRelative(realView.paddingStart, tbheight + head, realView.paddingEnd, realView.paddingBottom)
        }
    }else{
        if(!when_toolbar_noshow){
            realyContentView?.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}


fun HqyNavFragment.hasNoPaddingParent(): Boolean {
    var pf: Fragment? = parentFragment ?: return false
    // Walks every ancestor fragment, not just the direct parent, so a NoPaddingTopFragment
    // anywhere above this one skips the padding.
    do {
        if (pf is NoPaddingTopFragment) return true
        pf = pf?.parentFragment
    } while (pf != null)
    return false
}

fun HqyNavFragment.initSouHuStyle(topLayerRefreshLayout: XSmartRefreshLayout, header: View?) {
}
