/*
 * Renders one card area of a home screen from a compound menu code and a list of menu items,
 * stacking one child card per recognised item inside an inflated container. setParams splits the
 * code into a component and an identity, picks the organisation id, keeps a copy of the items,
 * then handleParams chooses the path. Three components are drawn straight from the stored items;
 * any other component first calls getInfoCardData with component, organisation id and identity,
 * and the response lists go to the child cards built for that component. Each redraw empties the
 * container first, and the stored menu code also acts as a token so that a late response for an
 * older code is ignored.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * Cards are placed in dynamics_content_layout, not directly in this LinearLayout, and nothing is
 * shown until setParams has been called.
 */
public class XCardDynamicsView extends LinearLayout {

    /**
     * Context given at construction; used for inflation, the user info lookup, the request and
     * every child card.
     */
    private Context mContext;
    /**
     * Organisation id sent with the request. setParams sets it to the real organ id, or to the
     * organ id for a general manager who belongs to the group.
     */
    private String mCompanyId;
    /**
     * Container for every child card; it is the only view that the refresh methods and loadData
     * clear or add to.
     */
    private LinearLayout dynamics_content_layout;
    /**
     * Full menu code from the last setParams call. loadData compares it with the code captured
     * when the request was sent.
     */
    private String mMenuCode;
    /**
     * Part of the menu code before the first '&'; it chooses the render path and the response
     * branch.
     */
    private String component;
    /**
     * Part after the first '&', or empty when there is none; it is sent with the request and
     * checked for GENERALMANAGER.
     */
    private String identity;
    /**
     * List owned by this view that holds the items given to setParams; each refresh loop walks it
     * in order, with at most one card per item.
     */
    private List<XCardInfo> xCardInfoList = new ArrayList<>();

    public static final String TAG = "xcard";

    public XCardDynamicsView(Context context) {
        this(context, null);
    }

