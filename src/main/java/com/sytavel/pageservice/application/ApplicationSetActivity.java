/*
 * Lets the user choose which apps appear on the home page. It loads the current selection into a
 * five-column grid and loads a three-level service tree into a vertical stack of section views,
 * with a tab bar that stays pinned while the page scrolls. Tree items reach the selection through
 * EventBus events received by onEventMainThread. The "完成" button joins the selected ids into a
 * comma string and submits them. Tabs, section views and tree sections share one index: arrayList,
 * anchorList and both tab layouts are filled in the same loop, and the scroll and tab handlers
 * rely on that.
 */
package com.sytavel.pageservice.application;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ChangePersonalServiceReq;
import com.sytavel.http.bean.request.PersonalServiceReq;
import com.sytavel.http.bean.request.ServiceTreeReq;
import com.sytavel.http.bean.response.ChangePersonalServiceResp;
import com.sytavel.http.bean.response.PersonalServiceResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.application.adapter.CustomScrollView;
import com.sytavel.pageservice.application.adapter.OneLevelView;
import com.sytavel.pageservice.application.adapter.ThreeLevelAdapter;
import com.sytavel.pageservice.application.bean.ApplicationSingleBean;
import com.sytavel.pageservice.application.bean.OneLevelItemBean;
import com.sytavel.pageservice.application.bean.ThreeLevelItemBean;
import com.sytavel.pageservice.application.bean.TwoLevelItemBean;
import com.sytavel.pageservice.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplicationSetActivity extends BaseActivity {
    /**
     * In-layout tab bar that only reserves space; its top is the offset below which the visible
     * realTabLayout is never placed.
     */
    private TabLayout holderTabLayout;
    private TextView tipsTv;
    private TabLayout realTabLayout;
    private CustomScrollView scrollView;
    private LinearLayout container;
    /**
     * One OneLevelView per top-level tree node, in the same order as arrayList and the tabs, so a
     * tab position or loop index maps straight to a section's top.
     */
    private List<OneLevelView> anchorList = new ArrayList<>();
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    /**
     * Index of the tab last highlighted by scrolling; setScrollPos compares against it so the
     * indicator only moves when the section changes.
     */
    private int lastPos = 0;
    /**
     * True after the user touches the scroll view and false after a tab is selected, so scrolling
     * caused by scrollTo does not feed back into tab highlighting.
     */
    private boolean isScroll;
    private RecyclerView setRecycler;
    private ThreeLevelAdapter setAdapter;
    /**
     * Home-page app limit; stays 4 until the personal-list response replaces it with the server's
     * commonly-used count.
     */
    private int limitNum = 4;

    List<OneLevelItemBean> arrayList = new ArrayList<>();//服务树的数据源

    /**
     * Apps currently chosen for the home page and the data behind setAdapter; filled from the
     * server, grown by events, and turned into the id string on submit.
     */
    private List<ThreeLevelItemBean> setItemBeans = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_application_set;
    }

    @Override
    protected void initView() {
        holderTabLayout = (TabLayout) findViewById(R.id.tablayout_holder);
        tipsTv = findViewById(R.id.tipsTv);
        realTabLayout = (TabLayout) findViewById(R.id.tablayout_real);
        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        container = (LinearLayout) findViewById(R.id.containerLinear);
        setRecycler = findViewById(R.id.setRecyclerView);

        // Runs after every layout pass of the container, which includes the pass after sections
        // are added. With no sections or no selected tab the bar sits at the holder's top;
        // otherwise it follows the scroll offset but never goes above the holder. Example: holder
        // top 600 and scrollY 200 gives 600; scrollY 900 gives 900.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                realTabLayout.setVisibility(View.VISIBLE);
                int preSelectedIndex = realTabLayout.getSelectedTabPosition();
                if (anchorList == null || anchorList.size() == 0 || preSelectedIndex == -1) {
                    realTabLayout.setTranslationY(holderTabLayout.getTop());
                } else {
                    int curScrollY = Math.max(scrollView.getScrollY(), holderTabLayout.getTop());
                    realTabLayout.setTranslationY(curScrollY);
                }
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        // Returning false leaves the touch to the scroll view; the listener only marks that the
        // next scroll changes come from the user.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isScroll = true;
                return false;
            }
        });

        // The second argument is used as the current vertical scroll position. It is clamped
        // against the holder top the same way as in the layout listener. When the scroll is
        // user-driven, the loop walks sections from last to first and picks the first whose top
        // lies above that position. Example: tops 0, 800 and 1600 with position 1000 pick index 1.
        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int deltaX, int deltaY, int oldDeltaX, int oldDeltaY) {
                int curScrollY = Math.max(deltaY, holderTabLayout.getTop());
                realTabLayout.setTranslationY(curScrollY);
                if (isScroll) {
                    // The loop is bounded by arrayList but indexes anchorList; both lists are
                    // grown together when the tree response is built.
                    int size = arrayList.size();
                    for (int index = size - 1; index >= 0; index--) {
                        if (deltaY > anchorList.get(index).getTop()) { //当前可见的anchor
                            setScrollPos(index);
                            break;
                        }
                    }
                }

            }

        });

        // Clears isScroll before scrolling, so the callbacks from this scrollTo only move the
        // pinned bar and do not re-highlight tabs. The scroll target is the top of the section
        // with the same index as the tab.
        realTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                isScroll = false;
                int position = tab.getPosition();
                int positionTop = anchorList.get(position).getTop();
                scrollView.scrollTo(0, positionTop);
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Nested scrolling is turned off so the grid moves with the outer scroll view instead of
        // scrolling on its own; the spacing passed to the decoration is built from 15 dp.
        setRecycler.setNestedScrollingEnabled(false);
        setAdapter = new ThreeLevelAdapter(mContext,setItemBeans,true);
        setRecycler.setAdapter(setAdapter);
        setRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        setRecycler.addItemDecoration(new CommonItemDecoration(0, AppUtils.dp2px(mContext,15)));
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("应用编辑");
        tvRight.setText("完成");
        tvRight.getPaint().setFakeBoldText(true);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(mContext.getResources().getColor(R.color.text1896ff));
        // Refuses to submit while more than limitNum apps are chosen. Otherwise it joins the ids
        // with commas and drops the trailing comma, so ids a, b, c become "a,b,c". An empty
        // selection sends an empty string.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setItemBeans.size() > limitNum){
                    ToastUtil.showToast(ApplicationSetActivity.this,"首页最多只能添加" + limitNum + "个应用");
                    return;
                }
                StringBuilder serviceIds = new StringBuilder();
                if (setItemBeans == null || setItemBeans.size() == 0){
                    serviceIds.append("");
                }else {
                    for (int i=0;i<setItemBeans.size();i++){
                        serviceIds.append(setItemBeans.get(i).getId());
                        serviceIds.append(",");
                    }
                    if (serviceIds.length() > 0){
                        serviceIds =  serviceIds.deleteCharAt(serviceIds.length()-1);
                    }
                }
                httpChangePersonalService(serviceIds.toString());
            }
        });
    }

    /**
     * Comma-joins a set in its iteration order, for example {x, y} becomes "x,y"; a null or empty
     * set yields null instead of an empty string.
     */
    @Override
    protected String convertSetToDotString(Set<String> set) {
        if (set == null || set.isEmpty()) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String temp : set) {
                stringBuilder.append(temp).append(",");
            }
            if (stringBuilder.length() > 0) {
                return stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
            } else {
                return null;
            }
        }
    }

    /**
     * Both requests start at once and neither waits for the other, so their responses may arrive
     * in either order.
     */
    @Override
    protected void initData() {
        httpGetPersonalServiceList();
        httpGetServiceTree();
    }

    private void httpGetPersonalServiceList(){
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        PersonalServiceReq personalServiceReq = new PersonalServiceReq();
        personalServiceReq.setCustomerUserId(SPUtils.get("park_user_id"));
        personalServiceReq.setParkId(SPUtils.get("park_id"));
        personalServiceReq.setAppVersion(com.elvivia.lib_comgrids.utils.AppUtils.getVersionName(getApplicationContext()));
        // Only the positional arguments are sent on this call: role id, fixed flags, and the
        // moduleId extra from the launching intent.
        requestService.getPersonalServiceList(SPUtils.get("roleId"),"ovupark-theme","1",getIntent().getStringExtra("moduleId"),"1")
                .enqueue(new MyCallback<Result<PersonalServiceResp.DataBean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<PersonalServiceResp.DataBean> result) {
                        // Replaces the grid contents with the server's list. It sets the limit and
                        // the tips text first, then marks each item with edit true and add false,
                        // the same flags onEventMainThread gives to items added later.
                        if (result != null && result.getData() != null){
                            setItemBeans.clear();
                            List<PersonalServiceResp.DataBean.MenuListBean> menuListBeans = result.getData().getMenuList();
                            // An add event handled before this response arrives is still checked
                            // against the default limit of 4.
                            limitNum = result.getData().getCommonlyUsedNum();
                            tipsTv.setText("以上应用展示在首页(最多" + limitNum + "个)");
                            if (menuListBeans != null){
                                for (int i=0;i<menuListBeans.size();i++){
                                    PersonalServiceResp.DataBean.MenuListBean menuListBean = menuListBeans.get(i);
                                    ThreeLevelItemBean threeLevelItemBean = new ThreeLevelItemBean();
                                    threeLevelItemBean.setId(menuListBean.getId());
                                    threeLevelItemBean.setParentId(menuListBean.getPid());
                                    ApplicationSingleBean applicationSingleBean = new ApplicationSingleBean();
                                    applicationSingleBean.setAppLogoUrl(menuListBean.getIcon());
                                    applicationSingleBean.setAppServiceUrl(menuListBean.getPath());
                                    applicationSingleBean.setIsPerService("1");
                                    applicationSingleBean.setServiceName(menuListBean.getName());
                                    applicationSingleBean.setAppH5Url(menuListBean.getH5Path());
                                    applicationSingleBean.setIsAddAble("1");
                                    applicationSingleBean.setEdit(true);
                                    applicationSingleBean.setAdd(false);
                                    threeLevelItemBean.setMap(applicationSingleBean);
                                    setItemBeans.add(threeLevelItemBean);
                                }
                                // The adapter is refreshed only when the menu list is present; a
                                // null list leaves the grid cleared in data but not yet redrawn.
                                setAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext,msg);
                    }
                });
    }

    /**
     * Only the first element of the response is read. Its nodes become the sections, their nodes
     * become the second level, and their nodes become the third level. Only third-level items get
     * add set to true; the two upper levels get edit and add false.
     */
    private void httpGetServiceTree(){
        RequestService requestService = RetrofitFactory
                .getInstance(this).create(RequestService.class);
        ServiceTreeReq serviceTreeReq = new ServiceTreeReq();
        serviceTreeReq.setCustomerUserId(SPUtils.get("park_user_id"));
        serviceTreeReq.setParkId(SPUtils.get("park_id"));
        serviceTreeReq.setAppVersion(com.elvivia.lib_comgrids.utils.AppUtils.getVersionName(this));
        // The tree is requested for the connectedModuleId extra, while the personal list and the
        // change call use moduleId.
        requestService.getMainSerList("ovupark-theme", SPUtils.get("roleId"),null,getIntent().getStringExtra("connectedModuleId"),"1")
                .enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<MainSerListResp.DataBean>> result) {
                        if (result != null && result.getData() != null ){
                            arrayList.clear();
                            // Empty data or a first element without nodes leaves arrayList empty,
                            // so no sections or tabs are built.
                            if (!result.getData().isEmpty() && result.getData().get(0).getNodes() != null) {
                                List<MainSerListResp.DataBean.NodesBean> nodesBeans = result.getData().get(0).getNodes();
                                for (int j = 0; j < nodesBeans.size(); j++) {
                                    MainSerListResp.DataBean.NodesBean nodesBean = nodesBeans.get(j);

                                    OneLevelItemBean servicesBean = new OneLevelItemBean();
                                    servicesBean.setId(nodesBean.getId());
                                    servicesBean.setParentId(nodesBean.getPid());
                                    ApplicationSingleBean applicationSingleBean = new ApplicationSingleBean();
                                    applicationSingleBean.setAppLogoUrl(nodesBean.getIcon());
                                    applicationSingleBean.setAppServiceUrl(nodesBean.getPath());
                                    applicationSingleBean.setIsPerService("1");
                                    applicationSingleBean.setServiceName(nodesBean.getName());
                                    applicationSingleBean.setAppH5Url(nodesBean.getH5Path());
                                    applicationSingleBean.setIsAddAble("1");
                                    applicationSingleBean.setEdit(false);
                                    applicationSingleBean.setAdd(false);
                                    servicesBean.setMap(applicationSingleBean);

                                    List<TwoLevelItemBean> liSerTwo = new ArrayList<>();

                                    // A node without children still produces a section or group,
                                    // just with an empty child list, so views can read children
                                    // without a null check.
                                    if (nodesBean.getNodes() != null) {

                                        for (int k = 0; k < nodesBean.getNodes().size(); k++) {
                                            MainSerListResp.DataBean.NodesBean nodesBean1 =
                                                    nodesBean.getNodes().get(k);

                                            TwoLevelItemBean twoLevelItemBean = new TwoLevelItemBean();
                                            twoLevelItemBean.setId(nodesBean1.getId());
                                            twoLevelItemBean.setParentId(nodesBean1.getPid());
                                            ApplicationSingleBean applicationSingleBean1 = new ApplicationSingleBean();
                                            applicationSingleBean1.setAppLogoUrl(nodesBean1.getIcon());
                                            applicationSingleBean1.setAppServiceUrl(nodesBean1.getPath());
                                            applicationSingleBean1.setIsPerService("1");
                                            applicationSingleBean1.setServiceName(nodesBean1.getName());
                                            applicationSingleBean1.setAppH5Url(nodesBean1.getH5Path());
                                            applicationSingleBean1.setIsAddAble("1");
                                            applicationSingleBean1.setEdit(false);
                                            applicationSingleBean1.setAdd(false);
                                            twoLevelItemBean.setMap(applicationSingleBean1);

                                            List<ThreeLevelItemBean> liSerThree = new ArrayList<>();

                                            if (nodesBean1.getNodes() != null) {

                                                for (int l = 0; l < nodesBean1.getNodes().size(); l++) {
                                                    MainSerListResp.DataBean.NodesBean servicesBean2 =
                                                            nodesBean1.getNodes().get(l);
                                                    ThreeLevelItemBean threeLevelItemBean = new ThreeLevelItemBean();
                                                    threeLevelItemBean.setId(servicesBean2.getId());
                                                    threeLevelItemBean.setParentId(servicesBean2.getPid());
                                                    ApplicationSingleBean applicationSingleBean2 = new ApplicationSingleBean();
                                                    applicationSingleBean2.setAppLogoUrl(servicesBean2.getIcon());
                                                    applicationSingleBean2.setAppServiceUrl(servicesBean2.getPath());
                                                    applicationSingleBean2.setIsPerService("1");
                                                    applicationSingleBean2.setServiceName(servicesBean2.getName());
                                                    applicationSingleBean2.setAppH5Url(servicesBean2.getH5Path());
                                                    applicationSingleBean2.setIsAddAble("1");
                                                    applicationSingleBean2.setEdit(true);
                                                    applicationSingleBean2.setAdd(true);
                                                    threeLevelItemBean.setMap(applicationSingleBean2);

                                                    liSerThree.add(threeLevelItemBean);

                                                }
                                            }

                                            twoLevelItemBean.setChildren(liSerThree);

                                            liSerTwo.add(twoLevelItemBean);
                                        }

                                    }

                                    servicesBean.setChildren(liSerTwo);

                                    arrayList.add(servicesBean);

                                }

                            }

                            // Builds one section view and one tab on each tab layout per top-level
                            // node, all named after the node. This keeps arrayList, anchorList and
                            // both tab bars aligned by index. New views and tabs are appended
                            // after any that already exist.
                            if (arrayList != null) {

                                for (int i = 0; i < arrayList.size(); i++) {
                                    OneLevelView levelView = new OneLevelView(ApplicationSetActivity.this);
                                    levelView.setItemData(arrayList.get(i));
                                    anchorList.add(levelView);
                                    container.addView(levelView);
                                    holderTabLayout.addTab(holderTabLayout.newTab().setText(arrayList.get(i).getMap().getServiceName()));
                                    realTabLayout.addTab(realTabLayout.newTab().setText(arrayList.get(i).getMap().getServiceName()));
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext,msg);
                    }
                });
    }

    /**
     * Sends the comma-joined ids with the stored user, domain and moduleId values. On success it
     * shows a toast, posts the plain string "event_refresh_workspace" so other subscribers can
     * reload, and closes the screen. On failure it shows the server message and stays open so the
     * user can retry.
     */
    private void httpChangePersonalService(String serviceIds){
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        ChangePersonalServiceReq request = new ChangePersonalServiceReq();
        request.setCustomerUserId(SPUtils.get("park_user_id"));
        request.setParkId(SPUtils.get("park_id"));
        request.setServiceIds(serviceIds);
        requestService.changePersonalService("ovupark-theme",serviceIds,"1",SPUtils.get("customer_user_id"),SPUtils.get("domain_id"),getIntent().getStringExtra("moduleId"))
                .enqueue(new MyCallback<Result<ChangePersonalServiceResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<ChangePersonalServiceResp> result) {
                        ToastUtils.show(mContext,"修改常用服务成功");
                        EventBus.getDefault().post("event_refresh_workspace");
                        finish();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.show(mContext,msg);
                    }
                });
    }

    /**
     * setScrollPos moves the indicator and highlights the tab without selecting it, so
     * onTabSelected does not run and does not scroll back to the section's top.
     */
    private void setScrollPos(int newPosition) {
        if (lastPos != newPosition) {
            realTabLayout.setScrollPosition(newPosition, 0, true);
        }
        lastPos = newPosition;
    }

    /**
     * Handles add requests raised from tree items. Only a GridsBaseEvent with the id
     * "event_application_edit_refresh" is used, and its model is cast to ThreeLevelItemBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof GridsBaseEvent) {
            final GridsBaseEvent eventGrids = (GridsBaseEvent) event;
            if (TextUtils.equals(eventGrids.id, "event_application_edit_refresh")){
                ThreeLevelItemBean threeLevelItemBean = (ThreeLevelItemBean) eventGrids.model;
                // Adding is blocked once the selection already holds limitNum items. Example: with
                // limit 4 and 4 chosen, a fifth add only shows the toast.
                if (setItemBeans.size() >= limitNum){
                    ToastUtil.showToast(ApplicationSetActivity.this,"首页最多只能添加" + limitNum + "个应用");
                }else {
                    boolean isHad = false;
                    // Duplicates are found by comparing ids with TextUtils.equals, which also
                    // treats two null ids as equal.
                    for (int i=0; i < setItemBeans.size();i++){
                        if (TextUtils.equals(setItemBeans.get(i).getId(),threeLevelItemBean.getId())){
                            isHad = true;
                            ToastUtil.showToast(ApplicationSetActivity.this,"不能重复添加应用");
                            break;
                        }
                    }
                    if (!isHad){
                        // The item is copied into a new bean instead of reusing the tree's object.
                        // This lets the grid copy carry edit true and add false while the tree
                        // item keeps its own flags. The copy also carries isDevelop, which the
                        // server-built grid items do not set.
                        ThreeLevelItemBean threeLevelItemBean4Set = new ThreeLevelItemBean();
                        threeLevelItemBean4Set.setParentId(threeLevelItemBean.getParentId());
                        threeLevelItemBean4Set.setId(threeLevelItemBean.getId());
                        ApplicationSingleBean applicationSingleBean = new ApplicationSingleBean();
                        applicationSingleBean.setAppLogoUrl(threeLevelItemBean.getMap().getAppLogoUrl());
                        applicationSingleBean.setAppServiceUrl(threeLevelItemBean.getMap().getAppServiceUrl());
                        applicationSingleBean.setIsPerService(threeLevelItemBean.getMap().getIsPerService());
                        applicationSingleBean.setServiceName(threeLevelItemBean.getMap().getServiceName());
                        applicationSingleBean.setAppH5Url(threeLevelItemBean.getMap().getAppH5Url());
                        applicationSingleBean.setIsAddAble(threeLevelItemBean.getMap().getIsAddAble());
                        applicationSingleBean.setIsDevelop(threeLevelItemBean.getMap().getIsDevelop());
                        applicationSingleBean.setEdit(true);
                        applicationSingleBean.setAdd(false);
                        threeLevelItemBean4Set.setMap(applicationSingleBean);
                        setItemBeans.add(threeLevelItemBean4Set);
                        setAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
