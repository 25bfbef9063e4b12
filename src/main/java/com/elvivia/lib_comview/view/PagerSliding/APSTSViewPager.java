/*
 * ViewPager whose swiping can be switched off. After setNoFocus(true) both touch callbacks return
 * false without reaching ViewPager, so the pager neither intercepts child touches nor scrolls,
 * while setCurrentItem still changes pages.
 */
package com.elvivia.lib_comview.view.PagerSliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 配合AdvancedPagerSlidingTabStrip的ViewPager。setNoFocus(true)后不能左右滑动，只能点tab切换。
 */
public class APSTSViewPager extends ViewPager {

    private boolean mNoFocus = false;

    public APSTSViewPager(Context context) {
        super(context);
    }

    public APSTSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoFocus(boolean noFocus) {
        mNoFocus = noFocus;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so super is not called while disabled and ViewPager's drag
        // tracking sees no events.
        return !mNoFocus && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mNoFocus && super.onTouchEvent(ev);
    }
}
