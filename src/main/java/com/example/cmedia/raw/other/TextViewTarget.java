package com.example.cmedia.raw.other;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads a picture in front of a text: the loaded drawable becomes the text's left drawable, at
 * the given size in px (its own size when 0).
 */
public class TextViewTarget extends CustomTarget<Drawable> {
    private final TextView textView;
    private final int width;
    private final int height;

    public TextViewTarget(TextView textView, int width, int height) {
        this.textView = textView;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        resource.setBounds(0, 0, width > 0 ? width : resource.getIntrinsicWidth(), height > 0 ? height : resource.getIntrinsicHeight());
        textView.setCompoundDrawables(resource, null, null, null);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        textView.setCompoundDrawables(null, null, null, null);
    }
}
