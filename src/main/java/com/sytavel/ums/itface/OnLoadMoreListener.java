/*
 * Callback with no arguments; the implementer tracks its own paging position.
 */
package com.sytavel.ums.itface;

public interface OnLoadMoreListener {
    void loadMore();
}
