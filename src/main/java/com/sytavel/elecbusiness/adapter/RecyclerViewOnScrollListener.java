/*
 * Calls a load-more callback when a RecyclerView is scrolled to its bottom, unless a load is
 * marked as running or the SwipeRefreshLayout is refreshing. The caller marks loads with
 * setLoading around each request.
 */
package com.sytavel.elecbusiness.adapter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

// RecyclerView 滑到底部时自动加载更多
 public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener{

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * While true, bottom scrolls do not call onLoadMore again; onScrolled fires many times per
     * scroll, so this keeps one reach of the bottom from starting several loads.
     */
    private boolean loading;
    // 加载更多的回调
    private OnLoadMoreListener mOnLoadMoreListener;

    public RecyclerViewOnScrollListener() {
    }

    public RecyclerViewOnScrollListener(OnLoadMoreListener onLoadMoreListener,
                                        SwipeRefreshLayout swipeRefreshLayout) {
        mOnLoadMoreListener = onLoadMoreListener;
        mSwipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 到底部
        boolean isBottom = !recyclerView.canScrollVertically(1);
        if (!loading && !mSwipeRefreshLayout.isRefreshing() && isBottom) {
            // 加载更多
            mOnLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    // 当请求更多数据时调用这个方法进行控制
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    // 自动加载更多的回调接口
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }
}
