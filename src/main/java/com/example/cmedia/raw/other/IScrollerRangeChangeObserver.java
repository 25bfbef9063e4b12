/*
 * Lets listeners subscribe to and unsubscribe from scroll range change notifications.
 */
package com.example.cmedia.raw.other;

public interface IScrollerRangeChangeObserver {
    void registerScrollerRangeChangeListener(IScrollerRangeChangeListener pListener);
    void unregisterScrollerRangeChangeListener(IScrollerRangeChangeListener pListener);

}
