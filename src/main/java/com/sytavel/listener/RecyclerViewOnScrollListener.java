/*
 * Calls a load-more callback whenever a RecyclerView is scrolled to its bottom. Two things
 * suppress the callback: the mLoading flag set through setLoading, and a swipe refresh that is in
 * progress. Callers therefore set loading before a request and clear it afterwards so that the
 * same page is not requested repeatedly.
 */
package com.sytavel.listener;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 监听RecyclerView滑动到底部
 */
public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoading;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public RecyclerViewOnScrollListener(){

    }

    public RecyclerViewOnScrollListener(OnLoadMoreListener onLoadMoreListener, SwipeRefreshLayout swipeRefreshLayout) {
        mOnLoadMoreListener = onLoadMoreListener;
        mSwipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // onScrolled runs for every scroll delta, so the mLoading guard is what keeps the callback
        // from repeating on each frame while the list is at the bottom.
        boolean bottom =  !recyclerView.canScrollVertically(1);

        if (!mLoading && !mSwipeRefreshLayout.isRefreshing()&&bottom) {
            mOnLoadMoreListener.onLoadMore();
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * 用于判断是否正在加载的过程中
     */
    public void setLoading(boolean loading) {
        this.mLoading = loading;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
