/*
 * Adds centerStyle to CommonNavigator: just before the next draw it reads the private
 * mPositionDataList by reflection and left-aligns the tab strip when the last tab's right edge
 * passes the screen width, otherwise centres it. The title container's parent must be a
 * FrameLayout, or the casts throw.
 */
package com.example.cmedia.raw.other

import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

fun CommonNavigator.centerStyle() {
    titleContainer.viewTreeObserver.addOnPreDrawListener(object :ViewTreeObserver.OnPreDrawListener{
        override fun onPreDraw(): Boolean {
            val field = CommonNavigator::class.java.getDeclaredField("mPositionDataList")
            field.isAccessible = true
            val mPositionDataList = field.get(this@centerStyle)
            val dataList= mPositionDataList as List<PositionData>

            val widthPixels = context.resources.displayMetrics.widthPixels
            val llTitltBar = titleContainer
            val layout=llTitltBar.parent as FrameLayout
            val layoutParams = layout.layoutParams as FrameLayout.LayoutParams

            if(dataList.isNotEmpty()){
                // On a 1080-pixel-wide screen, a last tab ending at 1200 gives START and one
                // ending at 900 gives CENTER_HORIZONTAL; an empty list leaves gravity as it was.
                if(dataList.last().mRight>widthPixels){
                    layoutParams.gravity=Gravity.START
                }else{
                    layoutParams.gravity=Gravity.CENTER_HORIZONTAL
                }
                layout.requestLayout()
            }
            // Runs only once, and returning true lets this frame draw.
            titleContainer.viewTreeObserver.removeOnPreDrawListener(this)
            return true
        }

    })
}
