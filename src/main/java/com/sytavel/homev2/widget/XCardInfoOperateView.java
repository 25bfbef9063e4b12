/*
 * Builds a tabbed card: it inflates an empty tab row and content area, takes a component, an
 * identity and a company id from menuCode, and requests info-card data once. When the request
 * succeeds, onSuccess splits the report list into pages of six and keeps at most three sign
 * entries. refreshView then adds one tab and one content view for each XCardInfo entry, in the
 * same order. selectTab relies on that order to pair tab child i with content child i, and each
 * tab click both switches the tab and records an event through addRecord.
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
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.bean.XCardInfo;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardInfoOperateView extends LinearLayout {
    private static String TAG = "XCardInfoOperateView";
    private Context mContext;
    /**
     * Starts at -1 so that the first selectTab(0) after the data loads is not skipped by the
     * same-position check.
     */
    private int mPosition = -1;
    /**
     * The four-argument constructor replaces this list with the caller's list; the other
     * constructors keep it empty, so refreshView would add no tabs.
     */
    private List<XCardInfo> xCardInfoList = new ArrayList<>();
    private LinearLayout tab_container, tab_content;
    private String component;
    private String identity;
    /**
     * Holds the real organ id by default; init swaps in the plain organ id for the GENERALMANAGER
     * identity when getIsBelongWhOvuGroup() returns 1.
     */
    private String mCompanyId;
    /**
     * Holds pages of report entries, at most six per page, which are handed to the group fight
     * report view.
     */
    private List<List<XCardInfoTabInfo.DataBean.ReportStatListData>> reportList = new ArrayList<>();
    private List<XCardInfoTabInfo.DataBean.SignListData> signList = new ArrayList<>();
    private String menuCode;
    private String menuName;

    public XCardInfoOperateView(Context context) {
        this(context, null);
    }


    /**
     * Only this constructor sets menuCode, and it does so before init, so only views built here
     * request data; the other constructors return from init right after inflating.
     */
    public XCardInfoOperateView(Context context, List<XCardInfo> xCardInfoList, String menuCode, String menuName) {
        super(context);
        this.xCardInfoList = xCardInfoList;
        this.menuCode = menuCode;
        this.menuName = menuName;
        init(context);
    }

    public XCardInfoOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with attachToRoot true, so the layout becomes this view's child and the two
        // containers are looked up inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_info_company_dynamics_view, this, true);
        tab_container = view.findViewById(R.id.tab_container);
        tab_content = view.findViewById(R.id.tab_content);
        if (menuCode == null) return;
        // menuCode has the form component&identity; with no '&', for example "X", identity stays
        // empty, which keeps the equals call below from running on null.
        String[] split = menuCode.split("&");
        component = split[0];
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        mCompanyId = userInfo.getRealOrganId();
        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            mCompanyId = userInfo.getOrganId();
        }
        loadData();
    }

    private void loadData() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        // The call runs asynchronously, and the lists and tabs are filled only in onSuccess, so
        // they stay empty until the response arrives.
        requestService.getInfoCardData(component, mCompanyId, identity).enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> response) {
                if (response != null && response.getData() != null) {
                    XCardInfoTabInfo.DataBean data = response.getData().getData();
                    // Cleared first so that a repeated success does not stack old pages or sign
                    // entries onto new ones.
                    reportList.clear();
                    signList.clear();
                    List<XCardInfoTabInfo.DataBean.ReportStatListData> reportStatList = data.getReportStatList();
                    Log.e(TAG, "reportStatList count: " + reportStatList.size());
                    if (!reportStatList.isEmpty()) {
                        // split into pages of 6
                        int start = 0;
                        // For 14 entries the loop takes [0,6), [6,12) and [12,14), giving three
                        // pages of 6, 6 and 2 items; Math.min keeps the last end within the size.
                        while (start < reportStatList.size()) {
                            int end = Math.min(start + 6, reportStatList.size());
                            List<XCardInfoTabInfo.DataBean.ReportStatListData> subList = reportStatList.subList(start, end);
                            // subList is a view backed by reportStatList, so each page is copied into its
                            // own list.
                            reportList.add(new ArrayList<>(subList));
                            start = end;
                        }
                    }
                    Log.e(TAG, "reportList count: " + reportList.size());
                    List<XCardInfoTabInfo.DataBean.SignListData> tempList = data.getSignList();
                    if (!tempList.isEmpty()) {
                        // Copies only the first three sign entries, so 5 entries leave 3 and 2
                        // entries leave 2.
                        for (int i = 0; i < Math.min(tempList.size(), 3); i++) {
                            signList.add(tempList.get(i));
                        }
                    }
                    refreshView();
                }
            }


            // Failure is ignored, so no tabs or content views are added.
            @Override
            protected void onFail(String err, int code) {

            }
        });
    }


    private void refreshView() {
        for (int i = 0; i < xCardInfoList.size(); i++) {

            // This local menuCode is the entry's own code and shadows the card-level field.
            String menuCode = xCardInfoList.get(i).getMenuCode();
            String menuName = xCardInfoList.get(i).getMenuName();
            String h5Path = xCardInfoList.get(i).getH5Path();
            String[] split = menuCode.split("&");
            // The role is only logged; the part before '&' decides which content view is added.
            String role = split.length > 1 ? split[1] : "";
            Log.i(TAG, "addTab----" + "menuCode: " + menuCode + " menuName:" + menuName + " h5Path:" + h5Path + " split:" + split[0] + " role:" + role);
            View item = LayoutInflater.from(mContext).inflate(R.layout.x_card_tab_item, tab_container, false);
            TextView title_tv = item.findViewById(R.id.title_tv);
            title_tv.setText(menuName);
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            item.setLayoutParams(params);
            // Copied into an effectively final local so the click listener captures this tab's
            // index.
            int finalPosition = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(finalPosition);
                    addRecord(finalPosition);
                }
            });
            tab_container.addView(item);

            String switchCode = split[0];
            XCardInfoOperateCompanySignView tempCompanySignView;
            XCardInfoOperateGroupFightReportView tempGroupFightReportView;
            View contentItem;
            // Each case adds exactly one child to tab_content, which keeps it aligned with the tab
            // just added to tab_container.
            switch (switchCode) {
                case "INFO_OPERATE_COMPANY_SIGN":
                    //公司签约组件
                    tempCompanySignView = new XCardInfoOperateCompanySignView(mContext, true, menuCode, menuName, h5Path);
                    // Both content views receive the list objects filled in onSuccess: signList
                    // here and reportList below.
                    tempCompanySignView.setParams(signList);
                    tab_content.addView(tempCompanySignView);
                    break;
                case "INFO_OPERATE_GROUP_FIGHT_REPORT":
                    //集团战报组件
                    tempGroupFightReportView = new XCardInfoOperateGroupFightReportView(mContext, menuCode, menuName, h5Path);
                    //数据组装
                    tempGroupFightReportView.setParams(reportList);
                    tab_content.addView(tempGroupFightReportView);
                    break;
                default:
                    // Unknown codes still get a placeholder content child so that the index
                    // pairing with the tabs holds.
                    contentItem = LayoutInflater.from(mContext).inflate(R.layout.x_card_industrial_park_pager_item, tab_content, false);
                    tab_content.addView(contentItem);
                    break;
            }

        }
        // Shows the first tab; with no entries the loop inside selectTab runs zero times.
        selectTab(0);
    }


    private void addRecord(int finalPosition) {
        // Guards the list lookup against an index past the end.
        if (finalPosition >= xCardInfoList.size()) return;
        XCardInfo bean = xCardInfoList.get(finalPosition);
        // The label passed to XHelper's point is a fixed escaped prefix with the tab's menu name
        // appended.
        String recordName = "\u9996\u9875-\u4fe1\u606f\u7ec4\u4ef6-\u7b7e\u7ea6\u6218\u62a5-2\u7ea7Tab\u5207\u6362-" + bean.getMenuName();
        //打点
        XHelper.INSTANCE()
                .init(mContext)
                .point(recordName);
    }

    public void selectTab(int position) {
        // Selecting the current tab again does nothing.
        if (mPosition == position) return;
        mPosition = position;
        for (int i = 0; i < tab_container.getChildCount(); i++) {
            View childAt = tab_container.getChildAt(i);
            childAt.setSelected(i == position);
            // Expects tab_content to have at least as many children as tab_container, which
            // refreshView keeps true by adding one of each per entry.
            View childAt1 = tab_content.getChildAt(i);
            childAt1.setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    /**
     * Returns early when tab_content is null; otherwise it stops scrolling only on the first group
     * fight report content view, and the break ends the search.
     */
    public void stopGroupFightScroll() {
        if(tab_content==null)return;
        for (int i = 0; i < tab_content.getChildCount(); i++) {
            XCardInfoOperateGroupFightReportView childAt = null;
            View childAt1 = tab_content.getChildAt(i);
            if(childAt1 instanceof XCardInfoOperateGroupFightReportView) {
                childAt = (XCardInfoOperateGroupFightReportView) childAt1;
            }            
            if(childAt!=null) {
                Log.e(TAG, "<1>. stopGroupFightScroll: ");
                childAt.stopGroupFightScroll();
                break;
            }
        }
    }
}
