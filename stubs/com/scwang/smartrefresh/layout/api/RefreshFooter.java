// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: a footer view
// that the layout shows while it is pulled up and loading more.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshFooter extends RefreshInternal {
    /** The footer is pulled up: percent is offset / height. */
    void onPullingUp(float percent, int offset, int footerHeight, int maxDragHeight);

    /** The footer goes back down after the finger left it. */
    void onPullReleasing(float percent, int offset, int footerHeight, int maxDragHeight);

    void onLoadmoreReleased(@NonNull RefreshLayout refreshLayout, int footerHeight, int maxDragHeight);

    /** Shows (or stops showing) "no more data"; returns whether the footer shows it. */
    boolean setLoadmoreFinished(boolean finished);
}
