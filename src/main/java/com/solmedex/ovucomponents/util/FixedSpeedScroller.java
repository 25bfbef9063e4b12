package com.solmedex.ovucomponents.util;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller for the cards' ViewPagers (set into ViewPager.mScroller): every page change scrolls
 * over a fixed duration, whatever duration the pager asks for.
 */
public class FixedSpeedScroller extends Scroller {
    private int mDuration = 800;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    public int getmDuration() {
        return mDuration;
    }
}
