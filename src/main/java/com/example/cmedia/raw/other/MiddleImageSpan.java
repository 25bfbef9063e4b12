/*
 * Draws an inline image centered vertically within its text line instead of resting on the
 * baseline. getSize sizes the line's font metrics around the image height and reports the image
 * width. draw then places the image midway between the line's top and bottom. Every constructor
 * passes straight to ImageSpan.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class MiddleImageSpan extends ImageSpan {

    public MiddleImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public MiddleImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public MiddleImageSpan(Drawable b) {
        super(b);
    }

    public MiddleImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public MiddleImageSpan(Drawable b, String source) {
        super(b, source);
    }

    public MiddleImageSpan(Drawable b, String source, int verticalAlignment) {
        super(b, source, verticalAlignment);
    }

    public MiddleImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public MiddleImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public MiddleImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public MiddleImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Centers the image in the line box, using the bounds' bottom as the image height, which
        // assumes the bounds start at 0. Example: top 0, bottom 60 and an image 40 high give (60 -
        // 0 - 40) / 2 + 0 = 10.
        int of = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        // The baseline y is ignored; only the line's top and bottom set the position. The save and
        // restore pair undoes this translate for later drawing.
        canvas.translate(x, of);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // fm is null when only the width is asked for; otherwise the metrics are rewritten so the
        // line is tall enough for the image.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Example: an image 40 high and a font 20 high give top = 20 - 5 = 15 and bottom = 20
            // + 5 = 25. Ascent and top then become -25, and descent and bottom 15, a 40-pixel span
            // split around the baseline.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The width is the bounds' right edge, which again assumes the bounds start at 0.
        return rect.right;
    }

}
