package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import com.example.cmedia.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * The second navigation's rect style (second_navigate.style 2): the selected title stands on a
 * rounded block of the navigation's first tab color that fills the tab's height.
 */
class RectStyleIndicatorAdapter(secondNav: SecondNav) : OldStyleIndicatorAdapter(secondNav) {

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicatorX(context)
        indicator.mode = LinePagerIndicator.MODE_MATCH_EDGE
        indicator.lineHeight = context.resources.getDimension(R.dimen.dimen30)
        indicator.roundRadius = indicator.lineHeight / 2
        indicator.setColors(secondNav.secondTabColors?.first ?: Color.TRANSPARENT)
        return indicator
    }
}
