/*
 * Shows group fight-report statistics as a paged carousel with dot indicators and optional timed
 * auto-advance. setParams splits menuCode into component and identity, copies the pages into
 * infoList (one inner list per page) and calls refreshView. refreshView attaches a new pager
 * adapter, swaps in a fresh page listener and installs a custom scroller through reflection. It
 * also rebuilds the indicator dots. currentPosition is shared state: the auto-scroll runnable,
 * onPageSelected and updateIndicators all read it, and it is always reduced modulo the adapter's
 * real count. startAutoScroll and stopAutoScroll post and cancel that runnable on the main thread.
 * stopGroupFightScroll separately stops the adapter's own handler.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.solmedex.ovucomponents.adapter.XCardInfoOperateGroupFightReportPagerAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.DesignUtil;
import com.solmedex.ovucomponents.util.FixedSpeedScroller;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.solmedex.ovucomponents.view.WrapContentHeightViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页首界面 - 信息组件
 * 签约战报-集团战报封装页面
 */
public class XCardInfoOperateGroupFightReportView extends LinearLayout {
    public static final String TAG = "GroupFight";

    private Context mContext;
    private TextView empty_tv;
    private LinearLayout indicator_container;
    private WrapContentHeightViewPager content_vp;
    /**
     * Each element is one carousel page holding its own list of statistic rows. infoList.size() is
     * the number of pages and the number of indicator dots.
     */
    private List<List<XCardInfoTabInfo.DataBean.ReportStatListData>> infoList = new ArrayList<>();
    private XCardInfoOperateGroupFightReportPagerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private String h5Path; // h5跳转路径
    private String menuCode; // 菜单标识
    private String menuName; // 菜单名称
    private String component; //功能标识
    private String identity; //模块标识


    // 轮播图的自动滚动
    private final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    // 自动滚动间隔
    private final long scrollInterval = 5000;
    private Runnable autoScrollRunnable;
    /**
     * Logical page index in the range 0 to real count minus 1. The selected indicator dot is the
     * one whose index equals this value.
     */
    private int currentPosition = 0;


    public XCardInfoOperateGroupFightReportView(Context context) {
        this(context, null);
    }

    public XCardInfoOperateGroupFightReportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoOperateGroupFightReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The only constructor that sets menuCode. setParams splits it, so menuCode must be non-null
     * before then.
     */
    public XCardInfoOperateGroupFightReportView(Context context, String menuCode, String menuName, String h5Path) {
        super(context);

        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }


