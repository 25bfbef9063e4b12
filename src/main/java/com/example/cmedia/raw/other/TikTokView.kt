package com.example.cmedia.raw.other

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView
import com.example.cmedia.R

/**
 * The layer behind a short video's page: the blurred cover (iv_bg) and a loading spinner while
 * the video prepares or buffers. It follows the play state as a component of TikTokController.
 */
class TikTokView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    private var loading: ProgressBar? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        loading = findViewById(R.id.tiktok_loading)
    }

    override fun getView(): View = this

    override fun onPlayStateChanged(playState: Int) {
        val busy = playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_BUFFERING
        loading?.visibility = if (busy) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_bg)?.visibility =
            if (playState == VideoView.STATE_ERROR) View.GONE else View.VISIBLE
    }

    override fun setProgress(duration: Int, position: Int) {
    }
}
