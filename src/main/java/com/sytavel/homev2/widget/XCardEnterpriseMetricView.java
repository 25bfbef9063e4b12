/*
 * A tab strip over a stack of metric cards, with one card per menu entry. setParams replaces
 * tabList and rebuilds both the tabs and the content. refreshComponents adds one child per entry
 * in list order, and the tab listener shows only the child at the selected tab's position, so tab
 * and child indexes must stay aligned. The first three tabs are added at once. With more entries,
 * the rest are added by a task posted after 1000 ms; with three or fewer, the first tab is
 * selected after 200 ms.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.solmedex.ovucomponents.bean.XCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 企业经营指标
 */
public class XCardEnterpriseMetricView extends LinearLayout {

    public static final String TAG = "xcard";
    private TabLayout inside_tab;
    private List<XCardInfo> tabList = new ArrayList<>();
    private Context mContext;
    private LinearLayout enterprise_content;
    /**
     * Kept so the next refreshTabView can cancel the delayed tab adding from an earlier call
     * before it rebuilds the tabs.
     */
    private Runnable pendingTabTask;


    public XCardEnterpriseMetricView(Context context) {
        this(context, null);
    }

    public XCardEnterpriseMetricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardEnterpriseMetricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initView(LayoutInflater.from(context).inflate(R.layout.x_card_enterprise_metric_view, this, true));
    }

    private void initView(View view) {
        inside_tab = view.findViewById(R.id.inside_tab);
        enterprise_content = view.findViewById(R.id.enterprise_content);
    }

    public void setParams(List<XCardInfo> xCardInfoList) {
        tabList.clear();
        tabList.addAll(xCardInfoList);
        refreshView();
    }

    private void refreshView() {
        refreshTabView();
        refreshComponents();
    }

    /**
     * Every entry gets exactly one child: a centered placeholder TextView, replaced by a card when
     * split[0] matches a known code. This keeps the child count equal to tabList's size, so
     * refreshChildView's indexes match the tab positions.
     */
    private void refreshComponents() {
        enterprise_content.removeAllViews();
        for (int i = 0; i < tabList.size(); i++) {
            String menuCode = tabList.get(i).getMenuCode();
            String menuName = tabList.get(i).getMenuName();
            String h5Path = tabList.get(i).getH5Path();
            // Only split[0] chooses the card; each card receives the full menuCode and splits it
            // itself.
            String[] split = menuCode.split("&");
            String identity = "";
            if (split.length > 1) {
                identity = split[1];
            }
            Log.e(TAG, "MI管理指标...refreshComponents: " + split[0]);
            TextView textView = new TextView(mContext);
            textView.setText("功能建设中");
            // Converts 96 dp to pixels with the current display metrics, so the placeholder height
            // scales with screen density.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics());
            ViewGroup.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);

            View view1 = textView;

            switch (split[0]) {
                case "MI_ENGINEERING_MANAGEMENT":
                    view1 = new XCardEngineeringManagementView(mContext, false, menuCode, menuName, h5Path);
                    break;
                case "MI_COST_MANAGEMENT":
                    view1 = new XCardCostManagementView(mContext, false, menuCode, menuName, h5Path);
                    break;
                case "MI_HUMAN_RESOURCE_COST_MANAGEMENT":
                    view1 = new XCardHumanCostManagementView(mContext, false, menuCode, menuName, h5Path);
                    break;
                case "MI_PROJECT_PROGRESS":
                    view1 = new XCardProjectProgressView(mContext, false, menuCode, menuName, h5Path);
                    break;
                case "MI_VEHICLE_MANAGEMENT":
                    view1 = new XCardVehicleManagementView(mContext, false, menuCode, menuName, h5Path);
                    break;
                case "MI_MARKETING_EFFECTIVENESS":
                    view1 = new XCardMarketingEffectivenessView(mContext, false, menuCode, menuName, h5Path);
                    break;
                case "MI_FUND_MANAGEMENT":
                    view1 = new XCardFundManagementView(mContext, false, menuCode, menuName, h5Path);
                    break;
                case "MI_ATTENDANCE_RECORD":
                    view1 = new XCardAttendanceRecordsView(mContext, false, menuCode, menuName);
                    break;
                case "MI_ORGUSER":
                    view1 = new XCardOrgUserView(mContext, false, menuCode, menuName,h5Path);
                    break;
                case "MI_ASSET_MANAGEMENT":
                    view1 = new XCardAssetManagementView(mContext, false, menuCode, menuName,h5Path);
                    break;
                case "MI_EXPENSES_MANAGEMENT":
                    view1 = new XCardExpensesManagementView(mContext, false, menuCode, menuName,h5Path);
                    break;
                case "MI_CRM_BRIEFING":
                    view1 = new XCardCRMBriefingView(mContext, false, menuCode, menuName,h5Path);
                    break;
                default:
                    Log.e(TAG, "【" + split[0] + "】" + " 类型组件开发中...");
                    break;


            }
            // Only the first child starts visible, which matches tab 0 being styled as selected.
            view1.setVisibility(i == 0 ? VISIBLE : GONE);
            enterprise_content.addView(view1);
        }
    }

    private void refreshTabView() {
        // Drops any pending extra-tab task from a previous call so it cannot add old tabs after
        // the rebuild.
        inside_tab.removeCallbacks(pendingTabTask);
        inside_tab.removeAllTabs();
        // The loop bound is min(size, 3). With 5 entries, tabs 0 to 2 are added now and tabs 3 to
        // 4 by the delayed task.
        for (int i = 0; i < (tabList.size() > 3 ? 3 : tabList.size()); i++) {
            String menuName = tabList.get(i).getMenuName();
            TabLayout.Tab tab = inside_tab.newTab();
            TextView tabTv = new TextView(mContext);
            tabTv.setText(menuName);
            // Tab 0 gets the selected style (15sp, "#FE7017", bold) and the others the unselected
            // style (14sp, "#666666", normal). These match what the listener applies below.
            handleTabStyle(tabTv, i == 0 ? 15f : 14f, Color.parseColor(i == 0 ? "#FE7017" : "#666666"), i == 0 ? Typeface.BOLD : Typeface.NORMAL);
            tabTv.setGravity(Gravity.CENTER);
            tab.setCustomView(tabTv);
            inside_tab.addTab(tab);
        }
        // Clearing first stops repeated setParams calls from stacking listeners.
        inside_tab.clearOnTabSelectedListeners();
        inside_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                if (customView != null) {
                    handleTabStyle(customView, 15f, Color.parseColor("#FE7017"), Typeface.BOLD);
                }
                // The position indexes tabList and the content children alike.
                int position = tab.getPosition();
                Log.i(TAG, "onTabSelected-position: " + position + "  name:" + tabList.get(position).getMenuName() + "  code:" + tabList.get(position).getMenuCode());
                refreshChildView(position);
                XHelper.INSTANCE().init(mContext).point("首页-管理指标-Tab切换-" + tabList.get(position).getMenuName());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                if (customView != null) {
                    handleTabStyle(customView, 14f, Color.parseColor("#666666"), Typeface.NORMAL);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selecting tab 0 runs onTabSelected, which shows child 0 and records the tab point. The
        // branch with more than three tabs posts no selection of its own.
        if (tabList.size() <= 3) {
            inside_tab.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TabLayout.Tab tabAt = inside_tab.getTabAt(0);
                    if (tabAt != null) {
                        inside_tab.selectTab(tabAt);
                    }
                }
            }, 200);

        } else {
            // Tabs beyond the first three are added after a delay
            pendingTabTask = () -> {
                for (int i = 3; i < tabList.size(); i++) {
                    String menuName = tabList.get(i).getMenuName();
                    TabLayout.Tab tab = inside_tab.newTab();
                    TextView tabTv = new TextView(mContext);
                    tabTv.setText(menuName);
                    handleTabStyle(tabTv, 14f, Color.parseColor("#666666"), Typeface.NORMAL);
                    tabTv.setGravity(Gravity.CENTER);
                    tab.setCustomView(tabTv);
                    inside_tab.addTab(tab);
                }
            };
            // The extra tabs get the unselected style. The task stays in pendingTabTask so a
            // refresh within the 1000 ms can remove it.
            inside_tab.postDelayed(pendingTabTask, 1000);
        }
    }

    /**
     * Bold keeps the view's current typeface and adds bold. Any other weight resets to the default
     * typeface, so unselecting a tab also discards its earlier typeface.
     */
    private void handleTabStyle(TextView customView, float textSize, int color, int weight) {
        customView.setTextSize(textSize);
        customView.setTextColor(color);

        if (weight == Typeface.BOLD) {
            customView.setTypeface(customView.getTypeface(), Typeface.BOLD);
        } else {
            customView.setTypeface(Typeface.create(Typeface.DEFAULT,Typeface.NORMAL));
        }

    }

    /**
     * Shows only the child at position; a position at or beyond the child count hides every child.
     */
    private void refreshChildView(int position) {
        for (int i = 0; i < enterprise_content.getChildCount(); i++) {
            View childAt = enterprise_content.getChildAt(i);
            childAt.setVisibility(position == i ? VISIBLE : GONE);
        }
    }

}