    private void init(Context context) {
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.x_card_info_operate_group_fight_report_view, this, true);
        initView(view);

        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "自动翻页 Runnable: ");
                // With zero or one page the runnable returns without reposting, which ends the
                // timed chain.
                if (adapter == null || adapter.getCount() <= 1) {
                    return;
                }
                // Example: with a real count of 3 and currentPosition 2, the next value is (2 + 1)
                // % 3 = 0.
                currentPosition = (currentPosition + 1) % adapter.getRealCount();

                // The pager item advances by one raw item rather than jumping to currentPosition.
                // The wrap-around is therefore driven by the item index the adapter exposes, not
                // by a jump back to 0.
                int nextItem = content_vp.getCurrentItem() + 1;
                // 使用 setCurrentItem(position, true) 来触发 ViewPager 的标准滚动效果
                content_vp.setCurrentItem(nextItem, true);

                // 重新 postDelayed 来安排下一次滚动
                autoScrollHandler.postDelayed(this, scrollInterval);
            }
        };

    }


    private void initView(View view) {
        TextView more_tv = view.findViewById(R.id.more_tv);
        empty_tv = view.findViewById(R.id.empty_tv);
        content_vp = view.findViewById(R.id.content_vp);
        indicator_container = view.findViewById(R.id.indicator_container);

        more_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(h5Path);
            }
        });

    }


    /**
     * 设置数据
     *
     * @param XCardInfoList 详情数据
     */
    public void setParams(List<List<XCardInfoTabInfo.DataBean.ReportStatListData>> XCardInfoList) {
        // Example: "ABC&GROUP_LEVEL" gives component "ABC" and identity "GROUP_LEVEL". Without
        // "&", identity stays "".
        String[] menuCodeArray = menuCode.split("&");
        component = menuCodeArray[0];
        identity = "";

        if (menuCodeArray.length > 1) {
            identity = menuCodeArray[1];
        }

        infoList.clear();
        // A null argument leaves zero pages, which shows the no-data text and clears the dots.
        if (XCardInfoList != null) {
            infoList.addAll(XCardInfoList);
        }

        refreshView();
    }

    /**
     * 动态设置数据
     */
    public void refreshView() {
        Log.e(TAG, "refreshView: ");
        empty_tv.setVisibility(infoList.isEmpty() ? View.VISIBLE : View.GONE); //设置是否显示暂无数据
        // A new adapter is created on every refresh. Its item callback only logs the position.
        adapter = new XCardInfoOperateGroupFightReportPagerAdapter(mContext, infoList, new XCardInfoOperateGroupFightReportPagerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Log.i(TAG, "onClick: " + position);
            }
        });
        content_vp.setAdapter(adapter);
        // The previous listener is removed before a new one is added. Without this, repeated
        // refreshes would stack listeners and run onPageSelected work several times per page
        // change.
        if (pageChangeListener != null) {
            content_vp.removeOnPageChangeListener(pageChangeListener);
        }
        content_vp.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "onPageSelected: " + position);
                // Maps the raw pager position to a logical page. Example: raw position 7 with a
                // real count of 3 gives page 1.
                currentPosition = position % adapter.getRealCount();
                // Clears the adapter's init flag, then lets the adapter react to the selected
                // position before the dots are refreshed.
                adapter.setInitFlag(false);
                adapter.autoScrollAction(position);
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Log.e(TAG, "初始化GroupFightReportPagerAdapter~!@");

        // 使用反射设置 ViewPager 的滚动速率
        try {
            // Reads ViewPager's private scroller field by name and replaces it with a
            // FixedSpeedScroller using an accelerate-decelerate curve. If the field lookup or
            // assignment fails, the exception is logged and the pager keeps its default scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);

            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(),
                    new AccelerateDecelerateInterpolator());
            // 将自定义的Scroller赋值给ViewPager的mScroller
            mScroller.set(content_vp, scroller);
        } catch (Exception e) {
            Log.e(TAG, "设置滚动速率: ", e);
        }

        // Dots appear only for two or more pages. With one page or none, any old dots are removed.
        if (infoList.size() > 1) {
            setupIndicators(infoList.size());
        } else {
            indicator_container.removeAllViews();
        }
    }

    /**
     * Stops the adapter's handler only. The view's own auto-scroll chain is cancelled separately
     * by stopAutoScroll.
     */
    public void stopGroupFightScroll() {
        Log.e(TAG, "<2>. stopGroupFightScroll: ");
        if (adapter != null) {
            adapter.stopHandler();
        }
    }

    /**
     * 动态创建并设置指示器
     *
     * @param count 指示器数量
     */
    private void setupIndicators(int count) {
        // Old dots are cleared first, so calling this repeatedly never leaves duplicates.
        indicator_container.removeAllViews();
        if (count <= 1) return;
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DesignUtil.dp2px(mContext, 1.5f), 0, DesignUtil.dp2px(mContext, 1.5f), 0);
            indicator.setLayoutParams(params);
            // Dot 0 starts selected. updateIndicators then corrects the selection to match
            // currentPosition.
            indicator.setImageResource(i == 0 ? R.drawable.x_card_pager_indicator_dot_selected : R.drawable.x_card_pager_indicator_dot_normal);
            indicator_container.addView(indicator);
        }
        // Moves the pager to the stored logical page so the pager and the dots agree after a
        // rebuild.
        content_vp.setCurrentItem(currentPosition);
        updateIndicators();
    }

    /**
     * 更新指示器的选中状态
     */
    private void updateIndicators() {
        // Skips the update with one page or none, when setupIndicators has added no dots.
        if (adapter == null || adapter.getRealCount() <= 1) return;
        for (int i = 0; i < indicator_container.getChildCount(); i++) {
            ImageView indicator = (ImageView) indicator_container.getChildAt(i);
            // 使用 currentPosition 更新状态
            indicator.setImageResource(i == currentPosition ? R.drawable.x_card_pager_indicator_dot_selected : R.drawable.x_card_pager_indicator_dot_normal);
        }
    }

    /**
     * 启动自动滚动。
     */
    public void startAutoScroll() {
        if (adapter == null || adapter.getRealCount() <= 1) {
            return;
        }
        // Cancels any pending run before posting, so repeated starts keep a single chain that
        // fires every five seconds.
        stopAutoScroll();
        autoScrollHandler.postDelayed(autoScrollRunnable, scrollInterval);
    }

    /**
     * 停止自动滚动。
     */
    public void stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * h5跳转
     *
     * @param h5Path h5跳转路径
     */
    public void toDetail(String h5Path) {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        String organId = "";

        // GROUP_LEVEL uses the user's organ id. Any other identity, including the empty default,
        // uses the real organ id.
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        } else {
            organId = realOrganId;
        }

        // organType is filled with the real organ id value too.
        String organType = userInfo.getRealOrganId();

        XCardHelper.INSTANCE().with(mContext).toNextPage(
                menuName,
                h5Path,
                component,
                identity,
                "",
                "",
                organId,
                organType,
                "",
                false,
                ""
        );
        // The tracking point is recorded inside toDetail, so it fires whenever toDetail is called,
        // including from the "more" link.
        XHelper.INSTANCE().init(mContext).point("首页-信息组件-签约战报-集团战报-规则说明");

    }
}
