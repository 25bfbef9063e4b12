/*
 * Paints custom backgrounds, icons and labels over the stock KeyboardView rendering for four kinds
 * of key: done, delete, shift (code -1) and codes 201 and 202. onDraw lets the base class draw
 * every key first, then repaints just those keys. Each repainted key gets a state-list drawable
 * background matched to the key's pressed state, plus either a centered bitmap or a centered text
 * label. The bitmaps are decoded once at construction, and one Paint and one Rect are shared by
 * all keys.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet
import com.example.cmedia.R

class MyKeyboardView(context: Context, attrs: AttributeSet) : KeyboardView(context, attrs) {
        /**
         * The same Paint is reused for every key on every draw, so its alignment, size, color and
         * bold flag carry over from the last key drawn unless a branch sets them again.
         */
        private var paint: Paint = Paint()
        /**
         * Holds the current key's bounds, shifted down by paddingTop, for centering the label or
         * icon.
         */
        private var rect: Rect = Rect()
        private var deleteBitmap: Bitmap
    private var shiftBitmap: Bitmap
    private var shiftWhiteBitmap: Bitmap

    /**
     * Decoding here keeps onDraw from decoding bitmaps on every frame.
     */
    init {
            deleteBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.keyboard_delete)
        shiftBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.shift);
          shiftWhiteBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.shift_white);
    }

    /**
     * super.onDraw draws the standard keys; the branches below paint over only the special keys,
     * and every other key keeps its default look.
     */
    override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            val keyboard = keyboard
            if (keyboard != null) {
                val keys = keyboard.keys
                if (keys != null && keys.size > 0) {
                    for (key in keys) {
                        // Key coordinates do not include the view's top padding, so adding
                        // paddingTop lines the rect up with where the base class drew the key.
                        rect.set(
                            key.x,
                            key.y + paddingTop,
                            key.x + key.width,
                            key.y + key.height + paddingTop
                        )

                        if (key.codes[0] == Keyboard.KEYCODE_DONE) {  // 完成(-4)
                            val drawable = context.resources.getDrawable(R.drawable.keyboard_done_bg);
                            // Copying the key's drawable state lets the background show the key's
                            // current pressed or normal state.
                            drawable.state = key.currentDrawableState;
                            drawable.setBounds(
                                key.x,
                                key.y + paddingTop,
                                key.x + key.width,
                                key.y + key.height + paddingTop
                            );
                            drawable.draw(canvas);


                            // Baseline that centers the text vertically. For top 100, bottom 200,
                            // font top -50 and bottom 13, the result is (300 - 13 + 50) / 2 = 168
                            // by integer division.
                            val textY =
                                (rect.bottom + rect.top - paint.fontMetricsInt.bottom - paint.fontMetricsInt.top) / 2
                            paint.textAlign = Paint.Align.CENTER
                            paint.textSize = 48f
                            paint.color = Color.WHITE;
                            // Fake bold stays set on the shared paint until the 201/202 branch
                            // clears it.
                            paint.setFakeBoldText(true)
                            canvas.drawText(
                                key.label.toString(),
                                rect.centerX().toFloat(),
                                textY.toFloat(),
                                paint
                            )

                        } else if (key.codes[0] == Keyboard.KEYCODE_DELETE) {  //删除 -5
                            val drawable =
                                context.resources.getDrawable(R.drawable.keyboard_delete_bg);
                            drawable.state = key.currentDrawableState;
                            drawable.setBounds(
                                key.x,
                                key.y + paddingTop,
                                key.x + key.width,
                                key.y + key.height + paddingTop
                            );
                            drawable.draw(canvas);

                            // Left x that centers the bitmap. For a key from x 0 to 120 and a
                            // 48-pixel bitmap, this is 0 + (120 - 48) / 2 = 36; bmpHeight does the
                            // same vertically.
                            val bmpWidth: Float =
                                (rect.left + (rect.right - rect.left - deleteBitmap.width) / 2).toFloat()
                            val bmpHeight: Float =
                                (rect.top + (rect.bottom - rect.top - deleteBitmap.height) / 2).toFloat()
                            canvas.drawBitmap(deleteBitmap, bmpWidth, bmpHeight, paint)
                        } else if (key.codes[0] == -1) {  // 大小写切换 -1
                            val drawable =
                                context.resources.getDrawable(R.drawable.keyboard_delete_bg);
                            drawable.state = key.currentDrawableState;
                            drawable.setBounds(
                                key.x,
                                key.y + paddingTop,
                                key.x + key.width,
                                key.y + key.height + paddingTop
                            );
                            drawable.draw(canvas);

                            val bmpWidth: Float =
                                (rect.left + (rect.right - rect.left - shiftBitmap.width) / 2).toFloat()
                            val bmpHeight: Float =
                                (rect.top + (rect.bottom - rect.top - shiftBitmap.height) / 2).toFloat()

                            canvas.drawBitmap(shiftBitmap, bmpWidth, bmpHeight, paint);
                        } else if (key.codes[0] == 201 || key.codes[0] == 202) {

                            val drawable =
                                context.resources.getDrawable(R.drawable.keyboard_delete_bg);
                            drawable.state = key.currentDrawableState;
                            drawable.setBounds(
                                key.x,
                                key.y + paddingTop,
                                key.x + key.width,
                                key.y + key.height + paddingTop
                            );
                            drawable.draw(canvas);

                            val textY =
                                (rect.bottom + rect.top - paint.fontMetricsInt.bottom - paint.fontMetricsInt.top) / 2
                            paint.setTextAlign(Paint.Align.CENTER)
                            paint.setTextSize(48f)
                            paint.color = Color.BLACK
                            paint.setFakeBoldText(false)
                            canvas.drawText(
                                key.label.toString(),
                                rect.centerX().toFloat(),
                                textY.toFloat(),
                                paint
                            )

                        }
                    }
                }
            }



    }
}
