/*
 * AppCompatTextView with no added behaviour. Each shorter constructor chains to the three-argument
 * one, with attrs defaulting to null and the style to 0.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MediumTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)
}
