/*
 * Shows a small bottom control strip for a player and turns its taps into calls on the
 * IControllerListener given at construction, while the player drives the strip back through the
 * IBottomController callbacks. Each control works one way: a tap only asks the listener, and a
 * button's selected look changes only when the player reports back through onMuteUIChange,
 * onScreenModChange or onPlayerStateChange. The mute flag is the one piece of state kept here, so
 * a mute tap asks for the opposite of the last reported state. The bar, quality and danmu
 * callbacks do nothing.
 */
package com.fenralia.app.controller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.example.cmedia.raw.other.IBottomController
import com.example.cmedia.raw.other.IControllerListener
import com.fenralia.app.cloud.ijkplayer.R
import com.fenralia.app.cloud.ijkplayersdk.untils.Tools

/**
 * Bottom controller of a micro live room: play/pause, mute, the time played and full screen.
 * There is no bar to seek with.
 */
class MicroLiveControlView : FrameLayout, IBottomController, View.OnClickListener {

    private val listener: IControllerListener
    override fun getListener(): IControllerListener = listener
    lateinit var playButton: ImageView
    lateinit var muteButton: ImageView
    lateinit var fullScreenIV: ImageView
    lateinit var timeTV: TextView
    private var mute = false

    constructor(context: Context, listener: IControllerListener) : this(context, null, listener)

    constructor(context: Context, attrs: AttributeSet?, listener: IControllerListener) : this(context, attrs, 0, listener)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, listener: IControllerListener) : super(context, attrs, defStyleAttr) {
        this.listener = listener
        // Inflated without attaching, then added by hand at MATCH_PARENT width (-1) and
        // WRAP_CONTENT height (-2), so the strip fills the width and keeps its own height.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_micro_live_controller, this, false)
        addView(rootView, -1, -2)
        playButton = findViewById(R.id.microPlayButton)
        muteButton = findViewById(R.id.microMuteButton)
        fullScreenIV = findViewById(R.id.micro_full_screen_btn)
        timeTV = findViewById(R.id.microTimeLabel)
        playButton.setOnClickListener(this)
        muteButton.setOnClickListener(this)
        fullScreenIV.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            playButton -> listener.onPlayButtonClick()
            fullScreenIV -> listener.onFullScreenButtonClick()
            // Asks for the opposite of the state last reported through onMuteUIChange; mute starts
            // false, so the first tap before any report asks to mute.
            muteButton -> listener.onMute(!mute)
        }
    }

    override fun showMute() {
        muteButton.visibility = View.VISIBLE
    }

    override fun onMuteUIChange(mute: Boolean) {
        // Kept so the next mute tap can invert it; without it every tap would ask for the same
        // state.
        this.mute = mute
        muteButton.isSelected = mute
    }

    override fun onScreenModChange(fullScreen: Boolean) {
        fullScreenIV.isSelected = fullScreen
    }

    override fun setFirstDanmuVisiable(isShow: Boolean) {
    }

    override fun onPlayerStateChange(isPlaying: Boolean) {
        playButton.isSelected = isPlaying
    }

    override fun onUpdateVideoTimes(position: Int, duration: Int) {
        // Only the position is shown, never the duration; the listener decides on hours, e.g. 3
        // 725 000 ms shows as 01:02:05 with hours and 62:05 without.
        timeTV.text = Tools.convertTimeFormat(position, listener.timeShowHour())
    }

    override fun setLiveProgressBarTimeLimit(hour: Int) {
    }

    override fun setDanmuVisiable() {
    }

    /**
     * A negative time (the picture stalls) shows as "--:--".
     */
    override fun setMircoPlayerTime(time: Long, limit: Int) {
        timeTV.text = if (time < 0) "--:--" else Tools.convertTimeFormat(time, listener.timeShowHour())
    }

    override fun setQualityTitle(quality: String) {
    }

    override fun setTimesTitle(times: String) {
    }

    /**
     * There is no bar here, so callers get null and must allow for it.
     */
    override fun getSeekBar(): SeekBar? = null

    override fun changFullScreenButtonVisibility(visibility: Int) {
        fullScreenIV.visibility = visibility
    }
}
