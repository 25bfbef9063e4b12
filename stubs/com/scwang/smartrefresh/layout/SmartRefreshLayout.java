// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: a layout around
// one content view that refreshes when pulled down at the content's top and loads more when pulled
// up at its bottom (or scrolled to it), with a header and a footer that follow its state.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected int mReboundDuration = 250;
    protected int mSpinner;
    protected boolean mIsBeingDragged;
    protected RefreshState mState = RefreshState.None;
    protected RefreshState mViceState = RefreshState.None;
    protected RefreshKernel mKernel = new RefreshKernelImpl();
    protected RefreshContent mRefreshContent;
    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadmoreListener mLoadmoreListener;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadmore = true;
    protected boolean mEnableAutoLoadmore = true;
    protected boolean mEnableOverScrollDrag = true;
    protected boolean mEnableOverScrollBounce = true;
    protected boolean mEnableScrollContentWhenLoaded = true;
    protected boolean mEnableFooterFollowWhenLoadFinished = false;
    protected boolean mDisableContentWhenRefresh = false;
    protected boolean mDisableContentWhenLoading = false;
    protected boolean mLoadmoreFinished = false;
    protected float mHeaderTriggerRate = 1f;
    protected float mFooterTriggerRate = 1f;
    /** How far the footer can be dragged, in footer heights. */
    protected float mFooterMaxDragRate = 2.5f;
    protected float mDragRate = 0.5f;

    private final int mTouchSlop;
    private float mTouchY;
    private int mTouchSpinner;
    private ValueAnimator mAnimator;
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(60);
        mFooterHeight = dp(60);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    // ---- children -------------------------------------------------------------------------

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (mRefreshHeader != null && mRefreshHeader != child) removeView(mRefreshHeader.getView());
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                if (mRefreshFooter != null && mRefreshFooter != child) removeView(mRefreshFooter.getView());
                mRefreshFooter = (RefreshFooter) child;
            }
        }
        addDefaultParts();
    }

    /** The content, and a header and footer where none was given. */
    private void addDefaultParts() {
        findContent();
        // The library's own defaults are a radar-style header and a pulsing-ball footer. This stub
        // uses a ClassicsHeader and a one-line text footer instead.
        if (mRefreshHeader == null) setRefreshHeader(new ClassicsHeader(getContext()));
        if (mRefreshFooter == null) setRefreshFooter(new DefaultFooter(getContext()));
    }

    private void findContent() {
        if (mRefreshContent != null && mRefreshContent.getView().getParent() == this) return;
        mRefreshContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isHeaderOrFooter(child)) {
                mRefreshContent = new ContentWrapper(child);
                return;
            }
        }
    }

    private boolean isHeaderOrFooter(View v) {
        return (mRefreshHeader != null && mRefreshHeader.getView() == v) || (mRefreshFooter != null && mRefreshFooter.getView() == v);
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null && mRefreshHeader.getView().getParent() == this) removeView(mRefreshHeader.getView());
        mRefreshHeader = header;
        View v = header.getView();
        if (v.getParent() == null) addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * 2.5f));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null && mRefreshFooter.getView().getParent() == this) removeView(mRefreshFooter.getView());
        mRefreshFooter = footer;
        View v = footer.getView();
        if (v.getParent() == null) addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * 2.5f));
        footer.setLoadmoreFinished(mLoadmoreFinished);
        return this;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findContent();
        int w = 0, h = 0;
        int hp = getPaddingLeft() + getPaddingRight(), vp = getPaddingTop() + getPaddingBottom();
        if (mRefreshContent != null) {
            View c = mRefreshContent.getView();
            LayoutParams lp = c.getLayoutParams();
            c.measure(getChildMeasureSpec(widthMeasureSpec, hp, lp.width), getChildMeasureSpec(heightMeasureSpec, vp, lp.height));
            w = c.getMeasuredWidth();
            h = c.getMeasuredHeight();
        }
        int width = resolveSize(w + hp, widthMeasureSpec);
        int height = resolveSize(h + vp, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - hp), MeasureSpec.EXACTLY);
        if (mRefreshHeader != null) mHeaderHeight = measureEdge(mRefreshHeader.getView(), childWidth, mHeaderHeight);
        if (mRefreshFooter != null) mFooterHeight = measureEdge(mRefreshFooter.getView(), childWidth, mFooterHeight);
    }

    private int measureEdge(View v, int widthSpec, int fallback) {
        LayoutParams lp = v.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, heightSpec);
        if (v.getMeasuredHeight() <= 0) {
            v.measure(widthSpec, MeasureSpec.makeMeasureSpec(fallback, MeasureSpec.EXACTLY));
        }
        return v.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mRefreshContent != null) {
            View c = mRefreshContent.getView();
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View v = mRefreshHeader.getView();
            if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedFront) {
                v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
            } else {
                // Every style other than FixedFront is placed outside the bounds, and applySpinner
                // moves only Translate ones. So a Scale or FixedBehind header never comes into
                // view here, while the library shows them in the gap the content leaves.
                v.layout(left, top - v.getMeasuredHeight(), left + v.getMeasuredWidth(), top);
            }
        }
        if (mRefreshFooter != null) {
            View v = mRefreshFooter.getView();
            if (mRefreshFooter.getSpinnerStyle() == SpinnerStyle.FixedFront) {
                v.layout(left, bottom - v.getMeasuredHeight(), left + v.getMeasuredWidth(), bottom);
            } else {
                v.layout(left, bottom, left + v.getMeasuredWidth(), bottom + v.getMeasuredHeight());
            }
        }
        applySpinner();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addDefaultParts();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    /** Loads more when the content was scrolled (not pulled) to its end. */
    private void onContentScrolled() {
        if (mEnableAutoLoadmore && mRefreshContent != null && mRefreshContent.canLoadmore()
                && mRefreshContent.getView().canScrollVertically(-1)) {
            startLoadmore();
        }
    }

    // ---- touch ----------------------------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isContentDisabled()) return true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mTouchSpinner = mSpinner;
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (Math.abs(dy) > mTouchSlop && canDrag(dy)) {
                    mIsBeingDragged = true;
                    mTouchY = ev.getY();
                    mTouchSpinner = mSpinner;
                    if (mAnimator != null) mAnimator.cancel();
                }
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    private boolean canDrag(float dy) {
        if (mRefreshContent == null) return false;
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) return false;
        if (dy > 0) return mEnableRefresh && mRefreshContent.canRefresh();
        return mEnableLoadmore && !mLoadmoreFinished && mRefreshContent.canLoadmore();
    }

    private boolean isContentDisabled() {
        return (mDisableContentWhenRefresh && mState == RefreshState.Refreshing)
                || (mDisableContentWhenLoading && mState == RefreshState.Loading);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isContentDisabled()) return true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mTouchSpinner = mSpinner;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    float dy = ev.getY() - mTouchY;
                    if (Math.abs(dy) > mTouchSlop && canDrag(dy)) {
                        mIsBeingDragged = true;
                        mTouchY = ev.getY();
                    }
                    return mIsBeingDragged;
                }
                moveSpinnerInfinitely(mTouchSpinner + ev.getY() - mTouchY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    overSpinner();
                    return true;
                }
                return false;
            default:
                return mIsBeingDragged;
        }
    }

    /** Turns a drag distance into a damped spinner and moves to it. */
    public void moveSpinnerInfinitely(float distance) {
        int spinner;
        if (distance >= 0) {
            if (!mEnableRefresh) distance = 0;
            // The spinner is a straight fraction of the drag, capped at 2.5 header heights: a 300
            // px pull at rate 0.5 gives 150. The library damps the pull along a curve that slows
            // as it nears the maximum.
            spinner = (int) Math.min(distance * mDragRate, mHeaderHeight * 2.5f);
        } else {
            if (!mEnableLoadmore || mLoadmoreFinished) distance = 0;
            spinner = (int) Math.max(distance * mDragRate, -mFooterHeight * 2.5f);
        }
        mKernel.moveSpinner(spinner, true);
    }

    /** After the finger leaves: refresh, load more, or go back. */
    protected void overSpinner() {
        if (mSpinner > 0 && mSpinner >= mHeaderHeight * mHeaderTriggerRate) {
            startRefresh();
        } else if (mSpinner < 0 && -mSpinner >= mFooterHeight * mFooterTriggerRate) {
            startLoadmore();
        } else {
            if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
                notifyStateChanged(RefreshState.None);
            }
            animSpinner(0, null);
        }
    }

    // ---- spinner --------------------------------------------------------------------------

    /** Moves the spinner; while dragging it also sets the pull / release state. */
    protected void moveSpinner(int spinner, boolean isDragging) {
        if (isDragging && spinner < 0 && mFooterHeight > 0) {
            spinner = Math.max(spinner, -(int) (mFooterHeight * mFooterMaxDragRate));
        }
        mSpinner = spinner;
        applySpinner();
        if (spinner >= 0 && mRefreshHeader != null) {
            float percent = mHeaderHeight == 0 ? 0 : spinner * 1f / mHeaderHeight;
            int max = (int) (mHeaderHeight * 2.5f);
            if (isDragging) {
                if (mState == RefreshState.None || mState.isHeader() && mState != RefreshState.Refreshing && mState != RefreshState.RefreshFinish) {
                    notifyStateChanged(spinner >= mHeaderHeight * mHeaderTriggerRate ? RefreshState.ReleaseToRefresh
                            : spinner > 0 ? RefreshState.PullDownToRefresh : RefreshState.None);
                }
                mRefreshHeader.onPullingDown(percent, spinner, mHeaderHeight, max);
            } else {
                mRefreshHeader.onReleasing(percent, spinner, mHeaderHeight, max);
            }
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            float percent = mFooterHeight == 0 ? 0 : -spinner * 1f / mFooterHeight;
            int max = (int) (mFooterHeight * mFooterMaxDragRate);
            if (isDragging) {
                if (mState == RefreshState.None || mState.isFooter() && mState != RefreshState.Loading && mState != RefreshState.LoadFinish) {
                    notifyStateChanged(-spinner >= mFooterHeight * mFooterTriggerRate ? RefreshState.ReleaseToLoad
                            : spinner < 0 ? RefreshState.PullUpToLoad : RefreshState.None);
                }
                mRefreshFooter.onPullingUp(percent, -spinner, mFooterHeight, max);
            } else {
                mRefreshFooter.onPullReleasing(percent, -spinner, mFooterHeight, max);
            }
        }
    }

    private void applySpinner() {
        if (mRefreshContent != null) mRefreshContent.getView().setTranslationY(mSpinner);
        if (mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
            mRefreshHeader.getView().setTranslationY(Math.max(mSpinner, 0));
        }
        if (mRefreshFooter != null && mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Translate) {
            mRefreshFooter.getView().setTranslationY(Math.min(mSpinner, 0));
        }
    }

    private void animSpinner(int end, Runnable onEnd) {
        if (mAnimator != null) mAnimator.cancel();
        if (mSpinner == end) {
            if (onEnd != null) onEnd.run();
            return;
        }
        ValueAnimator a = ValueAnimator.ofInt(mSpinner, end);
        a.setDuration(mReboundDuration);
        a.addUpdateListener(animation -> mKernel.moveSpinner((int) animation.getAnimatedValue(), false));
        a.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) mAnimator = null;
                if (!cancelled && onEnd != null) onEnd.run();
            }
        });
        mAnimator = a;
        a.start();
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        mViceState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, old, state);
    }

    private void startRefresh() {
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading || !mEnableRefresh) return;
        notifyStateChanged(RefreshState.Refreshing);
        animSpinner(mHeaderHeight, null);
        if (mRefreshHeader != null) {
            mRefreshHeader.onRefreshReleased(this, mHeaderHeight, (int) (mHeaderHeight * 2.5f));
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * 2.5f));
        }
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (mState != RefreshState.None && !mState.isFooter() || mState == RefreshState.Loading
                || !mEnableLoadmore || mLoadmoreFinished || mLoadmoreListener == null) {
            if (mSpinner < 0 && mState != RefreshState.Loading) animSpinner(0, null);
            return;
        }
        notifyStateChanged(RefreshState.Loading);
        animSpinner(-mFooterHeight, null);
        if (mRefreshFooter != null) {
            mRefreshFooter.onLoadmoreReleased(this, mFooterHeight, (int) (mFooterHeight * 2.5f));
            mRefreshFooter.onStartAnimator(this, mFooterHeight, (int) (mFooterHeight * 2.5f));
        }
        mLoadmoreListener.onLoadmore(this);
    }

    // ---- RefreshLayout --------------------------------------------------------------------

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    public boolean isEnableLoadmore() {
        return mEnableLoadmore;
    }

    /**
     * The flag is stored but nothing in this stub reads it. In the library it lets the content be
     * dragged past its ends.
     */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enable) {
        mEnableOverScrollDrag = enable;
        return this;
    }

    /**
     * The flag is stored but nothing in this stub reads it. In the library, a fling that reaches
     * an edge carries the content past it and springs back.
     */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enable) {
        mEnableOverScrollBounce = enable;
        return this;
    }

    /**
     * The flag is stored but nothing in this stub reads it. In the library, the content scrolls on
     * to show the new items once a load finishes.
     */
    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enable) {
        mEnableScrollContentWhenLoaded = enable;
        return this;
    }

    /**
     * The flag is stored but nothing in this stub reads it. In the library, the footer stays under
     * the last item once there is no more data.
     */
    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enable) {
        mEnableFooterFollowWhenLoadFinished = enable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setHeaderTriggerRate(float rate) {
        mHeaderTriggerRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setFooterTriggerRate(float rate) {
        mFooterTriggerRate = rate;
        return this;
    }

    /** How far the footer can be dragged, in footer heights (2.5 unless set). */
    public RefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(400);
    }

    /** Opens the header and refreshes after {@code delayed} ms, unless it is busy or refresh is off. */
    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        Runnable r = () -> {
            if (mState == RefreshState.None && mEnableRefresh) startRefresh();
        };
        if (delayed > 0) postDelayed(r, delayed);
        else r.run();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header closes at once here. The library's no-argument finishRefresh keeps it open
        // until about a second has passed since refreshing began.
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    /** Ends a refresh: the header shows the result for as long as it asks, then closes. */
    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        Runnable r = () -> {
            if (mState != RefreshState.Refreshing) return;
            int wait = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, success);
            notifyStateChanged(RefreshState.RefreshFinish);
            postDelayed(() -> animSpinner(0, () -> {
                if (mState == RefreshState.RefreshFinish) notifyStateChanged(RefreshState.None);
            }), Math.max(wait, 0));
        };
        if (delayed > 0) postDelayed(r, delayed);
        else r.run();
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        // Loading ends at once here. The library's no-argument finishLoadmore keeps the footer
        // open until about a second has passed since loading began.
        return finishLoadmore(0, true);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        return finishLoadmore(delayed, true);
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0, success);
    }

    /** Ends a load: the footer shows the result for as long as it asks, then closes. */
    @Override
    public RefreshLayout finishLoadmore(int delayed, boolean success) {
        Runnable r = () -> {
            if (mState != RefreshState.Loading) return;
            int wait = mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(this, success);
            notifyStateChanged(RefreshState.LoadFinish);
            postDelayed(() -> animSpinner(0, () -> {
                if (mState == RefreshState.LoadFinish) notifyStateChanged(RefreshState.None);
            }), Math.max(wait, 0));
        };
        if (delayed > 0) postDelayed(r, delayed);
        else r.run();
        return this;
    }

    @Override
    public RefreshLayout finishLoadmoreWithNoMoreData() {
        finishLoadmore(0, true);
        setLoadmoreFinished(true);
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        setLoadmoreFinished(false);
        return this;
    }

    private void setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (mRefreshFooter != null) mRefreshFooter.setLoadmoreFinished(finished);
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    // ---- parts ----------------------------------------------------------------------------

    /** The kernel handed to headers and footers; subclasses may extend it. */
    public class RefreshKernelImpl implements RefreshKernel {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }
    }

    private static class ContentWrapper implements RefreshContent {
        private final View view;

        ContentWrapper(View view) {
            this.view = view;
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public boolean canRefresh() {
            return !view.canScrollVertically(-1);
        }

        @Override
        public boolean canLoadmore() {
            return !view.canScrollVertically(1);
        }
    }

    /** The footer used when none is set: a line of text that follows the loading state. */
    private static class DefaultFooter extends LinearLayout implements RefreshFooter {
        private final TextView text;
        private boolean noMoreData;

        DefaultFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            text = new TextView(context);
            text.setTextColor(Color.DKGRAY);
            text.setText("上拉加载更多");
            addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {
            if (colors.length > 0) setBackgroundColor(colors[0]);
        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onPullingUp(float percent, int offset, int footerHeight, int maxDragHeight) {
        }

        @Override
        public void onPullReleasing(float percent, int offset, int footerHeight, int maxDragHeight) {
        }

        @Override
        public void onLoadmoreReleased(@NonNull RefreshLayout refreshLayout, int footerHeight, int maxDragHeight) {
        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            if (!noMoreData) text.setText(success ? "加载完成" : "加载失败");
            return 300;
        }

        @Override
        public boolean setLoadmoreFinished(boolean finished) {
            noMoreData = finished;
            text.setText(finished ? "没有更多数据了" : "上拉加载更多");
            return true;
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            if (noMoreData) return;
            switch (newState) {
                case None:
                case PullUpToLoad:
                    text.setText("上拉加载更多");
                    break;
                case ReleaseToLoad:
                    text.setText("释放立即加载");
                    break;
                case Loading:
                    text.setText("正在加载...");
                    break;
                default:
                    break;
            }
        }
    }
}
