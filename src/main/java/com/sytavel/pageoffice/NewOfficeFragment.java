/*
 * Builds the office home tab. The page is a pull-to-refresh scroll view with a header that fades
 * or slides as it scrolls, a grid of personal services, and a list of cards. Each card's kind
 * follows its menu node's path: notice ticker, banner carousel, service group with count badges,
 * or park strip. Data first comes from JSON cached in the external cache directory, then from
 * chained requests: a menu success starts the personal-service and park queries, and a park
 * success starts the unread-message query. Each response rewrites shared fields such as
 * mServiceHotGridItemList, unReadList, msgSerList, parkList and oaResp before asking
 * mMyServiceHotAdapter to rebind.
 */
package com.sytavel.pageoffice;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.adapter.ChildAdapter;
import com.sytavel.adapter.banner.HomeBannerLoader;
import com.sytavel.base.BaseFragment;
import com.sytavel.bean.AllService;
import com.sytavel.bean.OaResp;
import com.sytavel.bean.OfficeInviteInfoBean;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MainSerListReq;
import com.sytavel.http.bean.request.ParkInfoReq;
import com.sytavel.http.bean.request.PersonalServiceReq;
import com.sytavel.http.bean.response.MsgSerListResp;
import com.sytavel.http.bean.response.PersonalServiceResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.SelectProjectNewActivity;
import com.sytavel.pagehome.fragment.ParkActivity;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.pageoffice.bean.StaffDeptInfoBean;
import com.sytavel.pageoffice.department.OfficeDepartAllActivity;
import com.sytavel.pageservice.application.adapter.ThreeLevelHomeAdapter;
import com.sytavel.pageservice.application.bean.ApplicationSingleBean;
import com.sytavel.pageservice.application.bean.DeptListBean;
import com.sytavel.pageservice.application.bean.ThreeLevelItemBean;
import com.sytavel.ums.activity.MyMsgNewActivity;
import com.sytavel.utils.JsonUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.HomeScrollView;
import com.sytavel.view.NoScrollListView;
import com.sytavel.zxing.CaptureActivity;
import com.elvivia.lib_comgrids.base.MinParkAdapter;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.bean.MainSerListHotResp;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comgrids.bean.ParkInfoResp;
import com.elvivia.lib_comgrids.bean.Sentence;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.AutoScrollTextView;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;
import com.elvivia.lib_comgrids.view.GridItemDecorationColumnPadding;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.DensityUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Acts as its own click listener for the header views and as the swipe-refresh listener. A refresh
 * reruns the menu chain and, for user type "2", the invite count; the department lookup only runs
 * from initData.
 */
