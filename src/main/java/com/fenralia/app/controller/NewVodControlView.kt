/*
 * Bottom controller bar for on-demand playback: it inflates its layout, keeps references to its
 * buttons, labels and seek bar, and forwards their clicks and seek-bar drags to the
 * IControllerListener given at construction. The player drives it back through the
 * IBottomController methods: onPlayerStateChange and onScreenModChange set selected states,
 * onUpdateVideoTimes moves the seek bar and time labels, and the title setters change label text.
 * onScreenModChange also moves the seek bar and both time labels between a full-screen and a
 * normal ConstraintLayout arrangement, which assumes those views sit directly in a
 * ConstraintLayout.
 */
package com.fenralia.app.controller

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.cmedia.raw.other.IBottomController
import com.example.cmedia.raw.other.IControllerListener
import com.fenralia.app.cloud.ijkplayer.R
import com.fenralia.app.cloud.ijkplayersdk.untils.Tools

class NewVodControlView : FrameLayout, IBottomController, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private val listener: IControllerListener
    override fun getListener(): IControllerListener = listener
    lateinit var playButton: ImageView
    lateinit var fullScreenIV: ImageView
    lateinit var playTimes: TextView
    lateinit var qualityTitle: TextView
    /**
     * Read only by the full-screen branch of onScreenModChange, so it must be set before that
     * call; the normal-screen branch hides the quality label regardless.
     */
    var hideQuality = false

    lateinit var positionTV:TextView
    lateinit var totalTV:TextView
    // progress
    lateinit var seekbar:SeekBar

    constructor(context: Context, listener: IControllerListener) : this(context, null, listener)


    constructor(context: Context, attrs: AttributeSet?, listener: IControllerListener) : this(context, attrs, 0, listener)

    /**
     * view init
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, listener: IControllerListener) : super(context, attrs, defStyleAttr) {
        this.listener = listener
        // Inflated without attaching, then added with width MATCH_PARENT (-1) and height
        // WRAP_CONTENT (-2); the findViewById calls below search this view's children and so must
        // follow addView.
        var rootView = LayoutInflater.from(context).inflate(R.layout.layout_new_vod_controller,this,false)
        addView(rootView,-1,-2)
        playButton = findViewById(R.id.newPlayButton)
        positionTV = findViewById(R.id.player_play_timelabel)
        totalTV = findViewById(R.id.player_totoal_timelabel)
        seekbar = findViewById(R.id.seekbar)
        fullScreenIV = findViewById(R.id.full_screen_btn)
        playTimes = findViewById(R.id.playTimes)
        qualityTitle = findViewById(R.id.videoQualityTitle)
        playButton.setOnClickListener(this)
        fullScreenIV.setOnClickListener(this)
        playTimes.setOnClickListener(this)
        qualityTitle.setOnClickListener(this)
        seekbar.setOnSeekBarChangeListener(this)
    }

    fun setQualityTitleHide(fromXml : Boolean){
        this.hideQuality = fromXml
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against the four stored views; clicks from any
        // other view are ignored.
        when(v){
            playButton -> listener.onPlayButtonClick()
            fullScreenIV -> listener.onFullScreenButtonClick()
            playTimes -> listener.onPlayTimesClick()
            qualityTitle -> listener.onQualityClick()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        listener.onStartTrackingTouch()
        listener.showController()
    }
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // The progress is in whatever unit onUpdateVideoTimes gave as position and duration, since
        // that method sets the bar's max to duration.
        listener.onStopTrackingTouch(seekBar.progress.toLong())
        listener.hideController()
    }

    override fun showMute() {

    }

    override fun onMuteUIChange(mute: Boolean) {

    }
    @SuppressLint("WrongConstant")
    override fun onScreenModChange(fullScreen: Boolean){
        fullScreenIV.isSelected = fullScreen
        val params = seekbar.layoutParams as ConstraintLayout.LayoutParams
        val position = positionTV.layoutParams as ConstraintLayout.LayoutParams
        val total = totalTV.layoutParams as ConstraintLayout.LayoutParams
        // -1 below is ConstraintLayout.LayoutParams.UNSET; each branch clears the anchors the
        // other branch sets before adding its own, so toggling back and forth leaves no
        // conflicting constraints.
        if (fullScreen){
            // vertical
            // 进度显示在--上面
            params.bottomToBottom = -1
            params.endToStart = -1
            params.startToEnd = -1
            params.topToTop = -1

            // Full screen: the seek bar spans the parent's width just above the play button.
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToTop = R.id.newPlayButton
            params.marginStart = 0
            params.marginEnd = 0
            // 清晰度、播放倍数显示出来
            if (!hideQuality) {
                qualityTitle.visibility = View.VISIBLE
            }
            playTimes.visibility = View.VISIBLE
            // 时间显示
            position.bottomToBottom = -1
            position.startToEnd = -1
            position.topToTop = -1

            // 0 equals ConstraintLayout.LayoutParams.PARENT_ID, so the elapsed label is pinned to
            // the parent's start above the seek bar, and the total label below to the parent's
            // end.
            position.startToStart = 0
            position.bottomToTop = R.id.seekbar
            position.bottomMargin = dp2px(10f)
            position.marginStart = dp2px(10f)

            total.bottomToBottom = -1
            total.endToStart = -1
            total.topToTop = -1

            total.endToEnd = 0
            total.bottomToTop = R.id.seekbar
            total.bottomMargin = dp2px(10f)
            total.marginEnd = dp2px(10f)

        }else{
            // 进度显示在--同行
            params.startToStart = -1
            params.endToEnd = -1
            params.bottomToTop = -1
            params.bottomToBottom = R.id.newPlayButton
            params.topToTop = R.id.newPlayButton
            params.endToStart = R.id.player_totoal_timelabel
            params.startToEnd = R.id.player_play_timelabel
            params.bottomMargin = 0
            params.marginStart = dp2px(10f)
            params.marginEnd = dp2px(10f)
            qualityTitle.visibility = View.GONE
            playTimes.visibility = View.GONE
            // 时间显示
            position.startToStart = -1
            position.bottomToTop = -1
            position.bottomMargin = 0
            position.bottomToBottom = R.id.newPlayButton
            position.topToTop = R.id.newPlayButton
            position.startToEnd = R.id.newPlayButton
            position.marginStart = dp2px(10f)

            total.endToEnd = -1
            total.bottomToTop = -1
            total.bottomMargin = 0
            total.bottomToBottom = R.id.newPlayButton
            total.topToTop = R.id.newPlayButton
            total.endToStart = R.id.full_screen_btn
            total.marginEnd  =  dp2px(10f)
        }
        // Reassigning the params makes each view request a new layout so the changed constraints
        // take effect.
        seekbar.layoutParams = params
        positionTV.layoutParams = position
        totalTV.layoutParams = total

    }

    override fun setFirstDanmuVisiable(isShow: Boolean) {

    }

    /**
     * @param isPlaying 是否在播放
     */
    override fun onPlayerStateChange(isPlaying: Boolean) {
        playButton.isSelected = isPlaying
    }

    override fun onUpdateVideoTimes(position: Int, duration: Int) {
        // Max is set before progress so a position up to the new duration is not clipped by an
        // older, smaller max.
        seekbar.max = duration

        // A negative position shows as 0 on the bar, but the label below still formats the raw
        // value; e.g. -500 with duration 60000 gives progress 0 of 60000.
        if (position< 0){
            seekbar.progress= 0
        }else{
            seekbar.progress=position
        }
        //更新时间
        positionTV.text =  Tools.convertTimeFormat(position,listener.timeShowHour())
        totalTV.text = Tools.convertTimeFormat(duration,listener.timeShowHour())
    }

    override fun setLiveProgressBarTimeLimit(hour: Int) {

    }

    override fun setDanmuVisiable() {

    }

    override fun setMircoPlayerTime(time: Long, limit: Int) {
    }

    override fun setQualityTitle(quality: String) {
        qualityTitle.text = quality
    }

    override fun setTimesTitle(times: String) {
        playTimes.text = times
    }

    override fun getSeekBar(): SeekBar {
        return seekbar
    }

    override fun changFullScreenButtonVisibility(visibility: Int) {
        fullScreenIV.visibility = visibility
    }
    /**
     * Adds 0.5 before truncating to round to the nearest pixel; 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    private fun dp2px(dpValue:Float):Int{
        var scale = context.resources.displayMetrics.density
        return (dpValue * scale+0.5f).toInt()
    }

}
