/*
 * Draws three rounded vertical bars whose half-heights bounce between max / 3 and max pixels
 * around the view's vertical centre. start() schedules a Timer task every 50 ms that steps each
 * bar and calls postInvalidate(), so lines is changed on the timer thread and read by onDraw on
 * the UI thread; pause() stops it. onMeasure sets centerVertical, which onDraw relies on, and
 * under AT_MOST sizes the view to fit the bars.
 */
package com.fenralia.app.cloud.ijkplayersdk.video.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.fenralia.app.cloud.ijkplayer.R

import java.util.Timer
import java.util.TimerTask

// 波形
class ReadPlayView2 : View {

    private var centerVertical = 0

    private var singleWidth = 0F

    private var space = 0F

    /**
     * Largest half-height of a bar in pixels; the smallest is max / 3, so 12 and 4.
     */
    private var max = 0F

    private val step: Float

    class WavMode (var value : Float,var add : Boolean = true)

    val lines = ArrayList<WavMode>()

    private var timer: Timer? = null

    private var timerTask: TimerTask? = null

    private val paint: Paint

    fun setPaintColor(color: Int) {
        paint.color = color
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        singleWidth = context.resources.getDimension(R.dimen.dimen2)
        space = context.resources.getDimension(R.dimen.dimen3)
        max = 12F
        // Starting half-heights 12, 8 and 4 keep the three bars at different points of their
        // cycle.
        lines.add(WavMode(max))
        lines.add(WavMode(max * 2 / 3))
        lines.add(WavMode(max / 3))
        paint = Paint()
        paint.color = Color.parseColor("#FFF93D45")
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        step = 1F
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Bar i spans x from i * (singleWidth + space) to that plus singleWidth, and y from
        // centerVertical - value to centerVertical + value, so its height is twice its value.
        lines.forEachIndexed { index, wavMode ->
            canvas?.drawRoundRect(
                index * singleWidth + index * space,
                centerVertical - wavMode.value,
                index * space + index * singleWidth + singleWidth,
                centerVertical + wavMode.value,
                10F,
                10F,
                paint
            )
        }
    }

    fun start() {
        // Cancels any earlier timer so repeated calls never run two tasks at once; a cancelled
        // Timer cannot be scheduled again, hence the new one.
        timer?.cancel()
        timerTask?.cancel()
        timer = Timer()
        val task = object :TimerTask(){
            override fun run() {
                // With step 1 and whole-number values, the values hit 12 and 4 exactly, so the ==
                // checks flip direction; the first tick turns 12, 8, 4 into 11, 9, 5, and a bar
                // takes 16 ticks, 800 ms, to go from 4 to 12 and back.
                lines.forEachIndexed { index, wavMode ->
                    if (wavMode.value == max) {
                        wavMode.add = false
                    }
                    if (wavMode.value == max / 3) {
                        wavMode.add = true
                    }
                    if (wavMode.add) {
                        var newValue = wavMode.value
                        newValue += step
                        if (newValue > max) {
                            newValue = max
                        }
                        wavMode.value = newValue
                    } else {
                        var newValue = wavMode.value
                        newValue -= step
                        if (newValue < max / 3) {
                            newValue = max / 3
                        }
                        wavMode.value = newValue
                    }
                }
                postInvalidate()
            }
        }
        timerTask = task
        timer?.schedule(task, 0, 50L)
    }

    fun pause() {
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val wm = MeasureSpec.getMode(widthMeasureSpec)
        val hm = MeasureSpec.getMode(heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // Height under AT_MOST is 2 * max = 24 pixels, exactly the tallest bar.
        var count = max * 2
        var myWidth = 0F
        lines.forEach {
            myWidth += (singleWidth + space)
        }
        // Three bars and two gaps: 3 * (singleWidth + space) - space.
        myWidth -= space
        if (wm == MeasureSpec.AT_MOST) {
            width = myWidth.toInt()
        }
        if (hm == MeasureSpec.AT_MOST) {
            height = count.toInt()
        }
        centerVertical = height / 2
        setMeasuredDimension(width, height)
    }
}
