/*
 * Builds a tabbed study-and-sharing card whose tab row and content area are created from the given
 * XCardInfo entries. The constructor that takes a menuCode parses it, picks an organisation id and
 * requests the card data with loadData. On success it refills four short lists, and refreshView
 * then adds one tab and one content view per entry. Tab i in tab_container always pairs with child
 * i in tab_content. selectTab shows exactly one pair, and updateUnReadCount later puts the unread
 * badge on the group-course tab.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

public class XCardInfoStudySharingView extends LinearLayout {
    private static String TAG = "XCardInfoStudySharingView";
    private List<XCardInfo> xCardInfoList = new ArrayList<>();
    private LinearLayout tab_container;
    private LinearLayout tab_content;
    private Context mContext;
    /**
     * Starts at -1, meaning no tab is selected yet, so the first selectTab(0) from refreshView is
     * not skipped by the same-index check.
     */
    private int mPosition = -1;

    /**
     * The four lists hold capped copies of the server lists (2 group courses, 2 company courses, 3
     * project entries, 2 promotion materials). They are cleared and refilled on each successful
     * response and handed to the matching tab views in refreshView.
     */
    List<XCardInfoTabInfo.DataBean.GroupCourseListData> groupCourseList = new ArrayList<>();
    List<XCardInfoTabInfo.DataBean.CompanyCourseListData> companyCourseList = new ArrayList<>();
    private List<XCardInfoTabInfo.DataBean.ProjectLibListData> projectLibList = new ArrayList<>();
    List<XCardInfoTabInfo.DataBean.CompanyCourseListData> libList = new ArrayList<>();

    /**
     * Both come from menuCode in init and are sent with mCompanyId as the request parameters.
     */
    private String component;
    private String identity;

    private String mCompanyId;

    public XCardInfoStudySharingView(Context context) {
        this(context, null);
    }

    public XCardInfoStudySharingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoStudySharingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int unReadNum;
    private String menuCode;
    private String menuName;

    /**
     * This is the only constructor that sets menuCode, so it is the only one that triggers
     * loading. The fields must be assigned before init runs because init reads menuCode and the
     * badge uses unReadNum.
     */
    public XCardInfoStudySharingView(Context context, List<XCardInfo> xCardInfoList, String menuCode, String menuName, int unReadNum) {
        super(context);
        this.unReadNum = unReadNum;
        this.xCardInfoList = xCardInfoList;
        this.menuCode = menuCode;
        this.menuName = menuName;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_info_company_dynamics_view, this, true);
        tab_container = view.findViewById(R.id.tab_container);
        tab_content = view.findViewById(R.id.tab_content);
        // Views built from XML or the short constructors have no menuCode, so nothing is loaded.
        if (menuCode == null) {
            return;
        }

        // For example "INFO_STUDY_SHARING&GENERALMANAGER" gives component "INFO_STUDY_SHARING" and
        // identity "GENERALMANAGER"; a code without "&" leaves identity as the empty string.
        String[] split = menuCode.split("&");
        component = split[0];
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        mCompanyId = userInfo.getRealOrganId();

        // A general manager whose user info flags group membership with 1 is queried with
        // getOrganId; everyone else keeps getRealOrganId.
        if (identity.equals("GENERALMANAGER")){
            if (userInfo.getIsBelongWhOvuGroup() == 1){
                mCompanyId = userInfo.getOrganId();
            }
        }
        loadData();


    }

    /**
     * The response arrives through the asynchronous enqueue callback. Tabs are therefore built
     * only after a successful reply, and a failure leaves the card with no tabs.
     */
    private void loadData() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        requestService.getInfoCardData(component, mCompanyId, identity).enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> xCardInfoTabInfoResult) {
                // Only the outer result and its data are null-checked; the nested data, studyInfo
                // and sharingInfo are used as returned.
                if (xCardInfoTabInfoResult != null && xCardInfoTabInfoResult.getData() != null) {
                    groupCourseList.clear();
                    companyCourseList.clear();
                    projectLibList.clear();
                    libList.clear();
                    XCardInfoTabInfo.DataBean.StudyInfo studyInfo = xCardInfoTabInfoResult.getData().getData().getStudyInfo();
                    XCardInfoTabInfo.DataBean.SharingInfo sharingInfo = xCardInfoTabInfoResult.getData().getData().getSharingInfo();

                    // These locals shadow the fields of the same name, so the outer instance is
                    // reached with XCardInfoStudySharingView.this when adding.
                    List<XCardInfoTabInfo.DataBean.GroupCourseListData> groupCourseList = studyInfo.getGroupCourseList();
                    if (!groupCourseList.isEmpty()) {
                        // Math.min caps the copy, e.g. a server list of 5 yields its first 2 items
                        // and a list of 1 yields that single item.
                        for (int i = 0; i < Math.min(groupCourseList.size(), 2); i++) {
                            XCardInfoStudySharingView.this.groupCourseList.add(groupCourseList.get(i));
                        }
                    }

                    List<XCardInfoTabInfo.DataBean.CompanyCourseListData> companyCourseList = studyInfo.getCompanyCourseList();
                    if (!companyCourseList.isEmpty()) {
                        for (int i = 0; i < Math.min(companyCourseList.size(), 2); i++) {
                            XCardInfoStudySharingView.this.companyCourseList.add(companyCourseList.get(i));
                        }
                    }

                    List<XCardInfoTabInfo.DataBean.ProjectLibListData> projectLibList = sharingInfo.getProjectLibList();
                    if (!projectLibList.isEmpty()) {
                        // Project entries are capped at 3 rather than 2, e.g. 4 entries yield the
                        // first 3.
                        for (int i = 0; i < Math.min(projectLibList.size(), 3); i++) {
                            XCardInfoStudySharingView.this.projectLibList.add(projectLibList.get(i));
                        }
                    }

                    // Promotion materials are stored in libList, which later feeds the
                    // publicity-material tab.
                    List<XCardInfoTabInfo.DataBean.CompanyCourseListData> promotionMaterialList = studyInfo.getPromotionMaterialList();
                    if (!promotionMaterialList.isEmpty()) {
                        for (int i = 0; i < Math.min(promotionMaterialList.size(), 2); i++) {
                            XCardInfoStudySharingView.this.libList.add(promotionMaterialList.get(i));
                        }
                    }
                    // Runs only after all four lists are filled, because the tab views receive
                    // these lists when they are built.
                    refreshView();
                }
            }

            @Override
            protected void onFail(String errorMsg, int errorCode) {

            }
        });
    }

    /**
     * Clicking the current tab again does nothing. Because tabs and content children share
     * indexes, index must be below tab_content's child count.
     */
    public void selectTab(int index) {
        if (mPosition == index) {
            return;
        }
        mPosition = index;
        for (int i = 0; i < tab_container.getChildCount(); i++) {
            View view = tab_container.getChildAt(i);
            view.setSelected(i == index);
            tab_content.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }

    /**
     * Each entry adds exactly one tab and exactly one content child, which keeps the two
     * containers index-aligned for selectTab.
     */
    private void refreshView() {
        for (int i = 0; i < xCardInfoList.size(); i++) {
            String code = xCardInfoList.get(i).getMenuCode();
            String name = xCardInfoList.get(i).getMenuName();
            String path = xCardInfoList.get(i).getH5Path();
            // The part before "&" picks the content view and becomes the tab tag; the part after
            // it is only logged here.
            String[] split = code.split("&");
            String identity = split.length > 1 ? split[1] : "";
            Log.i(TAG, "addTab----menuCode: " + code + " menuName:" + name  +" h5Path:"+path+ " split:" + (split[0]) + " role:" + identity);

            View tabView = LayoutInflater.from(mContext).inflate(R.layout.x_card_tab_item_v2, tab_container, false);
            // updateUnReadCount finds the group-course tab by this tag.
            tabView.setTag(split[0]);
            TextView title = tabView.findViewById(R.id.title_tv);
            title.setText(name);
            // Zero width with weight 1 makes every tab take an equal share of the row, e.g. four
            // tabs get a quarter each.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1f;
            tabView.setLayoutParams(layoutParams);
            // A per-iteration copy of i is captured by the click listener, so each tab selects its
            // own index.
            int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                    // addRecord runs after selectTab and passes a label built from this tab's menu
                    // name to XHelper.
                    addRecord(position);
                }
            });
            tab_container.addView(tabView);


            switch (split[0]) {
                // Unknown codes still get a placeholder view so that tab_content stays aligned
                // with tab_container.
                default:
                    View emptyView = LayoutInflater.from(mContext).inflate(R.layout.x_card_industrial_park_pager_item, tab_content, false);
                    tab_content.addView(emptyView);
                    break;
                case "INFO_KNOWLEDGE_SHARING_PROJECT_MANAGE":
                    XCardInfoKnowledgeSharingProjectManageView xCardInfoKnowledgeSharingProjectManageView = new XCardInfoKnowledgeSharingProjectManageView(mContext, code, name,path);
                    xCardInfoKnowledgeSharingProjectManageView.setParams(projectLibList);
                    tab_content.addView(xCardInfoKnowledgeSharingProjectManageView);
                    break;
                case "INFO_KNOWLEDGE_SHARING_PUBLICITY_MATERIAL":
                    XCardInfoOvuStudyCloudPublicityMaterialView xCardInfoOvuStudyCloudPublicityMaterialView = new XCardInfoOvuStudyCloudPublicityMaterialView(mContext, code, name,path);
                    xCardInfoOvuStudyCloudPublicityMaterialView.setParams(libList);
                    tab_content.addView(xCardInfoOvuStudyCloudPublicityMaterialView);
                    break;
                case "INFO_OVU_STUDY_CLOUD_COMPANY_COURSE":
                    XCardInfoOvuStudyCloudCompanyCourseView xCardInfoOvuStudyCloudCompanyCourseView = new XCardInfoOvuStudyCloudCompanyCourseView(mContext, code, name,path);
                    xCardInfoOvuStudyCloudCompanyCourseView.setParams(companyCourseList);
                    tab_content.addView(xCardInfoOvuStudyCloudCompanyCourseView);
                    break;
                case "INFO_OVU_STUDY_CLOUD_GROUP_COURSE":
                    XCardInfoOvuStudyCloudGroupCourseView xCardInfoOvuStudyCloudGroupCourseView = new XCardInfoOvuStudyCloudGroupCourseView(mContext, code, name,path);
                    xCardInfoOvuStudyCloudGroupCourseView.setParams(groupCourseList);
                    tab_content.addView(xCardInfoOvuStudyCloudGroupCourseView);
                    break;

            }
        }
        // The badge is scheduled first, then the first tab is shown.
        updateUnReadCount();
        selectTab(0);
    }

    /**
     * Runs on the main looper 300 ms after the tabs are added. It only adds a badge to tabs tagged
     * as group course and never hides one.
     */
    private void updateUnReadCount() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < tab_container.getChildCount(); i++) {
                    View tab = tab_container.getChildAt(i);
                    if (tab.getTag().equals("INFO_OVU_STUDY_CLOUD_GROUP_COURSE")) {
                        if (unReadNum > 0) {
                            TextView num_tv = tab.findViewById(R.id.num_tv);
                            num_tv.setVisibility(VISIBLE);
                            // Counts above 99 show "99+", e.g. 150 gives "99+" and 7 gives "7"; a
                            // count of 0 or less leaves the badge as laid out.
                            num_tv.setText(String.valueOf(unReadNum > 99 ? "99+" : String.valueOf(unReadNum)));
                        }
                    }
                }
            }
        }, 300);
    }

    private void addRecord(int index) {
        // Guards against a click index beyond the entry list; it returns without recording
        // anything.
        if (index >= xCardInfoList.size()) {
            return;
        }
        XCardInfo info = xCardInfoList.get(index);
        XHelper.INSTANCE().init(mContext).point("首页-信息组件-学习与共享-2级Tab切换-" + info.getMenuName());
    }

}
