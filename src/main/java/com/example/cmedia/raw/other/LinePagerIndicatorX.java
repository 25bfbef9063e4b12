package com.example.cmedia.raw.other;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The tab underline of the channel bar; it keeps the last scroll position so it can be redrawn
 * in place after its colors change.
 */
public class LinePagerIndicatorX extends LinePagerIndicator {
    public float positionOffset;
    public int positionOffsetPixels;

    public LinePagerIndicatorX(Context context) {
        super(context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.positionOffset = positionOffset;
        this.positionOffsetPixels = positionOffsetPixels;
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /**
     * One color for the line; null keeps the current one.
     */
    public void setColors(Integer color) {
        if (color != null) {
            super.setColors(color);
            invalidate();
        }
    }
}