public class NewOfficeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout srl;
    private ImageView topImg;
    private TextView titleTv;
    /**
     * Grid adapter for personal services, fed by httpGetPersonalServiceListSuccess with
     * commonItemBeans together with the current module ids.
     */
    private ThreeLevelHomeAdapter commonAdapter;
    /**
     * Reused buffer that is cleared and refilled on every personal-service result before being
     * handed to commonAdapter.
     */
    private List<ThreeLevelItemBean> commonItemBeans = new ArrayList<>();
    private View topView, topFixLinear, titleDownView;
    private View v_dips;
    private HomeScrollView scrollView;
    private RecyclerView rvMyService;
    private ImageView titleSearchImg, titleScanImg, parkSelectImg;
    private TextView parkSelectTv, tv_msg_count, departmentTv, companyNameTv;
    private LinearLayout departmentLinear;
    /**
     * Passed to the department screen on click; it stays null until queryDeptByUser gets a
     * successful response, whichever branch that response takes.
     */
    private StaffDeptInfoBean deptInfoBean;
    private ArrayList<String> deptNameList;

    /**
     * Card adapter built over mServiceHotGridItemList; the code changes that list in place and
     * then calls notifyDataSetChanged to redraw the cards.
     */
    private MyBaseAdapter mMyServiceHotAdapter;
    /**
     * Notice entries built from a COMMON_MSG node's children, all starting with message count 0.
     * httpGetMsgSerList later writes counts into matching entries. It stays null until a
     * COMMON_MSG node is seen, and while it is null no ticker lines are built.
     */
    private List<MsgSerListResp.DataBean> mNoticesList;
    // 首页热门服务
    private List<MainSerListHotResp.DataBean.MainListBean> mServiceHotGridItemList = new ArrayList<>();
    // 首页热门服务列表
    private NoScrollListView lv_hot_list;
    /**
     * Ids of the visible MAIN_OFFICE module. Their string concatenation names the personal-service
     * cache file, and they are stamped on every personal-service grid item.
     */
    private String moduleId;
    private String connectedModuleId;

    /**
     * Adapter of the card whose service name is the approval literal. It is kept so notifyDate can
     * refresh its badges when counts arrive through the other stored adapter.
     */
    private ChildAdapter homeHotServiceAdapter;
    /**
     * Adapter of the card named by the digital-office literal; notifyDate refreshes it the same
     * way.
     */
    private ChildAdapter homeHotServiceAdapter2;
    /**
     * Two-column padding decoration for HOME_GROUP_TYPE1 grids. Because it is a single instance,
     * the remove-then-add done on each bind keeps one copy per RecyclerView.
     */
    private GridItemDecorationColumnPadding itemDecoration1;
    /**
     * Spacing decoration of 10 dp horizontally and 0 vertically, used by the three-column park
     * grid.
     */
    private CommonItemDecoration itemDecoration2;

    // 园区
    private List<ParkInfoResp.Item> parkList = new ArrayList<>();

    /**
     * Cache file for the full menu response. It is set in initData and reused by the writer thread
     * in httpQueryMenu, so initData has to run before a menu query can succeed.
     */
    private File fs;
    /**
     * Raw cached JSON read at startup, or null when no cache file existed. The writer compares the
     * fresh serialized response with it and skips the write when the two strings are equal.
     */
    private String loadLJson;

    /**
     * Pair of one-shot flags for the title slide animations. They are always flipped together, so
     * exactly one is true and each crossing of the 60 px scroll threshold starts at most one
     * animation.
     */
    private boolean canAnimationIn = false;
    private boolean canAnimationOut = true;
    /**
     * Ticker lines for services with unread messages. httpGetMsgSerList replaces the list rather
     * than clearing it. While it is empty, the COMMON_MSG card shows a single placeholder line
     * instead.
     */
    private List<Sentence> unReadList = new ArrayList<>();
    /**
     * Message-service list from the last successful query; a notice or arrow tap copies it into
     * fresh beans for the message screen.
     */
    private List<MsgSerListResp.DataBean> msgSerList = new ArrayList<>();//字段信息

    /**
     * First child of the TOP_BANNER node. Its path, name and H5 path decide what a tap on the top
     * image opens.
     */
    private MainSerListResp.DataBean.NodesBean topBannerBean;
    /**
     * Selects the image header or the plain header in controlTitleDownView, and the fade or slide
     * behaviour in its scroll listener.
     */
    private boolean hasTopImg = false;//是否有顶部图片
    /**
     * Menu response parsed from the cache file; only initData walks it.
     */
    private MainSerListResp dataBeans;
    /**
     * Gate for the approval-count request. initData and onRefresh set it true, and the first
     * approval or digital-office card bind that sends httpGetConfirmMsg clears it, so one arming
     * sends one request.
     */
    private boolean isFirst = false;//true：第一次进来
    /**
     * Last approval and library counts. It is null until httpGetConfirmMsg succeeds, and badges
     * are only touched while it is non-null.
     */
    private OaResp oaResp;

    @Override
    protected int getContentView() {
        return R.layout.fragment_office_new;
    }

    @Override
    protected void initView(View view) {
        // Both decorations are created once here, so each bind can remove and re-add the same
        // instance instead of stacking new ones.
        itemDecoration1 = new GridItemDecorationColumnPadding(getActivity(), 1);
        itemDecoration2 = new CommonItemDecoration(AppUtils.dp2px(mContext, 10), 0);

        srl = view.findViewById(R.id.srl);
        srl.setColorSchemeResources(mRefreshColor);
        srl.setOnRefreshListener(this);
        scrollView = view.findViewById(R.id.scrollView);
        topImg = view.findViewById(R.id.topImg);
        titleTv = view.findViewById(R.id.titleTv);
        topView = view.findViewById(R.id.topView);
        titleDownView = view.findViewById(R.id.titleDownView);
        topFixLinear = view.findViewById(R.id.topFixLinear);
        departmentLinear = view.findViewById(R.id.departmentLinear);
        v_dips = view.findViewById(R.id.v_dips);

        // Users of type "1" never see the department row; it is hidden before any data arrives.
        String user_type = SPUtils.get("user_type");
        if (user_type.equals("1")) {
            departmentLinear.setVisibility(View.GONE);
        }
        departmentTv = view.findViewById(R.id.departmentTv);
        companyNameTv = view.findViewById(R.id.companyNameTv);
        rvMyService = view.findViewById(R.id.rv_my_service);
        lv_hot_list = view.findViewById(R.id.lv_hot_list);
        titleSearchImg = view.findViewById(R.id.titleSearchImg);
        titleScanImg = view.findViewById(R.id.titleScanImg);
        parkSelectImg = view.findViewById(R.id.parkSelectImg);
        parkSelectTv = view.findViewById(R.id.parkSelectTv);
        tv_msg_count = view.findViewById(R.id.tv_msg_count);

        // The status-bar padding needs the bar's measured size, so it waits for a global layout
        // callback instead of running now.
        topFixLinear.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // Called while hasTopImg is still false, so the page starts with the solid header and the
        // slide-on-scroll behaviour. A non-empty top banner found later calls it again to switch
        // modes.
        controlTitleDownView();
        initListener();
        // Both adapters must exist before initData runs, because initData calls
        // notifyDataSetChanged on the card adapter and the personal-service path uses
        // commonAdapter.
        initMyServiceAdapter();
        // 初始化热门服务
        initHotServiceAdapter();
    }

    @Override
    protected void initData() {
        // Both labels come from saved preferences, so the header shows the last park and company
        // before any request returns.
        parkSelectTv.setText(SPUtils.get("park_name"));
        companyNameTv.setText(SPUtils.get("company_name"));
        // The path is the external cache directory string with the file name appended.
        // httpQueryMenu later writes to this same File object.
        fs= new File(mContext.getExternalCacheDir() + "data.txt");
        if(fs.exists()){
            loadLJson = JsonUtils.loadTXTFromSDFile(mContext.getExternalCacheDir()+"data.txt");
            LogUtils.LogD("missco","本地存在json缓存文件"+loadLJson);

            // The Gson TypeToken keeps the generic type, so the cached string is rebuilt as a full
            // MainSerListResp.
            dataBeans = JsonUtils.fromToJson(loadLJson, new TypeToken<MainSerListResp>(){}.getType());
            // 人模块对应菜单
            for (int i = 0; i < dataBeans.getData().size(); i++) {
                if(dataBeans.getData().get(i).getPath().equals("MAIN_OFFICE")) {
                    if (dataBeans.getData().get(i).getModuleHidden().equals("0")) {
                        // The card list is cleared for each matching module, so if several modules
                        // match, only the last one's cards remain.
                        mServiceHotGridItemList.clear();
                        moduleId = dataBeans.getData().get(i).getModuleId();
                        connectedModuleId = dataBeans.getData().get(i).getConnectedModuleId();
                        // 判断该文件是否存在
                        File fss= new File(MyApplication.getgAppContext().getExternalCacheDir() + moduleId+connectedModuleId +".txt");
                        // A per-module personal-service cache, written by
                        // httpGetPersonalServiceList, fills the service grid immediately when it
                        // is present.
                        if(fss.exists()){
                            // 本地存在json缓存文件
                            String getPersonLJson = JsonUtils.loadTXTFromSDFile(MyApplication.getgAppContext().getExternalCacheDir() + moduleId+connectedModuleId +".txt");
                            PersonalServiceResp.DataBean dataBean = JsonUtils.fromToJson(getPersonLJson, new TypeToken<PersonalServiceResp.DataBean>(){}.getType());
                            // The module ids were stored in the fields just above; the success
                            // handler reads them from there rather than from its argument.
                            httpGetPersonalServiceListSuccess(dataBean);
                        }

                        // Each child node becomes at most one card, in server order. Nodes whose
                        // path is not one of the listed values add nothing.
                        for (int k = 0; k < dataBeans.getData().get(i).getNodes().size(); k++) {
                            String path = dataBeans.getData().get(i).getNodes().get(k).getPath();
                            if (TextUtils.equals("COMMON_MSG", path)) {
                                MainSerListResp.DataBean.NodesBean nodesBean = dataBeans.getData().get(i).getNodes().get(k);
                                MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                mainListBean.setPath(nodesBean.getPath());
                                mServiceHotGridItemList.add(mainListBean);//消息公告
                                // A new notice list is made for each COMMON_MSG node. Counts start
                                // at 0 and are later matched against the message-service list by
                                // path.
                                mNoticesList = new ArrayList<>();
                                List<MainSerListResp.DataBean.NodesBean> nodesBeanList = nodesBean.getNodes();
                                if (nodesBeanList != null && nodesBeanList.size() > 0) {
                                    for (int j = 0; j < nodesBeanList.size(); j++) {
                                        MsgSerListResp.DataBean dataBean = new MsgSerListResp.DataBean();
                                        dataBean.setAppServiceUrl(nodesBeanList.get(j).getAppServiceUrl());
                                        dataBean.setServiceName(nodesBeanList.get(j).getName());
                                        dataBean.setMsg(nodesBeanList.get(j).getDescs());
                                        dataBean.setAppLogoUrl(nodesBeanList.get(j).getIcon());
                                        dataBean.setPath(nodesBeanList.get(j).getPath());
                                        dataBean.setMsgTime(nodesBeanList.get(j).getCreateTime());
                                        dataBean.setMsgNum(0);
                                        mNoticesList.add(dataBean);
                                    }
                                }
                            } else if (TextUtils.equals("TOP_BANNER", path)) {//设置头部图片
                                MainSerListResp.DataBean.NodesBean bean = dataBeans.getData().get(i).getNodes().get(k);
                                // Only the first child of TOP_BANNER is used. A missing or empty
                                // child list leaves the current banner state untouched.
                                if (bean != null && bean.getNodes() != null && bean.getNodes().size() > 0) {
                                    topBannerBean = bean.getNodes().get(0);
                                    String banner = topBannerBean.getBanner();
                                    // An empty banner URL clears hasTopImg but does not call
                                    // controlTitleDownView, so the header keeps whichever mode it
                                    // already had.
                                    if (TextUtils.isEmpty(banner)) {
                                        hasTopImg = false;
                                    } else {
                                        hasTopImg = true;
                                        controlTitleDownView();
                                        // Any URL containing ".gif" goes through Glide's animated
                                        // GIF loader; every other URL uses the shared corner-15
                                        // image options.
                                        if (banner.contains(".gif")) {
                                            Glide.with(this).asGif().load(banner).into(topImg);
                                        } else {
                                            ImageUtils.displayImage(banner, topImg, ImageUtils.getDefaultOptionsCorner15());
                                        }
                                    }
                                }
                            } else if (TextUtils.equals("COMMON_BANNER", path)) {
                                // Carousel cards keep the node's children as their image data for
                                // setBannerData.
                                MainSerListResp.DataBean.NodesBean nodesBean = dataBeans.getData().get(i).getNodes().get(k);
                                MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                mainListBean.setServiceName(nodesBean.getName());
                                mainListBean.setPath(nodesBean.getPath());
                                mainListBean.setId(nodesBean.getId());
                                mainListBean.setChildList(nodesBean.getNodes());
                                mServiceHotGridItemList.add(mainListBean);//轮播图
                            } else if (TextUtils.equals("HOME_GROUP_TYPE1", path) ||
                                    TextUtils.equals("HOME_GROUP_TYPE2", path) ||
                                    TextUtils.equals("RECOMMEND_SERVICE", path) ||
                                    TextUtils.equals("SOURCE_SHARE", path)) {
                                MainSerListResp.DataBean.NodesBean nodesBean = dataBeans.getData().get(i).getNodes().get(k);
                                // A node named "流程审批" also arms isFirst, so its card's first bind
                                // fetches the approval counts.
                                if (nodesBean.getName().equals("流程审批")) {
                                    //流程审批
                                    isFirst = true;
                                    MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                    mainListBean.setServiceName(nodesBean.getName());
                                    mainListBean.setDescs(nodesBean.getDescs());
                                    mainListBean.setPath(nodesBean.getPath());
                                    mainListBean.setId(nodesBean.getId());
                                    mainListBean.setChildList(nodesBean.getNodes());
                                    mServiceHotGridItemList.add(mainListBean);
                                    // This branch notifies right away; the other branches rely on
                                    // the notify after the loop.
                                    mMyServiceHotAdapter.notifyDataSetChanged();
                                } else {
                                    MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                    mainListBean.setServiceName(nodesBean.getName());
                                    mainListBean.setDescs(nodesBean.getDescs());
                                    mainListBean.setPath(nodesBean.getPath());
                                    mainListBean.setId(nodesBean.getId());
                                    mainListBean.setChildList(nodesBean.getNodes());
                                    mServiceHotGridItemList.add(mainListBean);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The network requests start whether or not a cache existed. Cached cards stay visible
        // until the menu response rebuilds the list.
        httpQueryMenu();
        queryDeptByUser();
        // Re-armed here so that the rebind triggered by the next line can request the approval
        // counts.
        isFirst=true;
        mMyServiceHotAdapter.notifyDataSetChanged();
        // Only user type "2" shows the invite-count badge; every other type hides it.
        if ("2".equals(SPUtils.get("user_type"))) {
            httpgetStaffViewCountByCompanyId();
        } else {
            tv_msg_count.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the header between two modes and installs the scroll listener. With a top image,
     * the fixed bar starts fully transparent and fades in as the page scrolls. Without one, the
     * bar is solid and titleDownView slides out of sight. Each call replaces the earlier scroll
     * listener, which reads hasTopImg at scroll time rather than at install time.
     */
    private void controlTitleDownView() {
        if (hasTopImg) {
            topImg.setVisibility(View.VISIBLE);
            topView.setVisibility(View.GONE);
            titleDownView.setVisibility(View.GONE);
            // Eight hex digits are parsed as ARGB, so the alpha byte 00 makes the bar fully
            // transparent over the image at first.
            topFixLinear.setBackgroundColor(Color.parseColor("#000B7AFF"));
            // Measured sizes are read one second later, after layout has had time to run. A zero
            // image height means no anchor is set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int topImgHeight = topImg.getMeasuredHeight();
                    int fixLinearHeight = topFixLinear.getMeasuredHeight();
                    if (topImgHeight == 0) {
                        return;
                    } else {
                        // Example: a 300 px image and a 90 px bar give anchors of 300/1.5 - 90 =
                        // 110 and 300 - 90 = 210.
                        scrollView.setAnchorPosition((int) (topImgHeight / 1.5f) - fixLinearHeight, topImgHeight - fixLinearHeight);
                    }
                }
            }, 1000);

        } else {
            topImg.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            titleDownView.setVisibility(View.VISIBLE);
            topFixLinear.setBackgroundColor(Color.parseColor("#0B7AFF"));
        }

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (hasTopImg) {
                    String color;
                    // The alpha byte follows the scroll offset. Below 16, toHexString gives one
                    // digit and would form an invalid 7-digit colour; above 255 it gives three
                    // digits. Both ends are therefore clamped. For example, scrollY 128 gives
                    // "80", so "#800B7AFF" is about half opaque.
                    if (scrollY < 16) {
                        color = "000B7AFF";
                    } else if (scrollY > 255) {
                        color = "ff" + "0B7AFF";
                    } else {
                        color = Integer.toHexString(scrollY) + "0B7AFF";
                    }
                    topFixLinear.setBackgroundColor(Color.parseColor("#" + color));
                } else {
                    // Past 60 px the title slides up by its own measured height over 200 ms, and
                    // at or below 60 px it slides back down. The flag pair lets each direction run
                    // only once per crossing.
                    if (scrollY > 60) {
                        if (canAnimationOut) {
                            canAnimationOut = false;
                            canAnimationIn = true;
                            ObjectAnimator animator = ObjectAnimator.ofFloat(titleDownView, "translationY", 0, -titleDownView.getMeasuredHeight());
                            animator.setDuration(200);
                            animator.setInterpolator(new AccelerateInterpolator());
                            animator.start();
                        }
                    } else {
                        if (canAnimationIn) {
                            canAnimationIn = false;
                            canAnimationOut = true;
                            ObjectAnimator animator = ObjectAnimator.ofFloat(titleDownView, "translationY", -titleDownView.getMeasuredHeight(), 0);
                            animator.setDuration(200);
                            animator.setInterpolator(new DecelerateInterpolator());
                            animator.start();
                        }
                    }
                }
            }
        });
    }

    /**
     * All six views route to onClick, which switches on the view id; parkSelectImg and
     * parkSelectTv share one case there.
     */
    private void initListener() {
        titleSearchImg.setOnClickListener(this);
        titleScanImg.setOnClickListener(this);
        parkSelectImg.setOnClickListener(this);
        parkSelectTv.setOnClickListener(this);
        topImg.setOnClickListener(this);
        departmentLinear.setOnClickListener(this);
    }

    private void initMyServiceAdapter() {
        // With nested scrolling off, the grid moves with the enclosing scroll view instead of
        // taking the scroll gesture itself.
        rvMyService.setNestedScrollingEnabled(false);
        commonAdapter = new ThreeLevelHomeAdapter(mContext);
        // Personal services are laid out five per row.
        rvMyService.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvMyService.setAdapter(commonAdapter);

    }

    /**
     * 初始化热门服务
     */
    private void initHotServiceAdapter() {
        // Each card row binds one MainListBean, and its path picks which of four sections the row
        // shows.
        mMyServiceHotAdapter = new MyBaseAdapter<MainSerListHotResp.DataBean.MainListBean>(getActivity(), mServiceHotGridItemList, R.layout.item_service_hot_com_grid) {
            @Override
            protected void convert(ViewHolder holder, final MainSerListHotResp.DataBean.MainListBean mainListBean) {
                LinearLayout notifyLinear = holder.getView(R.id.notifyLinear);
                View vNotice = holder.getView(R.id.v_notice);

                AutoScrollTextView tvNoticeTitle = holder.getView(R.id.tv_notice_title);
                ImageView ivGo = holder.getView(R.id.iv_go);

                Banner banner = holder.getView(R.id.banner);

                LinearLayout serviceLinear = holder.getView(R.id.serviceLinear);

                ((TextView) holder.getView(R.id.tv_title)).setText(mainListBean.getServiceName());
                // The description line is only filled when the description is non-empty.
                if (!TextUtils.isEmpty(mainListBean.getDescs())) {
                    ((TextView) holder.getView(R.id.tv_more)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_more)).setText(mainListBean.getDescs());
                }

                // 热门服务列表
                RecyclerView rvHotService = holder.getView(R.id.rv_hot_service);

                LinearLayout ll_park = holder.getView(R.id.ll_park);
                LinearLayout ll_more_park = holder.getView(R.id.ll_more_park);
                RecyclerView rv_park = holder.getView(R.id.rv_park);

                // Every bind first hides all four sections, then shows only the one its path
                // selects. An unrecognised path leaves the row with just its title.
                serviceLinear.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);
                ll_park.setVisibility(View.GONE);
                notifyLinear.setVisibility(View.GONE);

                if (TextUtils.equals(mainListBean.getPath(), "COMMON_MSG")) {
                    // 消息提醒
                    notifyLinear.setVisibility(View.VISIBLE);
                    // With no unread lines, a single placeholder sentence is shown and vNotice is
                    // hidden; otherwise unReadList is shown. The stop and start calls below
                    // restart the ticker on every bind with the list that was just set.
                    if (null == unReadList || unReadList.size() == 0) {
                        List<Sentence> list = new ArrayList<Sentence>();
                        Sentence sentence = new Sentence("· 当前没有未读信息");
                        sentence.setMsgNum(0);
                        list.add(sentence);
                        vNotice.setVisibility(View.GONE);
                        //设置内容
                        tvNoticeTitle.setList(list);
                    } else {
                        vNotice.setVisibility(View.VISIBLE);
                        tvNoticeTitle.setList(unReadList);
                    }
                    //结束
                    tvNoticeTitle.stopScroll();
                    //开始
                    tvNoticeTitle.startScroll();
                    //设置点击事件
                    tvNoticeTitle.setClickLisener(new AutoScrollTextView.ItemClickLisener() {
                        @Override
                        public void onClick(int position) {
                            // 消息列表
                            List<MsgSerListResp.DataBean> dataList = new ArrayList<>();

                            // targetPos stays 0 unless a message service shares the clicked line's
                            // service name, and the last match wins if several share it. Example:
                            // clicking a line for service B with msgSerList [A, B, C] opens
                            // position 1. The position indexes unReadList, which was built in the
                            // same order the lines were shown.
                            int targetPos = 0;
                            if (null != unReadList && unReadList.size() > 0) {
                                if (null != msgSerList && msgSerList.size() > 0) {
                                    String serviceNameCurr = unReadList.get(position).getServiceName();
                                    for (int i = 0; i < msgSerList.size(); i++) {
                                        String serviceName = msgSerList.get(i).getServiceName();
                                        if (TextUtils.equals(serviceNameCurr, serviceName)) {
                                            targetPos = i;
                                        }
                                        // Only the URL, name, count and path are copied into fresh
                                        // beans for the intent.
                                        MsgSerListResp.DataBean dataBean = new MsgSerListResp.DataBean();
                                        dataBean.setAppServiceUrl(msgSerList.get(i).getAppServiceUrl());
                                        dataBean.setServiceName(msgSerList.get(i).getServiceName());
                                        dataBean.setMsgNum(msgSerList.get(i).getMsgNum());
                                        dataBean.setPath(msgSerList.get(i).getPath());
                                        dataList.add(dataBean);
                                    }
                                }
                            }

                            // Nothing opens when there are no unread lines or no message services,
                            // because dataList stays empty in either case.
                            if (dataList.size() > 0) {
                                Intent intent = new Intent(mContext, MyMsgNewActivity.class);
                                intent.putParcelableArrayListExtra("beanList", (ArrayList<? extends Parcelable>) dataList);
                                intent.putExtra("position", targetPos);
                                mContext.startActivity(intent);
                            }
                        }
                    });

                    // The arrow opens the same message screen without a start position. It works
                    // even with no unread lines, as long as msgSerList is non-empty.
                    ivGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 消息列表
                            List<MsgSerListResp.DataBean> dataList = new ArrayList<>();

                            if (null != msgSerList && msgSerList.size() > 0) {
                                for (int i = 0; i < msgSerList.size(); i++) {
                                    MsgSerListResp.DataBean dataBean = new MsgSerListResp.DataBean();
                                    dataBean.setAppServiceUrl(msgSerList.get(i).getAppServiceUrl());
                                    dataBean.setServiceName(msgSerList.get(i).getServiceName());
                                    dataBean.setMsgNum(msgSerList.get(i).getMsgNum());
                                    dataBean.setPath(msgSerList.get(i).getPath());
                                    dataList.add(dataBean);
                                }
                            }

                            if (dataList.size() > 0) {
                                Intent intent = new Intent(mContext, MyMsgNewActivity.class);
                                intent.putParcelableArrayListExtra("beanList", (ArrayList<? extends Parcelable>) dataList);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                } else if (TextUtils.equals(mainListBean.getPath(), "COMMON_BANNER")) {
                    // 轮播图
                    if (mainListBean.getChildList() != null && mainListBean.getChildList().size() > 0) {
                        // The carousel only appears when the node has children.
                        banner.setVisibility(View.VISIBLE);
                        setBannerData(banner, mainListBean.getChildList());
                    }
                } else if (TextUtils.equals("HOME_GROUP_TYPE1", mainListBean.getPath()) ||
                        TextUtils.equals("HOME_GROUP_TYPE2", mainListBean.getPath()) ||
                        TextUtils.equals("RECOMMEND_SERVICE", mainListBean.getPath()) ||
                        TextUtils.equals("SOURCE_SHARE", mainListBean.getPath())) {

                    serviceLinear.setVisibility(View.VISIBLE);

                    // The children list is captured as final so the bind callbacks below can index
                    // it by position.
                    final List<MainSerListResp.DataBean.NodesBean> myServiceList = mainListBean.getChildList();

                    // Three adapter variants share the same item binding. Only the approval and
                    // digital-office variants are stored in fields and draw count badges.
                    if (mainListBean.getServiceName().equals("流程审批")) {
                        homeHotServiceAdapter = new ChildAdapter(mContext, myServiceList, 1, mainListBean.getPath()) {
                            @Override
                            public void onBindViewHolder(final ChildViewHolder holder, final int position) {
                                super.onBindViewHolder(holder, position);

                                holder.tv_title.setText(myServiceList.get(position).getName());

                                // A null description hides the line, while an empty string still
                                // shows it.
                                if (myServiceList.get(position).getDescs() != null) {
                                    holder.tv_des.setVisibility(View.VISIBLE);
                                    holder.tv_des.setText(myServiceList.get(position).getDescs());
                                } else {
                                    holder.tv_des.setVisibility(View.GONE);
                                }

                                if (!TextUtils.isEmpty(myServiceList.get(position).getIcon())) {
                                    Glide.with(mContext).load(myServiceList.get(position).getIcon()).into(holder.iv_icon);
                                }

                                // Tapping an item opens its target through AllService with the
                                // item's path, name and H5 path.
                                holder.ll_hot_item.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AllService allService = new AllService(mContext);
                                        allService.toNextPageByAppUrl(1, myServiceList.get(position).getPath(), myServiceList.get(position).getName(), myServiceList.get(position).getH5Path());
                                    }
                                });

                                // Badges match by substring of the item name, and only once counts
                                // are loaded. Zero hides the badge, 1 to 99 show the number, and
                                // anything larger shows "99+"; for example, 150 shows "99+".
                                if (myServiceList.get(position).getName().contains("金蝶审批") && oaResp != null) {
                                    if (oaResp.getJdCnt() == 0) {
                                        holder.tv_tag.setVisibility(View.GONE);
                                    } else {
                                        holder.tv_tag.setVisibility(View.VISIBLE);
                                        if (oaResp.getJdCnt() <= 99) {
                                            holder.tv_tag.setText(oaResp.getJdCnt() + "");
                                        } else {
                                            //显示99+
                                            holder.tv_tag.setText(99 + "+");
                                        }
                                    }
                                }
                                // Same badge rule, using the OA count.
                                if (myServiceList.get(position).getName().contains("OA审批") && oaResp != null) {
                                    if (oaResp.getOaCnt() == 0) {
                                        holder.tv_tag.setVisibility(View.GONE);
                                    } else {
                                        holder.tv_tag.setVisibility(View.VISIBLE);
                                        if (oaResp.getOaCnt() <= 99) {
                                            holder.tv_tag.setText(oaResp.getOaCnt() + "");
                                        } else {
                                            //显示99+
                                            holder.tv_tag.setText(99 + "+");
                                        }
                                    }
                                }
                                // Same badge rule, using the count from getMyCnt.
                                if (myServiceList.get(position).getName().contains("明源审批") && oaResp != null) {
                                    if (oaResp.getMyCnt() == 0) {
                                        holder.tv_tag.setVisibility(View.GONE);
                                    } else {
                                        holder.tv_tag.setVisibility(View.VISIBLE);
                                        if (oaResp.getMyCnt() <= 99) {
                                            holder.tv_tag.setText(oaResp.getMyCnt() + "");
                                        } else {
                                            //显示99+
                                            holder.tv_tag.setText(99 + "+");
                                        }
                                    }
                                }
                            }
                        };
                        // Only the first bind after isFirst is armed sends the count request.
                        // Later rebinds draw their badges from the stored oaResp.
                        if (isFirst) {
                            isFirst = false;
                            //获取最新数量
                            httpGetConfirmMsg(homeHotServiceAdapter);
                        }
                        if (!TextUtils.isEmpty(mainListBean.getPath())) {
                            // Layout follows the group path: HOME_GROUP_TYPE1 gets a two-column
                            // grid, HOME_GROUP_TYPE2 five columns, SOURCE_SHARE four columns, any
                            // other path a horizontal list, and an empty path five columns.
                            if (mainListBean.getPath().equals("HOME_GROUP_TYPE1")) {
                                rvHotService.setLayoutManager(new GridLayoutManager(mContext, 2));
                                // Removing before adding keeps a single copy of the shared
                                // decoration when the same RecyclerView is bound again.
                                rvHotService.removeItemDecoration(itemDecoration1);
                                rvHotService.addItemDecoration(itemDecoration1);
                            } else if (mainListBean.getPath().equals("HOME_GROUP_TYPE2")) {
                                rvHotService.setLayoutManager(new GridLayoutManager(mContext, 5));
                            } else if (mainListBean.getPath().equals("SOURCE_SHARE")) {
                                rvHotService.setLayoutManager(new GridLayoutManager(mContext, 4));
                            } else {
                                // In the horizontal case, the v_dips view inside this row is
                                // hidden; it is the row's own view, not the fragment field with
                                // the same id.
                                holder.getView(R.id.v_dips).setVisibility(View.GONE);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                rvHotService.setLayoutManager(linearLayoutManager);
                            }
                        } else {
                            rvHotService.setLayoutManager(new GridLayoutManager(mContext, 5));
                        }
                        // A new adapter is built and attached on every bind, so the stored field
                        // always points at the most recently bound approval card.
                        rvHotService.setAdapter(homeHotServiceAdapter);
                    } else if (mainListBean.getServiceName().equals("数字办公")) {
                        // Digital-office variant, chosen by the literal "数字办公". Its only badge
                        // shows the library count on items whose name contains "知识共享".
                        homeHotServiceAdapter2 = new ChildAdapter(mContext, myServiceList, 1, mainListBean.getPath()) {
                            @Override
                            public void onBindViewHolder(final ChildViewHolder holder, final int position) {
                                super.onBindViewHolder(holder, position);

                                holder.tv_title.setText(myServiceList.get(position).getName());

                                if (myServiceList.get(position).getDescs() != null) {
                                    holder.tv_des.setVisibility(View.VISIBLE);
                                    holder.tv_des.setText(myServiceList.get(position).getDescs());
                                } else {
                                    holder.tv_des.setVisibility(View.GONE);
                                }

                                if (!TextUtils.isEmpty(myServiceList.get(position).getIcon())) {
                                    Glide.with(mContext).load(myServiceList.get(position).getIcon()).into(holder.iv_icon);
                                }

                                holder.ll_hot_item.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AllService allService = new AllService(mContext);
                                        allService.toNextPageByAppUrl(1, myServiceList.get(position).getPath(), myServiceList.get(position).getName(), myServiceList.get(position).getH5Path());
                                    }
                                });

                                if (myServiceList.get(position).getName().contains("知识共享") && oaResp != null) {
                                    if (oaResp.getLibCnt() == 0) {
                                        holder.tv_tag.setVisibility(View.GONE);
                                    } else {
                                        holder.tv_tag.setVisibility(View.VISIBLE);
                                        if (oaResp.getLibCnt() <= 99) {
                                            holder.tv_tag.setText(oaResp.getLibCnt() + "");
                                        } else {
                                            //显示99+
                                            holder.tv_tag.setText(99 + "+");
                                        }
                                    }
                                }
                            }
                        };
                        // Shares isFirst with the approval card, so whichever of the two binds
                        // first sends the single count request for that arming.
                        if (isFirst) {
                            isFirst = false;
                            //获取最新数量
                            httpGetConfirmMsg(homeHotServiceAdapter2);
                        }
                        if (!TextUtils.isEmpty(mainListBean.getPath())) {
                            if (mainListBean.getPath().equals("HOME_GROUP_TYPE1")) {
                                rvHotService.setLayoutManager(new GridLayoutManager(mContext, 2));
                                rvHotService.removeItemDecoration(itemDecoration1);
                                rvHotService.addItemDecoration(itemDecoration1);
                            } else if (mainListBean.getPath().equals("HOME_GROUP_TYPE2")) {
                                rvHotService.setLayoutManager(new GridLayoutManager(mContext, 5));
                            } else if (mainListBean.getPath().equals("SOURCE_SHARE")) {
                                rvHotService.setLayoutManager(new GridLayoutManager(mContext, 4));
                            } else {
                                holder.getView(R.id.v_dips).setVisibility(View.GONE);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                rvHotService.setLayoutManager(linearLayoutManager);
                            }
                        } else {
                            rvHotService.setLayoutManager(new GridLayoutManager(mContext, 5));
                        }
                        rvHotService.setAdapter(homeHotServiceAdapter2);
                    } else {
                        // Any other group gets an adapter that is not stored and draws no badges.
                        ChildAdapter adapter = new ChildAdapter(mContext, myServiceList, 1, mainListBean.getPath()) {
                            @Override
                            public void onBindViewHolder(final ChildViewHolder holder, final int position) {
                                super.onBindViewHolder(holder, position);

                                holder.tv_title.setText(myServiceList.get(position).getName());

                                if (myServiceList.get(position).getDescs() != null) {
                                    holder.tv_des.setVisibility(View.VISIBLE);
                                    holder.tv_des.setText(myServiceList.get(position).getDescs());
                                } else {
                                    holder.tv_des.setVisibility(View.GONE);
                                }

                                if (!TextUtils.isEmpty(myServiceList.get(position).getIcon())) {
                                    Glide.with(mContext).load(myServiceList.get(position).getIcon()).into(holder.iv_icon);
                                }

                                holder.ll_hot_item.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AllService allService = new AllService(mContext);
                                        allService.toNextPageByAppUrl(1, myServiceList.get(position).getPath(), myServiceList.get(position).getName(), myServiceList.get(position).getH5Path());
                                    }
                                });
                            }
                        };

                        if (!TextUtils.isEmpty(mainListBean.getPath())) {
                            if (mainListBean.getPath().equals("HOME_GROUP_TYPE1")) {
                                rvHotService.setLayoutManager(new GridLayoutManager(mContext, 2));
                                rvHotService.removeItemDecoration(itemDecoration1);
                                rvHotService.addItemDecoration(itemDecoration1);
                            } else if (mainListBean.getPath().equals("HOME_GROUP_TYPE2")) {
                                rvHotService.setLayoutManager(new GridLayoutManager(mContext, 5));
                            } else if (mainListBean.getPath().equals("SOURCE_SHARE")) {
                                rvHotService.setLayoutManager(new GridLayoutManager(mContext, 4));
                            } else {
                                holder.getView(R.id.v_dips).setVisibility(View.GONE);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                rvHotService.setLayoutManager(linearLayoutManager);
                            }
                        } else {
                            rvHotService.setLayoutManager(new GridLayoutManager(mContext, 5));
                        }
                        rvHotService.setAdapter(adapter);
                    }
                    // SOURCE_SHARE cards add the park strip below their services.
                    if (TextUtils.equals("SOURCE_SHARE", mainListBean.getPath())) {
                        ll_park.setVisibility(View.VISIBLE);
                        ll_more_park.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, ParkActivity.class);
                                startActivity(intent);
                            }
                        });

                        // The park adapter reads parkList, which holds at most three parks copied
                        // by httpGetParkInfoList.
                        MinParkAdapter parkAdapter = new MinParkAdapter(mContext, parkList) {
                            @Override
                            public void onBindViewHolder(NormalViewHolder holder, final int position) {
                                super.onBindViewHolder(holder, position);

                                holder.llItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the park introduction page in the titled H5
                                        // screen, with the tapped park's id in the query string.
                                        CommH5WithTitleAty.startCommonH5(getContext(), "/app-web-h5/attract-invest-h5/dist/index.html#/projectIntroduction?parkid=" + parkList.get(position).getParkId() + "&appBack=true", "园区介绍");
                                    }
                                });
                            }
                        };
                        // Three columns, matching the three-park limit.
                        rv_park.setLayoutManager(new GridLayoutManager(mContext, 3));
                        rv_park.removeItemDecoration(itemDecoration2);
                        rv_park.addItemDecoration(itemDecoration2);
                        rv_park.setAdapter(parkAdapter);
                    }
                }
            }
        };

        lv_hot_list.setAdapter(mMyServiceHotAdapter);
    }

    /**
     * Fetches approval and library counts for the saved park id and passes them to notifyDate
     * together with the adapter that asked. A failure is ignored, so badges keep their last state.
     */
    private void httpGetConfirmMsg(final ChildAdapter homeHotServiceAdapter) {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        String parkId = SPUtils.get("park_id");
        String userId = "";
        Call<Result<OaResp>> call = service.getCnt(parkId, userId);

        call.enqueue(new MyCallback<Result<OaResp>>(mContext) {
            @Override
            protected void onSuccess(Result<OaResp> resp) {
                notifyDate(homeHotServiceAdapter, resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
            }
        });
    }

    /**
     * New counts are stored only when none are held yet or the new object is not equal to the held
     * one by OaResp.equals. Then setDate is called on the requesting adapter, and on each other
     * stored ChildAdapter once, so both badge cards see the same counts.
     */
    private void notifyDate(ChildAdapter homeHotServiceAdapter, OaResp data) {
        if (oaResp == null || !oaResp.equals(data)) {
            oaResp = data;
            homeHotServiceAdapter.setDate();
            if (this.homeHotServiceAdapter != null && this.homeHotServiceAdapter != homeHotServiceAdapter) {
                this.homeHotServiceAdapter.setDate();
            }
            if (homeHotServiceAdapter2 != null && homeHotServiceAdapter2 != homeHotServiceAdapter) {
                homeHotServiceAdapter2.setDate();
            }
        }
    }

    /**
     * 查询主服务列表
     */
    private void httpQueryMenu() {
        // The role id comes from saved preferences; the user id is sent as null.
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        String roleId = SPUtils.get("roleId");
        String userId = null;
        Call<Result<List<MainSerListResp.DataBean>>> call = service.getMainSerList("ovupark-theme", roleId, "3", userId, "1");
        call.enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(mContext) {
            @Override
            protected void onSuccess(final Result<List<MainSerListResp.DataBean>> resp) {
                // The refresh spinner stops on any response, even one without data.
                srl.setRefreshing(false);
                // A non-null payload starts the park query, which in turn starts the message
                // query. The cache write and the card rebuild then follow.
                if (resp == null || resp.getData() == null) {
                } else {
                    //请求园区
                    httpGetParkInfoList();


                    //从网络拿到的数据
                    new Thread() {
                        // The cache write runs on a plain background thread. The whole Result is
                        // serialized and compared with the string loaded at startup. Equal strings
                        // skip the write; otherwise the old file is deleted and rewritten as
                        // UTF-8. Because loadLJson is null when no cache existed, the first
                        // response is always written.
                        public void run() {
                            Gson gson = new Gson();
                            String s = gson.toJson(resp);
                            LogUtils.LogD("missco", "转换后的json为：" + s);
                            if (TextUtils.equals(loadLJson, s)) {
                                LogUtils.LogD("misscoss", "3两个文件一致，不需写入");
                            } else {
                                LogUtils.LogD("misscoss", "3两个文件不一致，删除再写入");
                                if (fs.exists()) {
                                    fs.delete();
                                }
                                try {
                                    FileOutputStream is = new FileOutputStream(fs);
                                    OutputStreamWriter osw = new OutputStreamWriter(is, "UTF-8");
                                    osw.write(s);
                                    osw.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }.start();

                    // 人模块对应菜单
                    for (int i = 0; i < resp.getData().size(); i++) {
                        // Same filter as the cache pass: only visible MAIN_OFFICE modules count,
                        // and each clears the card list before refilling it.
                        if (resp.getData().get(i).getPath().equals("MAIN_OFFICE")) {
                            if (resp.getData().get(i).getModuleHidden().equals("0")) {
                                mServiceHotGridItemList.clear();
                                moduleId = resp.getData().get(i).getModuleId();
                                connectedModuleId = resp.getData().get(i).getConnectedModuleId();
                                // The personal-service request uses the ids just stored, so its
                                // cache file name matches the one initData looks for on the next
                                // start.
                                httpGetPersonalServiceList(moduleId, connectedModuleId);
                                for (int k = 0; k < resp.getData().get(i).getNodes().size(); k++) {
                                    String path = resp.getData().get(i).getNodes().get(k).getPath();
                                    if (TextUtils.equals("COMMON_MSG", path)) {
                                        MainSerListResp.DataBean.NodesBean nodesBean = resp.getData().get(i).getNodes().get(k);
                                        MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                        mainListBean.setPath(nodesBean.getPath());
                                        mServiceHotGridItemList.add(mainListBean);
                                        // Unlike the cache pass, each added card is shown at once
                                        // with its own notify.
                                        mMyServiceHotAdapter.notifyDataSetChanged();//消息公告

                                        // The notice list is replaced, so counts from an earlier
                                        // message query are dropped. New counts arrive when the
                                        // message query started by the park chain returns.
                                        mNoticesList = new ArrayList<>();
                                        List<MainSerListResp.DataBean.NodesBean> nodesBeanList = nodesBean.getNodes();
                                        if (nodesBeanList != null && nodesBeanList.size() > 0) {
                                            for (int j = 0; j < nodesBeanList.size(); j++) {
                                                MsgSerListResp.DataBean dataBean = new MsgSerListResp.DataBean();
                                                dataBean.setAppServiceUrl(nodesBeanList.get(j).getAppServiceUrl());
                                                dataBean.setServiceName(nodesBeanList.get(j).getName());
                                                dataBean.setMsg(nodesBeanList.get(j).getDescs());
                                                dataBean.setAppLogoUrl(nodesBeanList.get(j).getIcon());
                                                dataBean.setPath(nodesBeanList.get(j).getPath());
                                                dataBean.setMsgTime(nodesBeanList.get(j).getCreateTime());
                                                dataBean.setMsgNum(0);
                                                mNoticesList.add(dataBean);
                                            }
                                        }
                                    } else if (TextUtils.equals("TOP_BANNER", path)) {//设置头部图片
                                        MainSerListResp.DataBean.NodesBean bean = resp.getData().get(i).getNodes().get(k);
                                        if (bean != null && bean.getNodes() != null && bean.getNodes().size() > 0) {
                                            topBannerBean = bean.getNodes().get(0);
                                            String banner = topBannerBean.getBanner();
                                            if (TextUtils.isEmpty(banner)) {
                                                hasTopImg = false;
                                            } else {
                                                hasTopImg = true;
                                                // A non-empty top banner switches the header to
                                                // image mode and reinstalls the scroll listener.
                                                controlTitleDownView();
                                                if (banner.contains(".gif")) {
                                                    Glide.with(NewOfficeFragment.this).asGif().load(banner).into(topImg);
                                                } else {
                                                    ImageUtils.displayImage(banner, topImg, ImageUtils.getDefaultOptionsCorner15());
                                                }
                                            }
                                        }
                                    } else if (TextUtils.equals("COMMON_BANNER", path)) {
                                        MainSerListResp.DataBean.NodesBean nodesBean = resp.getData().get(i).getNodes().get(k);
                                        MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                        mainListBean.setServiceName(nodesBean.getName());
                                        mainListBean.setPath(nodesBean.getPath());
                                        mainListBean.setId(nodesBean.getId());
                                        mainListBean.setChildList(nodesBean.getNodes());
                                        mServiceHotGridItemList.add(mainListBean);//轮播图
                                        mMyServiceHotAdapter.notifyDataSetChanged();
                                    } else if (TextUtils.equals("HOME_GROUP_TYPE1", path) ||
                                            TextUtils.equals("HOME_GROUP_TYPE2", path) ||
                                            TextUtils.equals("RECOMMEND_SERVICE", path) ||
                                            TextUtils.equals("SOURCE_SHARE", path)) {
                                        // No name check or isFirst change happens here; the
                                        // approval card is still recognised by name when the
                                        // adapter binds it.
                                        MainSerListResp.DataBean.NodesBean nodesBean = resp.getData().get(i).getNodes().get(k);
                                        MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                        mainListBean.setServiceName(nodesBean.getName());
                                        mainListBean.setDescs(nodesBean.getDescs());
                                        mainListBean.setPath(nodesBean.getPath());
                                        mainListBean.setId(nodesBean.getId());
                                        mainListBean.setChildList(nodesBean.getNodes());
                                        mServiceHotGridItemList.add(mainListBean);
                                        mMyServiceHotAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failure stops the spinner and toasts the server message. Cards built from the
                // cache remain.
                srl.setRefreshing(false);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 获取该角色下个人服务列表
     */
    private void httpGetPersonalServiceList(final String moduleId, final String connectedModuleId) {
        // The saved role id is sent as the first argument, together with the module id of the
        // visible module.
        final RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        final PersonalServiceReq personalServiceReq = new PersonalServiceReq();
        personalServiceReq.setCustomerUserId(SPUtils.get("park_user_id"));
        personalServiceReq.setParkId(SPUtils.get("park_id"));
        personalServiceReq.setAppVersion(AppUtils.getVersionName(mContext));

        String userId = SPUtils.get("roleId");
        Call<Result<PersonalServiceResp.DataBean>> call = service.getPersonalServiceList(userId, "ovupark-theme", "1", moduleId, "1");
        call.enqueue(new MyCallback<Result<PersonalServiceResp.DataBean>>(mContext) {
            @Override
            protected void onSuccess(final Result<PersonalServiceResp.DataBean> resp) {
                if (resp == null || resp.getData() == null) {

                } else {
                    // The per-module cache file is overwritten on a background thread with only
                    // the data part, which is the shape initData parses back.
                    new Thread() {
                        public void run() {
                            File file = new File(MyApplication.getgAppContext().getExternalCacheDir() + moduleId + connectedModuleId + ".txt");
                            Gson gson = new Gson();
                            String s = gson.toJson(resp.getData());
                            if (file.exists()) {
                                file.delete();
                            }
                            try {
                                FileOutputStream is = new FileOutputStream(file);
                                OutputStreamWriter osw = new OutputStreamWriter(is, "UTF-8");
                                osw.write(s);
                                osw.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    // The grid is filled from the fresh data straight away, without waiting for
                    // the file write.
                    httpGetPersonalServiceListSuccess(resp.getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Rebuilds commonItemBeans from the menu list. Each entry becomes a ThreeLevelItemBean tagged
     * with the current module ids and wrapping an ApplicationSingleBean that describes the
     * service. A null menu list gives an empty grid, and both branches show the grid and hide
     * v_dips. The module ids are read from the fields, so callers must set those first.
     */
    private void httpGetPersonalServiceListSuccess(PersonalServiceResp.DataBean resp) {
        List<PersonalServiceResp.DataBean.MenuListBean> menuList = resp.getMenuList();
        if (menuList != null) {
            commonItemBeans.clear();
            for (int i = 0; i < menuList.size(); i++) {
                PersonalServiceResp.DataBean.MenuListBean temp = menuList.get(i);
                ThreeLevelItemBean bean = new ThreeLevelItemBean();
                bean.setId(temp.getId());
                bean.setParentId(temp.getPid());
                bean.setModuleId(moduleId);
                bean.setConnectedModuleId(connectedModuleId);

                ApplicationSingleBean singleBean = new ApplicationSingleBean();
                singleBean.setAppLogoUrl(temp.getIcon());
                singleBean.setAppLogo2(null);
                singleBean.setAppServiceUrl(temp.getPath());
                // Flags are the string "1", and edit and add both start as false.
                singleBean.setIsPerService("1");
                singleBean.setServiceName(temp.getName());
                singleBean.setAppH5Url(temp.getH5Path());
                singleBean.setIsAddAble("1");
                singleBean.setEdit(false);
                singleBean.setAdd(false);
                bean.setMap(singleBean);
                commonItemBeans.add(bean);
            }
            commonAdapter.setDatas(commonItemBeans, moduleId, connectedModuleId);
            commonAdapter.notifyDataSetChanged();
            rvMyService.setVisibility(View.VISIBLE);
            v_dips.setVisibility(View.GONE);
        } else {
            commonItemBeans.clear();
            commonAdapter.setDatas(commonItemBeans, moduleId, connectedModuleId);
            commonAdapter.notifyDataSetChanged();
            rvMyService.setVisibility(View.VISIBLE);
            v_dips.setVisibility(View.GONE);
        }
    }

    /**
     * 获取园区
     */
    private void httpGetParkInfoList() {
        final RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ParkInfoReq req = new ParkInfoReq();
        req.setPageIndex(0);
        req.setCityCode("000000");
        Call<Result<ParkInfoResp>> call = service.queryByCityCode("0", "10", "000000");

        call.enqueue(new MyCallback<Result<ParkInfoResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<ParkInfoResp> resp) {
                // Stops the spinner as well, since this call can finish after the menu call.
                srl.setRefreshing(false);
                ParkInfoResp data = resp.getData();
                if (data == null || resp.getData() == null) {

                } else {
                    // parkList is refilled in place, so the park adapter keeps reading the same
                    // list. At most three parks are copied field by field: with five parks only
                    // the first three are kept, and with two both are kept.
                    parkList.clear();
                    // 园区介绍
                    if (resp.getData().getParkList().size() >= 3) {
                        for (int i = 0; i < 3; i++) {
                            ParkInfoResp.Item item = new ParkInfoResp.Item();
                            item.setAddress(resp.getData().getParkList().get(i).getAddress());
                            item.setCity(resp.getData().getParkList().get(i).getCity());
                            item.setParkIcon(resp.getData().getParkList().get(i).getParkIcon());
                            item.setParkName(resp.getData().getParkList().get(i).getParkName());
                            item.setId(resp.getData().getParkList().get(i).getId());
                            item.setParkId(resp.getData().getParkList().get(i).getParkId());
                            item.setPhotos(resp.getData().getParkList().get(i).getPhotos());
                            item.setParkAddress(resp.getData().getParkList().get(i).getParkAddress());
                            parkList.add(item);
                        }
                    } else {
                        for (int i = 0; i < resp.getData().getParkList().size(); i++) {
                            ParkInfoResp.Item item = new ParkInfoResp.Item();
                            item.setAddress(resp.getData().getParkList().get(i).getAddress());
                            item.setCity(resp.getData().getParkList().get(i).getCity());
                            item.setParkIcon(resp.getData().getParkList().get(i).getParkIcon());
                            item.setParkName(resp.getData().getParkList().get(i).getParkName());
                            item.setId(resp.getData().getParkList().get(i).getId());
                            item.setParkId(resp.getData().getParkList().get(i).getParkId());
                            item.setPhotos(resp.getData().getParkList().get(i).getPhotos());
                            item.setParkAddress(resp.getData().getParkList().get(i).getParkAddress());
                            parkList.add(item);
                        }
                    }
                    // The message query starts only after parks load, so a park failure also skips
                    // the unread counts.
                    httpGetMsgSerList();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    /**
     * 获取消息列表
     */
    private void httpGetMsgSerList() {
        final RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MainSerListReq req = new MainSerListReq();
        req.setParkId(SPUtils.get("park_id"));
        Call<Result<List<MsgSerListResp.DataBean>>> call = service.getMsgSerList(req);
        call.enqueue(new MyCallback<Result<List<MsgSerListResp.DataBean>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<MsgSerListResp.DataBean>> resp) {
                if (resp == null || resp.getData() == null) {

                } else {
                    // msgSerList takes the server list as returned. unReadList is only rebuilt
                    // when notices exist, so without a COMMON_MSG node the old lines stay.
                    msgSerList = resp.getData();
                    List<MsgSerListResp.DataBean> data = resp.getData();
                    if (mNoticesList != null && data != null) {
                        unReadList = new ArrayList<>();
                        // Pairs every service with every notice whose path equals the service's
                        // app URL, counting only services with a positive count. Example: a
                        // service with app URL P and count 3 matched to notice P sets that
                        // notice's count to 3 and adds one ticker line with the service name and
                        // 3. A service that matches two notices yields two lines.
                        for (int i = 0; i < data.size(); i++) {
                            for (int j = 0; j < mNoticesList.size(); j++) {
                                if (TextUtils.equals(mNoticesList.get(j).getPath(), data.get(i).getAppServiceUrl()) &&
                                        data.get(i).getMsgNum() > 0) {
                                    mNoticesList.get(j).setMsgNum(data.get(i).getMsgNum());
                                    String msg = "【" + data.get(i).getServiceName() + "】" + data.get(i).getMsgNum() + "条未读消息";
                                    Sentence unReadItem = new Sentence(msg);
                                    unReadItem.setMsgNum(0);
                                    unReadItem.setServiceName(data.get(i).getServiceName());
                                    unReadList.add(unReadItem);
                                }
                            }
                        }
                    }
                    // Rebinding the cards lets the COMMON_MSG ticker pick up the new lines.
                    mMyServiceHotAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failure is only logged; the previous ticker lines stay.
                Log.e("onFail", "msg: " + msg);
            }
        });
    }

    /**
     * Shows the invite total on tv_msg_count. The badge is hidden when the total is zero, the data
     * is missing or the call fails; otherwise it shows the number as text.
     */
    private void httpgetStaffViewCountByCompanyId() {
        RequestService apiService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        Call<Result<OfficeInviteInfoBean>> call = apiService.invitePage(SPUtils.get("enterpriseId"), "1");
        call.enqueue(new MyCallback<Result<OfficeInviteInfoBean>>(mContext) {
            @Override
            protected void onSuccess(Result<OfficeInviteInfoBean> resp) {
                if (resp.getData() != null) {
                    tv_msg_count.setVisibility(View.VISIBLE);
                    // The total passes through Integer.valueOf before the zero check.
                    if (Integer.valueOf(resp.getData().getTotalCount()) == 0) {
                        tv_msg_count.setVisibility(View.GONE);
                    } else {
                        tv_msg_count.setText(resp.getData().getTotalCount() + "");
                    }
                } else {
                    tv_msg_count.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                tv_msg_count.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 查询某用户的所属部门
     */
    private void queryDeptByUser() {
        LogUtils.LogE("missmo", "正在获取所属部门");
        final RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        Call<Result<List<DeptListBean>>> call = service.queryDeptByUser(SPUtils.get("enterpriseId"), SPUtils.get("customer_user_id"));
        call.enqueue(new MyCallback<Result<List<DeptListBean>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<DeptListBean>> resp) {
                srl.setRefreshing(false);
                // A null or empty result still builds a bean holding the company name, without a
                // department list, so after any successful response the department screen gets a
                // non-null bean. The label is left as it was.
                if (resp == null || resp.getData() == null || resp.getData().isEmpty()) {
                    deptNameList = new ArrayList<>();
                    deptInfoBean = new StaffDeptInfoBean();
                    deptInfoBean.setCompanyName(SPUtils.get("company_name"));
                } else {
                    LogUtils.LogE("missmo", "所属部门：" + resp.getData().get(0).getDeptName());
                    deptNameList = new ArrayList<>();
                    deptInfoBean = new StaffDeptInfoBean();
                    deptInfoBean.setCompanyName(SPUtils.get("company_name"));
                    // Only the first department is used, even if the response lists several.
                    deptNameList.add(resp.getData().get(0).getDeptName());
                    deptInfoBean.setDeptNameList(deptNameList);
                    // An empty first department name hides the label.
                    if (!TextUtils.isEmpty(resp.getData().get(0).getDeptName())) {
                        departmentTv.setVisibility(View.VISIBLE);
                        departmentTv.setText(resp.getData().get(0).getDeptName());
                    } else {
                        departmentTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
            }
        });
    }

    /**
     * Configures the carousel with the node list as its images, loaded through HomeBannerLoader.
     * It auto-plays with an accordion transition every 3000 ms. start is called last, after all
     * the settings are applied.
     */
    private void setBannerData(Banner banner, List<MainSerListResp.DataBean.NodesBean> list) {
        banner.setBannerStyle(1);
        banner.setImageLoader(new HomeBannerLoader());
        banner.setImages(list);
        banner.setBannerAnimation(Transformer.Accordion);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results (request 101) returned with RESULT_OK are handled.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // 显示扫描到的内容
                String result = data.getStringExtra("result");
                LogUtils.LogE("missmo", result);
                if (!TextUtils.isEmpty(result)) {
                    // URLs open directly. Any other text is shown in a toast and then passed to
                    // the same H5 screen. An empty result shows an error toast instead.
                    if (result.contains("http://") || result.contains("https://")) {
                        CommH5WithTitleAty.startCommonH5(mContext, result, " ");
                    } else {
                        ToastUtil.showToast(mContext, "扫码结果为：" + result);
                        CommH5WithTitleAty.startCommonH5(mContext, result, " ");
                    }
                } else {
                    ToastUtil.showToast(mContext, "二维码错误");
                }
            }
        }
    }

    /**
     * Routes header taps by view id to search, scanning, the park picker, the department screen or
     * the top banner's target.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleSearchImg:
                Intent intentSearch = new Intent(getActivity(), SearchAllActivity.class);
                intentSearch.putExtra("onlyStaff", false);
                startActivity(intentSearch);
                break;
            case R.id.titleScanImg:
                // Scanning needs storage read permission first, then camera permission. The
                // storage request goes through the activity with code 120, so the activity
                // receives its answer. The camera request uses the fragment's own
                // requestPermissions with code 2, answered in onRequestPermissionsResult here.
                // Once both are granted, the scanner opens with request 101.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast(mContext, "请打开文件读取权限");
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 120);
                } else {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showToast(mContext, "请打开相机权限");
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
                    } else {
                        Intent intent2 = new Intent(mContext, CaptureActivity.class);
                        startActivityForResult(intent2, 101);
                    }
                }
                break;
            case R.id.parkSelectTv:
            case R.id.parkSelectImg:
                Intent intent = new Intent(getActivity(), SelectProjectNewActivity.class);
                // The type extra is whatever preference value is saved under the given key.
                intent.putExtra("type", SPUtils.get("办公"));
                startActivityForResult(intent, 306);
                break;
            case R.id.departmentLinear:
                Intent intent3 = new Intent(getActivity(), OfficeDepartAllActivity.class);
                // deptInfoBean is null if queryDeptByUser has not yet had a successful response.
                intent3.putExtra("bean", deptInfoBean);
                startActivity(intent3);
                break;
            case R.id.topImg:
                if (topBannerBean != null) {
                    // A banner with no path, and also no name or no H5 path, is treated as
                    // unconfigured, and the tap does nothing. Example: an empty path with both
                    // name and H5 path set still navigates.
                    if (TextUtils.isEmpty(topBannerBean.getPath()) &&
                            (TextUtils.isEmpty(topBannerBean.getName()) || TextUtils.isEmpty(topBannerBean.getH5Path()))) {
                        LogUtils.LogE("missmo", "顶部banner图未配置");
                        return;
                    }
                    AllService allService = new AllService(getActivity());
                    allService.toNextPageByAppUrl(topBannerBean.getPath(), topBannerBean.getName(), topBannerBean.getH5Path());
                }
                break;
            default:
                break;
        }
    }

    // ---------------------------适配不透明度的状态栏---------------------------
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The listener removes itself first, so the padding and spacer sizing run only once.
            topFixLinear.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);

            // Top padding becomes the status bar height plus 20 px, keeping the bar's content
            // below the status bar. The other three paddings are kept.
            topFixLinear.setPadding(topFixLinear.getPaddingLeft(),
                    StatusBarUtil.getStatusBarHeight(getActivity()) + 20,
                    topFixLinear.getPaddingRight(),
                    topFixLinear.getPaddingBottom());
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            // topView is sized to the bar's measured height plus 13 dp.
            layoutParams.height = topFixLinear.getMeasuredHeight() + DensityUtils.dip2px(getActivity(), 13);

            topView.setLayoutParams(layoutParams);
        }
    };

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 2 is the camera request from onClick. A grant opens the scanner with request
            // 101; a denial or an empty result array shows a toast.
            case 2:
                // 如果请求被拒绝，那么通常grantResults数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intentCapture = new Intent(mContext, CaptureActivity.class);
                    startActivityForResult(intentCapture, 101);
                } else {
                    ToastUtil.showToast(mContext, "请至权限中心打开本应用的文件读写或相机权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh re-arms the count request, rebinds the cards and reruns the menu chain. The
     * spinner is stopped by the menu or park callbacks.
     */
    @Override
    public void onRefresh() {
        isFirst=true;
        mMyServiceHotAdapter.notifyDataSetChanged();
        httpQueryMenu();
        // Same user-type rule as initData.
        if ("2".equals(SPUtils.get("user_type"))) {
            httpgetStaffViewCountByCompanyId();
        } else {
            tv_msg_count.setVisibility(View.GONE);
        }
    }
}
