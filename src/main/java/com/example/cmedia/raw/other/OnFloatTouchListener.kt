/*
 * Callback receiving a MotionEvent; returning Unit, it cannot report consumption.
 */
package com.example.cmedia.raw.other

import android.view.MotionEvent

interface OnFloatTouchListener{
    fun onTouch(event: MotionEvent)
}
