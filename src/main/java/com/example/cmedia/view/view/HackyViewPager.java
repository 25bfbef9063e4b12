package com.example.cmedia.view.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The photo gallery's pager: a ViewPager over zoomable pages that drops the touch events a
 * multi-touch gesture inside a page makes it throw on.
 */
public class HackyViewPager extends com.sytavel.view.photoview.HackyViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
