/*
 * Views that report scrolling through ObservableScrollViewCallbacks. Listeners can be added,
 * removed or cleared, and the single-setter form is deprecated. Position works as a y offset.
 */
package com.sytavel.ums.itface;

import android.view.ViewGroup;

public interface Scrollable {

    void setTouchInterceptionViewGroup(ViewGroup viewGroup);

    @Deprecated
    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    void addScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    void removeScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    void clearScrollViewCallbacks();

    void scrollVerticallyTo(int y);

    int getCurrentScrollY();

}
