// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: the handle a
// header or footer gets to move the layout's spinner (its pull offset).
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();

    /** Moves the spinner to {@code spinner} px (positive: header pulled down; negative: footer pulled up). */
    RefreshKernel moveSpinner(int spinner, boolean isDragging);
}
