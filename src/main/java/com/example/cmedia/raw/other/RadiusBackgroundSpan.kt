package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text in textColor on a rounded bgColor label of the given height (px), centred on the
 * line, with a little room on both sides (the "付费" mark before paid titles).
 */
class RadiusBackgroundSpan(
    context: Context,
    private val bgColor: Int,
    private val textColor: Int,
    private val radius: Int,
    private val height: Int
) : ReplacementSpan() {
    private val padding = (context.resources.displayMetrics.density * 4).toInt()
    private var width = 0

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        width = (paint.measureText(text, start, end) + padding * 2).toInt()
        return width + padding
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val oldColor = paint.color
        val centre = (top + bottom) / 2f
        val rect = RectF(x, centre - height / 2f, x + width, centre + height / 2f)
        paint.color = bgColor
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        val fm = paint.fontMetrics
        val baseline = centre - (fm.ascent + fm.descent) / 2f
        canvas.drawText(text ?: "", start, end, x + padding, baseline, paint)
        paint.color = oldColor
    }
}
