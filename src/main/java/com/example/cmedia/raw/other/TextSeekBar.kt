/*
 * Draws a text label, initially a zeroed time string, on a SeekBar at a position that tracks the
 * current progress. updateText stores the label and requests a redraw. onDraw maps progress/max
 * onto the padded track width and centers the label within an offset-wide box. enableDrag decides
 * whether touch events reach the SeekBar at all.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import com.example.cmedia.R

/**
 * 在进度位置上绘制文字的进度条
 */
class TextSeekBar : AppCompatSeekBar {

    var text: String? = "00:00/00:00"
    /**
     * Width of the box the label is centered in: x = fraction × trackWidth + (offset − textWidth)
     * / 2.
     */
    var offset = resources.getDimension(R.dimen.dimen78)
    val paint: Paint = Paint()
    /**
     * When false, onTouchEvent returns false before calling super, so the user can't drag, though
     * code can still set progress.
     */
    var enableDrag: Boolean = true


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.seekBarStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        paint.isDither = true
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.textSize = resources.getDimension(R.dimen.dimen12)
        paint.color = Color.WHITE

        // The tiled progress drawable is set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setProgressDrawableTiled(
                ContextCompat.getDrawable(context, R.drawable.text_seek_bar_bg))
        }
        thumb = ContextCompat.getDrawable(context, R.drawable.text_seek_bar_thumb)
        val dimen38 = resources.getDimensionPixelSize(R.dimen.dimen38)
        // The equal dimen38 horizontal padding shrinks the track width that onDraw positions the
        // text against.
        setPadding(dimen38, 0, dimen38, 0)
        postInvalidate()
    }

    fun updateText(text: String?) {
        // The zero placeholder is ignored, so the previous label stays instead of resetting.
        if (text == "00:00/00:00") {
            return
        }
        this.text = text

        // A redraw is requested only when onDraw would actually draw something.
        if (!TextUtils.isEmpty(text) && max != 0) {
            postInvalidate()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!enableDrag) {
            return false
        }

        return super.onTouchEvent(event)
    }

    /**
     * 在当前进度对应的位置绘制文字
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val str = text ?: ""
        Log.e("TextSeekBar", str)
        if (TextUtils.isEmpty(text)) {
            return
        }

        // Skips drawing when max is 0, which would otherwise mean dividing by zero.
        if (max == 0) return
        val length = paint.measureText(text)
        // For example, progress 50, max 100, width 600 and padding 60 on each side give 0.5 × 480
        // = 240. With an offset of 100 and a text width of 80, x = 250. The baseline sits 10 px
        // below the vertical center.
        canvas?.drawText(
            text!!, (progress * 1f / max) *
                    (width - paddingStart - paddingEnd) + (offset - length) / 2, height / 2f + 10, paint
        )
    }
}
