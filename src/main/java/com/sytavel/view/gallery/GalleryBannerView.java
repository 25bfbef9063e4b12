package com.sytavel.view.gallery;

import android.content.Context;
import android.util.AttributeSet;

import com.sytavel.view.BannerView;

/**
 * Banner in gallery style: the neighbouring pages peek in at both sides of the current one.
 */
public class GalleryBannerView extends BannerView {

    public GalleryBannerView(Context context) {
        this(context, null);
    }

    public GalleryBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int side = (int) (30 * getResources().getDisplayMetrics().density);
        setClipChildren(false);
        mViewPager.setClipChildren(false);
        mViewPager.setClipToPadding(false);
        mViewPager.setPadding(side, 0, side, 0);
        mViewPager.setPageMargin(side / 3);
        mViewPager.setOffscreenPageLimit(3);
    }
}