    public XCardDynamicsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated on every construction path.
     */
    public XCardDynamicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // With attachToRoot true the inflated children become children of this view and the
        // returned view is this one, so initView's lookup searches them.
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_dynamics_view, this,true);
        initView(view);
    }

    private void initView(View view) {
        dynamics_content_layout = view.findViewById(R.id.dynamics_content_layout);
    }

    /**
     * Must be called with a non-null code and list, because the list is logged and copied and the
     * code is split before any check. Example: "INFO_OPERATE&GENERALMANAGER" gives component
     * INFO_OPERATE and identity GENERALMANAGER; "INFO_DYNAMICS" alone gives an empty identity.
     * Anything after a second '&' is ignored.
     */
    public void setParams(String menuCode,List<XCardInfo> data) {
        Log.i(TAG, "setParams: " + menuCode + "  " + data.toString());
        this.mMenuCode = menuCode;
        String[] split = menuCode.split("&");
        component = split[0];
        if (split.length > 1) {
            identity = split[1];
        } else {
            identity = "";
        }
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        mCompanyId = userInfo.getRealOrganId();
        // The organ id replaces the real organ id only when the identity is GENERALMANAGER and
        // getIsBelongWhOvuGroup returns 1; in every other case the real organ id is kept.
        if (identity.equals("GENERALMANAGER")) {
            if (userInfo.getIsBelongWhOvuGroup() == 1) {
                mCompanyId = userInfo.getOrganId();
            }
        }

        // Clearing and then adding keeps the same list object here, so later changes to the
        // caller's list don't change what a refresh walks.
        xCardInfoList.clear();
        xCardInfoList.addAll(data);

        // Runs last because both the local path and the network path read component, identity,
        // company id and items.
        handleParams();

    }

    /**
     * INFO_DYNAMICS, INFO_STUDY_SHARING and INFO_PRESIDENT_ONLINE are drawn from the stored items
     * without a request. Every other component goes through loadData, including components that no
     * response branch handles.
     */
    private void handleParams() {
        if (TextUtils.equals(component,"INFO_DYNAMICS")) {
            refreshInfoDynamicsView();
        } else if (TextUtils.equals(component,"INFO_STUDY_SHARING")) {
            refreshStudyAndSharingView();
        } else if (TextUtils.equals(component,"INFO_PRESIDENT_ONLINE")) {
            refreshPresidentOnlineView();
        } else {
            loadData();
        }

    }



    /**
     * The container is emptied before the request is sent, so old cards disappear while it is
     * pending and stay gone if it fails or returns nothing.
     */
    private void loadData() {
        dynamics_content_layout.removeAllViews();
        // Captured now because another setParams call may change mMenuCode before the callback
        // runs.
        final String requestMenuCode = mMenuCode;
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getInfoCardData(component,mCompanyId,identity)
                .enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<XCardInfoTabInfo> data) {
                        // A null wrapper or a null payload leaves the container empty.
                        if (data == null || data.getData() == null) return;
                        if (!TextUtils.equals(requestMenuCode, mMenuCode)) return;

                        XCardInfoTabInfo xCardInfoTabInfo = data.getData();

                        // The component read below matches the requested one, because the menu
                        // code check has passed and component is derived from that code. Each
                        // branch passes the two lists from this bean on unchecked.
                        XCardInfoTabInfo.DataBean dataBean = xCardInfoTabInfo.getData();

                        // A response for a menu code that has since been replaced is dropped. A
                        // component with none of these three codes gets no rows.
                        if (TextUtils.equals(component,"INFO_OPERATE")) {
                            List<XCardInfoTabInfo.DataBean.ReportStatListData> reportStatList = dataBean.getReportStatList();
                            List<XCardInfoTabInfo.DataBean.SignListData> signList = dataBean.getSignList();
                            refreshInfoOperateView(reportStatList,signList);
                        }
                        if (TextUtils.equals(component,"INFO_OVU_STUDY_CLOUD")) {
                            List<XCardInfoTabInfo.DataBean.GroupCourseListData> groupCourseList = dataBean.getGroupCourseList();
                            List<XCardInfoTabInfo.DataBean.CompanyCourseListData> companyCourseList = dataBean.getCompanyCourseList();
                            refreshInfoOVUStudyCloudView(groupCourseList,companyCourseList);
                        }

                        if (TextUtils.equals(component,"INFO_KNOWLEDGE_SHARING")) {
                            List<XCardInfoTabInfo.DataBean.ProjectLibListData> projectLibList = dataBean.getProjectLibList();
                            List<XCardInfoTabInfo.DataBean.LibListData> libList = dataBean.getLibList();
                            refreshInfoKnowledgeView(projectLibList,libList );
                        }


                    }

                    // On failure nothing is drawn, so the container keeps the empty state that
                    // loadData left.
                    @Override
                    protected void onFail(String error, int code) {

                    }
                });
    }

    /**
     * Builds one card for the whole item list and passes it the full menu code, instead of
     * building one card per item.
     */
    private void refreshStudyAndSharingView() {
        dynamics_content_layout.removeAllViews();
        XCardStudyAndSharingView studyAndSharingView = getXCardStudyAndSharingView(xCardInfoList,mMenuCode,"学习与共享");
        dynamics_content_layout.addView(studyAndSharingView);
    }

    /**
     * Only items whose code part before '&' is INFO_DYNAMICS_PRESIDENT_ONLINE get a card; all
     * other items are skipped.
     */
    private void refreshPresidentOnlineView() {
        dynamics_content_layout.removeAllViews();
        for (int i = 0; i < xCardInfoList.size(); i++) {
            String code = xCardInfoList.get(i).getMenuCode();
            String name = xCardInfoList.get(i).getMenuName();
            String h5Path = xCardInfoList.get(i).getH5Path();
            // Each item's own code is split the same way as the main code, so every item must have
            // a non-null menu code.
            String[] split = code.split("&");
            String menuCode = "";
            if (split.length > 1) {
                menuCode = split[1];
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            // 10 dp converted to pixels for this screen and truncated to an int; at density 2.0
            // this gives 20 px, and at 1.5 it gives 15.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            // The item index, not the number of cards drawn, decides the gap. If item 0 matches no
            // case and item 1 does, the first visible card still gets the 10 dp top margin.
            if (i > 0) {
                params.topMargin = margin;
            } else {
                params.topMargin = 0;
            }

            // A code that matches no case adds nothing, and the params built for that item are
            // discarded.
            switch (split[0]) {
                case "INFO_DYNAMICS_PRESIDENT_ONLINE":
                    XCardPresidentOnlineView presidentOnlineView = getXCardPresidentOnlineView(params,i,code,name,h5Path);
                    dynamics_content_layout.addView(presidentOnlineView);
                    break;
            }

        }
    }

    /*
    * 动态
    * */
    private void refreshInfoDynamicsView() {
        dynamics_content_layout.removeAllViews();
        // Maps four item codes to four card types in item order; each card gets the item's full
        // code, name and H5 path.
        for (int i = 0; i < xCardInfoList.size(); i++) {
            String code = xCardInfoList.get(i).getMenuCode();
            String name = xCardInfoList.get(i).getMenuName();
            String h5Path = xCardInfoList.get(i).getH5Path();
            String[] split = code.split("&");
            String menuCode = "";
            if (split.length > 1) {
                menuCode = split[1];
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            if (i > 0) {
                params.topMargin = margin;
            } else {
                params.topMargin = 0;
            }

            // Matching uses only the part before '&', so "INFO_DYNAMICS_GROUP_MEDIA&X" and
            // "INFO_DYNAMICS_GROUP_MEDIA" produce the same card type.
            switch (split[0]) {
                case "INFO_DYNAMICS_COMPANY_DYNAMICS":
                    XCardNewsView newsView = getXCardNewsView(params,i,code,name,h5Path);
                    dynamics_content_layout.addView(newsView);
                    break;
                case "INFO_DYNAMICS_PRESIDENT_ONLINE":
                    XCardCEOView ceoView = getXCardCEOView(params,i,code,name,h5Path);
                    dynamics_content_layout.addView(ceoView);
                    break;
                case "INFO_DYNAMICS_GROUP_MEDIA":
                    XCardGroupMediaView mediaView = getXCardGroupMediaView(params,i,code,name,h5Path);
                    dynamics_content_layout.addView(mediaView);
                    break;
                case "INFO_DYNAMICS_COMPANY_MEDIA":
                    XCardMediaView cardMediaView = getXCardMediaView(params,i,code,name,h5Path);
                    dynamics_content_layout.addView(cardMediaView);
                    break;
            }

        }
    }

    /*
    * 经营汇报
    * */
    private void refreshInfoOperateView(List<XCardInfoTabInfo.DataBean.ReportStatListData> reportStatList, List<XCardInfoTabInfo.DataBean.SignListData> signList) {
        dynamics_content_layout.removeAllViews();
        // The items come from setParams and the data from the response. Every item with a matching
        // code receives the same list, so two items with the same code show the same rows.
        for (int i = 0; i < xCardInfoList.size(); i++) {
            String code = xCardInfoList.get(i).getMenuCode();
            String name = xCardInfoList.get(i).getMenuName();
            String h5Path = xCardInfoList.get(i).getH5Path();
            String[] split = code.split("&");
            String menuCode = "";
            if (split.length > 1) {
                menuCode = split[1];
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            if (i > 0) {
                params.topMargin = margin;
            } else {
                params.topMargin = 0;
            }

            switch (split[0]) {
                case "INFO_OPERATE_GROUP_FIGHT_REPORT":
                    XCardGroupReportView groupReportView = getXCardGroupReportView(params,i,code,name,h5Path);
                    // The report statistics list goes only to the group report card; the sign list
                    // goes to the company sign card.
                    groupReportView.setParams(reportStatList);
                    dynamics_content_layout.addView(groupReportView);
                    break;
                case "INFO_OPERATE_COMPANY_SIGN":
                    XCardCompanySignView companySignView = getXCardCompanySignView(params,i,code,name,h5Path);
                    companySignView.setParams(signList);
                    dynamics_content_layout.addView(companySignView);
                    break;
            }

        }
    }

    /*
    * 知学云
    * */
    private void refreshInfoOVUStudyCloudView(List<XCardInfoTabInfo.DataBean.GroupCourseListData> groupCourseList, List<XCardInfoTabInfo.DataBean.CompanyCourseListData> companyCourseList) {
        dynamics_content_layout.removeAllViews();
        // Same per-item loop as the other refreshes, except that each matching card is also given
        // the course list for its code.
        for (int i = 0; i < xCardInfoList.size(); i++) {
            String code = xCardInfoList.get(i).getMenuCode();
            String name = xCardInfoList.get(i).getMenuName();
            String h5Path = xCardInfoList.get(i).getH5Path();
            String[] split = code.split("&");
            String menuCode = "";
            if (split.length > 1) {
                menuCode = split[1];
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            if (i > 0) {
                params.topMargin = margin;
            } else {
                params.topMargin = 0;
            }

            switch (split[0]) {
                case "INFO_OVU_STUDY_CLOUD_GROUP_COURSE":
                    XCardGroupCoursesView groupCoursesView = getXCardGroupCoursesView(params,i,code,name,h5Path);
                    // Group courses go to the group course card and company courses to the company
                    // course card; a null list is passed on unchanged.
                    groupCoursesView.setParams(groupCourseList);
                    dynamics_content_layout.addView(groupCoursesView);
                    break;
                case "INFO_OVU_STUDY_CLOUD_COMPANY_COURSE":
                    XCardCompanyCoursesView companyCoursesView = getXCardCompanyCoursesView(params,i,code,name,h5Path);
                    companyCoursesView.setParams(companyCourseList);
                    dynamics_content_layout.addView(companyCoursesView);
                    break;
            }

        }
    }

    /*
    * 知识共享
    * */
    private void refreshInfoKnowledgeView(List<XCardInfoTabInfo.DataBean.ProjectLibListData> projectLibList, List<XCardInfoTabInfo.DataBean.LibListData> libList) {
        dynamics_content_layout.removeAllViews();
        // The project library list goes to the project management card and the library list goes
        // to the publicity material card.
        for (int i = 0; i < xCardInfoList.size(); i++) {
            String code = xCardInfoList.get(i).getMenuCode();
            String name = xCardInfoList.get(i).getMenuName();
            String h5Path = xCardInfoList.get(i).getH5Path();
            String[] split = code.split("&");
            String menuCode = "";
            if (split.length > 1) {
                menuCode = split[1];
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            if (i > 0) {
                params.topMargin = margin;
            } else {
                params.topMargin = 0;
            }

            switch (split[0]) {
                case "INFO_KNOWLEDGE_SHARING_PROJECT_MANAGE":
                    XCardManagementKnowledgeView managementKnowledgeView = getXCardManagementKnowledgeView(params,i,code,name,h5Path);
                    managementKnowledgeView.setParams(projectLibList);
                    dynamics_content_layout.addView(managementKnowledgeView);
                    break;
                case "INFO_KNOWLEDGE_SHARING_PUBLICITY_MATERIAL":
                    XCardPublicityMaterialView publicityMaterialView = getXCardPublicityMaterialView(params,i,code,name,h5Path);
                    publicityMaterialView.setParams(libList);
                    dynamics_content_layout.addView(publicityMaterialView);
                    break;
            }

        }
    }


    /**
     * Only wraps the constructor. Unlike the per-item builders it sets no layout params, so the
     * card's size comes from its own params or the container's defaults.
     */
    private XCardStudyAndSharingView getXCardStudyAndSharingView(List<XCardInfo> data,String menuCode,String menuName) {
        return new XCardStudyAndSharingView(mContext, data, menuCode,menuName);
    }

    /*
    * 首页-动态-董事长在线
    * */
    private XCardPresidentOnlineView getXCardPresidentOnlineView(LinearLayout.LayoutParams params,int index,String code,String name,String h5Path) {
        // Creates the card from the item's full code, name and H5 path, then applies the params
        // built by the loop, including its top margin.
        XCardPresidentOnlineView presidentOnlineView = new XCardPresidentOnlineView(mContext,code,name,h5Path);
        presidentOnlineView.setLayoutParams(params);
        return presidentOnlineView;
    }

    /*
    * 首页-动态-公司动态
    * */
    private XCardNewsView getXCardNewsView(LinearLayout.LayoutParams params,int index,String code,String name,String h5Path) {
        // Same pattern as the other per-item builders: construct with the flag true, then attach
        // the loop's params before the caller adds the card.
        XCardNewsView newsView = new XCardNewsView(mContext,true,code,name,h5Path);
        newsView.setLayoutParams(params);
        return newsView;
    }


    /*
    * 首页-动态-CEO语录
    * */
    private XCardCEOView getXCardCEOView(LinearLayout.LayoutParams params,int index,String code,String name,String h5Path) {
        // Created from the item's code, name and H5 path; the loop's params decide the width and
        // top margin.
        XCardCEOView ceoView = new XCardCEOView(mContext,true,code,name,h5Path);
        ceoView.setLayoutParams(params);
        return ceoView;
    }


    /*
   * 首页-动态-集团媒体
   * */
    private XCardGroupMediaView getXCardGroupMediaView(LinearLayout.LayoutParams params, int index, String code, String name, String h5Path) {
        // The params object is built fresh for each item, so setting it here doesn't affect the
        // other cards.
        XCardGroupMediaView mediaView = new XCardGroupMediaView(mContext,true,code,name,h5Path);
        mediaView.setLayoutParams(params);
        return mediaView;
    }


    /*
   * 首页-动态-公司媒体
   * */
    private XCardMediaView getXCardMediaView(LinearLayout.LayoutParams params, int index, String code, String name, String h5Path) {
        XCardMediaView cardMediaView = new XCardMediaView(mContext,true,code,name,h5Path);
        cardMediaView.setLayoutParams(params);
        return cardMediaView;
    }


    /*
    * 首页-经营汇报-集团战报
    * */
    private XCardGroupReportView getXCardGroupReportView(LinearLayout.LayoutParams params, int index, String code, String name, String h5Path) {
        // The caller sets the report statistics after this returns, so the card is built without
        // data.
        XCardGroupReportView groupReportView = new XCardGroupReportView(mContext,true,code,name,h5Path);
        groupReportView.setLayoutParams(params);
        return groupReportView;
    }



    /*
    * 首页-经营汇报-公司动向
    * */
    private XCardCompanySignView getXCardCompanySignView(LinearLayout.LayoutParams params, int index, String code, String name, String h5Path) {
        // As with the group report card, the sign list is supplied by the caller after
        // construction.
        XCardCompanySignView companySignView = new XCardCompanySignView(mContext,true,code,name,h5Path);
        companySignView.setLayoutParams(params);
        return companySignView;
    }


    /*
    * 首页-知学云-集团精品课程
    * */

    private XCardGroupCoursesView getXCardGroupCoursesView(LinearLayout.LayoutParams params, int index, String code, String name, String h5Path) {
        // The caller passes the group course list in after construction; only the layout params
        // are applied here.
        XCardGroupCoursesView groupCoursesView = new XCardGroupCoursesView(mContext,true,code,name,h5Path);
        groupCoursesView.setLayoutParams(params);
        return groupCoursesView;
    }
    /*
    * 首页-知学云-公司优选课程
    * */
    private XCardCompanyCoursesView getXCardCompanyCoursesView(LinearLayout.LayoutParams params, int index, String code, String name, String h5Path) {
        // The caller passes the company course list in after construction; only the layout params
        // are applied here.
        XCardCompanyCoursesView companyCoursesView = new XCardCompanyCoursesView(mContext,true,code,name,h5Path);
        companyCoursesView.setLayoutParams(params);
        return companyCoursesView;
    }


    /*
   * 首页-知识共享-工程项目管理
   * */

    private XCardManagementKnowledgeView getXCardManagementKnowledgeView(LinearLayout.LayoutParams params, int index, String code, String name, String h5Path) {
        // The project library list is given by the caller after this returns.
        XCardManagementKnowledgeView managementKnowledgeView = new XCardManagementKnowledgeView(mContext,true,code,name,h5Path);
        managementKnowledgeView.setLayoutParams(params);
        return managementKnowledgeView;
    }


    /*
   * 首页-知识共享-宣传材料
   * */

    private XCardPublicityMaterialView getXCardPublicityMaterialView(LinearLayout.LayoutParams params, int index, String code, String name, String h5Path) {
        // The library list is given by the caller after this returns, and the card is then added
        // under the previous one.
        XCardPublicityMaterialView publicityMaterialView = new XCardPublicityMaterialView(mContext,true,code,name,h5Path);
        publicityMaterialView.setLayoutParams(params);
        return publicityMaterialView;
    }
}
