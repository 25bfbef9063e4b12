// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: a header view
// that the layout shows while it is pulled down and refreshing.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshHeader extends RefreshInternal {
    /** The header is pulled down: percent is offset / height. */
    void onPullingDown(float percent, int offset, int headerHeight, int maxDragHeight);

    /** The header goes back up after the finger left it. */
    void onReleasing(float percent, int offset, int headerHeight, int maxDragHeight);

    void onRefreshReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int maxDragHeight);
}
