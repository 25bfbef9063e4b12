/*
 * Callbacks from a ScrollRecycler for scroll direction with offset, state changes, and reaching
 * the top or bottom.
 */
package com.sytavel.ems.inteface;

import com.sytavel.ems.view.ScrollRecycler;

public interface OnScrollCallback {
    void onScrollUp(ScrollRecycler recyclerView, int verticalOffset);

    void onScrollDown(ScrollRecycler recyclerView, int verticalOffset);

    void onStateChanged(ScrollRecycler recyclerView, int newState);

    void onScrollToBottom();

    void onScrollToTop();
}
