/*
 * Horizontal scroll view holding one LinearLayout of TextView tabs built from the attached
 * ViewPager's adapter. setViewPager must be called first: it requires an adapter, registers the
 * internal PageListener and builds the tabs through notifyDataSetChanged. The listener keeps
 * mCurrentPosition and mCurrentOffset in step with the pager's scrolling, and onDraw reads them to
 * slide an underline between tabs. A page selection recolours the tabs and centres the selected
 * one, and every callback is then passed on to an optional delegate listener.
 */
package com.elvivia.lib_comview.view.PagerSliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager的标题栏：每页一个tab（标题取自adapter的getPageTitle），当前页文字高亮并画下划线，
 * 点tab切页。setShouldExpand(true)时各tab平分宽度。
 */
public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Sole child of the scroll view. Tab index equals page index, and onDraw and updateTabStyles
     * rely on that.
     */
    private final LinearLayout mTabsContainer;
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    /**
     * A single instance, so setViewPager can remove it before adding it and repeated calls never
     * register it twice.
     */
    private final PageListener mPageListener = new PageListener();
    private boolean mShouldExpand = false;
    private int mCurrentPosition = 0;
    /**
     * How far, from 0 to 1, the pager has moved from mCurrentPosition's page toward the next, as
     * reported by onPageScrolled.
     */
    private float mCurrentOffset = 0f;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mIndicatorHeight;
    private int mTabPadding;
    private int mTextColor = Color.parseColor("#666666");
    private int mSelectedTextColor = Color.parseColor("#3F8CF0");

    public AdvancedPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the tab row to at least the strip's width, which the weighted
        // expand mode needs. setWillNotDraw(false) is needed for onDraw to run, since a ViewGroup
        // skips its own drawing by default.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);
        // Underline height of 2 dp and side padding of 12 dp per tab, converted to pixels for this
        // display.
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mTabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mIndicatorPaint.setColor(mSelectedTextColor);
    }

    /**
     * Rebuilds the tabs only when a pager is attached, since notifyDataSetChanged reads mPager.
     * Otherwise the flag takes effect at the next build.
     */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        if (mPager != null) {
            notifyDataSetChanged();
        }
    }

    public void setViewPager(ViewPager pager) {
        this.mPager = pager;
        // Fails early because building the tabs reads the adapter's count and titles.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.removeOnPageChangeListener(mPageListener);
        pager.addOnPageChangeListener(mPageListener);
        // Matches the highlighted tab to the page already showing before the tabs are built and
        // styled.
        mCurrentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * 页面切换回调转给外部
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mDelegatePageListener = listener;
    }

    /**
     * Must run only after setViewPager. It rebuilds every tab from scratch, so call it again after
     * the adapter's count or titles change.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab.
            addTab(i, title == null ? "" : title);
        }
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab captures its own position. A tap goes through the pager, and the
                // pager's onPageSelected then updates the strip.
                mPager.setCurrentItem(position);
            }
        });
        // In expand mode, width 0 with weight 1 splits the row evenly among the tabs. Otherwise
        // each tab is as wide as its text plus padding.
        LinearLayout.LayoutParams lp = mShouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mTabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentPosition;
            tab.setSelected(selected);
            tab.setTextColor(selected ? mSelectedTextColor : mTextColor);
        }
    }

    private void scrollToChild(int position) {
        View child = mTabsContainer.getChildAt(position);
        if (child != null) {
            // Scrolls so the tab's centre lines up with the strip's centre. For example, a 200 px
            // tab at left 500 in a 1080 px strip scrolls to 500 - 440 = 60. smoothScrollTo clamps
            // targets outside the scroll range.
            smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws no underline in layout previews or before any tab exists.
        if (isInEditMode() || mTabsContainer.getChildCount() == 0) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // While the pager is dragged, both edges move linearly toward the next tab. For example,
        // offset 0.25 between tabs spanning 0–100 and 100–250 gives left 25 and right 137.5. On
        // the last tab there is no next tab, so nothing is blended.
        if (mCurrentOffset > 0f && next != null) {
            left = mCurrentOffset * next.getLeft() + (1f - mCurrentOffset) * left;
            right = mCurrentOffset * next.getRight() + (1f - mCurrentOffset) * right;
        }
        int height = getHeight();
        // The bar runs along the bottom edge and is mIndicatorHeight tall.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called on every scroll frame. invalidate makes onDraw move the underline, while tab
            // colours stay as they are until onPageSelected.
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            invalidate();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Resets the offset so the underline snaps to the selected tab, then restyles the tabs
            // and centres this one before telling the delegate.
            mCurrentPosition = position;
            mCurrentOffset = 0f;
            updateTabStyles();
            scrollToChild(position);
            invalidate();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
