/*
 * An Android FrameLayout that plays VR video through VrPlay4Ijk, which drives an IjkMediaPlayer
 * and renders into a GLTextureView placed beneath an inflated control overlay. Construction finds
 * the overlay views, wires their listeners and builds the player chain in init(). Callers then
 * fill the list with addPlayList and call play, which loads the URI and either starts at once or
 * waits for a play button. When playback begins, the start() callback reads the duration, sets up
 * the seek bar or switches to live mode, and starts a timer that polls the position. Full screen
 * moves this view from its parent into the activity content view and back.
 */
package com.zalsatia.media.factoryvr

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.norretra.vrplay.play.PlayerModel
import com.norretra.vrplay.play.PlayerModel.GLASS
import com.norretra.vrplay.play.PlayerModel.MOTION
import com.norretra.vrplay.play.PlayerModel.NORMAL
import com.norretra.vrplay.play.PlayerModel.PAUSE
import com.norretra.vrplay.play.PlayerModel.PLAY
import com.norretra.vrplay.play.PlayerModel.TOUCH
import com.norretra.vrplay.play.StartListener
import com.norretra.vrplay.play.VrPlay4Ijk
import com.norretra.vrplay.ui.PlayerTools
import com.norretra.vrplay.ui.Tools
import com.norretra.vrplay.ui.VRVideo
import com.norretra.vrplay.ui.searchTintContextHostActivity
import com.google.android.apps.muzei.render.GLTextureView

import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * The view is itself the click, seek-bar, start and Runnable listener, so passing `this` to
 * postDelayed and removeCallbacks schedules and cancels exactly the pending control fade-out.
 */
class FVRPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver, StartListener,
    View.OnTouchListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, Runnable {
    /**
     * Replaced wholesale by addPlayList; play(index) reads the title, live flag and URL from it.
     */
    private val playList = arrayListOf<VRVideo>()
    var isFullScreen = false
    /**
     * Captured by onFullScreen before the view is detached, and used by exitFullScreen to put it
     * back; both stay null until the first switch to full screen.
     */
    private var parentLp: ViewGroup.LayoutParams? = null
    private var parentContainer: ViewGroup? = null
    /**
     * Toggles between TOUCH and MOTION; the completion listener resets it to TOUCH.
     */
    private var playMode = TOUCH
    private var glassMode = PlayerModel.NORMAL

    private var glview: GLTextureView? = null

    private var vrPlay4Ijk: VrPlay4Ijk? = null
    /**
     * The media player taken from vrPlay4Ijk in init(), read directly for position, duration,
     * seeking and start.
     */
    var ijk: IjkMediaPlayer? = null

    /**
     * While true, timer ticks skip updating the bar so they don't fight the user's drag.
     */
    private var isTrackingTouch = false
    private var countDownTimer: CountDownTimer? = null

    private var isLive = false
    /**
     * Duration in milliseconds, read in start(); zero marks a live or unknown-length stream and
     * disables seeking and timer restarts.
     */
    private var countTime = 0L

    private val mHideAnim = AlphaAnimation(1f, 0f)
    private val mShowAnim = AlphaAnimation(0f, 1f)

    /**
     * Set on completion so the next start seeks back to zero; isReplay makes the centre button
     * hide the poster after a delay.
     */
    var isCompleted = false
    var isReplay = false

    var screenListener: VRFullScreenListener? = null

    /**
     * 是否只进行全屏操作,播放器按钮消失
     */
    var onlyFullScreen = false
        set(value) {
            // Only hides the full-screen button; setting false later does not make it visible
            // again.
            if (value) {
                fullscreen.visibility = View.GONE
            }
            field = value
        }

    var autoPlay = false

    /**
     * False until vrPlay4Ijk.play() has been called once; pausePlayHandle uses it to choose
     * between a first start with the Wi-Fi check and a plain play/pause toggle.
     */
    private var isBegin = false

    /**
     * Snapshot taken in onPause and read by onResume to decide whether to resume playback or only
     * the VR library.
     */
    var isPlaying = false

    /**
     * Set once the user confirms playing without Wi-Fi, after which the Wi-Fi check is skipped.
     */
    private var shipNetCheck = false

    private var playIndex = 0

    var pagName = ""

    /**
     * Inflated without attaching so that init can add it explicitly with match-parent size.
     */
    val controllerView: View = LayoutInflater.from(context)
        .inflate(R.layout.layout_appfactory_vr_player_rendcontrol, this, false)
    var errorTip: TextView
    val poster: VRPosterView
    private val controlViewContainer: ConstraintLayout
    val moreImage: ImageView
    private val backView: View
    private val playButtonView: ImageView
    private val positionTV: TextView
    private val seekBar: SeekBar
    private val durationTV: TextView
    private val gyroscopeIV: ImageView
    private val classModeIV: ImageView
    private val fullscreen: ImageView
    private val loadingView: ProgressBar
    private val videoTitle: TextView
    private val centerPlay: View
    private val noWifiView: View
    private val continuePlay: View

    init {
        addView(controllerView, -1, -1)
        errorTip = findViewById<TextView>(R.id.errorTip).apply {
            // Registering any click listener makes the tip clickable, so taps on it are consumed
            // rather than passed to views beneath.
            setOnClickListener {
            }
        }
        poster = findViewById(R.id.poster)
        controlViewContainer = findViewById(R.id.controlViewContainer)
        moreImage = findViewById(R.id.moreImage)
        backView = findViewById(R.id.backView)
        playButtonView = findViewById(R.id.playButtonView)
        positionTV = findViewById(R.id.positionTV)
        seekBar = findViewById(R.id.seekBar)
        durationTV = findViewById(R.id.duration)
        gyroscopeIV = findViewById(R.id.gyroscopeView)
        classModeIV = findViewById(R.id.bottomGlassMode)
        fullscreen = findViewById(R.id.fullscreen)
        loadingView = findViewById(R.id.loadingView)
        videoTitle = findViewById(R.id.videoTitle)
        centerPlay = findViewById(R.id.centerPlay)
        noWifiView = findViewById(R.id.noWifiView)
        continuePlay = findViewById(R.id.continuePlay)
        continuePlay.setOnClickListener(this)
        backView.setOnClickListener(this)
        playButtonView.setOnClickListener(this)
        gyroscopeIV.setOnClickListener(this)
        classModeIV.setOnClickListener(this)
        fullscreen.setOnClickListener(this)
        centerPlay.setOnClickListener(this)
        // Both play buttons stay disabled until play() has handed a URI to the player.
        centerPlay.isEnabled = false
        playButtonView.isEnabled = false

        addControlView()
        mHideAnim.duration = 200
        mShowAnim.duration = 200
        // Runs after every view field is assigned, because the player callbacks and addRenderLayer
        // use them.
        init()
    }

    private fun addControlView() {
        // 设置顶部间距
        setFitSystemTopViewMargin(false)

        // Zeroes the bar and labels so they read 0 before the duration is known.
        setProgressMax(0)
        setProgressValue(0)
        setSecondProgressValue(0)
        setProgressValue(0)
        showCurrentPosition(0)

        setSeekBarListener()
    }

    /**
     * Guarded so only one GL surface is created; index 0 puts it behind all overlay controls.
     */
    private fun addRenderLayer() {
        if (glview == null) {
            glview = GLTextureView(context)
            val lp = ConstraintLayout.LayoutParams(-1, -1)
            (controllerView as ViewGroup?)?.addView(glview, 0, lp)
        }
    }

    /**
     * 点击退出全屏
     * @return true:退出全屏成功
     */
    public fun exitFullScreen(): Boolean {
        // The flag and button state are cleared even when the activity was not in full screen; the
        // false result lets the back handler finish the activity instead.
        this.isFullScreen = false
        fullscreen.isSelected = false
        val activity = context.searchTintContextHostActivity()
        val flags = activity?.window?.attributes?.flags ?: 0
        if ((flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            activity?.apply {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            (parent as ViewGroup).removeView(this@FVRPlayer)
            parentContainer?.addView(this@FVRPlayer, parentLp)
            setFitSystemTopViewMargin(false)
            // Restores the inline layout: the seek bar sits between the two time labels,
            // vertically centred on the play button.
            seekBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = UNSET; endToEnd = UNSET
                bottomToTop = UNSET; bottomToBottom = R.id.playButtonView
                topToTop = R.id.playButtonView
                startToEnd = R.id.positionTV; endToStart = R.id.duration;
            }
            positionTV.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToTop = UNSET; startToStart = UNSET
                bottomToBottom = R.id.playButtonView; topToTop = R.id.playButtonView
                startToEnd = R.id.playButtonView
                bottomMargin = 0
            }
            durationTV.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomToTop = UNSET; endToEnd = UNSET
                bottomToBottom = R.id.playButtonView; topToTop = R.id.playButtonView
                endToStart = R.id.fullscreen
                bottomMargin = 0
            }
            // Glass and gyroscope buttons are shown only in full screen.
            classModeIV.visibility = View.GONE; gyroscopeIV.visibility = View.GONE
            hideControlView()
            return true
        }
        return false
    }

    fun onFullScreen() {
        this.isFullScreen = true
        fullscreen.isSelected = true
        // Saved before removal so exitFullScreen can restore the same parent and layout params.
        parentContainer = this@FVRPlayer.parent as ViewGroup
        parentLp = this@FVRPlayer.layoutParams

        val activity = context.searchTintContextHostActivity()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setFitSystemTopViewMargin(true)
        // 从原来的父组件移除该View
        parentContainer?.removeView(this@FVRPlayer)

        val windowContent = activity?.window?.decorView
        windowContent?.findViewById<ViewGroup>(android.R.id.content)
            ?.addView(this@FVRPlayer, FrameLayout.LayoutParams(-1, -1))
        // Full-screen layout: the seek bar spans the parent width above the play button, and the
        // time labels sit above its two ends with a dimen5 bottom margin.
        seekBar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomToBottom = UNSET;
            topToTop = UNSET
            startToEnd = UNSET
            endToStart = UNSET
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            bottomToTop = R.id.playButtonView
        }
        positionTV.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomToBottom = UNSET;
            topToTop = UNSET
            startToEnd = UNSET
            bottomToTop = R.id.seekBar
            startToStart = PARENT_ID
            bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dimen5)
        }
        durationTV.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomToBottom = UNSET;
            topToTop = UNSET
            endToStart = UNSET
            bottomToTop = R.id.seekBar
            endToEnd = PARENT_ID
            bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dimen5)
        }
        classModeIV.visibility = View.VISIBLE; gyroscopeIV.visibility = View.VISIBLE
    }

    private fun switchGlassMode() {
        // Flips between NORMAL and GLASS, keeping the button's selected state in step, then passes
        // the new model to the player.
        glassMode = if (glassMode == GLASS) {
            classModeIV.isSelected = false
            NORMAL
        } else {
            classModeIV.isSelected = true
            GLASS
        }
        vrPlay4Ijk?.setPlayModel(glassMode)
    }

    /**
     * With no player it does nothing. On the first start it plays only on Wi-Fi or after the
     * user's consent, otherwise it swaps the poster for the no-Wi-Fi prompt. Afterwards it toggles
     * according to ijk.isPlaying.
     */
    private fun pausePlayHandle() {
        vrPlay4Ijk ?: return
        vrPlay4Ijk?.setPagName(pagName)
        if (!isBegin) {
            if (shipNetCheck || isWifiAvailable()) {
                centerPlay.visibility = View.GONE; loadingView.visibility = View.VISIBLE
                isBegin = true
                vrPlay4Ijk?.play()
                playButtonView.isSelected = true
                hideControlView()
                return
            } else {
                poster.visibility = View.GONE
                noWifiView.visibility = View.VISIBLE
                return
            }
        }
        if (ijk?.isPlaying != true) {
            playButtonView.isSelected = true
            centerPlay.visibility = View.GONE
            vrPlay4Ijk?.setPlayModel(PLAY)
            // After completion the position is at the end, so it returns to zero before starting
            // again.
            if (isCompleted) {
                Log.w("APP", "seekTo到0")
                ijk?.seekTo(0L)
                isCompleted = false
            }
            ijk?.start()
            vrPlay4Ijk?.setPlayModel(PLAY)
            // The timer is restarted only for finite streams, since live ones have countTime 0.
            if (countTime != 0L) {
                initCountDown()
            }
            hideControlView()
        } else {
            // Cancelling the timer freezes the bar and position label while paused.
            countDownTimer?.cancel()
            playButtonView.isSelected = false
            vrPlay4Ijk?.setPlayModel(PAUSE)
        }
    }

    private fun initCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
        // Runs for countTime ms from each restart and ticks every 500 ms; e.g. a position of 65
        // 432 ms becomes 65 s for both the bar and the label. With countTime 0 the platform timer
        // finishes at once without ticking.
        countDownTimer = object : CountDownTimer(countTime, 500L) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isTrackingTouch) {
                    ijk?.apply {
                        val curPosition = currentPosition
                        this@FVRPlayer.setProgressValue((curPosition / 1000).toInt())
                        this@FVRPlayer.showCurrentPosition((curPosition / 1000).toInt())
                    }
                }
            }

            override fun onFinish() {

            }
        }
        countDownTimer?.start()
    }

    private fun setSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(this)
    }

    /**
     * The bar works in whole seconds, so each progress unit is one second of playback.
     */
    private fun setProgressMax(maxValue: Int) {
        seekBar.max = maxValue
        durationTV.text = Tools.convertTimeFormat(maxValue)
    }

    private fun showCurrentPosition(time: Int) {
        positionTV.text = Tools.convertTimeFormat(time)
    }

    private fun setProgressValue(value: Int) {
        seekBar.progress = value
    }

    private fun setSecondProgressValue(value: Int) {
        seekBar.secondaryProgress = value
    }

    private fun setFitSystemTopViewMargin(isFullScreen: Boolean) {
    }

    /**
     * Does nothing before the player exists; otherwise it flips between MOTION and TOUCH and
     * updates the gyroscope button.
     */
    public fun switchTouchMode() {
        vrPlay4Ijk ?: return
        if (playMode == MOTION) {
            playMode = TOUCH
            gyroscopeIV.isSelected = false
        } else {
            gyroscopeIV.isSelected = true
            playMode = MOTION
        }
        vrPlay4Ijk?.setPlayModel(playMode)
    }

    override fun start() {
        loadingView.visibility = View.GONE
        // Called back when playback starts; e.g. a duration of 125 000 ms gives a bar maximum of
        // 125. Zero switches the view to live mode and hides the bar and labels.
        countTime = ijk?.duration ?: 0
        if (countTime != 0L) {
            setProgressMax((countTime / 1000).toInt())
        } else {
            isLive = true
            seekBar.visibility = View.GONE
            positionTV.visibility = View.GONE
            durationTV.visibility = View.GONE
        }
        initCountDown()
    }

    /**
     * onDown returns false, so the detector only watches the touch stream and the interceptor
     * never takes touches from the children. A confirmed single tap on hidden controls shows them
     * and schedules their fade-out.
     */
    private var mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent?): Boolean {
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (controlViewContainer.visibility == View.GONE) {
                showControlView()
                hideControlView()
            }
            return false
        }
    })

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return mGestureDetector.onTouchEvent(ev)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return mGestureDetector.onTouchEvent(event)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isTrackingTouch = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Ignored for live streams. Otherwise progress in seconds is turned into ms, e.g. 90
        // becomes seekTo(90000). The timer restarts if playing; if paused the label is updated
        // once.
        if (countTime != 0L) {
            val position = seekBar.progress.toLong()
            isCompleted = false
            countDownTimer?.cancel()
            ijk?.seekTo(position * 1000)
            // 如果是播放状态则开始倒计时
            if (vrPlay4Ijk?.isPlaying == true) {
                initCountDown()
            } else {
                showCurrentPosition(seekBar.progress)
            }
        }
        isTrackingTouch = false
    }

    override fun onClick(v: View?) {
        // In only-full-screen mode back always finishes the activity; otherwise it leaves full
        // screen and finishes only when not in full screen.
        if (v == backView) {
            if (onlyFullScreen) {
                context.searchTintContextHostActivity()?.finish()
            } else {
                if (exitFullScreen().not()) {
                    context.searchTintContextHostActivity()?.finish()
                }
            }
        } else if (v == playButtonView) {
            pausePlayHandle()
        } else if (v == centerPlay) {
            // The poster was shown again on completion, so a replay hides it after 800 ms.
            if (isReplay) {
                postDelayed({
                    poster.visibility = View.GONE
                }, 800)
            }
            // Each tap on the centre button also flips between touch and motion mode before
            // starting or pausing.
            switchTouchMode()
            pausePlayHandle()
        } else if (v == gyroscopeIV) {// 点击关闭/开启重力感应按钮
            switchTouchMode()
            hideControlView()
        } else if (v == classModeIV) {// 点击切换眼镜模式按钮
            switchGlassMode()
            hideControlView()
        } else if (v == fullscreen) {// 点击全屏按钮
            if (isFullScreen) {
                exitFullScreen()
                screenListener?.onScreenChange(false)
            } else {
                onFullScreen()
                screenListener?.onScreenChange(true)
            }
            hideControlView()
        } else if (v == continuePlay) {
            // The user accepts playing off Wi-Fi; the prompt goes and the start proceeds without
            // the network check.
            noWifiView.visibility = View.GONE; shipNetCheck = true; pausePlayHandle()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Only resumes the player if it was playing at pause time; otherwise only the VR library
        // resumes, and playback stays paused.
        if (isPlaying) {
            playButtonView.isSelected = true
            vrPlay4Ijk?.onResume()
        } else {
            vrPlay4Ijk?.mVRLibrary?.onResume(context)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Recorded before pausing so onResume knows whether to restart playback.
        isPlaying = ijk?.isPlaying ?: false
        playButtonView.isSelected = false
        vrPlay4Ijk?.onPause()
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Stops the timer and any pending fade-out before releasing the player, so neither fires
        // against a destroyed player.
        countDownTimer?.cancel()
        removeCallbacks(this)
        vrPlay4Ijk?.onDestroy()
    }

    /**
     * 设置播放列表
     */
    fun addPlayList(vararg video: VRVideo) {
        playList.clear()
        playList.addAll(video)
    }

    fun play(index: Int = 0) {
        // An empty list or an index past the end leaves all state unchanged.
        if (!playList.isEmpty() && index < playList.size) {
            playIndex = index
            videoTitle.text = playList[index].title
            isLive = playList[index].isLiveStream
            if (isLive) {
                seekBar.visibility = View.GONE
                positionTV.visibility = View.GONE
                durationTV.visibility = View.GONE
            }
            playButtonView.isEnabled = true
            centerPlay.isEnabled = true
            vrPlay4Ijk?.uri(playList[index].url)
            keepScreenOn = true
            // Auto play starts at once without the Wi-Fi check; otherwise isBegin stays false so
            // the first button press runs that check.
            if (autoPlay) {
                loadingView.visibility = View.VISIBLE
                isBegin = true
                vrPlay4Ijk?.play()
                playButtonView.isSelected = true
                hideControlView()
            } else {
                isBegin = false
            }
        }
    }
    private fun init() {
        // Builds the IjkMediaPlayer, attaches completion and error handling, then wraps it in
        // VrPlay4Ijk rendering into the GL surface with this view as start listener.
        val player = PlayerTools.createIJKPlayer(false)
        player.setOnCompletionListener {
            Log.w("APP", "播放完成")
            // Completion returns the UI to a replay state: timer stopped, bar and label at zero,
            // touch mode, poster and centre button showing.
            countDownTimer?.cancel()
            playButtonView.isSelected = false
            setProgressValue(0)
            isReplay = true
            isCompleted = true
            playMode = TOUCH
            gyroscopeIV.isSelected = false
            vrPlay4Ijk?.setPlayModel(playMode)
            showCurrentPosition(0)
            poster.visibility = View.VISIBLE
            centerPlay.visibility = View.VISIBLE
        }
        player.setOnErrorListener { _, _, _ ->
            Toast.makeText(context, "播放流有问题，暂时无法播放", Toast.LENGTH_SHORT).show()
            loadingView.visibility = View.GONE
            errorTip.visibility = View.VISIBLE
            false
        }
        // The GL surface must exist before it is passed to into().
        addRenderLayer()
        vrPlay4Ijk = VrPlay4Ijk.with(context.searchTintContextHostActivity())
            .player(player)
            .onStartListener(this)
            .into(glview)

        vrPlay4Ijk?.setPlayModel(playMode)
        // Read from the wrapper after it is built, so ijk is whatever player VrPlay4Ijk exposes.
        ijk = vrPlay4Ijk?.mediaPlayer

        vrPlay4Ijk?.setPreparedListener {
            // Hides the poster 500 ms after the player is prepared.
            postDelayed({
                poster.visibility = View.GONE
            }, 500)
        }
    }

    override fun run() {
        // Visibility becomes GONE before the fade-out starts, so the controls stop taking touches
        // while it plays.
        controlViewContainer.clearAnimation()
        controlViewContainer.visibility = View.GONE
        controlViewContainer.startAnimation(mHideAnim)
    }

    private fun hideControlView() {
        // Restarts the 4-second countdown, so repeated calls keep pushing the fade-out back.
        removeCallbacks(this)
        postDelayed(this, 4000)
    }

    private fun showControlView() {
        // Cancels any pending fade-out so freshly shown controls aren't hidden early.
        removeCallbacks(this)
        controlViewContainer.visibility = View.VISIBLE
        controlViewContainer.clearAnimation()
        controlViewContainer.startAnimation(mShowAnim)
    }

    fun isWifiAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        // True only when there is an active network that is connected and of Wi-Fi type; no active
        // network gives false.
        return network != null && network.isConnected && network.type == ConnectivityManager.TYPE_WIFI
    }
}
