/*
 * ViewPager whose swipe paging can be turned off with setNoScroll(true); pages then change only
 * through setCurrentItem.
 */
package com.sytavel.ums.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭手势翻页的 ViewPager：setNoScroll(true) 后只能用 setCurrentItem 切页
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // With noScroll set, this returns false without calling super, so the pager neither
        // consumes touches nor scrolls.
        return !noScroll && super.onTouchEvent(arg0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Not intercepting lets touches reach the child pages, so their own clicks and scrolls
        // keep working while paging is disabled.
        return !noScroll && super.onInterceptTouchEvent(arg0);
    }
}
