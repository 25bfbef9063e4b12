/*
 * Adds two names for showing and hiding the refresh indicator of SwipeRefreshLayout, both
 * forwarding to setRefreshing.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新容器；刷新完成后调用 onRefreshComplete 收起
 */
public class SwipeRefreshLayoutFinal extends SwipeRefreshLayout {

    public SwipeRefreshLayoutFinal(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }

    /**
     * Showing the indicator this way does not invoke the refresh listener.
     */
    public void autoRefresh() {
        setRefreshing(true);
    }
}
