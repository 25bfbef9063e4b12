package com.sytavel.ums.itface;

import com.sytavel.ums.util.ScrollState;

/**
 * A set of callbacks for {@link Scrollable}.
 * Every Scrollable has to call these callbacks properly
 * not to break the synchronization between every Scrollables.
 */
public interface ObservableScrollViewCallbacks {

    /**
     * Called when the view is scrolled.
     *
     * @param scrollY          Scrolled amount of pixels in Y axis
     * @param firstScroll      True when this is the first callback called in this scroll
     * @param dragging         True when the scroll is manually (by a user's touch).
     *                         False when this is an automatic scrolling without touching.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /**
     * Called when the down MotionEvent is dispatched.
     */
    void onDownMotionEvent();

    /**
     * Called when the up or cancel or something like that MotionEvent is dispatched.
     */
    void onUpOrCancelMotionEvent(ScrollState scrollState);

}
