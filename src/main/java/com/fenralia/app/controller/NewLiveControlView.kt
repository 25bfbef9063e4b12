/*
 * Maps a live stream onto a bar counted in seconds: progress barSeconds() means now, and each step
 * left is one second earlier, so the bar covers the last limitHour hours. A drag only previews the
 * time and program under the thumb; on release the view either returns to live or stores the
 * chosen moment in lookBackStart and hands it to the listener. After that, onUpdateVideoTimes
 * moves the thumb from that start plus the played position, and onLookBackResult, the live label
 * and setProgramComponentLookBack can each reset it. Program start strings become today's epoch
 * times through parseStart, so programAt can find the program playing at any moment.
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
import com.example.cmedia.raw.other.IProgram
import com.example.cmedia.raw.other.IProgramList
import com.fenralia.app.cloud.ijkplayer.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Bottom controller of a live channel. The bar spans the last [limitHour] hours up to now (its
 * right end is live); releasing it anywhere else asks the listener to look back from that time.
 * With a program list, the program playing at the dragged time is named above the bar.
 */
class NewLiveControlView : FrameLayout, IBottomController, IProgramList, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private val listener: IControllerListener
    override fun getListener(): IControllerListener = listener
    lateinit var playButton: ImageView
    lateinit var fullScreenIV: ImageView
    lateinit var seekbar: SeekBar
    lateinit var timeTV: TextView
    lateinit var liveTV: TextView
    lateinit var programTV: TextView

    /** Hours the bar reaches back; the bar counts seconds. */
    private var limitHour = 2
    /**
     * Filled by setProgramList in the caller's order; programAt scans them all, so the order does
     * not matter.
     */
    private val programs = ArrayList<IProgram>()

    /** Start (ms) of the look-back being played, or 0 while live. */
    private var lookBackStart = 0L
    /**
     * Set for the length of a touch so onUpdateVideoTimes does not pull the thumb away from the
     * user's finger.
     */
    private var dragging = false

    constructor(context: Context, listener: IControllerListener) : this(context, null, listener)

    constructor(context: Context, attrs: AttributeSet?, listener: IControllerListener) : this(context, attrs, 0, listener)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, listener: IControllerListener) : super(context, attrs, defStyleAttr) {
        this.listener = listener
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_new_live_controller, this, false)
        addView(rootView, -1, -2)
        playButton = findViewById(R.id.livePlayButton)
        fullScreenIV = findViewById(R.id.live_full_screen_btn)
        seekbar = findViewById(R.id.liveSeekbar)
        timeTV = findViewById(R.id.liveTimeLabel)
        liveTV = findViewById(R.id.liveStateLabel)
        programTV = findViewById(R.id.liveProgramTitle)
        playButton.setOnClickListener(this)
        fullScreenIV.setOnClickListener(this)
        liveTV.setOnClickListener(this)
        seekbar.setOnSeekBarChangeListener(this)
        resetBar()
    }

    private fun barSeconds() = limitHour * 3600

    private fun resetBar() {
        // Max is set before progress because SeekBar clamps progress to the current max; with
        // limitHour 2 both become 7200.
        seekbar.max = barSeconds()
        seekbar.progress = barSeconds()
        timeTV.text = ""
        // While live, the title is the program playing now.
        programTV.text = programAt(System.currentTimeMillis())?.programTitle ?: ""
        liveTV.isSelected = true
    }

    /** The time (ms) that a bar position stands for. */
    private fun timeAt(progress: Int): Long =
        System.currentTimeMillis() - (barSeconds() - progress) * 1000L

    /**
     * Picks the program with the latest start that is not after time. A startStamp below 1 never
     * matches, and a time before every start gives null, which shows as an empty title.
     */
    private fun programAt(time: Long): IProgram? {
        var found: IProgram? = null
        for (p in programs) {
            if (p.startStamp in 1..time) {
                if (found == null || p.startStamp > found.startStamp) found = p
            }
        }
        return found
    }

    override fun onClick(v: View?) {
        when (v) {
            playButton -> listener.onPlayButtonClick()
            fullScreenIV -> listener.onFullScreenButtonClick()
            // Tapping the live label goes back to the live picture.
            liveTV -> if (lookBackStart != 0L) {
                lookBackStart = 0
                resetBar()
                // 0 is what the listener receives for live on every path of this view.
                listener.onLookBackTimeStampChanged(0)
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set by code, as in resetBar or onUpdateVideoTimes, is ignored here so it does
        // not overwrite the labels those methods set.
        if (!fromUser) return
        // With limitHour 2, progress 5400 is 1800 s short of the end, so the time shown is half an
        // hour before now.
        val time = timeAt(progress)
        timeTV.text = TIME.format(Date(time))
        programTV.text = programAt(time)?.programTitle ?: ""
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        dragging = true
        listener.onStartTrackingTouch()
        // Asks the listener to show the controls for the drag; onStopTrackingTouch asks to hide
        // them again.
        listener.showController()
    }

    /**
     * Releasing at the right end returns to live (time 0); anywhere else looks back from there.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        dragging = false
        // Only the right end counts as live: a release one step short, at 7199 of 7200, looks back
        // one second.
        if (seekBar.progress >= barSeconds()) {
            lookBackStart = 0
            resetBar()
            listener.onLookBackTimeStampChanged(0)
        } else {
            // Worked out from the clock at release, so the start is the moment the thumb stands
            // for then, not when the drag began.
            lookBackStart = timeAt(seekBar.progress)
            liveTV.isSelected = false
            listener.onLookBackTimeStampChanged(lookBackStart)
        }
        listener.hideController()
    }

    override fun showMute() {
    }

    override fun onMuteUIChange(mute: Boolean) {
    }

    override fun onScreenModChange(fullScreen: Boolean) {
        fullScreenIV.isSelected = fullScreen
    }

    override fun setFirstDanmuVisiable(isShow: Boolean) {
    }

    override fun onPlayerStateChange(isPlaying: Boolean) {
        playButton.isSelected = isPlaying
    }

    /**
     * While live the bar stays at its right end; during a look-back it follows the played time.
     */
    override fun onUpdateVideoTimes(position: Int, duration: Int) {
        // Skipped while dragging so the player's ticks do not move the thumb under the finger.
        if (dragging) return
        // Max is set again on each tick, so a changed limitHour takes effect before the progress
        // below.
        seekbar.max = barSeconds()
        if (lookBackStart == 0L) {
            seekbar.progress = barSeconds()
        } else {
            val played = lookBackStart + position
            // Seconds between now and the played moment. A look-back that started 600 000 ms ago
            // and has played 120 000 ms is 480 s back, giving progress 6720 of 7200.
            val back = ((System.currentTimeMillis() - played) / 1000).toInt()
            // Clamped so a moment older than the bar's span sits at the left end and one past now
            // sits at the right.
            seekbar.progress = (barSeconds() - back).coerceIn(0, barSeconds())
            timeTV.text = TIME.format(Date(played))
            programTV.text = programAt(played)?.programTitle ?: ""
        }
    }

    override fun setLiveProgressBarTimeLimit(hour: Int) {
        // Zero or negative hours are ignored and the old limit stays.
        if (hour > 0) {
            limitHour = hour
            // During a look-back only the max changes, and the next onUpdateVideoTimes places the
            // thumb.
            if (lookBackStart == 0L) resetBar() else seekbar.max = barSeconds()
        }
    }

    override fun setDanmuVisiable() {
    }

    override fun setMircoPlayerTime(time: Long, limit: Int) {
    }

    override fun setQualityTitle(quality: String) {
    }

    override fun setTimesTitle(times: String) {
    }

    override fun getSeekBar(): SeekBar = seekbar

    override fun changFullScreenButtonVisibility(visibility: Int) {
        fullScreenIV.visibility = visibility
    }

    /**
     * Gives each program its start time today (from its "HH:mm", "HH:mm:ss" or full date start).
     */
    override fun setProgramList(list: List<IProgram>) {
        // Each call replaces the whole schedule.
        programs.clear()
        for (p in list) {
            val stamp = parseStart(p.startPlayTime)
            // A program whose start fails to parse is still added, with its startStamp left as it
            // was.
            if (stamp > 0) {
                p.startStamp = stamp
                // startFormat is rewritten as HH:mm:ss, so a start of "20:30" becomes "20:30:00".
                p.startFormat = TIME.format(Date(stamp))
            }
            programs.add(p)
        }
        // During a look-back the title follows the played time, so it is left alone here.
        if (lookBackStart == 0L) {
            programTV.text = programAt(System.currentTimeMillis())?.programTitle ?: ""
        }
    }

    override fun onLookBackResult(success: Boolean) {
        // On failure the bar goes back to live; the listener is not called here.
        if (!success) {
            lookBackStart = 0
            resetBar()
        }
    }

    /**
     * A program picked from the schedule plays from its start; null returns to live.
     */
    override fun setProgramComponentLookBack(startTime: String?) {
        // Null or empty returns to live without calling the listener.
        if (startTime.isNullOrEmpty()) {
            lookBackStart = 0
            resetBar()
            return
        }
        val stamp = parseStart(startTime)
        // A start that cannot be parsed is ignored and the current state is kept.
        if (stamp <= 0) return
        lookBackStart = stamp
        liveTV.isSelected = false
        // Places the thumb as onUpdateVideoTimes does, from the program's start with nothing
        // played yet.
        val back = ((System.currentTimeMillis() - stamp) / 1000).toInt()
        seekbar.progress = (barSeconds() - back).coerceIn(0, barSeconds())
        timeTV.text = TIME.format(Date(stamp))
        programTV.text = programAt(stamp)?.programTitle ?: ""
    }

    companion object {
        /**
         * Shared by every instance; it formats in the device's default time zone.
         */
        private val TIME = SimpleDateFormat("HH:mm:ss", Locale.CHINA)

        /** Start time (ms) of "yyyy-MM-dd HH:mm:ss", "HH:mm:ss" or "HH:mm" (today), or 0. */
        fun parseStart(text: String?): Long {
            // Null or empty gives 0, which callers treat as no start.
            if (text.isNullOrEmpty()) return 0
            // All-digit text is an epoch time: below 10 000 000 000 it is read as seconds and
            // scaled, so 1 700 000 000 becomes 1 700 000 000 000 ms, and larger values are already
            // milliseconds.
            text.toLongOrNull()?.let { return if (it < 10_000_000_000L) it * 1000 else it }
            try {
                // A full date and time; on failure the time-only patterns are tried next.
                return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text)!!.time
            } catch (e: Exception) {
            }
            // HH:mm:ss goes first because parse accepts a leading match, so HH:mm would read
            // "20:30:15" as 20:30.
            for (pattern in arrayOf("HH:mm:ss", "HH:mm")) {
                try {
                    val t = SimpleDateFormat(pattern, Locale.CHINA).parse(text)!!
                    // Only hour, minute and second are copied onto today, so "20:30" gives today
                    // at 20:30:00 even when that is still ahead of now.
                    val time = Calendar.getInstance().apply { this.time = t }
                    val today = Calendar.getInstance()
                    today.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
                    today.set(Calendar.MINUTE, time.get(Calendar.MINUTE))
                    today.set(Calendar.SECOND, time.get(Calendar.SECOND))
                    today.set(Calendar.MILLISECOND, 0)
                    return today.timeInMillis
                } catch (e: Exception) {
                }
            }
            // No form matched.
            return 0
        }
    }
}
