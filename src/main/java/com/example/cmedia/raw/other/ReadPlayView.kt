package com.example.cmedia.raw.other

import android.content.Context
import android.util.AttributeSet

/**
 * The moving bars shown while an article is read aloud (the detail page's form of ReadPlayView2).
 */
class ReadPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ReadPlayView2(context, attrs, defStyleAttr)
