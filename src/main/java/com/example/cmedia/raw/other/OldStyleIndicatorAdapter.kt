/*
 * CommonNavigator asks getCount for the number of tabs, calls getTitleView once per index, and
 * calls getIndicator once. Both the count and the titles read secondNav.mDataList, so every index
 * below getCount is valid for as long as that list stays unchanged.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import com.example.cmedia.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * The second navigation's plain tabs: a scaling title per channel of mDataList and a short line
 * under the selected one, in the navigation's line and title colors. A tap selects its page.
 */
open class OldStyleIndicatorAdapter(val secondNav: SecondNav) : CommonNavigatorAdapter() {

    override fun getCount(): Int = secondNav.mDataList.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val title = ScaleTransitionPagerTitleView(context)
        val padding = context.resources.getDimension(R.dimen.dimen15).toInt()
        title.setPadding(padding, 0, padding, 0)
        title.text = secondNav.mDataList[index].title
        title.normalColor = Color.parseColor("#808080")
        // Uses the second of secondTabColors when that pair is set, otherwise lineColor.
        // Unselected titles are always gray.
        title.selectedColor = secondNav.secondTabColors?.second ?: secondNav.lineColor
        title.setOriginTextSize(context.resources.getDimension(R.dimen.dimen16), context.resources.getDimension(R.dimen.dimen18))
        // If the navigation has no viewPager, tapping a tab does nothing.
        title.setOnClickListener { secondNav.viewPager?.currentItem = index }
        return title
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicatorX(context)
        // MODE_EXACTLY draws a line of exactly lineWidth. A radius of half the line height rounds
        // its ends fully.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineWidth = context.resources.getDimension(R.dimen.dimen18)
        indicator.lineHeight = context.resources.getDimension(R.dimen.dimen3)
        indicator.roundRadius = indicator.lineHeight / 2
        indicator.setColors(secondNav.lineColor)
        return indicator
    }
}
