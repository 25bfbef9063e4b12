// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: a header view
// that the layout shows while it is pulled down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    /** The header is pulled down: percent is offset / height. */
    void onPullingDown(float percent, int offset, int headerHeight, int maxDragHeight);

    /** The header goes back up after the finger left it. */
    void onReleasing(float percent, int offset, int headerHeight, int maxDragHeight);

    void onRefreshReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Returns how many ms the layout waits before it hides the header. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
