package com.example.cmedia.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoView;

/**
 * One page of the photo gallery: a zoomable picture loaded from its URL. Taps on it go to the
 * listener set on mAttacher.
 */
public class PictureViewX extends PhotoView {
    public final PhotoViewAttacher mAttacher;

    public PictureViewX(Context context) {
        this(context, null);
    }

    public PictureViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setImageURL(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(url).into(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean tapped = mAttacher.onTouch(event);
        return super.onTouchEvent(event) || tapped;
    }
}
