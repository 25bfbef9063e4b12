// Stand-in for XTabLayout (com.androidkun.xtablayout), not the library: a scrollable row of text
// tabs (the strip is its first child, each tab view keeps its text in mTextView) with a line under
// the selected tab. setupWithViewPager makes one tab per page title and keeps tabs and pages in step.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    // Read and written by name (reflection) by callers: keep these names and types.
    private boolean xTabTextSelectedBold;
    private boolean xTabTextBold;
    private float mTabSelectedTextSize;
    private float mTabTextSize;

    private final SlidingTabStrip mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private Tab mSelectedTab;
    private ColorStateList mTabTextColors;
    private int mMode = MODE_SCROLLABLE;
    private int mDividerWidth;
    private int mDividerHeight;
    private int mDividerColor = Color.TRANSPARENT;
    private int mDividerGravity;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private final DataSetObserver mPagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        // The library's own XML attributes in attrs are never read here. Tab mode, colours, text
        // sizes, bold flags and the indicator therefore come only from the defaults below and the
        // setters.
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mTabSelectedTextSize = mTabTextSize;
        mTabTextColors = ColorStateList.valueOf(Color.DKGRAY);
        mTabStrip = new SlidingTabStrip(context);
        super.addView(mTabStrip, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        mTabTextColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor});
        for (Tab tab : mTabs) tab.mView.update();
    }

    public void setSelectedTabIndicatorColor(int color) {
        mTabStrip.mPaint.setColor(color);
        mTabStrip.invalidate();
    }

    /** MODE_FIXED shares the width among the tabs; MODE_SCROLLABLE lets them scroll. */
    public void setTabMode(int mode) {
        mMode = mode;
        mTabStrip.getLayoutParams().width = mode == MODE_FIXED ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        for (Tab tab : mTabs) tab.mView.setLayoutParams(tabParams());
        mTabStrip.requestLayout();
    }

    public void setDividerSize(int width, int height) {
        mDividerWidth = width;
        mDividerHeight = height;
        updateDivider();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        updateDivider();
    }

    /**
     * This is stored but never read. LinearLayout stretches a horizontal strip's divider to the
     * strip's height, so neither this gravity nor the height from setDividerSize shows here,
     * unlike in the library.
     */
    public void setDividerGravity(int gravity) {
        mDividerGravity = gravity;
    }

    private void updateDivider() {
        GradientDrawable d = new GradientDrawable();
        d.setColor(mDividerColor);
        d.setSize(mDividerWidth, Math.max(mDividerHeight, 1));
        mTabStrip.setDividerDrawable(d);
        mTabStrip.setShowDividers(mDividerWidth > 0 ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    /** Builds one tab per page title and follows the pager (and its adapter's changes). */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mPagerAdapter != null) mPagerAdapter.unregisterDataSetObserver(mPagerObserver);
        mViewPager = viewPager;
        mPagerAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager == null) return;
        if (mPagerAdapter != null) mPagerAdapter.registerDataSetObserver(mPagerObserver);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mViewPager == viewPager) setScrollPosition(position, positionOffset, false);
            }

            @Override
            public void onPageSelected(int position) {
                if (mViewPager == viewPager && position < mTabs.size()) selectTab(mTabs.get(position), false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        mTabs.clear();
        mTabStrip.removeAllViews();
        mSelectedTab = null;
        if (mPagerAdapter == null) return;
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            Tab tab = new Tab(i);
            tab.mText = mPagerAdapter.getPageTitle(i);
            mTabs.add(tab);
            mTabStrip.addView(tab.mView, tabParams());
        }
        if (!mTabs.isEmpty()) {
            int current = mViewPager == null ? 0 : Math.min(mViewPager.getCurrentItem(), mTabs.size() - 1);
            selectTab(mTabs.get(current), false);
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        return mMode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void selectTab(Tab tab, boolean updatePager) {
        Tab old = mSelectedTab;
        mSelectedTab = tab;
        if (old != null) old.mView.update();
        tab.mView.update();
        setScrollPosition(tab.mPosition, 0f, true);
        if (updatePager && mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
    }

    /** Moves the line (and the scroll) to position + offset of the way to the next tab. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position < 0 || position >= mTabStrip.getChildCount()) return;
        mTabStrip.mPosition = position;
        mTabStrip.mOffset = positionOffset;
        mTabStrip.invalidate();
        View tab = mTabStrip.getChildAt(position);
        scrollTo(Math.max(0, tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2), 0);
        if (updateSelectedText) {
            for (Tab t : mTabs) t.mView.update();
        }
    }

    /** One tab: its title and position, and select() to choose it. */
    public final class Tab {
        private final int mPosition;
        private CharSequence mText;
        private final TabView mView;

        Tab(int position) {
            mPosition = position;
            mView = new TabView(getContext(), this);
        }

        boolean isSelected() {
            return mSelectedTab == this;
        }

        public void select() {
            selectTab(this, true);
        }

        /** Shows view in place of the tab's text. */
        public Tab setCustomView(View view) {
            mView.setCustomView(view);
            return this;
        }
    }

    private class TabView extends LinearLayout {
        private final Tab mTab;
        private final TextView mTextView;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setGravity(Gravity.CENTER);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            setPadding(pad, 0, pad, 0);
            mTextView = new TextView(context);
            mTextView.setSingleLine();
            addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> mTab.select());
        }

        private View mCustomView;

        void setCustomView(View view) {
            removeAllViews();
            mCustomView = view;
            addView(view != null ? view : mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            update();
        }

        void update() {
            boolean selected = mTab.isSelected();
            setSelected(selected);
            // With a custom view, only the selected state is set. Unlike the library, no TextView
            // with id android.R.id.text1 inside that view gets the tab's text.
            if (mCustomView != null) return;
            mTextView.setSelected(selected);
            mTextView.setText(mTab.mText);
            mTextView.setTextColor(mTabTextColors);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mTabSelectedTextSize : mTabTextSize);
            mTextView.setTypeface(null, (selected ? xTabTextSelectedBold : xTabTextBold) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private class SlidingTabStrip extends LinearLayout {
        final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int mPosition;
        float mOffset;

        SlidingTabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mPaint.setColor(Color.DKGRAY);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mPosition < 0 || mPosition >= getChildCount()) return;
            View current = getChildAt(mPosition);
            int left = current.getLeft(), right = current.getRight();
            if (mOffset > 0f && mPosition + 1 < getChildCount()) {
                View next = getChildAt(mPosition + 1);
                left = (int) (left + (next.getLeft() - left) * mOffset);
                right = (int) (right + (next.getRight() - right) * mOffset);
            }
            // The line is always 2 dp high and spans the whole tab. In the library, its height and
            // width can be set.
            int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            canvas.drawRect(left, getHeight() - h, right, getHeight(), mPaint);
        }
    }
}
