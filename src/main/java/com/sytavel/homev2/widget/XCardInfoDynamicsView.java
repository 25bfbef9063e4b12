/*
 * Builds one tab and one content view per XCardInfo entry, keeping them in two LinearLayouts at
 * matching indexes. The part of each menu code before the first '&' chooses the content view type
 * and decides whether the unread badge shows. selectTab toggles tab selection and content
 * visibility by index. addRecord reports each tapped tab through XHelper.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.solmedex.ovucomponents.bean.XCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 短版信息组件-动态。
 * One equal-width tab per sub-menu entry, with one content view at the same index in tab_content.
 * Each content view loads its own data. The company dynamics tab shows the unread count.
 */
public class XCardInfoDynamicsView extends LinearLayout {
    private static String TAG = "XCardInfoDynamicsView";
    private Context mContext;
    /**
     * Starts at -1 so that the first selectTab(0) is not skipped by the same-index check.
     */
    private int mPosition = -1;
    /**
     * Empty by default, so views created from XML show no tabs.
     */
    private List<XCardInfo> xCardInfoList = new ArrayList<>();
    private LinearLayout tab_container, tab_content;
    private String menuCode;
    private String menuName;
    private int unReadNum;

    public XCardInfoDynamicsView(Context context) {
        this(context, null);
    }

    public XCardInfoDynamicsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoDynamicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The list is kept by reference, like the other info cards.
     */
    public XCardInfoDynamicsView(Context context, List<XCardInfo> xCardInfoList, String menuCode, String menuName, int unReadNum) {
        super(context);
        this.xCardInfoList = xCardInfoList;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.unReadNum = unReadNum;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_info_company_dynamics_view, this, true);
        tab_container = view.findViewById(R.id.tab_container);
        tab_content = view.findViewById(R.id.tab_content);
        refreshView();
    }

    private void refreshView() {
        tab_container.removeAllViews();
        tab_content.removeAllViews();
        // Each pass adds exactly one tab and one content view. This keeps the child counts of the
        // two containers equal and lets selectTab index both.
        for (int i = 0; i < xCardInfoList.size(); i++) {
            String code = xCardInfoList.get(i).getMenuCode();
            String name = xCardInfoList.get(i).getMenuName();
            String path = xCardInfoList.get(i).getH5Path();
            // split[0] is the whole code when the code contains no '&'. For example, a code of
            // INFO_DYNAMICS_COMPANY_MEDIA&x yields INFO_DYNAMICS_COMPANY_MEDIA.
            String[] split = code.split("&");
            Log.i(TAG, "addTab----menuCode: " + code + " menuName:" + name + " h5Path:" + path);

            View tabView = LayoutInflater.from(mContext).inflate(R.layout.x_card_tab_item_v2, tab_container, false);
            TextView title = tabView.findViewById(R.id.title_tv);
            title.setText(name);
            TextView num_tv = tabView.findViewById(R.id.num_tv);
            // The badge shows only on the company dynamics tab and only for a positive count: 5
            // shows as 5, and 150 shows as 99+.
            if ("INFO_DYNAMICS_COMPANY_DYNAMICS".equals(split[0]) && unReadNum > 0) {
                num_tv.setVisibility(VISIBLE);
                num_tv.setText(unReadNum > 99 ? "99+" : String.valueOf(unReadNum));
            } else {
                num_tv.setVisibility(GONE);
            }
            // Zero width with weight 1 splits the row evenly, so three entries get a third each.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1f;
            tabView.setLayoutParams(layoutParams);
            // Copied to an effectively final local so that each click listener keeps its own
            // index.
            int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                    // Selection happens first, then the click is reported. Tapping the current tab
                    // still reports it, since only selectTab checks the index.
                    addRecord(position);
                }
            });
            tab_container.addView(tabView);

            // Unknown codes get a placeholder so tab and content indexes stay aligned.
            switch (split[0]) {
                case "INFO_DYNAMICS_COMPANY_DYNAMICS":
                    tab_content.addView(new XCardInfoDynamicsCompanyDynamicsView(mContext, code, name, path));
                    break;
                case "INFO_DYNAMICS_COMPANY_MEDIA":
                    tab_content.addView(new XCardInfoDynamicsCompanyMediaView(mContext, code, name, path));
                    break;
                case "INFO_DYNAMICS_GROUP_MEDIA":
                    tab_content.addView(new XCardInfoDynamicsGroupMediaView(mContext, code, name, path));
                    break;
                default:
                    tab_content.addView(LayoutInflater.from(mContext).inflate(R.layout.x_card_industrial_park_pager_item, tab_content, false));
                    break;
            }
        }
        // With an empty list, mPosition becomes 0 and there are no children to toggle.
        selectTab(0);
    }

    public void selectTab(int index) {
        // Re-selecting the index already shown does nothing.
        if (mPosition == index) {
            return;
        }
        mPosition = index;
        for (int i = 0; i < tab_container.getChildCount(); i++) {
            tab_container.getChildAt(i).setSelected(i == index);
            tab_content.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    /**
     * Out-of-range indexes are ignored. The event name joins this card's menuName with the tapped
     * entry's menuName.
     */
    private void addRecord(int index) {
        if (index >= xCardInfoList.size()) {
            return;
        }
        XHelper.INSTANCE().init(mContext).point("首页-信息组件-" + menuName + "-2级Tab切换-" + xCardInfoList.get(index).getMenuName());
    }
}
