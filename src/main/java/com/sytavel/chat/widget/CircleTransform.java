/*
 * Glide transformation that center-crops the source to a square and draws it as an anti-aliased
 * circle, with an optional ring. equals, hashCode and updateDiskCacheKey are all built from the
 * border width in pixels and the color. Two instances with the same settings therefore count as
 * the same transformation for Glide's caches.
 */
package com.sytavel.chat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to a circle and draws a ring of borderWidth dp in
 * borderColor around it.
 */
public class CircleTransform extends BitmapTransformation {
    private static final String ID = "com.sytavel.chat.widget.CircleTransform";
    private final float borderWidth;
    private final int borderColor;

    public CircleTransform(Context context, int borderWidthDp, int borderColor) {
        // Converts dp to pixels. Example: 2 dp at density 3 gives a 6 px border.
        this.borderWidth = context.getResources().getDisplayMetrics().density * borderWidthDp;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Takes the central square. Example: a 300x200 source gives size 200, x = 50 and y = 0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        // The image circle is shrunk by the full border width. The ring's stroke is centered at r
        // minus half the width, so it exactly fills the gap. Example: size 200 with a 6 px border
        // gives an image radius of 94 and a ring from 94 to 100.
        canvas.drawCircle(r, r, r - borderWidth, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(borderColor);
            border.setStrokeWidth(borderWidth);
            canvas.drawCircle(r, r, r - borderWidth / 2, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransform && ((CircleTransform) o).borderWidth == borderWidth
                && ((CircleTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // The cast drops any fractional part of the width. Equal objects still get equal hashes,
        // which is all hashCode has to guarantee.
        return ID.hashCode() * 31 + borderColor + (int) borderWidth;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + borderWidth + borderColor).getBytes(StandardCharsets.UTF_8));
    }
}
