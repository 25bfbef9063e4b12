/*
 * Displays a looping pager of views built from a generic data list, advancing on its own and
 * showing one dot per item. setData builds or refreshes the adapter and parks the pager near the
 * middle of the int range at an index that maps to item 0. It then rebuilds the dots and starts
 * auto scroll. Pager indexes become item indexes through position % getRealCount(), kept in
 * currentPosition, which the page listener, the auto scroll runnable and updateIndicators all
 * share. Auto scroll is a self-reposting runnable on a main-looper Handler; touch and detach pause
 * it, and lift, cancel and attach restart it.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solmedex.ovucomponents.adapter.BannerPagerAdapter;
import com.solmedex.ovucomponents.view.XCustomViewPager;

import java.util.List;

/**
 * 轮播图组件 XCardBanner
 * - 支持自动轮播、手动滑动、无限循环滚动
 * - 可展示图片、卡片等各类 View，支持自定义内容创建
 * - 自动生成底部小圆点指示器，支持选中状态切换
 * - 使用方式简洁，支持任意泛型数据类型和自定义 View 渲染逻辑
 */

public class XCardBanner extends FrameLayout {
    private XCustomViewPager viewPager;         // 自定义的 ViewPager，用于轮播展示
    private LinearLayout indicatorContainer;    // 圆点指示器容器
    private BannerPagerAdapter adapter;         // 自定义的 PagerAdapter，用于填充轮播项

    private OnPageListener onPageListener;      // 外部监听器，用于监听页面切换和触摸事件

    private boolean autoScroll = true;          // 是否开启自动轮播
    private long scrollInterval = 3000;         // 自动轮播间隔时间（毫秒）
    /**
     * Kept in 0..realCount-1 by the modulo in the runnable and in onPageSelected; updateIndicators
     * compares dot indexes with it.
     */
    private int currentPosition = 0;            // 当前展示的真实页码（对应实际数据列表）
    /**
     * Bound to the main looper, so the runnable moves the pager on the UI thread.
     */
    private Handler autoScrollHandler = new Handler(Looper.getMainLooper());    // 用于自动滚动的 Handler
    private Runnable autoScrollRunnable;        // 自动滚动的 Runnable，会定时触发翻页

    // ==================== 初始化逻辑 ====================

    public XCardBanner(Context context) {
        this(context, null);
    }

