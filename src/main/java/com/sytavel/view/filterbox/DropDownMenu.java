/*
 * Stacks a tab row, a one-pixel divider and a content frame from top to bottom. setDropDownMenu
 * fills the frame in three layers: the page content at index 0, a mask at 1 and, at 2, a frame
 * holding one popup view per tab. Tab i and popup i share an index, which switchMenu relies on to
 * show one popup and colour one tab. mCurrentTabPosition is the only record of which tab is open.
 * The content stays underneath while a popup is open.
 */
package com.sytavel.view.filterbox;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;

import java.util.List;

/**
 * Filter bar: a row of tabs above the content. Tapping a tab opens its list over the content (with
 * a dimmed mask); tapping it again, the mask, or closeMenu() closes it.
 */
public class DropDownMenu extends LinearLayout {
    private LinearLayout mTabMenuView;
    private FrameLayout mContainerView;
    /**
     * Holds the popup views in tab order; at most one of them is visible.
     */
    private FrameLayout mPopupMenuViews;
    /**
     * Covers the content while a popup is open, and a tap on it closes the menu.
     */
    private View mMaskView;
    /**
     * Index of the open tab, -1 when the menu is closed.
     */
    private int mCurrentTabPosition = -1;
    /** The text colour of the open tab. */
    private int mTextSelectedColor;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // setTextSelectedColor can replace this; a new colour applies from the next time a tab
        // opens.
        mTextSelectedColor = getResources().getColor(R.color.text0063f3);
        mTabMenuView = new LinearLayout(context);
        mTabMenuView.setOrientation(HORIZONTAL);
        mTabMenuView.setBackgroundColor(Color.WHITE);
        addView(mTabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(getResources().getColor(R.color.divider_ccc));
        // The divider height is one pixel, not converted from dp.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mContainerView = new FrameLayout(context);
        addView(mContainerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param tabTexts   the tab titles, one per popup view
     * @param popupViews the list shown under each tab, in tab order
     * @param contentView the page content below the bar
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Tabs and popups are paired by index, so lists of different sizes are refused before any
        // view changes.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        // Calling this again replaces all tabs, the content and the popups, and leaves the menu
        // closed.
        mTabMenuView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        mContainerView.removeAllViews();
        // A view can have only one parent, so the content is removed from its current parent
        // first, because addView throws otherwise.
        if (contentView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) contentView.getParent()).removeView(contentView);
        }
        mContainerView.addView(contentView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        mMaskView = new View(getContext());
        mMaskView.setBackgroundColor(0x88888888);
        mMaskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        mMaskView.setVisibility(GONE);
        mContainerView.addView(mMaskView, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // Detaching the previous popups lets the same views be passed in again and added to the
        // new frame.
        if (mPopupMenuViews != null) mPopupMenuViews.removeAllViews();
        mPopupMenuViews = new FrameLayout(getContext());
        mPopupMenuViews.setVisibility(GONE);
        mContainerView.addView(mPopupMenuViews, 2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        for (View popupView : popupViews) {
            popupView.setBackgroundColor(Color.WHITE);
            // All popups start hidden, and switchMenu shows them one at a time.
            popupView.setVisibility(GONE);
            mPopupMenuViews.addView(popupView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        // After a rebuild no tab is open.
        mCurrentTabPosition = -1;
    }

    private void addTab(String text, final int index) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(getResources().getColor(R.color.text666));
        tab.setText(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(index);
            }
        });
        // Zero width with weight 1 splits the row equally among the tabs.
        mTabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void switchMenu(int index) {
        // Tapping the open tab again closes the menu.
        if (mCurrentTabPosition == index) {
            closeMenu();
            return;
        }
        // One pass sets both the popup and the tab at each index, relying on the equal counts
        // checked in setDropDownMenu. Tapping another tab while one is open switches straight to
        // it.
        for (int i = 0; i < mPopupMenuViews.getChildCount(); i++) {
            mPopupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            ((TextView) mTabMenuView.getChildAt(i)).setTextColor(
                    i == index ? mTextSelectedColor : getResources().getColor(R.color.text666));
        }
        mPopupMenuViews.setVisibility(VISIBLE);
        mMaskView.setVisibility(VISIBLE);
        mCurrentTabPosition = index;
    }

    /**
     * Sets the title of the open tab (the one the user is choosing in).
     */
    public void setTabText(String text) {
        // Does nothing while the menu is closed.
        if (mCurrentTabPosition != -1) {
            ((TextView) mTabMenuView.getChildAt(mCurrentTabPosition)).setText(text);
        }
    }

    public void setTabText(int index, String text) {
        // An index outside the tab row is ignored.
        if (index >= 0 && index < mTabMenuView.getChildCount()) {
            ((TextView) mTabMenuView.getChildAt(index)).setText(text);
        }
    }

    public void setTextSelectedColor(int color) {
        mTextSelectedColor = color;
    }

    public void closeMenu() {
        // Returns when already closed; index -1 could not be used to find a tab.
        if (mCurrentTabPosition == -1) {
            return;
        }
        ((TextView) mTabMenuView.getChildAt(mCurrentTabPosition)).setTextColor(getResources().getColor(R.color.text666));
        // Only the open tab's colour needs resetting, because switchMenu leaves every other tab in
        // the default colour.
        mPopupMenuViews.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
        mCurrentTabPosition = -1;
    }

    public boolean isShowing() {
        return mCurrentTabPosition != -1;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 44 dp at density 2.625 is 115.5, and adding 0.5 then
        // truncating gives 116.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
