/*
 * Builds a divider drawable for list rows. It makes a bitmap as wide as the list and dimen1 tall,
 * draws a short mark in the given color just inside the left margin, then draws a line in a fixed
 * color that runs from twice that offset to the same offset from the right edge. The two shorter
 * overloads fill in the default color and stroke width of 2, then call the full version.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.example.cmedia.R

/**
 * 列表分割线工具类
 */


fun generateDividerDrawable(context: Context, listWidth: Int): Drawable {
    return generateDividerDrawable(context, listWidth, 0xffff0000.toInt())
}


fun generateDividerDrawable(context: Context, listWidth: Int, color: Int): Drawable {
    return  generateDividerDrawable(context, listWidth, color, 2)
}

fun generateDividerDrawable(context: Context, listWidth: Int, color: Int = 0xffff0000.toInt(),dotWith: Int = 2): Drawable {
    val bitmap = Bitmap.createBitmap(
        listWidth, context.resources.getDimensionPixelOffset(R.dimen.dimen1), Bitmap.Config.ARGB_8888
    )
    val drawable: Drawable = BitmapDrawable(context.resources, bitmap)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.ADD)
    val paint = Paint()
    paint.color = color
    paint.isFilterBitmap = true
    paint.style = Paint.Style.FILL
    paint.strokeWidth = dotWith.toFloat()
    paint.isAntiAlias = true
    // The left margin minus the stroke width. For example, a margin of 16px with dotWith 2 gives x
    // = 14, so the second line runs from 28 to listWidth − 14.
    val pT1 = context.resources.getDimension(R.dimen.appfactory_liststyle_marginlr) -dotWith
    canvas.drawLine(
        pT1, 0f, pT1, context.resources.getDimension(R.dimen.dimen1), paint
    )
    val paint1 = Paint()
    paint1.color = 0xFFCCCCCC.toInt()
    paint1.isFilterBitmap = true
    paint1.style = Paint.Style.FILL
    paint1.strokeWidth = (dotWith).toFloat()
    paint1.isAntiAlias = true
    canvas.drawLine(
        pT1*2, 0f, listWidth-pT1 , context.resources.getDimension(R.dimen.dimen1), paint1
    )
    drawable.draw(canvas)
    return drawable
}