    public XCardBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView comes first because it inflates the pager and dot container that the rest of
        // the class uses.
        initView();
        initAttrs(attrs);
    }

    private void initView() {
        // 加载布局并绑定控件
        View view = LayoutInflater.from(getContext()).inflate(R.layout.x_card_banner_layout, this, true);
        viewPager = view.findViewById(R.id.banner_view_pager);
        indicatorContainer = view.findViewById(R.id.indicator_container);
        // 自动滚动 Runnable
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Conditions are re-checked on every tick, so the chain stops by itself once auto
                // scroll is off or there is one page or fewer.
                if (autoScroll && adapter != null && adapter.getCount() > 1) {
                    currentPosition = (currentPosition + 1) % adapter.getRealCount();
                    // Moves the raw pager index forward one with smooth scrolling; onPageSelected
                    // then recomputes currentPosition, e.g. with 4 items 1073741820 becomes
                    // 1073741821, item 1.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    // Reposting itself keeps the loop going every scrollInterval without a
                    // separate timer.
                    autoScrollHandler.postDelayed(this, scrollInterval);
                }
            }
        };
        initViewPager();
    }

    private void initViewPager() {
        // 设置页面监听器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards the modulo below, which needs the adapter's real count.
                if (adapter == null) return;
                // 请求重新布局
                requestLayout();
                // Maps the large pager index back to a data index; with 4 items, index 1073741822
                // gives item 2.
                currentPosition = position % adapter.getRealCount();
                // 通知监听器当前页被选中
                if (onPageListener != null) {
                    onPageListener.onSelected(currentPosition);
                }
                // 更新指示器
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });

        // 设置触摸监听器，实现按下暂停、抬起恢复自动播放
        viewPager.setOnTouchListener((v, event) -> {
            // With no adapter or a single page, the listener does nothing and returns false.
            if (adapter == null || adapter.getCount() <= 1) return false;
            switch (event.getAction()) {
                // Down and move both pause; pausing again only removes a callback that is no
                // longer queued.
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // 触摸时暂停自动滚动
                    pauseAutoScroll();
                    break;
                // Cancel is treated like up, so an interrupted gesture still restarts auto scroll.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 松手后恢复自动滚动
                    startAutoScroll();
                    break;
            }
            // Returning false leaves the event to the ViewPager, so swiping still works.
            return false;
        });
    }

    /**
     * 设置轮播图数据
     * @param dataList 数据列表
     * @param viewCreator 视图创建器，用于创建轮播项视图
     */
    public <T> void setData(final List<T> dataList, BannerViewCreator<T> viewCreator) {
        // On null or empty data the dots are hidden, and the existing adapter and pages stay as
        // they were.
        if (dataList == null || dataList.isEmpty()) {
            indicatorContainer.setVisibility(GONE);
            return;
        }
        // 单张图片时不显示指示器，多图时才显示
        indicatorContainer.setVisibility(dataList.size() > 1 ? VISIBLE : GONE);
        try {
            if (adapter == null) {
                // 第一次加载时创建适配器
                adapter = new BannerPagerAdapter<>(dataList, viewCreator);
                viewPager.setAdapter(adapter);
                if (dataList.size() > 1) {
                    // 设置到一个较大的偏移位置，保证能向左滑动
                    int initialPosition = Integer.MAX_VALUE/2 - (Integer.MAX_VALUE/2 % dataList.size());
                    viewPager.setCurrentItem(initialPosition, false);
                }
            } else {
                // 更新数据
                adapter.updateData(dataList);
                // Reset so the rebuilt dots, which mark index 0, agree with the pager.
                currentPosition = 0;
                if (dataList.size() > 1) {
                    // 重新对齐到新数据量下的偏移位置，使其展示第 0 项
                    int initialPosition = Integer.MAX_VALUE/2 - (Integer.MAX_VALUE/2 % dataList.size());
                    viewPager.setCurrentItem(initialPosition, false);
                }
            }
            // 重新设置指示器
            setupIndicators(dataList.size());
            // 开启自动轮播
            if (autoScroll && dataList.size() > 1) startAutoScroll();
        } catch (Exception e) {
            // Any exception during setup is printed and swallowed, so setData never throws to its
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * 设置指示器
     * @param count 数量
     */
    private void setupIndicators(int count) {
        // Old dots are removed first, so a new count never leaves extra dots behind.
        indicatorContainer.removeAllViews();
        if (count <= 1) return;
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    dp2px(4), dp2px(4));
            params.setMargins(dp2px(4), dp2px(4), dp2px(4), 0);
            indicator.setLayoutParams(params);
            // Dot 0 starts selected, matching the item 0 start index chosen in setData.
            indicator.setImageResource(i == 0 ? R.drawable.x_card_pager_indicator_dot_selected : R.drawable.x_card_pager_indicator_dot_normal);
            indicatorContainer.addView(indicator);
        }
    }

    /**
     * 更新指示器状态
     * 只更改指示器的选中状态，不重新创建圆点
     */
    private void updateIndicators() {
        // 轮播项不超过一个时无需刷新指示器
        if (adapter == null || adapter.getRealCount() <= 1) return;
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ImageView indicator = (ImageView) indicatorContainer.getChildAt(i);
            // Only the drawable changes; the dot count stays what setupIndicators built.
            indicator.setImageResource(i == currentPosition ? R.drawable.x_card_pager_indicator_dot_selected : R.drawable.x_card_pager_indicator_dot_normal);
        }
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to nearest, e.g. 4dp at density 2.625 is 10.5 + 0.5,
        // giving 11px rather than 10.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ==================== 自动播放控制 ====================

    public void startAutoScroll() {
        // Returns early unless auto scroll is enabled and there are at least two real items.
        if (!autoScroll || adapter == null || adapter.getRealCount() <= 1) return;
        autoScroll = true;
        // Removing the pending runnable before posting keeps a single chain, so repeated calls
        // from touch, attach and setData only restart the delay.
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        autoScrollHandler.postDelayed(autoScrollRunnable, scrollInterval);
    }

    public void pauseAutoScroll() {
        // Only cancels the pending tick; autoScroll stays true, so startAutoScroll can resume
        // later.
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 组件附加到窗口时开始自动滚动
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the runnable from moving an off-screen pager or staying queued
        // on the main looper.
        super.onDetachedFromWindow();
        // 组件从窗口分离时暂停自动滚动
        pauseAutoScroll();
    }

    /**
     * 设置页面监听器
     */
    public void setOnPageListener(OnPageListener listener) {
        this.onPageListener = listener;
    }

    // ==================== 接口定义 ====================

    /**
     * 轮播图页面监听接口
     */
    public interface OnPageListener {
        /**
         * 页面被选中时的回调
         * @param pageIndex 页面索引（从0开始）
         */
        void onSelected(int pageIndex);
        
        /**
         * 触摸事件回调
         * @param view 触摸的视图
         * @param event 触摸事件
         */
        void onTouch(View view, MotionEvent event);
    }

    public interface BannerViewCreator<T> {
        /**
         * T is the element type of the list given to setData, so one creator serves one data type.
         */
        View createView(Context context, T data, int position);
        void bindView(View view, T data, int position);
    }

    /**
     * 初始化属性
     * @param attrs 自定义属性
     */
    private void initAttrs(AttributeSet attrs) {
        // 这里可以添加一些自定义的属性处理
    }
}
