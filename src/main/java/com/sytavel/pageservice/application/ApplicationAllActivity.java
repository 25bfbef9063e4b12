/*
 * Shows the full tree of services as sections under a tab bar that stays pinned, with the user's
 * own pinned applications shown in a five-column grid above it. initData fetches the service tree
 * once, and onResume fetches badge counts and the personal list again each time the screen comes
 * back. The tree response and the badge response both call refreshView, which rebuilds the
 * sections and tabs from dataBeanList and oaResp, so the screen ends up correct whichever reply
 * arrives last. Tab index i, anchorList index i and arrayList index i always refer to the same
 * top-level category, which is what lets scrolling and tab taps map to each other.
 */
package com.sytavel.pageservice.application;

import android.content.Intent;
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
import com.sytavel.bean.OaResp;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PersonalServiceReq;
import com.sytavel.http.bean.request.ServiceTreeReq;
import com.sytavel.http.bean.response.PersonalServiceResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.SearchAllActivity;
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
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

//应用管理
public class ApplicationAllActivity extends BaseActivity {
    /**
     * Tab bar laid out in the normal flow of the scroll content; it never moves and only marks
     * where the pinned realTabLayout should rest.
     */
    private TabLayout holderTabLayout;
    private TextView tipsTv;
    /**
     * Tab bar the user actually sees; its translationY is set to the larger of the scroll offset
     * and the holder's top, so it follows the holder until that reaches the top and then stays
     * pinned.
     */
    private TabLayout realTabLayout;
    private CustomScrollView scrollView;
    private LinearLayout container;
    /**
     * True while a scroll comes from the user's touch and false after a tab tap, so a programmatic
     * scrollTo does not feed back into tab selection.
     */
    private boolean isScroll;
    /**
     * One section view per top-level category, in the same order as the tabs, and read by top
     * position to find the section under the current scroll offset.
     */
    private List<OneLevelView> anchorList = new ArrayList<>();
    /**
     * Index last pushed to the tab indicator, so setScrollPosition is only called when the visible
     * section changes.
     */
    private int lastPos = 0;

    private RecyclerView setRecycler;
    private ThreeLevelAdapter setAdapter;

    /**
     * Top-level categories rebuilt by refreshView from the first element of dataBeanList.
     */
    List<OneLevelItemBean> arrayList = new ArrayList<>();

    /**
     * Also the list instance given to setAdapter, so it is always cleared and refilled in place,
     * never reassigned.
     */
    private List<ThreeLevelItemBean> setItemBeans = new ArrayList<>();//我的应用（集合数据）
    /**
     * Replaced by the server's commonlyUsedNum once the personal list loads; 4 applies only until
     * then.
     */
    private int limitNum = 4;//可设置的个数

    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private TextView tv_back, tv_search, tv_tosearch;
    private View v_title_divider;//标题下划线

    /**
     * Raw service tree from getMainSerList; refreshView does nothing while it is null or empty.
     */
    private List<MainSerListResp.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Latest badge counts; stays null until getCnt succeeds, and while it is null no item shows a
     * count.
     */
    private OaResp oaResp;


