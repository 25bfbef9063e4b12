package com.example.cmedia.raw.other

import android.content.Context
import com.dueeeke.videoplayer.controller.BaseVideoController

/**
 * Controller of the short-video pager's player. It draws nothing itself: the page view
 * (TikTokView) is added as a private component, and the progress (duration and position in ms)
 * goes to timeProgressListener, which moves the page's seek bar.
 */
class TikTokController(context: Context) : BaseVideoController(context) {
    var timeProgressListener: TimeProgressListener? = null

    override fun setProgress(duration: Int, position: Int) {
        timeProgressListener?.onTimeProgress(duration, position)
    }
}
