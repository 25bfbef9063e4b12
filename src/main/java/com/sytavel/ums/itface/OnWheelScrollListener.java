package com.sytavel.ums.itface;

import com.sytavel.ums.view.WheelView;

/**
 * Wheel scrolled listener interface.
 * <p>
 * onScrollingStarted() and onScrollingFinished() are called when the wheel starts and stops scrolling.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling beguns.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ends.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
