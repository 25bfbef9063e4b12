/*
 * Receives a change of scroll range, given as a pixel value.
 */
package com.example.cmedia.raw.other;

public interface IScrollerRangeChangeListener {
    void onScrollRangeChange(int pixel);
}
