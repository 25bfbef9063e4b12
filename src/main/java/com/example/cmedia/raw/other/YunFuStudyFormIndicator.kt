/*
 * Builds a two-tab title bar on MagicIndicator from string resources. inflateTable must be called
 * to create the navigator. Its adapter reads tableName for the tab count and titles, and each
 * title click reports its position through itemClickListener. The line indicator is transparent,
 * so the selected tab shows only through title color and size.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.example.cmedia.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 *  云阜学习列表指示器
 */

class YunFuStudyFormIndicator(context: Context, attrs: AttributeSet?) :MagicIndicator(context,attrs) {

    /**
     * getCount and getTitleView read this array each time they are called, so its size sets the
     * tab count.
     */
    var tableName = arrayOf(resources.getString(R.string.yunfu_alluser),resources.getString(R.string.yunfu_grouporder))
    var index = 0
    var itemClickListener:((Int)->Unit) ? = null

    fun inflateTable() {
        val navigater = object : CommonNavigator(context) {
            override fun onAttachToMagicIndicator() {
                super.onAttachToMagicIndicator()
                // Runs once before the first draw: it widens the title container to the
                // navigator's parent width, centers the titles horizontally, then removes itself.
                titleContainer.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
                    override fun onPreDraw(): Boolean {
                        // The cast requires the container to sit in a FrameLayout. Here, parent
                        // resolves to the navigator's own parent view.
                        val layoutParams = titleContainer.layoutParams as FrameLayout.LayoutParams
                        layoutParams.width = (parent as ViewGroup).width
                        titleContainer.setGravity(Gravity.CENTER_HORIZONTAL)
                        titleContainer.layoutParams = layoutParams
                        titleContainer.requestLayout()
                        titleContainer.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    }
                })
            }
        }
        navigater.adapter =object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tableName.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = ScaleTransitionPagerTitleView(context)
                // Each title gets dimen15 of horizontal padding on both sides.
                title.setPadding(resources.getDimension(R.dimen.dimen15).toInt(),0,resources.getDimension(R.dimen.dimen15).toInt(),0)
                title.setSelectedColor(DefaultBgUtil.getTintColor(context))
                // Unselected titles are opaque dark gray, and selected ones take the tint color.
                title.setNormalColor(0xFF333333.toInt())
                title.setText(tableName[index])
                // 设置点击事件
                title.setOnClickListener(object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        // index is the position captured from getTitleView, not the class field of
                        // the same name.
                        itemClickListener?.invoke(index)

                    }
                })
                title.setOriginTextSize(context.resources.getDimension(R.dimen.dimen16), context.resources.getDimension(R.dimen.dimen18))
                return title
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.TRANSPARENT)
                return indicator
            }
        }
        setNavigator(navigater)

    }
}
