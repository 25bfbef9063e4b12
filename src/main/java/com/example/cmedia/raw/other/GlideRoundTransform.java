/*
 * The bitmap is centre-cropped to the requested size, then painted through a clamped BitmapShader
 * into a pooled ARGB_8888 bitmap as a rounded rectangle. Only the area inside the rounded shape is
 * drawn. equals, hashCode and updateDiskCacheKey all derive from ID and radius, so Glide treats
 * two instances with the same radius as the same transformation when it caches.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the picture to its target and rounds its corners by radius
 * (px).
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.example.cmedia.raw.other.GlideRoundTransform";
    private final float radius;

    public GlideRoundTransform(Context context, float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The output has the cropped bitmap's size, and both bitmaps start at 0,0, so the shader
        // maps source pixels one to one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // With radius 0 this draws a plain rectangle, which leaves just the centre crop.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // The radius's bit pattern is mixed into the class ID's hash, so instances that are equal
        // by radius hash alike.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is ID followed by the radius as text, e.g. ID plus "12.0" for radius 12, so each
        // radius gets its own disk entries.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
