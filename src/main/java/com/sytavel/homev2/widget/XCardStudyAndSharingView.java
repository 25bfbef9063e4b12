/*
 * Shows a two-tab card whose tabs are the children of tab_container: index 0 builds study course
 * cards and index 1 builds knowledge-sharing cards. When the card is given a menu code, init
 * attaches one click listener per tab child and loadData fetches card data; a successful response
 * refills four lists and selects tab 0. selectTab marks the chosen child as selected and calls
 * refreshView. refreshView clears tab_content and adds one child card for each xCardInfoList entry
 * whose component belongs to that tab, handing it the matching list. Because every refresh reads
 * these lists, a tab shows whatever the latest successful response stored.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sytavel.R;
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

import retrofit2.Call;

public class XCardStudyAndSharingView extends LinearLayout {
    private LinearLayout tab_container;
    private LinearLayout tab_content;

    private Context mContext;
    /**
     * Index of the tab shown now. -1 means none is shown, so the next selectTab call with any
     * index rebuilds.
     */
    private int mPosition = -1;
    /**
     * Decides which child cards exist and in what order. The constructors without this list keep
     * it empty, so their tabs build nothing.
     */
    private List<XCardInfo> xCardInfoList = new ArrayList<>();
    private String menuCode, menuName;
    private String identity = "";
    private String component;
    private static String TAG = "XCardStudyAndSharingView";
    /**
     * Filled by the success callback and read by refreshView. Each list is cleared before it is
     * refilled, so a new response replaces the old data instead of adding to it.
     */
    private List<XCardInfoTabInfo.DataBean.GroupCourseListData> groupCourseList = new ArrayList<>();
    private List<XCardInfoTabInfo.DataBean.CompanyCourseListData> companyCourseList = new ArrayList<>();
    private List<XCardInfoTabInfo.DataBean.ProjectLibListData> projectLibList = new ArrayList<>();
    private List<XCardInfoTabInfo.DataBean.LibListData> libList = new ArrayList<>();

    public XCardStudyAndSharingView(Context context) {
        this(context, null);
    }

    /**
     * Fields are assigned before init so that init sees menuCode and starts loadData.
     */
    public XCardStudyAndSharingView(Context context, List<XCardInfo> xCardInfoList, String menuCode, String menuName) {
        super(context);

        this.xCardInfoList = xCardInfoList;
        this.menuCode = menuCode;
        this.menuName = menuName;
        init(context);
    }

    public XCardStudyAndSharingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * On the inflation path menuCode stays null, so no request runs and only the tab listeners
     * change the content.
     */
    public XCardStudyAndSharingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.x_card_study_and_sharing_view, this, true);
        tab_container = findViewById(R.id.tab_container);
        tab_content = findViewById(R.id.tab_content);

        // The tab index is the child index. A child past index 1 can be selected, but refreshView
        // adds nothing for it, which leaves the content empty.
        for (int i = 0; i < tab_container.getChildCount(); i++) {
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            Log.i(TAG, "position: " + position);

            tab_container.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "onClick: " + position);
                    selectTab(position);
                }
            });
        }

        if (menuCode != null) {
            loadData();
        }
    }

    public void selectTab(int position) {
        // Selecting the current tab again does nothing. The response resets mPosition first, so
        // its selectTab(0) always rebuilds the content with the new lists.
        if (mPosition == position) return;

        mPosition = position;

        // 更新Tab控件的选中状态
        for (int i = 0; i < tab_container.getChildCount(); i++) {
            tab_container.getChildAt(i).setSelected(i == position);

            if(i == position){
                refreshView(position);
            }
        }
    }

    private void loadData() {
        // "A&B" gives component "A" and identity "B". With no '&', or with "A&" because split
        // drops the trailing empty part, identity is "".
        String menuInfo[] = menuCode.split("&");
        component = menuInfo[0];
        identity = "";
        if (menuInfo.length > 1) {
            identity = menuInfo[1];
        }

        XCardUserInfo xCardUserInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = xCardUserInfo.getRealOrganId();
        // Any other identity, or a manager outside the group, sends the real organ id.
        if (identity.equals("GENERALMANAGER")) {
            //经营层，且是OVU集团经营层才传集团organId
            if (xCardUserInfo.getIsBelongWhOvuGroup() == 1) {
                organId = xCardUserInfo.getOrganId();
            }
        }
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        Call<Result<XCardInfoTabInfo>> call = requestService.getInfoCardData(component, organId, identity);
        call.enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> resp) {
                // A null response or payload changes nothing, so the lists and the shown tab stay
                // as they were.
                if (resp != null && resp.getData() != null) {
                    // OVU学云
                    groupCourseList.clear();
                    companyCourseList.clear();
                    XCardInfoTabInfo.DataBean.StudyInfo studyInfo = resp.getData().getData().getStudyInfo();
                    groupCourseList.addAll(studyInfo.getGroupCourseList());
                    companyCourseList.addAll(studyInfo.getCompanyCourseList());

                    // 知识共享
                    projectLibList.clear();
                    libList.clear();
                    XCardInfoTabInfo.DataBean.SharingInfo sharingInfo = resp.getData().getData().getSharingInfo();
                    projectLibList.addAll(sharingInfo.getProjectLibList());
                    libList.addAll(sharingInfo.getLibList());

                    // 刷新显示界面
                    mPosition = -1;
                    selectTab(0);
                }
            }

            // On failure, selectTab(0) only rebuilds when no tab is shown yet. It then draws tab 0
            // from the current lists, which are empty on a first load. If tab 0 is already shown,
            // the call does nothing.
            @Override
            protected void onFail(String msg, int errorCode) {
                // 刷新显示界面
                selectTab(0);
            }
        });
    }

    /**
     * Rebuilds from scratch on each call, in xCardInfoList order. Index 0 keeps entries whose
     * component is the group or company course code, and index 1 keeps the project-manage or
     * publicity code. Any other component or index adds nothing.
     */
    public void refreshView(int index) {
        tab_content.removeAllViews();

        for (int i = 0; i < xCardInfoList.size(); i++) {
            String menuCode = xCardInfoList.get(i).getMenuCode();
            String menuName = xCardInfoList.get(i).getMenuName();
            String h5Path = xCardInfoList.get(i).getH5Path(); //webview加载的地址

            // Each entry's menuCode must be non-null because it is split without a check.
            String component = menuCode.split("&")[0];
            String identity = "";
            if (menuCode.split("&").length > 1) {
                identity = menuCode.split("&")[1];
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            // The margin depends on the children already added: on tab 0, entries [group course,
            // other, company course] give the group card 0 and the company card 10 dp.
            params.topMargin = tab_content.getChildCount() > 0 ? topMargin : 0;

            if (index == 0) {
                Log.i(TAG, "refreshView: OVU学云");

                if (component.equals("INFO_OVU_STUDY_CLOUD_GROUP_COURSE")) {
                    XCardGroupCoursesView xCardGroupCoursesView = getXCardGroupCoursesView(params, i, menuCode, menuName, h5Path);
                    xCardGroupCoursesView.setParams(groupCourseList);

                    tab_content.addView(xCardGroupCoursesView);
                }
                if (component.equals("INFO_OVU_STUDY_CLOUD_COMPANY_COURSE")) {
                    XCardCompanyCoursesView xCardCompanyCoursesView = getXCardCompanyCoursesView(params, i, menuCode, menuName, h5Path);
                    xCardCompanyCoursesView.setParams(companyCourseList);

                    tab_content.addView(xCardCompanyCoursesView);
                }
            }
            if (index == 1) {
                Log.i(TAG, "refreshView: 知识共享");

                if (component.equals("INFO_KNOWLEDGE_SHARING_PROJECT_MANAGE")) {
                    XCardManagementKnowledgeView xCardManagementKnowledgeView = getXCardManagementKnowledgeView(params, i, menuCode, menuName, h5Path);
                    xCardManagementKnowledgeView.setParams(projectLibList);

                    tab_content.addView(xCardManagementKnowledgeView);
                }
                if (component.equals("INFO_KNOWLEDGE_SHARING_PUBLICITY_MATERIAL")) {
                    XCardPublicityMaterialView xCardPublicityMaterialView = getXCardPublicityMaterialView(params, i, menuCode, menuName, h5Path);
                    xCardPublicityMaterialView.setParams(libList);

                    tab_content.addView(xCardPublicityMaterialView);
                }
            }
        }
    }

    /**
     * Each factory builds a child card with true as its second argument and the entry's menu
     * fields, then applies the caller's params.
     */
    private XCardGroupCoursesView getXCardGroupCoursesView(LinearLayout.LayoutParams params, int position, String menuCode, String menuName, String h5Path) {
        XCardGroupCoursesView xCardGroupCoursesView = new XCardGroupCoursesView(mContext, true, menuCode, menuName, h5Path);
        xCardGroupCoursesView.setLayoutParams(params);

        return xCardGroupCoursesView;
    }

    private XCardCompanyCoursesView getXCardCompanyCoursesView(LinearLayout.LayoutParams params, int index, String menuCode, String menuName, String h5Path) {
        XCardCompanyCoursesView xCardGroupCoursesView = new XCardCompanyCoursesView(mContext, true, menuCode, menuName, h5Path);
        xCardGroupCoursesView.setLayoutParams(params);

        return xCardGroupCoursesView;
    }

    private XCardManagementKnowledgeView getXCardManagementKnowledgeView(LinearLayout.LayoutParams params, int index, String menuCode, String menuName, String h5Path) {
        XCardManagementKnowledgeView xCardManagementKnowledgeView = new XCardManagementKnowledgeView(mContext, true, menuCode, menuName, h5Path);
        xCardManagementKnowledgeView.setLayoutParams(params);

        return xCardManagementKnowledgeView;
    }

    private XCardPublicityMaterialView getXCardPublicityMaterialView(LinearLayout.LayoutParams params, int index, String menuCode, String menuName, String h5Path) {
        XCardPublicityMaterialView xCardPublicityMaterialView = new XCardPublicityMaterialView(mContext, true, menuCode, menuName, h5Path);
        xCardPublicityMaterialView.setLayoutParams(params);

        return xCardPublicityMaterialView;
    }

}
