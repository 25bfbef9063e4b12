// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: the content view
// of a refresh layout and whether it can still scroll.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshContent {
    View getView();

    /** True when the content is at its top, so a pull down refreshes. */
    boolean canRefresh();

    /** True when the content is at its bottom, so a pull up loads more. */
    boolean canLoadmore();
}
