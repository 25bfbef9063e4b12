/*
 * Adds pull-to-refresh and load-at-end to a ListView. Touch events track how far a drag moves down
 * from the top and update a header hint; releasing past PULL_DISTANCE starts onRefresh. The list
 * listens to its own scrolling, passes each event on to an outside listener, and calls onLoadMore
 * when the last row comes into view. mRefreshing and mLoading block new rounds until stopRefresh
 * or stopLoadMore resets them.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cmedia.R;

/**
 * A ListView that refreshes when pulled down at its top (a hint row above the items shows the
 * state) and loads more when scrolled to its end (a footer row); the IXListViewListener does the
 * loading and stopRefresh/stopLoadMore end each round.
 */
public class XRefreashListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Called on the UI thread from touch or scroll handling; each round must end with the matching
     * stop call, or no further round starts.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** How far (px) the list must be pulled down at its top to refresh. */
    private static final int PULL_DISTANCE = 150;

    private IXListViewListener mListener;
    private final TextView mHeaderHint;
    private final TextView mFooterHint;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = true;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * -1 means no ACTION_DOWN has been recorded for the current gesture.
     */
    private float mDownY = -1;
    private OnScrollListener mScrollListener;

    public XRefreashListView(Context context) {
        this(context, null);
    }

    public XRefreashListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHint = createHint(context);
        mHeaderHint.setVisibility(GONE);
        // Added as non-selectable, so it counts in getHeaderViewsCount.
        addHeaderView(mHeaderHint, null, false);
        mFooterHint = createHint(context);
        mFooterHint.setText(R.string.xlistview_footer_loading);
        addFooterView(mFooterHint, null, false);
        // Registered once on the super class; the overridden setter below only stores the outside
        // listener, so this hook stays in place.
        super.setOnScrollListener(this);
    }

    private static TextView createHint(Context context) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(0, 24, 0, 24);
        hint.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return hint;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        // The footer keeps its "loading" text and is hidden only when loading more is turned off.
        mFooterHint.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        mRefreshing = false;
        mHeaderHint.setVisibility(GONE);
    }

    public void stopLoadMore() {
        // The footer stays visible; only the guard is released.
        mLoading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPullRefreshEnable && !mRefreshing && isAtTop() && mDownY >= 0) {
                    // Distances use raw screen Y; for example, a down at 400 and a move to 560 is
                    // 160 > 150, so the hint reads "ready".
                    boolean pulled = ev.getRawY() - mDownY > PULL_DISTANCE;
                    // The hint shows only while the finger is below where it went down.
                    mHeaderHint.setVisibility(ev.getRawY() > mDownY ? VISIBLE : GONE);
                    mHeaderHint.setText(pulled ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real ACTION_UP past the distance refreshes; ACTION_CANCEL falls through
                // and hides the hint.
                if (mPullRefreshEnable && !mRefreshing && isAtTop() && mDownY >= 0
                        && ev.getRawY() - mDownY > PULL_DISTANCE && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mRefreshing = true;
                    mHeaderHint.setText(R.string.xlistview_header_hint_loading);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else if (!mRefreshing) {
                    mHeaderHint.setVisibility(GONE);
                }
                mDownY = -1;
                break;
        }
        // Always passed on so normal list scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        if (getFirstVisiblePosition() != 0) return false;
        View first = getChildAt(0);
        // An empty list counts as being at the top.
        return first == null || first.getTop() >= 0;
    }

    /** The list keeps its own scroll watch and passes each event on to this listener. */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Needs at least one real item besides the header and footer; for example, with 1 header,
        // 20 items and 1 footer, total is 22, and first 15 plus 7 visible reaches 22, so
        // onLoadMore runs.
        if (mPullLoadEnable && !mLoading && !mRefreshing && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mLoading = true;
            if (mListener != null) {
                mListener.onLoadMore();
            }
        }
    }
}
