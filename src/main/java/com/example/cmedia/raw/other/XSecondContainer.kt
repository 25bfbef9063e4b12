/*
 * A MagicIndicator that, when needClip is true, clips its drawing to a rounded rect from (sl, st)
 * to its measured size. The corner radius is half the height, so a 40 px tall view gets 20 px
 * corners.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import net.lucode.hackware.magicindicator.MagicIndicator

class XSecondContainer(context: Context, attrs: AttributeSet) :
    MagicIndicator(context, attrs) {
    var needClip = false
    var sl = 0.0f
    var st = 0.0f
    val path = Path()
    override fun onDraw(canvas: Canvas) {
        if (needClip)
        {
            val sin = measuredHeight / 2
            // The path is reused on every draw, so it is cleared first so shapes don't pile up.
            path.reset()
            path.addRoundRect(RectF(sl,st,measuredWidth.toFloat(),measuredHeight.toFloat())
                ,sin.toFloat(),sin.toFloat(),Path.Direction.CCW)
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
