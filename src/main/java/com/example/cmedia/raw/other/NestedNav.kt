/*
 * SecondNav subclass for a nested second-level column that pushes its pager container below the
 * tab layout.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.example.cmedia.R

/**
 * Description:嵌套的二级栏目
 */
class NestedNav : SecondNav() {
    override fun setCatalogItemContentList(manager:FragmentManager , list: ArrayList<Fragment?>) {
        // The flag is set before delegating, so it is already true while the superclass method
        // runs.
        isChoosed = true
        super.setCatalogItemContentList(manager, list)
    }

    override fun setRelayContentViewPadding() {
        super.setRelayContentViewPadding()
        // When the second tabs are not on the toolbar, the pager container is pushed down by the
        // tab layout height. This is skipped if the view is missing or its params are not
        // RelativeLayout params.
        if (secondTabIsNotOnToolBar ) {
            val containerView = mRootView.findViewById<View?>(R.id.secondViewPagerContainer)
            containerView?.run {
                val layoutParams = layoutParams
                if (layoutParams != null && layoutParams is RelativeLayout.LayoutParams) {
                    layoutParams.topMargin = getTableLayoutHeight()
                    requestLayout()
                }
            }
        }
    }

    /**
     * Opts out of the real-content margin step in SecondNav.
     */
    override fun needSetRealContentMargin(): Boolean {
        return false
    }


}
