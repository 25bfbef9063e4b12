/*
 * Horizontal scroll view that asks a listener to show controls when a touch starts and to hide
 * them on lift or cancel. It still scrolls normally.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class LiveHorizontalScrollView : HorizontalScrollView {
    var listener : IControllerListener? = null
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?) : this(context, null)

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // A null event or a move matches neither branch and only reaches super.
        when(ev?.action){
            MotionEvent.ACTION_DOWN -> listener?.showController()
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL ->listener?.hideController()
        }
        // The event always goes on to super, so scrolling is unchanged.
        return super.onTouchEvent(ev)
    }
}
