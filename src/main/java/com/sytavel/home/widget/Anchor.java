/*
 * Links two TabLayouts and a scroll view so that each tab index maps to the section view at the
 * same index in aimingPoints. One shared listener on both tab layouts keeps them selected alike
 * and scrolls to the chosen section. The scroll listener picks the tab of the section now at the
 * top and shows the outside tabs once the inside ones have scrolled away. The selectingByScroll
 * flag separates these two directions so neither triggers the other.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 锚点标签：标签与滚动内容中的各段（aimingPoints）一一对应。
 * 点标签滚到对应的段；滚动时选中当前所在段的标签。内嵌标签（insideTab）滚出顶部后显示悬浮标签（outsideTab）。
 */
public class Anchor {
    private final TabLayout insideTab;
    private final TabLayout outsideTab;
    private final ObservableScrollView scrollView;
    private final List<View> aimingPoints;
    /** 内容顶部与滚动区顶部的距离（px） */
    private final int topOffset;
    /** 悬浮标签的高度（px） */
    private final int tabHeight;
    private TabLayout.OnTabSelectedListener onTabSelectedListener;
    /** 由滚动或同步另一组标签引起的选中，不再滚动 */
    private boolean selectingByScroll;

    /**
     * @param topOffsetDp 内容顶部的偏移（dp）
     * @param tabHeightDp 悬浮标签的高度（dp）
     */
    public Anchor(TabLayout insideTab, TabLayout outsideTab, ObservableScrollView scrollView, List<View> aimingPoints,
                  Context context, int topOffsetDp, int tabHeightDp) {
        this.insideTab = insideTab;
        this.outsideTab = outsideTab;
        this.scrollView = scrollView;
        this.aimingPoints = aimingPoints;
        float density = context.getResources().getDisplayMetrics().density;
        // dp to px, rounded to the nearest pixel: 45 dp at density 2.75 is 123.75, and adding 0.5
        // then truncating gives 124.
        this.topOffset = (int) (topOffsetDp * density + 0.5f);
        this.tabHeight = (int) (tabHeightDp * density + 0.5f);
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Saves the incoming flag and forces it on while syncing, because selecting the
                // same index in the other layout re-enters this listener and must neither scroll
                // nor notify. The saved value is then restored to decide what this call itself
                // does.
                boolean byScroll = selectingByScroll;
                selectingByScroll = true;
                selectBoth(position);
                selectingByScroll = byScroll;
                if (!selectingByScroll) {
                    scrollTo(position);
                    if (onTabSelectedListener != null) {
                        onTabSelectedListener.onTabSelected(tab);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselect events caused by syncing or scrolling stay internal. Only user-driven
                // changes reach the outside listener.
                if (!selectingByScroll && onTabSelectedListener != null) {
                    onTabSelectedListener.onTabUnselected(tab);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already selected tab scrolls to its section again.
                if (!selectingByScroll) {
                    scrollTo(tab.getPosition());
                    if (onTabSelectedListener != null) {
                        onTabSelectedListener.onTabReselected(tab);
                    }
                }
            }
        };
        // Clearing first removes listeners left by an earlier Anchor on the same layouts, which
        // would otherwise scroll and sync as well.
        insideTab.clearOnTabSelectedListeners();
        outsideTab.clearOnTabSelectedListeners();
        insideTab.addOnTabSelectedListener(listener);
        outsideTab.addOnTabSelectedListener(listener);
        scrollView.setScrollViewListener((view, x, y, oldx, oldy) -> onScrolled(y));
        // Runs once so that visibility and selection match the current scroll position before any
        // scroll event.
        onScrolled(scrollView.getScrollY());
    }

    public void setOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    private void scrollTo(int position) {
        if (position < 0 || position >= aimingPoints.size()) {
            return;
        }
        // Puts the section top just below the tab bar and the top offset. For example, a top of
        // 600 with tabHeight 124 and topOffset 0 scrolls to 476. Negative targets clamp to 0.
        int y = aimingPoints.get(position).getTop() - tabHeight - topOffset;
        scrollView.smoothScrollTo(0, Math.max(0, y));
    }

    private void onScrolled(int scrollY) {
        // 内嵌标签滚出顶部后显示悬浮标签
        outsideTab.setVisibility(scrollY + topOffset >= insideTab.getTop() && aimingPoints.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        int current = -1;
        // Picks the last section whose threshold is reached, the same threshold scrollTo uses.
        // With tops 0, 500 and 1200, tabHeight 100 and no offset, the thresholds are -100, 400 and
        // 1100, so scrollY 450 gives index 1.
        for (int i = 0; i < aimingPoints.size(); i++) {
            if (aimingPoints.get(i).getTop() - tabHeight - topOffset <= scrollY) {
                current = i;
            }
        }
        // While scrollY is below the first threshold, current stays -1 and nothing changes. Only
        // the inside layout is compared, then both layouts are selected with the flag set, so no
        // scroll starts.
        if (current >= 0 && insideTab.getSelectedTabPosition() != current) {
            selectingByScroll = true;
            selectBoth(current);
            selectingByScroll = false;
        }
    }

    private void selectBoth(int position) {
        selectTab(insideTab, position);
        selectTab(outsideTab, position);
    }

    private static void selectTab(TabLayout tabLayout, int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }
}
