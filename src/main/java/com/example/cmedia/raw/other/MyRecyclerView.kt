/*
 * Stops a parent from intercepting drags that are mostly horizontal. Each move compares raw
 * displacement since the previous event, not since the down event. When the horizontal change is
 * larger, it asks the parent not to intercept, and the event always continues to the normal
 * RecyclerView dispatch.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class MyRecyclerView
    constructor(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var tempX: Float = 0.toFloat()
    var tempY: Float = 0.toFloat()

    //横向滑动时禁止父布局拦截触摸事件
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                tempX = ev.rawX
                tempY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                var deltaX = ev.rawX - tempX
                var deltaY = ev.rawY - tempY
                if (abs(deltaX) > abs(deltaY)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                // Updating every move makes the test step by step; a step of dx 6 and dy 4
                // disallows interception even if the total drag so far is vertical.
                tempX = ev.rawX
                tempY = ev.rawY
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
