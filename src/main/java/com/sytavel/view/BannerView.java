/*
 * Hosts a ViewPager over its own list of pages, with a row of indicator dots pinned to the bottom;
 * both are rebuilt whenever the list or the dot pictures change. A page-change listener keeps the
 * selected dot in step with the pager, whether the page changed by a swipe, by setViewList or by
 * the loop. Auto-advance runs as a task that reposts itself on a main-thread Handler. startLoop,
 * setLoopInterval and onAttachedToWindow each remove any pending post before posting again, so at
 * most one tick is ever queued.
 */
package com.sytavel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture banner: pages the given views and shows one indicator dot per page at the bottom. With
 * startLoop(true) it moves to the next page every loop interval, wrapping after the last.
 */
public class BannerView extends FrameLayout {
    protected ViewPager mViewPager;
    protected LinearLayout mDotLayout;
    /**
     * Filled by addAll in setViewList, so later changes to the caller's list don't reach the
     * pager.
     */
    private final List<View> mViewList = new ArrayList<>();
    /**
     * Resource ids of the dot pictures; while one is 0, updateDots leaves the dots that would use
     * it as they are.
     */
    private int mSelectedDrawable;
    private int mNormalDrawable;
    private long mLoopInterval = 3000L;
    private boolean mLoop;
    /**
     * Bound to the main looper, so the loop task changes pages on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            // When looping is off or there are fewer than two pages, the chain ends without
            // reposting; only startLoop, setLoopInterval or reattaching posts it again.
            if (mLoop && mViewList.size() > 1) {
                // The modulo wraps the last page back to the first: with 3 pages, index 2 goes to
                // (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViewList.size(), true);
                mHandler.postDelayed(this, mLoopInterval);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDotLayout = new LinearLayout(context);
        mDotLayout.setOrientation(LinearLayout.HORIZONTAL);
        mDotLayout.setGravity(Gravity.CENTER);
        LayoutParams dotParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        dotParams.bottomMargin = dp(8);
        addView(mDotLayout, dotParams);
        // mAdapter is set by a field initializer, which runs as soon as super(...) returns, so it
        // is already set here even though it is declared further down.
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mViewList.get(position);
            // A View can have only one parent, and addView throws if the page is still held by an
            // earlier container, so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and re-create every page, so a
            // replaced list shows its new views instead of stale ones.
            return POSITION_NONE;
        }
    };

    /**
     * Replaces the pages; the banner starts again at the first one.
     */
    public void setViewList(List<View> viewList) {
        mViewList.clear();
        if (viewList != null) {
            mViewList.addAll(viewList);
        }
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        buildDots();
    }

    /**
     * Sets the indicator pictures of the current page and of the others.
     */
    public void setBottomDrawable(int selectedDrawable, int normalDrawable) {
        mSelectedDrawable = selectedDrawable;
        mNormalDrawable = normalDrawable;
        buildDots();
    }

    public void setLoopInterval(long loopInterval) {
        mLoopInterval = loopInterval;
        if (mLoop) {
            // Restarts the countdown, so the next tick comes one new interval from now instead of
            // when the old post was due.
            mHandler.removeCallbacks(mLoopTask);
            mHandler.postDelayed(mLoopTask, mLoopInterval);
        }
    }

    public void startLoop(boolean loop) {
        mLoop = loop;
        // Cleared first, so calling startLoop(true) twice does not queue a second task and double
        // the pace.
        mHandler.removeCallbacks(mLoopTask);
        if (loop) {
            mHandler.postDelayed(mLoopTask, mLoopInterval);
        }
    }

    private void buildDots() {
        // Rebuilt from scratch each time, leaving one dot per page, or none for a single page.
        mDotLayout.removeAllViews();
        // a single page needs no indicator
        if (mViewList.size() <= 1) {
            return;
        }
        for (int i = 0; i < mViewList.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mDotLayout.addView(dot, lp);
        }
        // Marks the dot of the pager's current item; after setViewList that is page 0.
        updateDots(mViewPager.getCurrentItem());
    }

    private void updateDots(int position) {
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            ImageView dot = (ImageView) mDotLayout.getChildAt(i);
            int res = i == position ? mSelectedDrawable : mNormalDrawable;
            if (res != 0) {
                dot.setImageResource(res);
            }
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 1.5, dp(3) is (int) (4.5 + 0.5) = 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks while detached, so the task does not keep paging an off-screen view;
        // mLoop stays set so that onAttachedToWindow can resume.
        mHandler.removeCallbacks(mLoopTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLoop) {
            mHandler.removeCallbacks(mLoopTask);
            mHandler.postDelayed(mLoopTask, mLoopInterval);
        }
    }
}
