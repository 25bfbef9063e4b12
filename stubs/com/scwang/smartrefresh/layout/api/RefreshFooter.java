// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: a footer view
// that the layout shows while it is pulled up and loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    /** The footer is pulled up: percent is offset / height. */
    void onPullingUp(float percent, int offset, int footerHeight, int maxDragHeight);

    /** The footer goes back down after the finger left it. */
    void onPullReleasing(float percent, int offset, int footerHeight, int maxDragHeight);

    void onLoadmoreReleased(@NonNull RefreshLayout refreshLayout, int footerHeight, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Returns how many ms the layout waits before it hides the footer. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    /** Shows (or stops showing) "no more data"; returns whether the footer shows it. */
    boolean setLoadmoreFinished(boolean finished);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
