/*
 * A RelativeLayout built from XML or code through the overloaded constructor; setBackgroundColor
 * only forwards to the base class.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class XRelativeLayout  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0 ): RelativeLayout(context, attrs, defStyleAttr) {

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }

}