    @Override
    protected void initView() {
        // initView wires the pinned-tab logic in three parts: a layout listener, scroll tracking
        // that picks the tab, and tab taps that scroll to a section.
        holderTabLayout = (TabLayout) findViewById(R.id.tablayout_holder);
        tipsTv = (TextView) findViewById(R.id.tipsTv);
        realTabLayout = (TabLayout) findViewById(R.id.tablayout_real);
        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        container = (LinearLayout) findViewById(R.id.containerLinear);
        setRecycler = (RecyclerView) findViewById(R.id.setRecyclerView);
        tv_back = findViewById(R.id.tv_back);// 返回上一级
        tv_search = findViewById(R.id.tv_search);//搜索
        tv_tosearch = findViewById(R.id.tv_tosearch);// 编辑
        v_title_divider = findViewById(R.id.v_title_divider);//下划线

        // Runs after each layout pass of the container, for example when refreshView adds
        // sections. With no sections or no selected tab the real bar goes to the holder's top;
        // otherwise it uses the same max rule as scrolling, so a relayout does not unpin it.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                realTabLayout.setVisibility(View.VISIBLE);
                int selectedTabPosition = realTabLayout.getSelectedTabPosition();
                if (anchorList == null || anchorList.size() == 0 || selectedTabPosition == -1) {
                    realTabLayout.setTranslationY(holderTabLayout.getTop());
                } else {
                    int minY = Math.max(scrollView.getScrollY(), holderTabLayout.getTop());
                    realTabLayout.setTranslationY(minY);
                }
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        // Returns false so the touch still reaches the scroll view; it only records that the next
        // scroll comes from the user.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isScroll = true;
                return false;
            }
        });
        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: holder top 300 and scrollY 120 gives translationY 300, so the bar sits
                // over the holder; scrollY 800 gives 800, so it stays at the top of the viewport.
                final int minY = Math.max(scrollY, holderTabLayout.getTop());
                realTabLayout.setTranslationY(minY);
                if (isScroll) {
                    // Walks the sections from last to first and takes the first one whose top is
                    // strictly above scrollY. For tops 0, 500 and 1200 with scrollY 600, index 2
                    // fails and index 1 is chosen. A scrollY equal to a top does not yet count as
                    // inside that section.
                    for (int i = arrayList.size() - 1; i >= 0; i--) {
                        int heightAnchor = anchorList.get(i).getTop();
                        if (scrollY > heightAnchor) {
                            setScrollPos(i);
                            return;
                        }
                    }
                }
            }
        });

        realTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Cleared before scrollTo so the scroll callback this jump triggers does not run
                // the section search and move the indicator again.
                isScroll = false;
                int pos = tab.getPosition();
                int height = anchorList.get(pos).getTop();
                scrollView.scrollTo(0, height);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the selected tab again still jumps back to the start of its section.
                isScroll = false;
                scrollView.scrollTo(0, anchorList.get(tab.getPosition()).getTop());
            }
        });

        //我的应用
        setRecycler.setNestedScrollingEnabled(false);
        setAdapter = new ThreeLevelAdapter(mContext, setItemBeans, true);
        setRecycler.setAdapter(setAdapter);
        setRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        setRecycler.addItemDecoration(new CommonItemDecoration(0, AppUtils.dp2px(mContext, 15)));

    }


    @Override
    protected void initTitle() {
        // initTitle fits the shared title bar to this screen: an empty back label, no divider, and
        // the right-hand action relabelled as edit.
        tv_back.setText("");//返回
        v_title_divider.setVisibility(View.GONE);//下划线
        tv_tosearch.setText("编辑");//编辑
        tv_tosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends both module ids from this screen's intent to the editor; they are null if
                // the caller did not supply them.
                Intent intent = new Intent(mContext, ApplicationSetActivity.class);
                String connectedModuleId = getIntent().getStringExtra("connectedModuleId");
                String moduleId = getIntent().getStringExtra("moduleId");
                intent.putExtra("connectedModuleId", connectedModuleId);
                intent.putExtra("moduleId", moduleId);
                startActivity(intent);
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchAllActivity.class);
                // Opens the general search with onlyStaff false.
                intent.putExtra("onlyStaff", false);
                startActivity(intent);
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 将{a,b,c} 改为 a,b,c
     */
    @Override
    protected String convertSetToDotString(Set<String> set) {
        if (set == null || set.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String str : set) {
            sb.append(str).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } else {
            return null;
        }
    }


    @Override
    protected void onResume() {
        // Badges and the personal list are reloaded on every resume, so counts and any edits made
        // in ApplicationSetActivity show up on return.
        super.onResume();
        updateAppBadge();
        httpGetPersonalServiceList();//我的应用
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_application_all;
    }

    @Override
    protected void initData() {
        // The service tree loads only once per activity instance, unlike the two requests started
        // in onResume.
        httpGetServiceTree();
    }

    private void updateAppBadge() {
        // Fetches unread counts for the current park. refreshView is called even when the body is
        // empty, then keeping any earlier oaResp, so the sections are rebuilt whenever this reply
        // arrives.
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        requestService.getCnt(SPUtils.get("park_id"), "")
                .enqueue(new MyCallback<Result<OaResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<OaResp> data) {
                        if (data != null && data.getData() != null) {
                            oaResp = data.getData();
                        }
                        refreshView();
                    }

                    @Override
                    protected void onFail(String errMsg, int errCode) {
                        // On failure oaResp and the sections stay as they were.
                        ToastUtil.showToast(mContext, errMsg);
                    }
                });
    }

    private void refreshView() {
        // Returns early if the tree has not arrived yet; the tree callback calls refreshView again
        // later, and by then oaResp may already be set.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            return;
        }
        arrayList.clear();
        // Only the first root element is used; its children become the top-level categories. If it
        // has no children, arrayList stays empty and the clearing below removes all sections and
        // tabs.
        if (dataBeanList.get(0).getNodes() != null) {
            List<MainSerListResp.DataBean.NodesBean> nodes = dataBeanList.get(0).getNodes();

            for (int i = 0; i < nodes.size(); i++) {
                MainSerListResp.DataBean.NodesBean oneItem = nodes.get(i);
                OneLevelItemBean oneLevelItemBean = new OneLevelItemBean();
                oneLevelItemBean.setId(oneItem.getId());
                oneLevelItemBean.setParentId(oneItem.getPid());
                // Every level gets the same fixed flags: per-service "1", addable "1", and edit
                // and add off. Only the leaf level also gets a message count.
                ApplicationSingleBean oneLevelBean = new ApplicationSingleBean();
                oneLevelBean.setAppLogoUrl(oneItem.getIcon());
                oneLevelBean.setAppServiceUrl(oneItem.getPath());
                oneLevelBean.setIsPerService("1");
                oneLevelBean.setServiceName(oneItem.getName());
                oneLevelBean.setAppH5Url(oneItem.getH5Path());
                oneLevelBean.setIsAddAble("1");
                oneLevelBean.setEdit(false);
                oneLevelBean.setAdd(false);
                oneLevelItemBean.setMap(oneLevelBean);

                List<TwoLevelItemBean> twoLevelItemBeans = new ArrayList<>();
                if (oneItem.getNodes() != null) {
                    for (int j = 0; j < oneItem.getNodes().size(); j++) {
                        MainSerListResp.DataBean.NodesBean twoItem = oneItem.getNodes().get(j);
                        TwoLevelItemBean twoLevelItemBean = new TwoLevelItemBean();
                        twoLevelItemBean.setId(twoItem.getId());
                        twoLevelItemBean.setParentId(twoItem.getPid());
                        ApplicationSingleBean twoLevelBean = new ApplicationSingleBean();
                        twoLevelBean.setAppLogoUrl(twoItem.getIcon());
                        twoLevelBean.setAppServiceUrl(twoItem.getPath());
                        twoLevelBean.setIsPerService("1");
                        twoLevelBean.setServiceName(twoItem.getName());
                        twoLevelBean.setAppH5Url(twoItem.getH5Path());
                        twoLevelBean.setIsAddAble("1");
                        twoLevelBean.setEdit(false);
                        twoLevelBean.setAdd(false);
                        twoLevelItemBean.setMap(twoLevelBean);

                        List<ThreeLevelItemBean> threeLevelItemBeans = new ArrayList<>();
                        if (twoItem.getNodes() != null) {
                            for (int k = 0; k < twoItem.getNodes().size(); k++) {
                                MainSerListResp.DataBean.NodesBean threeItem = twoItem.getNodes().get(k);
                                ThreeLevelItemBean threeLevelItemBean = new ThreeLevelItemBean();
                                threeLevelItemBean.setId(threeItem.getId());
                                threeLevelItemBean.setParentId(threeItem.getPid());
                                ApplicationSingleBean applicationSingleBean = new ApplicationSingleBean();
                                applicationSingleBean.setAppLogoUrl(threeItem.getIcon());
                                applicationSingleBean.setAppServiceUrl(threeItem.getPath());
                                applicationSingleBean.setIsPerService("1");
                                applicationSingleBean.setServiceName(threeItem.getName());
                                applicationSingleBean.setAppH5Url(threeItem.getH5Path());
                                applicationSingleBean.setIsAddAble("1");
                                applicationSingleBean.setEdit(false);
                                applicationSingleBean.setAdd(false);
                                applicationSingleBean.setShowMsgCount(false);


                                // The count comes from the first name fragment in this chain that
                                // the leaf name contains, so order matters. A name with none of
                                // these fragments keeps 0, and it also keeps 0 while oaResp is
                                // null.
                                int messageCnt = 0;
                                if (oaResp != null) {
                                    if (threeItem.getName().contains("金蝶审批")) {
                                        messageCnt = oaResp.getJdCnt();
                                    } else if (threeItem.getName().contains("明源审批")) {
                                        messageCnt = oaResp.getMyCnt();
                                    } else if (threeItem.getName().contains("OA审批")) {
                                        messageCnt = oaResp.getOaCnt();
                                    } else if (threeItem.getName().contains("知识共享")) {
                                        messageCnt = oaResp.getLibCnt();
                                    } else if (threeItem.getName().contains("OVU学云")) {
                                        messageCnt = oaResp.getYxtCnt();
                                    } else if (threeItem.getName().contains("集团督办")) {
                                        messageCnt = oaResp.getMyWaitDone();
                                    } else if (threeItem.getName().contains("OKR")) {
                                        messageCnt = oaResp.getOkrCnt();
                                    } else if (threeItem.getName().contains("星瀚审批")) {
                                        messageCnt = oaResp.getIerpCnt();
                                    } else if (threeItem.getName().contains("协同招商")) {
                                        messageCnt = oaResp.getInvestmentCnt();
                                    } else if (threeItem.getName().contains("移动计划")) {
                                        messageCnt = oaResp.getPlantCnt();
                                    }  else if (threeItem.getName().contains("公司动态")) {
                                        messageCnt = oaResp.getCompanyDyn();
                                    }else if (threeItem.getName().contains("公司制度")) {
                                        messageCnt = oaResp.getCompanySys();
                                    }  else if (threeItem.getName().contains("停车审核")) {
                                        messageCnt = oaResp.getParkingCnt();
                                    }



                                    LogUtils.LogE("missmo", "HomePage messageCnt:" + messageCnt);
                                    // Only a positive count turns the badge on; zero leaves
                                    // setShowMsgCount(false) from above.
                                    if (messageCnt > 0) {
                                        applicationSingleBean.setMsgCount(messageCnt);
                                        applicationSingleBean.setShowMsgCount(true);
                                    }
                                }


                                threeLevelItemBean.setMap(applicationSingleBean);
                                threeLevelItemBeans.add(threeLevelItemBean);
                            }
                        }
                        twoLevelItemBean.setChildren(threeLevelItemBeans);
                        twoLevelItemBeans.add(twoLevelItemBean);

                    }
                }
                oneLevelItemBean.setChildren(twoLevelItemBeans);
                arrayList.add(oneLevelItemBean);
            }
        }


        if (arrayList != null) {
            // Clears the old sections and both tab bars before adding anything, so a second
            // refreshView does not duplicate them. Each loop pass then adds one section and one
            // tab to each bar, keeping all three at the same index. Two categories "A" and "B"
            // give sections 0 and 1 and tabs 0 and 1 in both bars.
            anchorList.clear();
            container.removeAllViews();
            holderTabLayout.removeAllTabs();
            realTabLayout.removeAllTabs();
            for (int i = 0; i < arrayList.size(); i++) {
                OneLevelView oneLevelView = new OneLevelView(this);
                oneLevelView.setItemData(arrayList.get(i));
                anchorList.add(oneLevelView);
                container.addView(oneLevelView);
                holderTabLayout.addTab(holderTabLayout.newTab().setText(arrayList.get(i).getMap().getServiceName()));
                realTabLayout.addTab(realTabLayout.newTab().setText(arrayList.get(i).getMap().getServiceName()));
            }
        }
    }


    /**
     * 获取个人服务
     */
    private void httpGetPersonalServiceList() {
        // Loads the user's pinned applications for this module and role and fills the grid above
        // the sections.
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        PersonalServiceReq serviceReq = new PersonalServiceReq();
        serviceReq.setCustomerUserId(SPUtils.get("park_user_id"));
        serviceReq.setParkId(SPUtils.get("park_id"));
        serviceReq.setAppVersion(com.elvivia.lib_comgrids.utils.AppUtils.getVersionName(getApplicationContext()));

        requestService.getPersonalServiceList(SPUtils.get("roleId"), "ovupark-theme", "1", getIntent().getStringExtra("moduleId"), "1")
                .enqueue(new MyCallback<Result<PersonalServiceResp.DataBean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<PersonalServiceResp.DataBean> data) {
                        if (data != null && data.getData() != null) {
                            // Clearing happens only after a non-null body arrives, so a failed or
                            // empty reply leaves the current grid in place.
                            setItemBeans.clear();
                            List<PersonalServiceResp.DataBean.MenuListBean> menuList = data.getData().getMenuList();
                            // The tip text shows the limit sent by the server, for example "最多5个"
                            // when commonlyUsedNum is 5.
                            limitNum = data.getData().getCommonlyUsedNum();
                            tipsTv.setText("以上应用展示在首页(最多" + limitNum + "个)");
                            if (menuList != null) {
                                for (int j = 0; j < menuList.size(); j++) {
                                    PersonalServiceResp.DataBean.MenuListBean serviceBean = menuList.get(j);
                                    ThreeLevelItemBean setItemBean = new ThreeLevelItemBean();
                                    setItemBean.setId(serviceBean.getId());
                                    setItemBean.setParentId(serviceBean.getPid());
                                    ApplicationSingleBean setBean = new ApplicationSingleBean();
                                    setBean.setAppLogoUrl(serviceBean.getIcon());
                                    setBean.setAppServiceUrl(serviceBean.getPath());
                                    setBean.setIsPerService("1");
                                    setBean.setServiceName(serviceBean.getName());
                                    setBean.setAppH5Url(serviceBean.getH5Path());
                                    setBean.setIsAddAble("1");
                                    setBean.setEdit(false);
                                    setBean.setAdd(false);
                                    setItemBean.setMap(setBean);
                                    setItemBeans.add(setItemBean);
                                }
                            }
                            // Needed because setItemBeans was changed in place behind the adapter.
                            setAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFail(String errMsg, int errCode) {
                        ToastUtils.show(mContext, errMsg);
                    }
                });
    }


    private void httpGetServiceTree() {
        // Emptied before the request so refreshView in between sees no tree and does nothing.
        dataBeanList.clear();
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        ServiceTreeReq serviceTreeReq = new ServiceTreeReq();
        serviceTreeReq.setCustomerUserId(SPUtils.get("park_user_id"));
        serviceTreeReq.setParkId(SPUtils.get("park_id"));
        serviceTreeReq.setAppVersion(com.elvivia.lib_comgrids.utils.AppUtils.getVersionName(this));

        // Requests the tree for the theme, role and the connectedModuleId passed in the intent.
        requestService.getMainSerList("ovupark-theme", SPUtils.get("roleId"), null, getIntent().getStringExtra("connectedModuleId"), "1")
                .enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<MainSerListResp.DataBean>> data) {
                        if (data != null && dataBeanList != null) {
                            // Replaces the list with the response's list, which may be null;
                            // refreshView treats null like empty.
                            dataBeanList = data.getData();

                            refreshView();

                        }
                    }

                    @Override
                    protected void onFail(String errMsg, int errCode) {
                        // On failure no sections are built, since dataBeanList stays empty.
                        ToastUtils.show(mContext, errMsg);
                    }
                });
    }


    /**
     * Moves the tab indicator and the selected-tab text to pos without selecting the tab, so
     * onTabSelected does not fire and isScroll stays true. Calls for the same pos in a row do
     * nothing.
     */
    private void setScrollPos(int pos) {
        if (lastPos != pos) {
            realTabLayout.setScrollPosition(pos, 0, true);
        }
        lastPos = pos;
    }

}
