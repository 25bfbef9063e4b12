/*
 * A MagicIndicator whose navigator is built from a list of titles. setTitles copies the list and
 * creates a CommonNavigator; its adapter builds one scaling title view per item and a line
 * indicator, both tinted with DefaultBgUtil's colour. Taps go to the listener from
 * setOnTitleClickListener, which is looked up at tap time, so it may be set before or after
 * setTitles.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.example.cmedia.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 *  标题指示器: a scrollable row of titles; a tap reports the title's position and text.
 *  Moving the indicator is left to a FragmentContainerHelper of the caller.
 */
class AppFactoryMagicIndicator<T>(context: Context, attrs: AttributeSet?) :
    MagicIndicator(context, attrs) {

    interface OnTitleClickListener {
        fun onTitleClick(position: Int, title: String?)
    }

    /**
     * The adapter reads this list lazily, so getCount and any view built later see its current
     * contents.
     */
    private val titles = ArrayList<T>()
    private var onTitleClickListener: OnTitleClickListener? = null

    fun setOnTitleClickListener(listener: OnTitleClickListener?) {
        onTitleClickListener = listener
    }

    /**
     * Replaces the titles and rebuilds the navigator; each title shows its toString().
     */
    fun setTitles(list: List<T>) {
        // Copies the caller's list, so later changes to that list don't reach the adapter. Every
        // call builds a new navigator and drops the previous one.
        titles.clear()
        titles.addAll(list)
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = ScaleTransitionPagerTitleView(context)
                // dimen15 on the left and right, no vertical padding.
                val padding = resources.getDimension(R.dimen.dimen15).toInt()
                title.setPadding(padding, 0, padding, 0)
                // The selected colour comes from the tint and the normal colour is a fixed dark
                // grey, so a title shifts between the two as selection moves.
                title.setSelectedColor(DefaultBgUtil.getTintColor(context))
                title.setNormalColor(0xFF333333.toInt())
                title.setText(titles[index].toString())
                title.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // index is captured when the view is built. A null item gives a null title
                        // here, while the shown text above reads "null".
                        onTitleClickListener?.onTitleClick(index, titles[index]?.toString())
                    }
                })
                // Passes the two sizes from dimen16 and dimen18 to the scaling view, in that
                // order.
                title.setOriginTextSize(
                    context.resources.getDimension(R.dimen.dimen16),
                    context.resources.getDimension(R.dimen.dimen18)
                )
                return title
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Uses the same tint as the selected title, so the line matches the highlighted
                // text.
                indicator.setColors(DefaultBgUtil.getTintColor(context))
                return indicator
            }
        }
        setNavigator(navigator)
    }
}
