/*
 * Builds and drives the home screen. initView measures the display, binds views, wires the
 * floating action ball and the title-bar scroll animation, and creates the adapters. initData
 * first renders the home floors from JSON cached in the external cache directory, then refreshes
 * them from the network from a new thread. The menu, personal-service, study, activity and
 * president-online responses fill shared lists that the adapters read when they bind, and most
 * responses are written back to cache files for the next start. Badge counts come from one count
 * request whose OaResp is kept in oaResp and applied both to the launcher icon and to matching
 * service tiles. Pull-to-refresh, onResume and an EventBus string event start the refresh paths,
 * while onClick and onActivityResult send taps and QR scan results to other screens.
 */
package com.sytavel.pagenewhome;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.codingending.popuplayout.PopupLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.adapter.ActionsAdapter;
import com.sytavel.adapter.ChildAdapter;
import com.sytavel.adapter.StudyAdapter;
import com.sytavel.adapter.banner.HomeBannerLoader;
import com.sytavel.base.BaseFragment;
import com.sytavel.bean.AllService;
import com.sytavel.bean.MoocResp;
import com.sytavel.bean.OaResp;
import com.sytavel.bean.OfficeInviteInfoBean;
import com.sytavel.bean.PresidentOnlineInfo;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MainSerListReq;
import com.sytavel.http.bean.request.ParkActivityListReq;
import com.sytavel.http.bean.request.PersonalServiceReq;
import com.sytavel.http.bean.request.ServiceTreeReq;
import com.sytavel.http.bean.response.MsgSerListResp;
import com.sytavel.http.bean.response.ParkActivityListResp;
import com.sytavel.http.bean.response.PersonalServiceResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.SelectProjectNewActivity;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.pageoffice.bean.StaffDeptInfoBean;
import com.sytavel.pageoffice.department.OfficeDepartAllActivity;
import com.sytavel.pageservice.application.adapter.ThreeLevelHomeNewAdapter;
import com.sytavel.pageservice.application.bean.ApplicationSingleBean;
import com.sytavel.pageservice.application.bean.DeptListBean;
import com.sytavel.pageservice.application.bean.ThreeLevelItemBean;
import com.sytavel.push.MyPreferences;
import com.sytavel.ums.activity.MyMsgNewActivity;
import com.sytavel.ums.activity.MyMsgNewListActivity;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.JsonUtils;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.HomeScrollView;
import com.sytavel.view.NoScrollListView;
import com.sytavel.view.SpecialParkActivity;
import com.sytavel.zxing.CaptureActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.bean.MainSerListHotResp;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comgrids.bean.Sentence;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.AutoScrollTextView;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;
import com.elvivia.lib_comgrids.view.GridItemDecorationColumnPadding;
import com.elvivia.lib_comgrids.view.UPMarqueeView;
import com.elvivia.lib_comview.utils.DensityUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener so initListener can send every tappable header view and
 * floating-menu view to the single onClick switch near the end of the class.
 */
public class NewHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Pull-to-refresh container. The refresh listener ends the header animation at once, and the
     * menu, activity and department callbacks call finishRefresh again when their responses or
     * failures arrive.
     */
    private SmartRefreshLayout srl;
    private String tag = "NewHomeFragment";
    /**
     * Module ids of the visible FIRST_PAGE tab, taken from the cache or from the menu response.
     * Together they name the personal-service cache file (cache path, moduleId, connectedModuleId,
     * ".txt") and are copied into every ThreeLevelItemBean built for the common-service grid.
     */
    private String moduleId;
    private String connectedModuleId;
    /**
     * rvTopService shows at most four TOP_TAG services with badge tags in a four-column grid;
     * rvMyService shows the user's personal services in a five-column grid.
     */
    private RecyclerView rvTopService,rvMyService;
    private NoScrollListView lv_hot_list;//热门服务
    private ClassicsHeader header;
    /**
     * Adapter behind rvMyService; httpGetPersonalServiceListSuccess fills it through setDatas and
     * then notifies it.
     */
    private ThreeLevelHomeNewAdapter commonAdapter;
    /**
     * Adapter behind rvTopService. Its data is swapped with setNodesDate whenever the top nodes
     * change or a new badge response arrives through notifyDate.
     */
    private ChildAdapter commonAdapter2;
    /**
     * Most recent adapters created for two specially named service groups inside floor rows; each
     * bind of such a row replaces the stored instance.
     */
    private ChildAdapter homeHotServiceAdapter;
    private ChildAdapter homeHotServiceAdapter2;
    /**
     * Rebuilt from scratch on every personal-service result; each entry wraps an
     * ApplicationSingleBean that carries its badge count.
     */
    private List<ThreeLevelItemBean> commonItemBeans = new ArrayList<>();//常用服务
    /**
     * President-online entries shown in the marquee. initData seeds it from the hotdata cache, and
     * httpGetHotList clears it and refills it from the network.
     */
    private List<PresidentOnlineInfo> presidentOnlineInfoList = new ArrayList<>();
    /**
     * Menu parsed from the cached data file; it is read only during the offline rendering pass in
     * initData.
     */
    private MainSerListResp dataBeans;
    /**
     * Adapter for the floor list lv_hot_list. The path of each MainListBean decides which section
     * a row shows.
     */
    private MyBaseAdapter mMyServiceHotAdapter;
    /*作为未读消息bean*/
    private List<Sentence> unReadList = new ArrayList<>();
    /**
     * Latest per-service unread counts from httpGetMsgSerList. The notice-bar click handlers copy
     * it into fresh beans before opening the message screens.
     */
    private List<MsgSerListResp.DataBean> msgSerList = new ArrayList<>();//消息各服务的未读消息

    /*父控件后面的内容*/
    private HomeScrollView scrollView;
    private ImageView topImg;//顶部图的图标
    private TextView titleTv;//顶部文字
    private ImageView titleSearchImg, titleScanImg;//搜索和扫码
    private ImageView parkSelectImg;//园区切换按钮
    private TextView parkSelectTv, tv_msg_count;//园区名称
    private View topView;//背景色的View
    private View topFixLinear,v_dips;//包含文字/图标/下拉箭头的LinearLayout
    private View titleDownView;//滑动后收起的View
    /**
     * True while the floating ball sits fully on screen; hideFloatBtn sets it false when it slides
     * the ball partly off the right edge.
     */
    private boolean isShowFloatBtn = true;
    /**
     * Every showFloatMenuBtn and hideFloatMenuBtn call writes this flag, so after a batch of five
     * calls it holds the value set by the last call.
     */
    private boolean isShowFloatMenuBtn;
    /**
     * Horizontal distance that leaves half the floating ball outside the right screen edge. It is
     * computed once after the first layout; six times this value is how far each menu button
     * travels.
     */
    private int moveDistance;
    private int displayWidth;
    private int displayHeight;
    /**
     * Banner height in pixels, derived from the screen width in initView; setBannerData uses 556
     * instead whenever it is not positive.
     */
    private int bannerHeight;
    private int bannerHeight4Dp;
    private View mFloatBtn;
    /**
     * startY holds the Y of the previous touch event seen through the HomeActivity listener, so
     * the 60 px test compares consecutive events rather than the start of the gesture.
     */
    private float startX;
    private float startY;
    private LinearLayout mFloatMenuLl,departmentLinear;
    private View mWorkOrderBtn;
    private View mReportRepairBtn;
    private View mFeedbackBtn;
    private View mHelpBtn;
    private View mMonitor;
    /**
     * Floating-menu targets found by exact name in the type "4" menu. While one is still null,
     * onClick opens a fixed fallback page for that button.
     */
    private MainSerListResp.DataBean.NodesBean workOrderInfo;
    private MainSerListResp.DataBean.NodesBean reportRepairInfo;
    private MainSerListResp.DataBean.NodesBean feedbackInfo;
    private MainSerListResp.DataBean.NodesBean monitorInfo;
    private MainSerListResp.DataBean.NodesBean helpInfo;
    /**
     * Rows of the floor list. The path of each row selects which section the convert method of
     * mMyServiceHotAdapter shows.
     */
    private List<MainSerListHotResp.DataBean.MainListBean> mServiceHotGridItemList = new ArrayList<>();
    /**
     * Raw JSON read from the activity cache at startup. setLocalStorage compares new JSON against
     * this text to skip identical writes.
     */
    private String actionsJson;
    /**
     * Notice entries built from the children of a COMMON_MSG node. It stays null until such a node
     * is seen, and httpGetMsgSerList builds unread sentences only when it is non-null.
     */
    private List<MsgSerListResp.DataBean> mNoticesList;
    /*标题栏动画移入开关*/
    private boolean canAnimationIn = false;
    /*标题栏动画移出开关*/
    private boolean canAnimationOut = true;
    /*是否有顶部自定义图片*/
    private boolean hasTopImg = false;
    //更新应用badge开关
    private boolean cacheBadgeFlag = true;
    /*顶部banner广告数据*/
    private MainSerListResp.DataBean.NodesBean topBannerBean;
    /**
     * TOP_TAG nodes in the order they appear; only the first one feeds the top grid.
     */
    private List<MainSerListResp.DataBean.NodesBean> topbeans = new ArrayList<>();
    /**
     * Current top-grid nodes, at most four. It may be a subList view over the menu node's child
     * list rather than a separate list.
     */
    private List<MainSerListResp.DataBean.NodesBean> nodes = new ArrayList<>();
    /**
     * Second reference to the top-grid nodes, so notifyDate can pass them to the top adapter again
     * after a badge response.
     */
    private List<MainSerListResp.DataBean.NodesBean> nodes4HotService = new ArrayList<>();
    /**
     * Last personal-service result, from cache or network. notifyDate rebuilds the common grid
     * from it so badge counts refresh without a new request.
     */
    private PersonalServiceResp.DataBean model4CommonService = null;
    /**
     * Study courses. httpGetStudy replaces the whole list object, and each TODAY_STUDY bind builds
     * a new StudyAdapter from the current one.
     */
    private List<MoocResp> data = new ArrayList<>();
    /**
     * Raw JSON read at startup from the menu, president-online and study caches; the menu save and
     * setLocalStorage compare new JSON against these texts before writing.
     */
    private String loadLJson;
    private String hotdataLJson;
    private String studyJson;
    /**
     * Cache files in the external cache directory for the menu, president-online, study and
     * activity JSON. initData assigns all four before any request that writes them starts.
     */
    private File fs;
    private File hotfs;
    private File studyfs;
    private File actionsfs;
    /**
     * Passed to OfficeDepartAllActivity by the department tap; it stays null until queryDeptByUser
     * gets a response.
     */
    private StaffDeptInfoBean deptInfoBean;
    private ArrayList<String> deptNameList;
    private TextView companyNameTv;
    private TextView departmentTv;
    /**
     * Each decoration is kept in a field so rebinding can remove the same instance before adding
     * it again, which leaves one copy on each RecyclerView.
     */
    private GridItemDecorationColumnPadding itemDecoration1;
    private CommonItemDecoration itemDecoration2;
    /**
     * Recent activities, limited to five by httpGetActions.
     */
    private List<ParkActivityListResp.Item> actData = new ArrayList<>();
    /**
     * Last badge counts. It is null until the first successful updateAppBadge response, and while
     * it is null the top grid leaves its tags as the base binding set them.
     */
    private OaResp oaResp;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_new;
    }

    /**
     * Measures the screen, binds views and wires gestures. This sets up the floating ball, its
     * menu, the title animation and the adapters that the cache pass in initData later fills.
     */
    @Override
    protected void initView(View view) {
        LogUtils.LogE(tag, "HomePage initView");
        // Reads the full display size from WindowManager. displayWidth feeds both the banner
        // height and the travel distance of the floating ball.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;
        LogUtils.LogE(tag, "HomePage displayWidth: " + displayWidth);
        LogUtils.LogE(tag, "HomePage displayHeight: " + displayHeight);
        // Keeps a 1430:564 aspect over the screen width minus 30 px. For a 1080 px screen: (1080 -
        // 30) * 564 / 1430 = 592200 / 1430, which is 414 with integer division.
        bannerHeight = ((displayWidth) - 30) * 564 / 1430;
        LogUtils.LogE(tag, "HomePage bannerHeight: " + bannerHeight);
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Converts pixels to dp with rounding. At density 3.0, 414 / 3 + 0.5 = 138.5, which the
        // cast truncates to 138.
        bannerHeight4Dp = (int) ((bannerHeight) / scale + 0.5f);
        LogUtils.LogE(tag, "HomePage bannerHeight4Dp: " + bannerHeight4Dp);

        header = view.findViewById(R.id.header);
        // The refresh header takes the theme color saved under themeColor. Color.parseColor throws
        // IllegalArgumentException if the stored text is not a color it can parse.
        header.setBackgroundColor(Color.parseColor(SPUtils.getStringNotClear("themeColor")));
        // Column-padding decoration for two-column HOME_GROUP_TYPE1 rows; itemDecoration2 adds a
        // 10 dp gap for the recent-activity list.
        itemDecoration1 = new GridItemDecorationColumnPadding(getActivity(), 1);
        itemDecoration2 = new CommonItemDecoration(AppUtils.dp2px(mContext, 10), 0);
        srl = view.findViewById(R.id.srl);
        // A pull sets cacheBadgeFlag first, so the badge request it triggers carries "1", and then
        // reloads the floors. The header is finished at once; later callbacks call finishRefresh
        // again.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtils.LogE(tag, "HomePage onRefresh...<下拉刷新>");
                // 刷新应用角标
                cacheBadgeFlag = true;
                updateAppBadge();
                onRefreshAll();
                srl.finishRefresh(true);
            }
        });
        /*父控件后面的内容*/
        scrollView = view.findViewById(R.id.scrollView);
        topImg = view.findViewById(R.id.topImg);
        titleTv = view.findViewById(R.id.titleTv);
        topView = view.findViewById(R.id.topView);
        titleDownView = view.findViewById(R.id.titleDownView);
        topFixLinear = view.findViewById(R.id.topFixLinear);
        departmentLinear = (LinearLayout) view.findViewById(R.id.departmentLinear);
        v_dips = view.findViewById(R.id.v_dips);
        departmentLinear.setVisibility(View.GONE);
        departmentTv = (TextView) view.findViewById(R.id.departmentTv);
        companyNameTv = (TextView) view.findViewById(R.id.companyNameTv);
        rvMyService = view.findViewById(R.id.rv_my_service);
        rvTopService = view.findViewById(R.id.rv_top_service);
        lv_hot_list = view.findViewById(R.id.lv_hot_list);
        titleSearchImg = view.findViewById(R.id.titleSearchImg);
        titleScanImg = view.findViewById(R.id.titleScanImg);
        parkSelectImg = view.findViewById(R.id.parkSelectImg);
        parkSelectTv = view.findViewById(R.id.parkSelectTv);
        tv_msg_count = view.findViewById(R.id.tv_msg_count);
        mFloatBtn = view.findViewById(R.id.float_btn);
        // Computes moveDistance after the first layout, when getRight and getWidth are known, then
        // removes itself so it runs once. Example: screen 1080, button right edge 1040, width 120
        // gives 1080 - 1040 + 60 = 100, so a 100 px slide leaves 60 px, half the button, visible.
        mFloatBtn.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                moveDistance = displayWidth - mFloatBtn.getRight() + mFloatBtn.getWidth() / 2;
                mFloatBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // ACTION_DOWN drives a three-state toggle. A half-hidden ball slides back in together with
        // its menu; a shown ball with a closed menu opens the menu; otherwise the menu closes.
        // Returning false lets the view's click listener still receive the tap.
        mFloatBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        if (!isShowFloatBtn) {
                            showFloatBtn(moveDistance);
                        } else if (!isShowFloatMenuBtn) {
                            mFloatMenuLl.setVisibility(View.VISIBLE);
                            // Durations from 100 to 500 ms stagger the five buttons, so they
                            // arrive one after another from 6 × moveDistance px to the right.
                            showFloatMenuBtn(moveDistance * 6, 100, mWorkOrderBtn);
                            showFloatMenuBtn(moveDistance * 6, 200, mReportRepairBtn);
                            showFloatMenuBtn(moveDistance * 6, 300, mFeedbackBtn);
                            showFloatMenuBtn(moveDistance * 6, 400, mMonitor);
                            showFloatMenuBtn(moveDistance * 6, 500, mHelpBtn);
                        } else {
                            // Closing reverses the stagger, from 500 down to 100 ms. The container
                            // is hidden 400 ms later rather than at once, so the slide-out
                            // animations can be seen first.
                            hideFloatMenuBtn(moveDistance * 6, 500, mWorkOrderBtn);
                            hideFloatMenuBtn(moveDistance * 6, 400, mReportRepairBtn);
                            hideFloatMenuBtn(moveDistance * 6, 300, mFeedbackBtn);
                            hideFloatMenuBtn(moveDistance * 6, 200, mMonitor);
                            hideFloatMenuBtn(moveDistance * 6, 100, mHelpBtn);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mFloatMenuLl.setVisibility(View.GONE);
                                }
                            }, 400);
                        }
                        break;
                }
                return false;
            }
        });
        // Receives touch events that HomeActivity forwards. A vertical jump of more than 60 px
        // between consecutive events hides the ball, but only while it is shown and its menu
        // container is gone: previous Y 500 and current Y 420 give 80 > 60. Registering it needs
        // the host context to be a HomeActivity; any other host makes the cast throw
        // ClassCastException.
        HomeActivity.MyTouchListener myTouchListener = ev -> {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(startY - ev.getY()) > 60) { // 根据滑动距离来隐藏浮动球
                        if (isShowFloatBtn && mFloatMenuLl.getVisibility() == View.GONE) {
                            hideFloatBtn(moveDistance);
                        }
                    }
                    startY = ev.getY();
                    break;
                case MotionEvent.ACTION_DOWN:
                    startY = ev.getY();
                    break;
            }
        };
        //监听首页所有位置的触摸事件
        ((HomeActivity)mContext).registerMyTouchListener(myTouchListener);

        mFloatMenuLl = (LinearLayout) view.findViewById(R.id.float_menu_ll);
        mWorkOrderBtn = view.findViewById(R.id.work_order_btn);
        mReportRepairBtn = view.findViewById(R.id.report_repair_btn);
        mFeedbackBtn = view.findViewById(R.id.feedback_btn);
        mMonitor = view.findViewById(R.id.monitor_btn);
        mHelpBtn = view.findViewById(R.id.help_btn);
        // Default menu: work order and monitor hidden, the other three visible. user_type "3"
        // reveals the two hidden buttons, and the company-list check in initData sets them again.
        mWorkOrderBtn.setVisibility(View.GONE);
        mReportRepairBtn.setVisibility(View.VISIBLE);
        mFeedbackBtn.setVisibility(View.VISIBLE);
        mMonitor.setVisibility(View.GONE);
        mHelpBtn.setVisibility(View.VISIBLE);
        if ("3".equals(SPUtils.get("user_type"))) {
            mWorkOrderBtn.setVisibility(View.VISIBLE);
            mMonitor.setVisibility(View.VISIBLE);
        } else {
            mWorkOrderBtn.setVisibility(View.GONE);
            mMonitor.setVisibility(View.GONE);
        }
        // Keeps topView exactly as tall as topFixLinear on every layout pass; this listener is
        // never removed.
        topFixLinear.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // Runs before any data has loaded, so hasTopImg is still false and the plain title layout
        // is shown. It runs again when a top banner image arrives.
        controlTitleDownView();
        initListener();
        // The cache pass in initData calls commonAdapter2.setNodesDate and
        // mMyServiceHotAdapter.notifyDataSetChanged, so both adapters have to exist before it
        // runs.
        initMyServiceAdapter();
        initHotServiceAdapter();
    }

    /**
     * 隐藏浮动球
     */
    private void hideFloatBtn(int distance) {
        // Slides the ball right by distance over 300 ms and holds it there with fillAfter, then
        // closes all five menu buttons and hides their container after 400 ms. A view animation
        // only moves the drawing, so the ball's layout position stays where it was.
        isShowFloatBtn = false;
        TranslateAnimation animation = new TranslateAnimation(0, distance, 0, 0);
        animation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);
        mFloatBtn.startAnimation(animationSet);
        hideFloatMenuBtn(moveDistance * 6, 500, mWorkOrderBtn);
        hideFloatMenuBtn(moveDistance * 6, 400, mReportRepairBtn);
        hideFloatMenuBtn(moveDistance * 6, 300, mFeedbackBtn);
        hideFloatMenuBtn(moveDistance * 6, 200, mMonitor);
        hideFloatMenuBtn(moveDistance * 6, 100, mHelpBtn);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFloatMenuLl.setVisibility(View.GONE);
            }
        }, 400);
    }

    /**
     * 显示浮动球
     */
    private void showFloatBtn(int distance) {
        // Reverse of hideFloatBtn: slides the ball back from distance to 0 and opens the menu in
        // the same step, so one tap on the half-hidden ball shows both.
        isShowFloatBtn = true;
        TranslateAnimation animation = new TranslateAnimation(distance, 0, 0, 0);
        animation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);
        mFloatBtn.startAnimation(animationSet);
        mFloatMenuLl.setVisibility(View.VISIBLE);
        showFloatMenuBtn(moveDistance * 6, 100, mWorkOrderBtn);
        showFloatMenuBtn(moveDistance * 6, 200, mReportRepairBtn);
        showFloatMenuBtn(moveDistance * 6, 300, mFeedbackBtn);
        showFloatMenuBtn(moveDistance * 6, 400, mMonitor);
        showFloatMenuBtn(moveDistance * 6, 500, mHelpBtn);
    }

    /**
     * Slides one menu button in from moveDistance px to its right over duration ms while fading it
     * from 50% to full opacity over 300 ms. The parameter hides the field of the same name, so
     * callers pass the travel explicitly.
     */
    private void showFloatMenuBtn(int moveDistance, int duration, View view) {
        isShowFloatMenuBtn = true;
        TranslateAnimation animation = new TranslateAnimation(moveDistance, 0, 0, 0);
        animation.setDuration(duration);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * Mirror of showFloatMenuBtn: slides the button out by moveDistance and fades it to 50%, and
     * fillAfter holds it in that state.
     */
    private void hideFloatMenuBtn(int moveDistance, int duration, View view) {
        isShowFloatMenuBtn = false;
        TranslateAnimation animation = new TranslateAnimation(0, moveDistance, 0, 0);
        animation.setDuration(duration);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * Renders the page from cache first, then queries the network. The other three caches are read
     * and the floors rebuilt only when data.txt exists; without it the page stays empty until
     * httpQueryMenu responds.
     */
    @Override
    protected void initData() {
        LogUtils.LogE(tag, "HomePage initData");
        parkSelectTv.setText(SPUtils.get("park_name"));
        companyNameTv.setText(SPUtils.get("company_name"));
        checkMember4OVU();
        // Each cache path is the external cache directory's path string with the file name
        // appended to it.
        fs = new File(mContext.getExternalCacheDir() + "data.txt");
        hotfs = new File(mContext.getExternalCacheDir() + "hotdata.txt");
        studyfs = new File(mContext.getExternalCacheDir() + "studydata.txt");
        actionsfs = new File(mContext.getExternalCacheDir() + "actionsdata.txt");
        if (fs.exists()) {
            LogUtils.LogE(tag, "HomePage 读取本地保存的首页楼层数据");
            loadLJson = JsonUtils.loadTXTFromSDFile(mContext.getExternalCacheDir() + "data.txt");
            LogUtils.LogD("HomeCache", "本地存在json缓存文件" + "" + loadLJson);
            // The cached menu is the JSON of the last menu response that httpQueryMenu saved,
            // parsed back as a MainSerListResp.
            Type type = new TypeToken<MainSerListResp>() {
            }.getType();
            //先用本地缓存的数据展示首页
            dataBeans = (MainSerListResp) JsonUtils.fromToJson(loadLJson, type);
            // Optional caches are read only when their files exist; a null read leaves the list
            // that already exists untouched.
            if (hotfs.exists()) {
                hotdataLJson = JsonUtils.loadTXTFromSDFile(mContext.getExternalCacheDir() + "hotdata.txt");
                LogUtils.LogD("HomeCache", "本地存在总裁在线json缓存文件" + "" + hotdataLJson);
                if (hotdataLJson != null) {
                    Type hotTpye = new TypeToken<List<PresidentOnlineInfo>>() {
                    }.getType();
                    List<PresidentOnlineInfo> presidentOnlineInfoList1 = (List<PresidentOnlineInfo>) JsonUtils.fromToJson(hotdataLJson, hotTpye);
                    presidentOnlineInfoList.clear();
                    presidentOnlineInfoList.addAll(presidentOnlineInfoList1);
                }
            }
            if (studyfs.exists()) {
                studyJson = JsonUtils.loadTXTFromSDFile(mContext.getExternalCacheDir() + "studydata.txt");
                LogUtils.LogD("HomeCache", "本地存在OVU学云json缓存文件" + "" + studyJson);
                if (studyJson != null) {
                    Type hotTpye = new TypeToken<List<MoocResp>>() {
                    }.getType();
                    List<MoocResp> moocRespList = (List<MoocResp>) JsonUtils.fromToJson(studyJson, hotTpye);
                    data.clear();//清空数据
                    data.addAll(moocRespList);//复制数据
                }
            }
            if (actionsfs.exists()) {
                actionsJson = JsonUtils.loadTXTFromSDFile(mContext.getExternalCacheDir() + "actionsdata.txt");
                LogUtils.LogD("HomeCache", "本地存在近期活动json缓存文件" + "" + actionsJson);
                if (actionsJson != null) {
                    Type hotTpye = new TypeToken<List<ParkActivityListResp.Item>>() {
                    }.getType();
                    List<ParkActivityListResp.Item> actIemList = (List<ParkActivityListResp.Item>) JsonUtils.fromToJson(actionsJson, hotTpye);
                    actData.clear();//清空数据
                    actData.addAll(actIemList);//复制数据
                }
            }
            // Walks every cached tab. A missing moduleHidden is set to "0", so a tab without the
            // flag is treated as visible.
            for (int i = 0; i < dataBeans.getData().size(); i++) {
                MainSerListResp.DataBean tabDataBean = dataBeans.getData().get(i);
                LogUtils.LogE(tag, "...<本地保存>...tab:" + tabDataBean.getPath());
                if (tabDataBean.getModuleHidden() == null) {
                    LogUtils.LogE(tag, "moduleHidden字段为空");
                    tabDataBean.setModuleHidden("0");
                }
                // Only a FIRST_PAGE tab with moduleHidden "0" builds floors. The row list is
                // cleared first, so if several tabs match, the last one wins.
                if (dataBeans.getData().get(i).getPath().equals("FIRST_PAGE") && dataBeans.getData().get(i).getModuleHidden().equals("0")) {
                    LogUtils.LogE(tag, "...<本地保存>...处理首页楼层数据...<FIRST_PAGE>");
                    mServiceHotGridItemList.clear();
                    moduleId = dataBeans.getData().get(i).getModuleId();
                    connectedModuleId = dataBeans.getData().get(i).getConnectedModuleId();
                    // The personal-service cache is keyed by the module ids, so a menu with other
                    // ids reads another file, or none.
                    File customCommService = new File(MyApplication.getgAppContext().getExternalCacheDir() + moduleId + connectedModuleId + ".txt");
                    if (customCommService.exists()) {
                        LogUtils.LogE(tag, "HomePage 读取本地保存的个人常用服务数据");
                        String loadCustomCommService = JsonUtils.loadTXTFromSDFile(MyApplication.getgAppContext().getExternalCacheDir() + moduleId + connectedModuleId + ".txt");
                        Type type2 = new TypeToken<PersonalServiceResp.DataBean>() {
                        }.getType();
                        PersonalServiceResp.DataBean dataBean = (PersonalServiceResp.DataBean) JsonUtils.fromToJson(loadCustomCommService, type2);
                        // Shows the cached common services at once and keeps them in
                        // model4CommonService for later badge refreshes.
                        httpGetPersonalServiceListSuccess(dataBean);//常用服务布局展示
                        //这里作一个缓存
                        model4CommonService = dataBean;
                    }
                    if (dataBeans.getData().get(i).getNodes() != null) {
                        for (int j = 0; j < dataBeans.getData().get(i).getNodes().size(); j++) {
                            // Dispatches on the path of each node; paths not matched below add
                            // nothing.
                            String appMenuPath5 = dataBeans.getData().get(i).getNodes().get(j).getPath();
                            LogUtils.LogE(tag, "...<本地保存>...appMenuPath:" + appMenuPath5);
                            // COMMON_MSG adds a row carrying only its path and rebuilds
                            // mNoticesList from the node's children with zero counts.
                            // httpGetMsgSerList later fills those counts by matching a notice path
                            // to a service's appServiceUrl.
                            if (TextUtils.equals("COMMON_MSG", appMenuPath5)) {
                                MainSerListResp.DataBean.NodesBean nodesBean = dataBeans.getData().get(i).getNodes().get(j);
                                MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                mainListBean.setPath(nodesBean.getPath());
                                mServiceHotGridItemList.add(mainListBean);
                                mNoticesList = new ArrayList<>();
                                List<MainSerListResp.DataBean.NodesBean> nodes = nodesBean.getNodes();
                                if (nodes != null && nodes.size() > 0) {
                                    for (int k = 0; k < nodes.size(); k++) {
                                        MsgSerListResp.DataBean dataBean = new MsgSerListResp.DataBean();
                                        dataBean.setAppServiceUrl(nodes.get(k).getAppServiceUrl());
                                        dataBean.setServiceName(nodes.get(k).getName());
                                        dataBean.setMsg(nodes.get(k).getDescs());
                                        dataBean.setAppLogoUrl(nodes.get(k).getIcon());
                                        dataBean.setPath(nodes.get(k).getPath());
                                        dataBean.setMsgTime(nodes.get(k).getCreateTime());
                                        dataBean.setMsgNum(0);
                                        mNoticesList.add(dataBean);
                                    }
                                }
                            } else if (TextUtils.equals("TOP_BANNER", appMenuPath5)) {
                                // Only the first child of TOP_BANNER becomes topBannerBean. An
                                // empty banner URL keeps the plain title bar; otherwise the image
                                // is shown and the title layout switched. URLs containing ".gif"
                                // load through Glide's GIF path, all others through ImageUtils
                                // with rounded-corner options.
                                MainSerListResp.DataBean.NodesBean nodesBean = dataBeans.getData().get(i).getNodes().get(j);
                                if (nodesBean != null && nodesBean.getNodes() != null && nodesBean.getNodes().size() > 0) {
                                    topBannerBean = nodesBean.getNodes().get(0);
                                    String topImgUrl = topBannerBean.getBanner();
                                    if (TextUtils.isEmpty(topImgUrl)) {
                                        //如果是空的，还用之前默认的布局
                                        hasTopImg = false;
                                    } else {
                                        hasTopImg = true;
                                        controlTitleDownView();//刷新布局（如果有顶图）
                                        if (topImgUrl.contains(".gif")) {
                                            Glide.with(this).asGif().load(topImgUrl).into(topImg);
                                        } else {
                                            ImageUtils.displayImage(topImgUrl, topImg, ImageUtils.getDefaultOptionsCorner15());
                                        }
                                    }
                                }
                            } else if (TextUtils.equals("COMMON_BANNER", appMenuPath5)
                                    || TextUtils.equals("SPECIAL_PARK", appMenuPath5)) {
                                // Banner and special-park rows carry their children as childList,
                                // and the convert method renders those children.
                                MainSerListResp.DataBean.NodesBean nodesBean = dataBeans.getData().get(i).getNodes().get(j);
                                MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                mainListBean.setServiceName(nodesBean.getName());
                                mainListBean.setPath(nodesBean.getPath());
                                mainListBean.setId(nodesBean.getId());
                                mainListBean.setChildList(nodesBean.getNodes());
                                mServiceHotGridItemList.add(mainListBean);
                            } else if (TextUtils.equals("PRESIDENT_ONLINE", appMenuPath5)) {
                                LogUtils.LogE(tag, ">>>...总裁在线");
                                // President-online rows keep the h5 path and banner; the entries
                                // shown in the row come from presidentOnlineInfoList.
                                MainSerListResp.DataBean.NodesBean nodesBean = dataBeans.getData().get(i).getNodes().get(j);
                                MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                mainListBean.setServiceName(nodesBean.getName());
                                mainListBean.setPath(nodesBean.getPath());
                                mainListBean.setH5path(nodesBean.getH5Path());
                                mainListBean.setBanner(nodesBean.getBanner());
                                Log.i("HomeDebug", "总裁在线: "+nodesBean.getName()+" getPath>"+nodesBean.getPath()+" getH5Path>"+nodesBean.getH5Path()+" getBanner>"+nodesBean.getBanner());
                                mServiceHotGridItemList.add(mainListBean);
                            } else if (TextUtils.equals("TOP_TAG", appMenuPath5)) {
                                // TOP_TAG feeds the top grid rather than the floor list. The
                                // children of the first TOP_TAG node are limited to four: with six
                                // children, subList(0, 4) keeps the first four as a view over the
                                // original list.
                                MainSerListResp.DataBean.NodesBean nodesBean = dataBeans.getData().get(i).getNodes().get(j);
                                MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                mainListBean.setServiceName(nodesBean.getName());
                                mainListBean.setPath(nodesBean.getPath());
                                mainListBean.setId(nodesBean.getId());
                                mainListBean.setChildList(nodesBean.getNodes());
                                topbeans.add(nodesBean);
                                if (topbeans != null && topbeans.get(0).getNodes() != null) {
                                    //只取前4个
                                    nodes = topbeans.get(0).getNodes();
                                    if (nodes.size() > 4) {
                                        nodes = nodes.subList(0, 4);
                                    }
                                    commonAdapter2.setNodesDate(nodes);
                                    //将顶部热门服务的数据保留一份备份数据，因为应用角标会更新
                                    nodes4HotService = nodes;
                                }
                            } else if (TextUtils.equals("TODAY_STUDY", appMenuPath5)) {
                                // Study rows keep their h5 path, which the row's "more" button
                                // turns into the course-center URL.
                                MainSerListResp.DataBean.NodesBean nodesBean = dataBeans.getData().get(i).getNodes().get(j);
                                MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                mainListBean.setServiceName(nodesBean.getName());
                                mainListBean.setDescs(nodesBean.getDescs());
                                mainListBean.setH5path(nodesBean.getH5Path());
                                mainListBean.setPath(nodesBean.getPath());
                                mainListBean.setId(nodesBean.getId());
                                mainListBean.setChildList(nodesBean.getNodes());
                                mServiceHotGridItemList.add(mainListBean);
                            } else if (TextUtils.equals("RECENT_ACTIVITY", appMenuPath5)) {
                                // Activity rows keep their h5 path, which the row's "more" button
                                // passes to AllService.
                                MainSerListResp.DataBean.NodesBean nodesBean = dataBeans.getData().get(i).getNodes().get(j);
                                MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                mainListBean.setServiceName(nodesBean.getName());
                                mainListBean.setDescs(nodesBean.getDescs());
                                mainListBean.setH5path(nodesBean.getH5Path());
                                mainListBean.setPath(nodesBean.getPath());
                                mainListBean.setId(nodesBean.getId());
                                mainListBean.setChildList(nodesBean.getNodes());
                                mServiceHotGridItemList.add(mainListBean);//加入数据
                            } else if (TextUtils.equals("HOME_GROUP_TYPE1", appMenuPath5)
                                    || TextUtils.equals("HOME_GROUP_TYPE2", appMenuPath5)
                                    || TextUtils.equals("RECOMMEND_SERVICE", appMenuPath5)//推荐服务
                                    || TextUtils.equals("SOURCE_SHARE", appMenuPath5)//资源共享
                            ) {
                                // Group and recommendation rows keep name, description, path, id
                                // and children; the convert method picks the layout and adapter
                                // from the name and path.
                                MainSerListResp.DataBean.NodesBean nodesBean = dataBeans.getData().get(i).getNodes().get(j);
                                if(nodesBean.getName().equals("流程审批")){
                                    MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                    mainListBean.setServiceName(nodesBean.getName());
                                    mainListBean.setDescs(nodesBean.getDescs());
                                    mainListBean.setPath(nodesBean.getPath());
                                    mainListBean.setId(nodesBean.getId());
                                    mainListBean.setChildList(nodesBean.getNodes());
                                    mServiceHotGridItemList.add(mainListBean);//加入数据
                                }else {
                                    MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                    mainListBean.setServiceName(nodesBean.getName());
                                    mainListBean.setDescs(nodesBean.getDescs());
                                    mainListBean.setPath(nodesBean.getPath());
                                    mainListBean.setId(nodesBean.getId());
                                    mainListBean.setChildList(nodesBean.getNodes());
                                    mServiceHotGridItemList.add(mainListBean);//加入数据

                                }
                            }
                        }
                    }
                }
            }
            // Redraws the floor list once, after the whole cached menu has been processed.
            mMyServiceHotAdapter.notifyDataSetChanged();
        }
        // Starts the network refresh from a new thread; each Retrofit enqueue call returns at once
        // and delivers its result through its callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                httpQueryMenu();//首页楼层数据
                queryDeptByUser();
            }
        }).start();
        // Only user_type "2" shows the invite-count badge in the header; every other user type
        // hides it.
        if ("2".equals(SPUtils.get("user_type"))) {
            httpgetStaffViewCountByCompanyId();//请求消息数量
        } else {
            tv_msg_count.setVisibility(View.GONE);
        }
    }

    /**
     * For user_type "3", scans company_list, whose entries are separated by ";" and each shaped
     * "id_type". A match needs the id to equal enterpriseId and the type to parse to 1:
     * "12_1;34_2" with enterpriseId "12" matches on the first entry. Entries without "_" are
     * skipped, and a type that is not a number throws NumberFormatException. Other user types
     * never match.
     */
    private void checkMember4OVU() {
        Boolean isOVU=false;
        if ("3".equals(SPUtils.get("user_type"))){
            String id = SPUtils.get("enterpriseId");
            Log.e(TAG, "企业id: "+id);
            String value = SPUtils.get("company_list");
            Log.e(TAG, "<读取>公司列表value: "+value);
            if (null != value && value.length() > 0) {
                String split[] = value.split(";");
                if (null != split && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        String split2[] = split[i].split("_");
                        if (null != split2 && split2.length >= 2) {
                            String company_id = split2[0];
                            String company_type = split2[1];
                            if((company_id == id|| company_id.equals(id)) && Integer.parseInt(company_type)==1){
                                isOVU=true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Overrides whatever visibility initView gave these two buttons.
        if(isOVU){
            Log.e(TAG, "是OVU员工");
            mWorkOrderBtn.setVisibility(View.VISIBLE);
            mMonitor.setVisibility(View.VISIBLE);
        }else{
            Log.e(TAG, "非OVU员工");
            mWorkOrderBtn.setVisibility(View.GONE);
            mMonitor.setVisibility(View.GONE);
        }

    }

    /**
     * 更新应用角标
     */
    private void updateAppBadge() {
        // Requests the total and per-service counts for the current park. cacheBadgeFlag makes the
        // request carry "1", otherwise "". The flag is cleared right after enqueue, before any
        // response, so only one request per arming carries "1".
        LogUtils.LogE(tag, "updateAppBadge....<更新App角标>:" + cacheBadgeFlag);
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getCnt(SPUtils.get("park_id"), cacheBadgeFlag ? "1" : "")
                .enqueue(new MyCallback<Result<OaResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<OaResp> resp) {
                        if (resp != null && resp.getData() != null) {
                            String s = resp.getData().toString();
                            LogUtils.LogE(tag, s);
                            // After the launcher badge is set, the same OaResp goes to notifyDate,
                            // which stores it and rebinds the top grid and common services so
                            // their tags match the new counts.
                            OaResp datas = resp.getData();
                            int totalCnt = datas.getTotalCnt();
                            LogUtils.LogE(tag, "totalCnt:" + totalCnt);
                            // A zero or negative total removes the launcher badge; for example
                            // totalCnt 5 shows 5 and totalCnt 0 clears the badge.
                            if (totalCnt <= 0) {
                                ShortcutBadger.applyCount(mContext, 0);//小于0就是没有数字
                                ShortcutBadger.removeCount(mContext);
                            } else {
                                ShortcutBadger.applyCount(mContext, totalCnt);
                            }
                            LogUtils.LogE(tag, "updateTopServiceBadge");
                            //更新应用badge
                            notifyDate(null, resp.getData());
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        Log.e("onFail", "msg: " + msg);
                    }
                });
        //完事后设置默认
        cacheBadgeFlag = false;
    }

    /**
     * 控制标题布局
     */
    private void controlTitleDownView() {
        // With a top image, the image replaces topView. After a 1000 ms wait for layout, the two
        // scroll anchors are set from measured heights: imgH 600 and topFixLinear 150 give 600 /
        // 1.5 - 150 = 250 and 600 - 150 = 450. A zero image height skips the anchors.
        if (hasTopImg) {
            topImg.setVisibility(View.VISIBLE);
            topView.setVisibility(View.GONE);
            titleDownView.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int imgH = topImg.getMeasuredHeight();
                    int topFixLinearH = topFixLinear.getMeasuredHeight();
                    if (imgH != 0) {
                        scrollView.setAnchorPosition((int) (imgH/1.5f) - topFixLinearH, imgH - topFixLinearH);
                    }
                }
            }, 1000);
        } else {
            topImg.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            titleDownView.setVisibility(View.GONE);
        }

        //滑动时收起或展开标题栏
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // setOnScrollChangeListener replaces any listener from an earlier call, so repeated
            // calls to controlTitleDownView still leave a single listener.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //有顶部图
                if (hasTopImg) {
                    if (scrollY >= 16 && scrollY <= 255) {
                        String hexScrollY = Integer.toHexString(scrollY);
                    }
                } else {
                    //无顶部图
                    if (scrollY > 60) {
                        // Without a top image, scrolling past 60 px slides titleDownView up by its
                        // own height in 200 ms, and scrolling back to 60 or less slides it down
                        // again. The paired flags let each animation start once per crossing
                        // instead of on every scroll event.
                        if (canAnimationOut) {//滚动出视野
                            canAnimationOut = false;
                            canAnimationIn = true;
                            ObjectAnimator animRise = ObjectAnimator.ofFloat(titleDownView, "translationY", 0, -titleDownView.getMeasuredHeight());
                            animRise.setDuration(200);//开始动画
                            animRise.setInterpolator(new AccelerateInterpolator());
                            animRise.start();
                        }
                    } else {
                        if (canAnimationIn) {//滚动进入视野
                            canAnimationIn = false;
                            canAnimationOut = true;
                            ObjectAnimator animFall = ObjectAnimator.ofFloat(titleDownView, "translationY", -titleDownView.getMeasuredHeight(), 0);
                            animFall.setDuration(200);//开始动画
                            animFall.setInterpolator(new DecelerateInterpolator());
                            animFall.start();
                        }
                    }
                }
            }
        });
    }

    /**
     * Takes no arguments, so it does not override Fragment.onCreate(Bundle); it logs only when
     * called directly.
     */
    public void onCreate() {
        LogUtils.LogE(tag, "HomePage onCreate...<Fragment生命周期>");
    }

    /**
     * Takes no arguments, so it does not override Fragment.onCreateView; it logs only when called
     * directly.
     */
    public void onCreateView() {
        LogUtils.LogE(tag, "HomePage onCreateView...<Fragment生命周期>");
    }

    @Override
    public void onStart() {
        super.onStart();

        LogUtils.LogE(tag, "HomePage onStart...<Fragment生命周期>");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.LogE(tag, "HomePage onResume...<Fragment生命周期>");
        // Refreshes badges on resume only while HomeActivity reports the home tab as current.
        if (HomeActivity.isHomeFlag) {
            updateAppBadge();//触发刷新应用角标
        } else {
            LogUtils.LogE(tag, "当前非首页tab");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.LogE(tag, "HomePage onPause...<Fragment生命周期>");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.LogE(tag, "HomePage onStop...<Fragment生命周期>");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.LogE(tag, "HomePage onDestroyView...<Fragment生命周期>");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.LogE(tag, "HomePage onDestroy...<Fragment生命周期>");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.LogE(tag, "HomePage onDetach...<Fragment生命周期>");
    }

    /**
     * Copies the measured height of topFixLinear into topView's layout params on every global
     * layout pass, so the colored backing view follows the height of the title row.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            layoutParams.height = topFixLinear.getMeasuredHeight() + DensityUtils.dip2px(mContext, 0);
            topView.setLayoutParams(layoutParams);
        }
    };

    /**
     * 绑定控件监听
     */
    private void initListener() {
        LogUtils.LogE(tag, "HomePage initListener");
        // Every listener here goes to onClick. The switch there has no case for mFloatBtn, so taps
        // on the ball are handled only by its touch listener.
        mFloatBtn.setOnClickListener(this);
        mFloatMenuLl.setOnClickListener(this);
        mWorkOrderBtn.setOnClickListener(this);
        mReportRepairBtn.setOnClickListener(this);
        mFeedbackBtn.setOnClickListener(this);
        mMonitor.setOnClickListener(this);
        mHelpBtn.setOnClickListener(this);
        titleSearchImg.setOnClickListener(this);
        titleScanImg.setOnClickListener(this);
        parkSelectImg.setOnClickListener(this);
        parkSelectTv.setOnClickListener(this);
        topImg.setOnClickListener(this);
        departmentLinear.setOnClickListener(this);
    }

    /**
     * Five-column grid, with nested scrolling off so it moves with the surrounding scroll view. A
     * tap on one of the badge services sets cacheBadgeFlag, so the next updateAppBadge sends "1".
     */
    private void initMyServiceAdapter() {
        LogUtils.LogE(tag, "HomePage initMyServiceAdapter");
        commonAdapter = new ThreeLevelHomeNewAdapter(mContext);
        commonAdapter.setOnItemClickListener(new ThreeLevelHomeNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String serName) {
                LogUtils.LogE(tag, "常用服务onItemClick:" + serName);
                if (checkBadgeRefreshStatus(serName)) {
                    //置初始值
                    cacheBadgeFlag = true;
                    LogUtils.LogE(tag, "返回首页时需要重新缓存角标~!@");
                }
            }
        });
        rvMyService.setNestedScrollingEnabled(false);
        rvMyService.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvMyService.setAdapter(commonAdapter);
    }

    /**
     * Creates the four-column top-grid adapter and the floor-list adapter. Both bind from fields
     * that the cache and network code change, so setNodesDate or notifyDataSetChanged has to
     * follow each change.
     */
    private void initHotServiceAdapter() {
        LogUtils.LogE(tag, "HomePage initHotServiceAdapter");
        commonAdapter2 = new ChildAdapter(mContext, nodes, 4, "TOP_TAG") {
            @Override
            public void onBindViewHolder(ChildViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                LogUtils.LogE(tag, "TOP_TAG onBindViewHolder:" + position);
                holder.tv_title.setText(nodes.get(position).getName());
                if (nodes.get(position).getDescs() != null) {
                    holder.tv_des.setVisibility(View.VISIBLE);
                    holder.tv_des.setText(nodes.get(position).getDescs());
                }else {
                    holder.tv_des.setVisibility(View.GONE);

                }

                if (!TextUtils.isEmpty(nodes.get(position).getIcon())) {
                    Glide.with(mContext).load(nodes.get(position).getIcon()).into(holder.iv_icon);
                }
                LogUtils.LogE(tag, "HomePage HotService:" +nodes.get(position).getName());
                //金蝶审批
                if(nodes.get(position).getName().contains("金蝶审批")){
                    // Each block below matches the tile name by substring and, when oaResp exists,
                    // shows one count: 0 hides the tag, a count up to 99 shows the number,
                    // anything larger shows "99+" (120 becomes "99+"). Only zero hides, so a
                    // negative count would show as a number. If a name contains two keys, the
                    // later block wins.
                    if(oaResp!=null){
                        if(oaResp.getJdCnt()!=0){
                            holder.tv_tag.setVisibility(View.VISIBLE);
                            if(oaResp.getJdCnt()<=99){
                                holder.tv_tag.setText(oaResp.getJdCnt()+"");
                            }else{
                                holder.tv_tag.setText("99+");
                            }
                        }else {
                            holder.tv_tag.setVisibility(View.GONE);
                        }
                    }
                }
                //OA审批
                if(nodes.get(position).getName().contains("OA审批")){
                    if(oaResp!=null){
                        if(oaResp.getOaCnt()!=0){
                            holder.tv_tag.setVisibility(View.VISIBLE);
                            if(oaResp.getOaCnt()<=99){
                                holder.tv_tag.setText(oaResp.getOaCnt()+"");
                            }else{
                                holder.tv_tag.setText("99+");
                            }
                        }else {
                            holder.tv_tag.setVisibility(View.GONE);
                        }
                    }
                }
                //明源审批
                if(nodes.get(position).getName().contains("明源审批")){
                    if(oaResp!=null){
                        if(oaResp.getMyCnt()!=0){
                            holder.tv_tag.setVisibility(View.VISIBLE);
                            if(oaResp.getMyCnt()<=99){
                                holder.tv_tag.setText(oaResp.getMyCnt()+"");
                            }else{
                                holder.tv_tag.setText("99+");
                            }
                        }else {
                            holder.tv_tag.setVisibility(View.GONE);
                        }
                    }
                }

                //知识共享
                if(nodes.get(position).getName().contains("知识共享")){
                    if(oaResp!=null){
                        if(oaResp.getLibCnt()!=0){
                            holder.tv_tag.setVisibility(View.VISIBLE);
                            if(oaResp.getLibCnt()<=99){
                                holder.tv_tag.setText(oaResp.getLibCnt()+"");
                            }else{
                                holder.tv_tag.setText("99+");
                            }
                        }else {
                            holder.tv_tag.setVisibility(View.GONE);
                        }
                    }
                }

                //星瀚审批
                if(nodes.get(position).getName().contains("星瀚审批")){
                    if(oaResp!=null){
                        if(oaResp.getIerpCnt()!=0){
                            holder.tv_tag.setVisibility(View.VISIBLE);
                            if(oaResp.getIerpCnt()<=99){
                                holder.tv_tag.setText(oaResp.getIerpCnt()+"");
                            }else{
                                holder.tv_tag.setText("99+");
                            }
                        }else {
                            holder.tv_tag.setVisibility(View.GONE);
                        }
                    }
                }

                //OKR
                if(nodes.get(position).getName().contains("OKR")){
                    if(oaResp!=null){
                        if(oaResp.getOkrCnt()!=0){
                            holder.tv_tag.setVisibility(View.VISIBLE);
                            if(oaResp.getOkrCnt()<=99){
                                holder.tv_tag.setText(oaResp.getOkrCnt()+"");
                            }else{
                                holder.tv_tag.setText("99+");
                            }
                        }else {
                            holder.tv_tag.setVisibility(View.GONE);
                        }
                    }
                }

                //OVU学云
                if(nodes.get(position).getName().contains("OVU学云")){
                    if(oaResp!=null){
                        if(oaResp.getYxtCnt()!=0){
                            holder.tv_tag.setVisibility(View.VISIBLE);
                            if(oaResp.getYxtCnt()<=99){
                                holder.tv_tag.setText(oaResp.getYxtCnt()+"");
                            }else{
                                holder.tv_tag.setText("99+");
                            }
                        }else {
                            holder.tv_tag.setVisibility(View.GONE);
                        }
                    }
                }

                //集团督办
                if(nodes.get(position).getName().contains("集团督办")){
                    if(oaResp!=null){
                        if(oaResp.getMyWaitDone()!=0){
                            holder.tv_tag.setVisibility(View.VISIBLE);
                            if(oaResp.getMyWaitDone()<=99){
                                holder.tv_tag.setText(oaResp.getMyWaitDone()+"");
                            }else{
                                holder.tv_tag.setText("99+");
                            }
                        }else {
                            holder.tv_tag.setVisibility(View.GONE);
                        }
                    }
                }
                //协同招商
                if(nodes.get(position).getName().contains("协同招商")){
                    if(oaResp!=null){
                        if(oaResp.getInvestmentCnt()!=0){
                            holder.tv_tag.setVisibility(View.VISIBLE);
                            if(oaResp.getInvestmentCnt()<=99){
                                holder.tv_tag.setText(oaResp.getInvestmentCnt()+"");
                            }else{
                                holder.tv_tag.setText("99+");
                            }
                        }else {
                            holder.tv_tag.setVisibility(View.GONE);
                        }
                    }
                }
                //移动计划
                if(nodes.get(position).getName().contains("移动计划")){
                    if(oaResp!=null){
                        if(oaResp.getPlantCnt()!=0){
                            holder.tv_tag.setVisibility(View.VISIBLE);
                            if(oaResp.getPlantCnt()<=99){
                                holder.tv_tag.setText(oaResp.getPlantCnt()+"");
                            }else{
                                holder.tv_tag.setText("99+");
                            }
                        }else {
                            holder.tv_tag.setVisibility(View.GONE);
                        }
                    }
                }
                //公司动态
                if(nodes.get(position).getName().contains("公司动态")){
                    if(oaResp!=null){
                        if(oaResp.getCompanyDyn()!=0){
                            holder.tv_tag.setVisibility(View.VISIBLE);
                            if(oaResp.getCompanyDyn()<=99){
                                holder.tv_tag.setText(oaResp.getCompanyDyn()+"");
                            }else{
                                holder.tv_tag.setText("99+");
                            }
                        }else {
                            holder.tv_tag.setVisibility(View.GONE);
                        }
                    }
                }
                //公司制度
                if(nodes.get(position).getName().contains("公司制度")){
                    if(oaResp!=null){
                        if(oaResp.getCompanySys()!=0){
                            holder.tv_tag.setVisibility(View.VISIBLE);
                            if(oaResp.getCompanySys()<=99) {
                                holder.tv_tag.setText(oaResp.getCompanySys() + "");
                            }else{
                                holder.tv_tag.setText("99+");
                            }
                        }else {
                            holder.tv_tag.setVisibility(View.GONE);
                        }
                    }
                }
                //停车审核
                if(nodes.get(position).getName().contains("停车审核")){
                    if(oaResp!=null){
                        if(oaResp.getParkingCnt()!=0){
                            holder.tv_tag.setVisibility(View.VISIBLE);
                            if(oaResp.getParkingCnt()<=99) {
                                holder.tv_tag.setText(oaResp.getParkingCnt() + "");
                            }else {
                                holder.tv_tag.setText("99+");
                            }
                        }else {
                            holder.tv_tag.setVisibility(View.GONE);
                        }
                    }

                }
                // Opens the service through AllService with 1 and the node's path, name and h5
                // path. For badge services it also arms cacheBadgeFlag, so returning home fetches
                // counts with "1".
                holder.ll_hot_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.LogE(tag, "顶部热门服务点击事件");
                        MainSerListResp.DataBean.NodesBean nodesBean = nodes.get(position);
                        LogUtils.LogE(tag, "当前服务名称:" + nodesBean.getName());
                        AllService allService = new AllService(getActivity());
                        allService.toNextPageByAppUrl(1,
                                nodes.get(position).getPath(),
                                nodes.get(position).getName(),
                                nodes.get(position).getH5Path()
                        );
                        if (checkBadgeRefreshStatus(nodesBean.getName())) {
                            //置初始值
                            cacheBadgeFlag = true;
                            LogUtils.LogE(tag, "返回首页时需要重新缓存角标~!@");
                        }
                    }
                });
            }
        };
        rvTopService.setNestedScrollingEnabled(false);
        rvTopService.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvTopService.setAdapter(commonAdapter2);
        // Each row of lv_hot_list binds one floor. Every section container is hidden first because
        // list rows are recycled; then only the one matching item.getPath() is shown. An unknown
        // path leaves the row with only its title.
        mMyServiceHotAdapter = new MyBaseAdapter<MainSerListHotResp.DataBean.MainListBean>(getActivity(), mServiceHotGridItemList, R.layout.item_service_hot_com_grid) {
            @Override
            protected void convert(ViewHolder holder, final MainSerListHotResp.DataBean.MainListBean item) {
                LinearLayout notifyLinear = (LinearLayout) holder.getView(R.id.notifyLinear);
                View v_notice = holder.getView(R.id.v_notice);
                AutoScrollTextView tv_notice_title = (AutoScrollTextView) holder.getView(R.id.tv_notice_title);
                ImageView iv_go = (ImageView) holder.getView(R.id.iv_go);
                Banner banner = holder.getView(R.id.banner);
                LinearLayout specialParkLayout = holder.getView(R.id.special_park_layout);
                TextView specialParkTitle = holder.getView(R.id.special_park_title);
                LinearLayout specialParkLL = holder.getView(R.id.special_park);
                ImageView park_more_iv = holder.getView(R.id.park_more_iv);
                LinearLayout serviceLinear = holder.getView(R.id.serviceLinear);
                TextView tv_name = (TextView) holder.getView(R.id.tv_title);
                tv_name.setText((CharSequence) item.getServiceName());
                if(!TextUtils.isEmpty(item.getDescs())){
                    ((TextView) holder.getView(R.id.tv_more)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_more)).setText(item.getDescs());
                }
                RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_hot_service);
                LinearLayout ll_study_act = holder.getView(R.id.ll_study_act);
                RelativeLayout ll_study_more = holder.getView(R.id.ll_iv_more);
                RecyclerView rv_home_service = holder.getView(R.id.rv_home_service);
                LinearLayout llParkActivity = holder.getView(R.id.ll_park);
                LinearLayout llMorePark = holder.getView(R.id.ll_more_park);
                RecyclerView rvPark = holder.getView(R.id.rv_park);
                LinearLayout presidentOnlineLl = holder.getView(R.id.president_online_ll);
                LinearLayout enterPrLl = holder.getView(R.id.enter_pr_ll);
                final UPMarqueeView upMarqueeView = holder.getView(R.id.up_marquee_layout);

                serviceLinear.setVisibility(View.GONE);
                notifyLinear.setVisibility(View.GONE);
                presidentOnlineLl.setVisibility(View.GONE);
                specialParkLayout.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);
                llParkActivity.setVisibility(View.GONE);
                ll_study_act.setVisibility(View.GONE);
                //消息通知
                if (TextUtils.equals(item.getPath(), "COMMON_MSG")) {
                    // Notice bar. With no unread sentences, one placeholder line is shown and the
                    // dot hidden; otherwise unReadList scrolls. stopScroll before startScroll
                    // restarts the marquee on each bind.
                    notifyLinear.setVisibility(View.VISIBLE);
                    if (unReadList == null || unReadList.size() == 0) {//默认显示的通知
                        List<Sentence> list = new ArrayList<>();
                        Sentence s = new Sentence("· 当前没有未读信息");
                        s.setMsgNum(0);
                        list.add(s);
                        v_notice.setVisibility(View.GONE);
                        tv_notice_title.setList(list);
                    } else {
                        v_notice.setVisibility(View.VISIBLE);
                        tv_notice_title.setList(unReadList);
                    }
                    tv_notice_title.stopScroll();
                    tv_notice_title.startScroll();
                    // A tap on the sentence at index opens the message list for that sentence's
                    // service. It acts only when unReadList and msgSerList are both non-empty,
                    // because beanList is filled only in that case.
                    tv_notice_title.setClickLisener(new AutoScrollTextView.ItemClickLisener() {
                        @Override
                        public void onClick(int index) {
                            ArrayList<MsgSerListResp.DataBean> beanList = new ArrayList<>();
                            if (unReadList != null && unReadList.size() > 0 && msgSerList != null && msgSerList.size() > 0) {
                                for (int i = 0; i < msgSerList.size(); i++) {
                                    boolean a = TextUtils.equals(unReadList.get(index).getServiceName(), msgSerList.get(i).getServiceName());
                                    MsgSerListResp.DataBean bean = new MsgSerListResp.DataBean();
                                    bean.setAppServiceUrl(msgSerList.get(i).getAppServiceUrl());
                                    bean.setServiceName(msgSerList.get(i).getServiceName());
                                    bean.setMsgNum(msgSerList.get(i).getMsgNum());
                                    bean.setPath(msgSerList.get(i).getPath());
                                    beanList.add(bean);
                                }
                            }
                            if (beanList.size() > 0) {
                                Intent service = new Intent(mContext, MyMsgNewListActivity.class);
                                service.putExtra("msg_new_ser_name", unReadList.get(index).getServiceName());
                                service.putExtra("msg_new_url", unReadList.get(index).getAppServiceUrl());
                                service.putExtra("msg_new_num", unReadList.get(index).getMsgNum() + "");
                                mContext.startActivity(service);
                            }
                        }
                    });
                    // The arrow opens the message center with a parcelable copy of every service
                    // in msgSerList; while none are loaded, the tap does nothing.
                    iv_go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<MsgSerListResp.DataBean> beanList = new ArrayList<>();
                            if (msgSerList != null && msgSerList.size() > 0) {
                                for (int i = 0; i < msgSerList.size(); i++) {
                                    MsgSerListResp.DataBean bean = new MsgSerListResp.DataBean();
                                    bean.setAppServiceUrl(msgSerList.get(i).getAppServiceUrl());
                                    bean.setServiceName(msgSerList.get(i).getServiceName());
                                    bean.setMsgNum(msgSerList.get(i).getMsgNum());
                                    bean.setPath(msgSerList.get(i).getPath());
                                    beanList.add(bean);
                                }
                            }
                            if (beanList.size() > 0) {
                                Intent service = new Intent(mContext, MyMsgNewActivity.class);
                                service.putParcelableArrayListExtra("beanList", beanList);
                                mContext.startActivity(service);
                            }
                        }
                    });
                }else if(TextUtils.equals(item.getPath(), "COMMON_BANNER")){
                    // The middle banner is shown only when the row has children.
                    if(item.getChildList()!=null&&item.getChildList().size()>0){
                        //中间banner
                        banner.setVisibility(View.VISIBLE);
                        setBannerData(banner, item.getChildList());
                    }
                } else if (TextUtils.equals(item.getPath(), "PRESIDENT_ONLINE")) {
                    //总裁在线
                    presidentOnlineLl.setVisibility(View.VISIBLE);
                    // Inflates one marquee view per president-online entry; an empty list gives
                    // the marquee no views.
                    List<View> views = new ArrayList<>();
                    for (int i = 0; i < presidentOnlineInfoList.size(); i++) {
                        PresidentOnlineInfo info = presidentOnlineInfoList.get(i);
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.zc_marquee_item, presidentOnlineLl, false);
                        TextView nameTv = inflate.findViewById(R.id.name_tv);
                        TextView createTimeTv = inflate.findViewById(R.id.create_time_tv);
                        TextView remarkTv = inflate.findViewById(R.id.remark_tv);
                        TextView replyContentTv = inflate.findViewById(R.id.reply_content_tv);
                        nameTv.setText(info.getUserName());
                        createTimeTv.setText(info.getCreateTime());
                        remarkTv.setText(info.getRemark());
                        replyContentTv.setText(String.format("总裁回复：%s", info.getReplyContent()));
                        views.add(inflate);
                    }
                    upMarqueeView.setViews(views);
                    enterPrLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AllService allService = new AllService(getActivity());
                            allService.toNextPageByAppUrl(true,
                                    "",
                                    item.getName(),
                                    item.getH5path()
                            );
                        }
                    });
                } else if (TextUtils.equals(item.getPath(), "SPECIAL_PARK")) {
                    //特色园区
                    specialParkTitle.setText(item.getServiceName());
                    // Child views are removed first so a recycled or rebound row does not pile up
                    // duplicate park cards.
                    specialParkLL.removeAllViews();
                    if(item.getChildList()!=null&&item.getChildList().size()>0){
                        specialParkLayout.setVisibility(View.VISIBLE);
                        park_more_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, SpecialParkActivity.class);
                                startActivity(intent);
                            }
                        });
                        for (int i = 0; i < item.getChildList().size(); i++) {//滚动item
                            MainSerListResp.DataBean.NodesBean bean = item.getChildList().get(i);
                            View view = LayoutInflater.from(mContext).inflate(R.layout.special_park_scroll_item, specialParkLL, false);
                            ImageView specialParkImgIv = view.findViewById(R.id.special_park_img_iv);
                            TextView weekCooperationCountTv = view.findViewById(R.id.week_cooperation_count_tv);
                            // Each card shows a weekly count, a formatted total and its banner
                            // image, and opens its own path on tap.
                            weekCooperationCountTv.setText(bean.getWeekCooperationCount());

                            TextView cooperationCountTv = view.findViewById(R.id.cooperation_count_tv);
                            cooperationCountTv.setText(String.format("共推荐客户%s组", bean.getCooperationCount()));
                            Glide.with(mContext).load(bean.getBanner()).into(specialParkImgIv);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AllService allService = new AllService(getActivity());
                                    allService.toNextPageByAppUrl(1,
                                            bean.getPath(),
                                            bean.getName(),
                                            bean.getH5Path());
                                }
                            });
                            specialParkLL.addView(view);
                        }
                    }

                }else if (TextUtils.equals(item.getPath(), "TODAY_STUDY")) {
                    //OVU学云
                    serviceLinear.setVisibility(View.VISIBLE);
                    ll_study_act.setVisibility(View.VISIBLE);
                    ll_study_more.setVisibility(View.VISIBLE);
                    ll_study_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Builds the course-center URL from the row's h5 path and replaces the
                            // literal "=token" with "=" plus the stored token; for a token abc,
                            // "...?t=token" becomes "...?t=abc".
                            String oaPath = OAUtils.handleOAUrlPath(item.getH5path());
                            Log.i("HomeDebug", "onClick: "+oaPath);
                            oaPath = oaPath.replace("=token","="+SPUtils.get("token") );
                            CommH5WithTitleAty.startCommonH5(NewHomeFragment.this.getContext(), oaPath, "OVU学云");
                        }
                    });
                    // Course list. The description shows the course name, the tag shows the
                    // teacher, and the title slot shows the viewer count when a course name
                    // exists. A tap fetches a login-free link before opening it.
                    StudyAdapter studyAdapter = new StudyAdapter(mContext, data, 4, "TODAY_STUDY") {
                        @Override
                        public void onBindViewHolder(StudyViewHolder holder, final int position) {
                            super.onBindViewHolder(holder, position);
                            if(data.get(position).getCoursename()!=null){
                                holder.tv_des.setVisibility(View.VISIBLE);
                                holder.tv_des.setText(data.get(position).getCoursename());
                            }else {
                                holder.tv_des.setVisibility(View.INVISIBLE);
                            }
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.home_theme_study_default)
                                    .error(R.drawable.home_theme_study_default);
                            Glide.with(mContext).load(data.get(position).getCoverimg())
                                    .apply(options)
                                    .into(holder.iv_icon);

                            if(data.get(position).getTeacherName()!=null){
                                holder.tv_tag.setVisibility(View.VISIBLE);
                                holder.tv_tag.setText(data.get(position).getTeacherName());
                            }else {
                                holder.tv_tag.setVisibility(View.INVISIBLE);
                            }

                            if(data.get(position).getCoursename()!=null){
                                holder.tv_title.setVisibility(View.VISIBLE);
                                holder.tv_title.setText(data.get(position).getViewernum()+"");//title展示观看人数
                            }else {
                                holder.tv_title.setVisibility(View.INVISIBLE);
                            }
                            holder.ll_hot_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String h5Url = data.get(position).getH5Url();
                                    //跳转OVU学云
                                    httpGetAuthJumpUrl(h5Url);
                                }
                            });
                        }
                    };
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rv_home_service.setLayoutManager(linearLayoutManager);
                    rv_home_service.setAdapter(studyAdapter);
                } else if (TextUtils.equals(item.getPath(), "RECENT_ACTIVITY")) {
                    serviceLinear.setVisibility(View.VISIBLE);
                    ll_study_act.setVisibility(View.VISIBLE);
                    ll_study_more.setVisibility(View.VISIBLE);
                    ll_study_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AllService allService = new AllService(getActivity());
                            allService.toNextPageByAppUrl(1,
                                    item.getPath(),
                                    item.getServiceName(),
                                    item.getH5path()
                            );
                        }
                    });
                    // Activity cards. The placeholder image cycles with position % 4: position 5
                    // gives i = 1, the second placeholder, and the card's link then ends with
                    // index=2.
                    ActionsAdapter actionsAdapter = new ActionsAdapter(mContext, actData, 4, "RECENT_ACTIVITY") {
                        @Override
                        public void onBindViewHolder(ActionsViewHolder holder, final int position) {
                            super.onBindViewHolder(holder, position);
                            if(actData.get(position).getTitle()!=null){
                                holder.tv_des.setVisibility(View.VISIBLE);
                                holder.tv_des.setText(actData.get(position).getTitle());
                            }else {
                                holder.tv_des.setVisibility(View.INVISIBLE);
                            }
                            int i = position%4;
                            if(i==0){
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.img_home_activity_1)
                                        .error(R.drawable.img_home_activity_1);
                                Glide.with(mContext).load(actData.get(position).getPhoto())
                                        .apply(options)
                                        .into(holder.iv_icon);
                            }else if(i==1){
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.img_home_activity_2)
                                        .error(R.drawable.img_home_activity_2);
                                Glide.with(mContext).load(actData.get(position).getPhoto())
                                        .apply(options)
                                        .into(holder.iv_icon);
                            }else if(i==2){
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.img_home_activity_3)
                                        .error(R.drawable.img_home_activity_3);
                                Glide.with(mContext).load(actData.get(position).getPhoto())
                                        .apply(options)
                                        .into(holder.iv_icon);
                            }else if(i==3){
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.img_home_activity_4)
                                        .error(R.drawable.img_home_activity_4);
                                Glide.with(mContext).load(actData.get(position).getPhoto())
                                        .apply(options)
                                        .into(holder.iv_icon);
                            }else {
                                RequestOptions options = new RequestOptions()
                                        .placeholder(R.drawable.img_home_activity_1)
                                        .error(R.drawable.img_home_activity_1);
                                Glide.with(mContext).load(actData.get(position).getPhoto())
                                        .apply(options)
                                        .into(holder.iv_icon);
                            }

                            // Registration count, start time and place each turn INVISIBLE when
                            // null, so they keep their space in the card.
                            if(actData.get(position).getCountPeople()!=null){
                                holder.tv_tag.setVisibility(View.VISIBLE);
                                holder.tv_tag.setText(actData.get(position).getCountPeople()+"人已报名");
                            }else {
                                holder.tv_tag.setVisibility(View.INVISIBLE);
                            }

                            if(actData.get(position).getBeginTime()!=null){
                                holder.tv_time.setVisibility(View.VISIBLE);
                                holder.tv_time.setText(actData.get(position).getBeginTime()+"");
                            }else {
                                holder.tv_time.setVisibility(View.INVISIBLE);
                            }

                            if(actData.get(position).getPlace()!=null){
                                holder.tv_title.setVisibility(View.VISIBLE);
                                holder.tv_title.setText(actData.get(position).getPlace()+"");//title展示活动地点
                            }else {
                                holder.tv_title.setVisibility(View.INVISIBLE);
                            }
                            holder.ll_hot_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.H5_ACTIVITY + actData.get(position).getId()+"&index="+(i+1), "");
                                }
                            });
                        }
                    };
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    // Removing before adding keeps a single itemDecoration2 on the list across
                    // rebinds.
                    rv_home_service.removeItemDecoration(itemDecoration2);
                    rv_home_service.addItemDecoration(itemDecoration2);
                    rv_home_service.setLayoutManager(linearLayoutManager);
                    rv_home_service.setAdapter(actionsAdapter);
                } else if (TextUtils.equals("HOME_GROUP_TYPE1", item.getPath())
                        || TextUtils.equals("HOME_GROUP_TYPE2", item.getPath())
                        || TextUtils.equals("RECOMMEND_SERVICE", item.getPath())
                        || TextUtils.equals("SOURCE_SHARE", item.getPath())
                ){
                        // Group rows: the service name picks the adapter and the path picks the
                        // layout manager.
                        serviceLinear.setVisibility(View.VISIBLE);
                        final List<MainSerListResp.DataBean.NodesBean> myServiceList = item.getChildList();


                    //流程审批
                        if(item.getServiceName().equals("流程审批")){
                            // A row with the first named group stores its adapter in
                            // homeHotServiceAdapter; the second named group passes 1 instead of 4
                            // to ChildAdapter and is stored in homeHotServiceAdapter2; any other
                            // name gets a local adapter. All three bind the same fields and open
                            // services the same way.
                            LogUtils.LogE(tag,"...>>>流程审批");
                            homeHotServiceAdapter = new ChildAdapter(mContext, myServiceList, 4, item.getPath()) {
                                @Override
                                public void onBindViewHolder(ChildViewHolder holder, final int position) {
                                    super.onBindViewHolder(holder, position);
                                    holder.tv_title.setText(myServiceList.get(position).getName());
                                    if (myServiceList.get(position).getDescs() != null) {
                                        holder.tv_des.setVisibility(View.VISIBLE);
                                        holder.tv_des.setText((myServiceList.get(position).getDescs()));
                                    }else {
                                        holder.tv_des.setVisibility(View.GONE);
                                    }

                                    if (!TextUtils.isEmpty(myServiceList.get(position).getIcon())) {
                                        // Icons load through AppUtil.loadDiffThemeImage with the
                                        // row's service name and "1"; an empty icon URL skips the
                                        // load.
                                        AppUtil.loadDiffThemeImage(mContext, myServiceList.get(position).getIcon(), item.getServiceName(), holder.iv_icon, "1");
                                    }
                                    holder.ll_hot_item.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AllService allService = new AllService(getActivity());
                                            allService.toNextPageByAppUrl(1,
                                                    myServiceList.get(position).getPath(),
                                                    myServiceList.get(position).getName(),
                                                    myServiceList.get(position).getH5Path());
                                        }
                                    });
                                }
                            };
                            // Layout by path: HOME_GROUP_TYPE1 is a two-column grid with column
                            // padding, HOME_GROUP_TYPE2 has five columns, SOURCE_SHARE four. Only
                            // RECOMMEND_SERVICE reaches the last branch, which scrolls sideways
                            // and hides the row's divider. An empty path falls back to five
                            // columns.
                            if (!TextUtils.isEmpty(item.getPath())) {
                                if (item.getPath().equals("HOME_GROUP_TYPE1")) {
                                    rv.setLayoutManager(new GridLayoutManager(mContext, 2));
                                    rv.removeItemDecoration(itemDecoration1);
                                    rv.addItemDecoration(itemDecoration1);
                                } else if (item.getPath().equals("HOME_GROUP_TYPE2")) {
                                    rv.setLayoutManager(new GridLayoutManager(mContext, 5));
                                } else if (item.getPath().equals("SOURCE_SHARE")) {
                                    rv.setLayoutManager(new GridLayoutManager(mContext, 4));
                                } else{
                                    holder.getView(R.id.v_dips).setVisibility(View.GONE);
                                    //横向滚动
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    rv.setLayoutManager(linearLayoutManager);
                                }
                            } else {
                                rv.setLayoutManager(new GridLayoutManager(mContext, 5));
                            }
                            rv.setAdapter(homeHotServiceAdapter);
                        }else if(item.getServiceName().equals("数字办公")){
                            LogUtils.LogE(tag,"...>>>数字办公");
                            homeHotServiceAdapter2 = new ChildAdapter(mContext, myServiceList, 1, item.getPath()) {
                                @Override
                                public void onBindViewHolder(ChildViewHolder holder, final int position) {
                                    super.onBindViewHolder(holder, position);
                                    holder.tv_title.setText((myServiceList.get(position).getName()));
                                    if (myServiceList.get(position).getDescs() != null) {
                                        holder.tv_des.setVisibility(View.VISIBLE);
                                        holder.tv_des.setText((myServiceList.get(position).getDescs()));
                                    }else {
                                        holder.tv_des.setVisibility(View.GONE);
                                    }
                                    if (!TextUtils.isEmpty(myServiceList.get(position).getIcon())) {
                                        AppUtil.loadDiffThemeImage(mContext, myServiceList.get(position).getIcon(), item.getServiceName(), holder.iv_icon, "1");
                                    }
                                    holder.ll_hot_item.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AllService allService = new AllService(getActivity());
                                            allService.toNextPageByAppUrl(1,
                                                    myServiceList.get(position).getPath(),
                                                    myServiceList.get(position).getName(),
                                                    myServiceList.get(position).getH5Path());
                                        }
                                    });
                                }
                            };
                            // Same choice of layout manager by path as for the first named group.
                            if (!TextUtils.isEmpty(item.getPath())) {
                                if (item.getPath().equals("HOME_GROUP_TYPE1")) {
                                    rv.setLayoutManager(new GridLayoutManager(mContext, 2));
                                    rv.removeItemDecoration(itemDecoration1);
                                    rv.addItemDecoration(itemDecoration1);
                                } else if (item.getPath().equals("HOME_GROUP_TYPE2")) {
                                    rv.setLayoutManager(new GridLayoutManager(mContext, 5));
                                } else if (item.getPath().equals("SOURCE_SHARE")) {
                                    rv.setLayoutManager(new GridLayoutManager(mContext, 4));
                                } else{
                                    holder.getView(R.id.v_dips).setVisibility(View.GONE);
                                    //横向滚动
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    rv.setLayoutManager(linearLayoutManager);
                                }
                            } else {
                                rv.setLayoutManager(new GridLayoutManager(mContext, 5));
                            }
                            rv.setAdapter(homeHotServiceAdapter2);
                        }else{
                            LogUtils.LogE(tag,"...>>>其它 ");
                            ChildAdapter homeCustomServiceAdapter = new ChildAdapter(mContext, myServiceList, 4, item.getPath()) {
                                @Override
                                public void onBindViewHolder(ChildViewHolder holder, final int position) {
                                    super.onBindViewHolder(holder, position);
                                    holder.tv_title.setText((myServiceList.get(position).getName()));
                                    if (myServiceList.get(position).getDescs() != null) {
                                        holder.tv_des.setVisibility(View.VISIBLE);
                                        holder.tv_des.setText((myServiceList.get(position).getDescs()));
                                    }else {
                                        holder.tv_des.setVisibility(View.GONE);
                                    }
                                    if (!TextUtils.isEmpty(myServiceList.get(position).getIcon())) {
                                        AppUtil.loadDiffThemeImage(mContext, myServiceList.get(position).getIcon(), item.getServiceName(), holder.iv_icon, "1");
                                    }
                                    holder.ll_hot_item.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AllService allService = new AllService(getActivity());
                                            allService.toNextPageByAppUrl(1,
                                                    myServiceList.get(position).getPath(),
                                                    myServiceList.get(position).getName(),
                                                    myServiceList.get(position).getH5Path());
                                        }
                                    });
                                }
                            };
                            // Same choice of layout manager by path as for the named groups above.
                            if (!TextUtils.isEmpty(item.getPath())) {
                                if (item.getPath().equals("HOME_GROUP_TYPE1")) {
                                    rv.setLayoutManager(new GridLayoutManager(mContext, 2));
                                    rv.removeItemDecoration(itemDecoration1);
                                    rv.addItemDecoration(itemDecoration1);
                                } else if (item.getPath().equals("HOME_GROUP_TYPE2")) {
                                    rv.setLayoutManager(new GridLayoutManager(mContext, 5));
                                } else if (item.getPath().equals("SOURCE_SHARE")) {
                                    rv.setLayoutManager(new GridLayoutManager(mContext, 4));
                                } else {
                                    holder.getView(R.id.v_dips).setVisibility(View.GONE);
                                    //横向滚动
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    rv.setLayoutManager(linearLayoutManager);
                                }
                            } else {
                                rv.setLayoutManager(new GridLayoutManager(mContext, 5));
                            }
                            rv.setAdapter(homeCustomServiceAdapter);
                        }
                }
            }
        };

        lv_hot_list.setAdapter(mMyServiceHotAdapter);
    }

    /**
     * 检查是否属于刷新角标的服务
     */
    public static boolean checkBadgeRefreshStatus(String serName) {
        // Matches exactly against the thirteen badge service names. The binding code uses contains
        // instead, so a name with extra text can carry a badge there yet return false here.
        LogUtils.LogE("NewHomeFragment", "checkBadgeRefreshStatus:" + serName);
        return TextUtils.equals(serName, "金蝶审批")
                || TextUtils.equals(serName, "OA审批")
                || TextUtils.equals(serName, "明源审批")
                || TextUtils.equals(serName, "知识共享")
                || TextUtils.equals(serName, "星瀚审批")
                || TextUtils.equals(serName, "OKR")
                || TextUtils.equals(serName, "OVU学云")
                || TextUtils.equals(serName, "集团督办")
                || TextUtils.equals(serName, "协同招商")
                || TextUtils.equals(serName, "移动计划")
                || TextUtils.equals(serName, "公司动态")
                || TextUtils.equals(serName, "公司制度")
                || TextUtils.equals(serName, "停车审核")
                ;
    }

    /**
     * 通知各个控件更新数据
     *
     * @param itemAdapter
     */
    private void notifyDate(ChildAdapter itemAdapter, OaResp resp) {
        // With a null adapter it stores the counts, rebinds the top grid when it has nodes, and
        // rebuilds the common-service grid from model4CommonService. With an adapter it stores the
        // counts and calls setDate on that adapter. A null resp changes nothing.
        LogUtils.LogE(tag, "HomePage updateBadgeNumbers...<notifyDate>");
        if (itemAdapter == null && resp != null) {
            LogUtils.LogE(tag, "HomePage updateHotServiceBadge");
            oaResp = resp;
            if (nodes4HotService.size() > 0) {
                commonAdapter2.setNodesDate(nodes4HotService);
            }
            //刷新常用服务角标
            if (model4CommonService != null) {
                httpGetPersonalServiceListSuccess(model4CommonService);
            }
        } else if (itemAdapter != null && resp != null) {
            LogUtils.LogE(tag, "HomePage updateCommonServiceBadge");
            oaResp = resp;
            itemAdapter.setDate();
        }
    }

    /**
     * 获取OVU学云免登录地址
     *
     * @param h5Url
     */
    private void httpGetAuthJumpUrl(final String h5Url) {
        // Shows a loading indicator, exchanges the course h5Url and the token for a login-free URL
        // and opens it. Both callbacks hide the indicator; a failure shows its message as a toast.
        LogUtils.LogE(tag, "HomePage httpGetAuthJumpUrl...<获取OVU学云免登录地址>");
        showLoading();
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getViewUrl(SPUtils.get("token"), h5Url)
                .enqueue(new MyCallback<Result<String>>(mContext) {
                    @Override
                    protected void onSuccess(final Result<String> resp) {
                        hideLoading();
                        String reps = resp.getData();
                        CommH5WithTitleAty.startCommonH5(getContext(), reps, "OVU学云");
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        hideLoading();
                        ToastUtil.showToast(mContext, msg);
                    }
                });
    }

    /**
     * 获取浮动球菜单
     */
    private void httpGetFloatingMenu() {
        // Loads the type "4" menu and searches three levels below the first group's nodes for five
        // fixed names, storing each hit for the floating menu. A later node with the same name
        // replaces an earlier one, and nodes with null children are skipped at every level.
        LogUtils.LogE(tag, "HomePage httpGetFloatingMenu...<问题提报>");
        ServiceTreeReq req = new ServiceTreeReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setAppVersion(AppUtils.getVersionName(mContext));
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .querySimpleMenu("ovupark-theme", SPUtils.get("roleId"), "4", null)
                .enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(mContext) {
                    @Override
                    protected void onSuccess(final Result<List<MainSerListResp.DataBean>> resp) {
                        if (resp != null && resp.getData() != null && !resp.getData().isEmpty() && resp.getData().get(0).getNodes() != null) {
                            for (int i = 0; i < resp.getData().get(0).getNodes().size(); i++) {
                                MainSerListResp.DataBean.NodesBean bean = resp.getData().get(0).getNodes().get(i);
                                if(bean.getNodes()!=null){
                                    for (int j = 0; j < bean.getNodes().size(); j++) {
                                        MainSerListResp.DataBean.NodesBean bean2 = bean.getNodes().get(j);
                                        if(bean2.getNodes()!=null){
                                            for (int k = 0; k < bean2.getNodes().size(); k++) {
                                                MainSerListResp.DataBean.NodesBean bean3 = bean2.getNodes().get(k);
                                                if(TextUtils.equals("运维工单", bean3.getName())){
                                                    workOrderInfo = bean3;
                                                }
                                                if(TextUtils.equals("报事报修", bean3.getName())){
                                                    reportRepairInfo = bean3;
                                                }
                                                if(TextUtils.equals("反馈建议", bean3.getName())){
                                                    feedbackInfo = bean3;
                                                }
                                                if(TextUtils.equals("反腐倡廉", bean3.getName())){
                                                    monitorInfo = bean3;
                                                }
                                                if(TextUtils.equals("帮助中心", bean3.getName())){
                                                    helpInfo = bean3;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(String s, int i) {
                        ToastUtils.show(mContext, s);
                    }
                });
    }

    /**
     * 获取总裁在线
     */
    private void httpGetHotList() {
        // Clears the list before the request, so the marquee has no entries until the response
        // arrives. Success caches the JSON and appends the entries; a failure is ignored and the
        // list stays empty.
        presidentOnlineInfoList.clear();
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getHotList(SPUtils.get("token"))
                .enqueue(new MyCallback<Result<List<PresidentOnlineInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(final Result<List<PresidentOnlineInfo>> resp) {
                        Log.i(TAG, "onSuccess: " + resp);
                        if (resp != null && resp.getData() != null) {
                            // hotdataLJson is the cache text read at startup, so setLocalStorage
                            // skips the write when the response is identical to it.
                            setLocalStorage(new Gson().toJson(resp.getData()), hotdataLJson, hotfs);
                            presidentOnlineInfoList.addAll(resp.getData());
                        }
                    }

                    @Override
                    protected void onFail(String s, int i) {
                    }
                });
    }

    /**
     * Writes JSON to a cache file from a new thread. It compares with the text read at startup,
     * not with the file's current contents, so the write is skipped only when the response equals
     * what initData loaded. The old file is deleted, then written again as UTF-8; write errors are
     * only printed.
     */
    private void setLocalStorage(String jsonStr, String localJsonStr, File fs) {
        new Thread() {
            @Override
            public void run() {
                LogUtils.LogD("HomeDebug", "转换后的json为：" + jsonStr);
                if (TextUtils.equals(localJsonStr, jsonStr)) {
                    LogUtils.LogD("HomeDebug", "两个文件一致，不需写入");
                } else {
                    LogUtils.LogD("HomeDebug", "两个文件不一致，删除再写入");
                    //删除原文件
                    if (fs.exists()) {
                        fs.delete();
                    }
                    //写入文件
                    try {
                        FileOutputStream out = new FileOutputStream(fs);
                        OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
                        try {
                            writer.write(jsonStr);
                        } finally {
                            writer.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * 获取近期活动
     */
    private void httpGetActions() {
        // Requests page 0 with page size "5" and activity type "1" for the current park.
        LogUtils.LogE(tag, "HomePage httpGetActions...<近期活动>");
        ParkActivityListReq req = new ParkActivityListReq();
        req.setPageIndex(0);
        req.setPageSize("5");
        req.setParkId(SPUtils.get("park_id"));
        req.setActivityType("1");
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getParkActivityList(req).enqueue(new MyCallback<Result<ParkActivityListResp>>(getActivity()) {
            @Override
            protected void onSuccess(final Result<ParkActivityListResp> resp) {
                if (resp != null && resp.getData() != null) {
                    actData.clear();
                    List<ParkActivityListResp.Item> data = resp.getData().getData();
                    // Keeps at most five entries: eight results become the first five.
                    if (data.size() <= 5) {
                        LogUtils.LogE(tag, "小于等于5条活动");
                        actData.addAll(data);
                    } else {
                        LogUtils.LogE(tag, "大于5条活动");
                        actData.addAll(resp.getData().getData().subList(0, 5));
                    }
                    // Caches the shortened list and redraws the floors so RECENT_ACTIVITY rows
                    // show it.
                    setLocalStorage(new Gson().toJson(actData), actionsJson, actionsfs);
                    mMyServiceHotAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String s, int i) {
                srl.finishRefresh();
                ToastUtils.show(getActivity(), s);
            }
        });
    }

    /**
     * 获取今日学习
     */
    private void httpGetStudy() {
        // Fetches courses for the token with the arguments "5" and 1. Success caches the JSON and
        // replaces data; a failure keeps the cached courses.
        LogUtils.LogE(tag, "HomePage httpGetStudy...<今日学习>");
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getStudyList(SPUtils.get("token"), "5", 1)
                .enqueue(new MyCallback<Result<List<MoocResp>>>(mContext) {
                    @Override
                    protected void onSuccess(final Result<List<MoocResp>> resp) {
                        if (resp != null && resp.getData() != null) {
                            setLocalStorage(new Gson().toJson(resp.getData()), studyJson, studyfs);
                            // Replaces the list object rather than its contents; the next bind of
                            // a study row builds a new StudyAdapter from this list.
                            data = resp.getData();
                        }
                    }

                    @Override
                    protected void onFail(String s, int i) {
                    }
                });
    }

    /**
     * 1、获取园区消息Menu接口：返回顶部热门服务内容、园区热门服务内容(二级+三级)
     * 2、获取个人常用服务接口（三级服务）：
     * 3、获取各服务消息条数接口：每个服务的消息数、顶部通知的数据
     */
    private void httpQueryMenu() {
        // Starts the study, activity, president-online and floating-menu requests, then loads the
        // type "3" menu that defines the floors. On success it ends the refresh header, requests
        // unread counts, caches the full response from a new thread, and rebuilds the rows, top
        // grid and top image from the FIRST_PAGE tab, also starting the personal-service request.
        LogUtils.LogE(tag, "HomePage httpQueryMenu...<首页楼层数据>");
        //获取OVU学云学习列表
        httpGetStudy();
        //获取近期活动列表
        httpGetActions();
        //获取总裁在线接口
        httpGetHotList();
        //获取浮动球接口
        httpGetFloatingMenu();
        //获取服务信息接口
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .querySimpleMenu("ovupark-theme", SPUtils.get("roleId"), "3", null)
                .enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(mContext) {
                    @Override
                    protected void onSuccess(final Result<List<MainSerListResp.DataBean>> resp) {
                        LogUtils.LogE(tag, "httpQueryMenu onSuccess");
                        srl.finishRefresh();
                        if (resp != null && resp.getData() != null) {
                            httpGetMsgSerList();
                            new Thread() {
                                @Override
                                public void run() {
                                    // The whole Result is serialized, matching what initData
                                    // parses back from data.txt; the write is skipped when it
                                    // equals the JSON loaded at startup.
                                    String fulljson = new Gson().toJson(resp);
                                    LogUtils.LogD("HomeCache", "转换后的json为：" + fulljson);
                                    if (TextUtils.equals(loadLJson, fulljson)) {
                                        LogUtils.LogD("HomeCacheSync","3两个文件一致，不需写入");
                                    } else {
                                        LogUtils.LogD("HomeCacheSync","3两个文件不一致，删除再写入");
                                        //删除原文件
                                        if (fs.exists()) {
                                            fs.delete();
                                        }
                                        //写入文件
                                        try {
                                            FileOutputStream out = new FileOutputStream(fs);
                                            OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
                                            try {
                                                writer.write(fulljson);
                                            } finally {
                                                writer.close();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }.start();
                            for (int i = 0; i < resp.getData().size(); i++) {
                                MainSerListResp.DataBean tabDataBean = resp.getData().get(i);
                                LogUtils.LogE(tag, "...<网络请求>...tab:" + tabDataBean.getPath());
                                if (tabDataBean.getModuleHidden() == null) {
                                    LogUtils.LogE(tag, "moduleHidden字段为空");
                                    tabDataBean.setModuleHidden("0");
                                }
                                // Rows and topbeans are cleared before rebuilding, so the new
                                // response replaces the cached floors instead of adding to them.
                                if (resp.getData().get(i).getPath().equals("FIRST_PAGE") && resp.getData().get(i).getModuleHidden().equals("0")) {
                                    LogUtils.LogE(tag, "...<网络请求>...处理首页楼层数据...<FIRST_PAGE>");
                                    mServiceHotGridItemList.clear();
                                    topbeans.clear();
                                    // The new module ids drive the personal-service request and
                                    // its cache file name.
                                    moduleId = resp.getData().get(i).getModuleId();
                                    connectedModuleId = resp.getData().get(i).getConnectedModuleId();
                                    //请求个人常用服务数据
                                    httpGetPersonalServiceList(moduleId, connectedModuleId);
                                    for (int j = 0; j < resp.getData().get(i).getNodes().size(); j++) {
                                        String appMenuPath5 = resp.getData().get(i).getNodes().get(j).getPath();
                                        LogUtils.LogE(tag, "...<网络请求>...appMenuPath:" + appMenuPath5);
                                        if (TextUtils.equals("COMMON_MSG", appMenuPath5)) {
                                            //消息通知
                                            LogUtils.LogE(tag, ">>>...消息通知");
                                            MainSerListResp.DataBean.NodesBean nodesBean = resp.getData().get(i).getNodes().get(j);
                                            MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                            mainListBean.setPath(nodesBean.getPath());
                                            mServiceHotGridItemList.add(mainListBean);
                                            mNoticesList = new ArrayList<>();
                                            List<MainSerListResp.DataBean.NodesBean> nodes = nodesBean.getNodes();
                                            if (nodes != null && nodes.size() > 0) {
                                                for (int k = 0; k < nodes.size(); k++) {
                                                    MsgSerListResp.DataBean dataBean = new MsgSerListResp.DataBean();
                                                    dataBean.setAppServiceUrl(nodes.get(k).getAppServiceUrl());
                                                    dataBean.setServiceName(nodes.get(k).getName());
                                                    dataBean.setMsg(nodes.get(k).getDescs());
                                                    dataBean.setAppLogoUrl(nodes.get(k).getIcon());
                                                    dataBean.setPath(nodes.get(k).getPath());
                                                    dataBean.setMsgTime(nodes.get(k).getCreateTime());
                                                    dataBean.setMsgNum(0);
                                                    mNoticesList.add(dataBean);
                                                }
                                            }
                                        } else if (TextUtils.equals("TOP_BANNER", appMenuPath5)) {
                                            LogUtils.LogE(tag, ">>>...顶部banner");
                                            MainSerListResp.DataBean.NodesBean nodesBean = resp.getData().get(i).getNodes().get(j);
                                            if (nodesBean != null && nodesBean.getNodes() != null && nodesBean.getNodes().size() > 0) {
                                                topBannerBean = nodesBean.getNodes().get(0);
                                                String topImgUrl = topBannerBean.getBanner();
                                                if (TextUtils.isEmpty(topImgUrl)) {
                                                    //如果是空的，还用之前默认的布局
                                                    hasTopImg = false;
                                                } else {
                                                    hasTopImg = true;
                                                    controlTitleDownView();//刷新布局（如果有顶图）
                                                    if (topImgUrl.contains(".gif")) {
                                                        Glide.with(NewHomeFragment.this).asGif().load(topImgUrl).into(topImg);
                                                    } else {
                                                        ImageUtils.displayImage(topImgUrl, topImg, ImageUtils.getDefaultOptionsCorner15());
                                                    }
                                                }
                                            }
                                        } else if (TextUtils.equals("PRESIDENT_ONLINE", appMenuPath5)) {
                                            LogUtils.LogE(tag, ">>>...总裁在线");
                                            MainSerListResp.DataBean.NodesBean nodesBean = resp.getData().get(i).getNodes().get(j);
                                            MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                            mainListBean.setServiceName(nodesBean.getName());
                                            mainListBean.setPath(nodesBean.getPath());
                                            mainListBean.setH5path(nodesBean.getH5Path());
                                            mainListBean.setBanner(nodesBean.getBanner());
                                            Log.i("HomeDebug", "总裁在线: "+nodesBean.getName()+" getPath>"+nodesBean.getPath()+" getH5Path>"+nodesBean.getH5Path()+" getBanner>"+nodesBean.getBanner());
                                            mServiceHotGridItemList.add(mainListBean);
                                        } else if (TextUtils.equals("TOP_TAG", appMenuPath5)) {
                                            LogUtils.LogE(tag, ">>>...顶部热门服务");
                                            MainSerListResp.DataBean.NodesBean nodesBean = resp.getData().get(i).getNodes().get(j);
                                            MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                            mainListBean.setServiceName(nodesBean.getName());
                                            mainListBean.setDescs(nodesBean.getDescs());
                                            mainListBean.setPath(nodesBean.getPath());
                                            mainListBean.setId(nodesBean.getId());
                                            mainListBean.setChildList(nodesBean.getNodes());
                                            // topbeans was cleared above, so the first TOP_TAG in
                                            // this response feeds the top grid, limited to four
                                            // nodes.
                                            topbeans.add(nodesBean);
                                            if (topbeans != null && topbeans.get(0).getNodes() != null) {
                                                //只取前4个
                                                nodes = topbeans.get(0).getNodes();
                                                if (nodes.size() > 4) {
                                                    nodes = nodes.subList(0, 4);
                                                }
                                                commonAdapter2.setNodesDate(nodes);
                                                //将顶部热门服务的数据保留一份备份数据，因为应用角标会更新
                                                nodes4HotService = nodes;
                                            }
                                            LogUtils.LogD("HomeCacheSync", "刷新顶部热门服务~!@");
                                        } else if (TextUtils.equals("TODAY_STUDY", appMenuPath5)) {
                                            LogUtils.LogE(tag, ">>>...今日学习");
                                            MainSerListResp.DataBean.NodesBean nodesBean = resp.getData().get(i).getNodes().get(j);
                                            MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                            mainListBean.setServiceName(nodesBean.getName());
                                            mainListBean.setDescs(nodesBean.getDescs());
                                            mainListBean.setPath(nodesBean.getPath());
                                            mainListBean.setH5path(nodesBean.getH5Path());
                                            mainListBean.setId(nodesBean.getId());
                                            mainListBean.setChildList(nodesBean.getNodes());
                                            mServiceHotGridItemList.add(mainListBean);//加入数据
                                        } else if (TextUtils.equals("RECENT_ACTIVITY", appMenuPath5)) {
                                            LogUtils.LogE(tag, ">>>...近期活动");
                                            MainSerListResp.DataBean.NodesBean nodesBean = resp.getData().get(i).getNodes().get(j);
                                            MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                            mainListBean.setServiceName(nodesBean.getName());
                                            mainListBean.setDescs(nodesBean.getDescs());
                                            mainListBean.setPath(nodesBean.getPath());
                                            mainListBean.setH5path(nodesBean.getH5Path());
                                            mainListBean.setId(nodesBean.getId());
                                            mainListBean.setChildList(nodesBean.getNodes());
                                            mServiceHotGridItemList.add(mainListBean);//加入数据
                                        } else if (TextUtils.equals("COMMON_BANNER", appMenuPath5)
                                                || TextUtils.equals("SPECIAL_PARK", appMenuPath5)) {
                                            LogUtils.LogE(tag, ">>>...中间banner or 特色园区");
                                            MainSerListResp.DataBean.NodesBean nodesBean = resp.getData().get(i).getNodes().get(j);
                                            MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                            mainListBean.setServiceName(nodesBean.getName());
                                            mainListBean.setPath(nodesBean.getPath());
                                            mainListBean.setId(nodesBean.getId());
                                            mainListBean.setChildList(nodesBean.getNodes());
                                            mServiceHotGridItemList.add(mainListBean);//加入数据
                                        } else if (TextUtils.equals("HOME_GROUP_TYPE1", appMenuPath5)
                                                || TextUtils.equals("HOME_GROUP_TYPE2", appMenuPath5)
                                                || TextUtils.equals("RECOMMEND_SERVICE", appMenuPath5)
                                                || TextUtils.equals("SOURCE_SHARE", appMenuPath5)
                                                ) {
                                            MainSerListResp.DataBean.NodesBean nodesBean = resp.getData().get(i).getNodes().get(j);
                                            MainSerListHotResp.DataBean.MainListBean mainListBean = new MainSerListHotResp.DataBean.MainListBean();
                                            mainListBean.setServiceName(nodesBean.getName());
                                            mainListBean.setDescs(nodesBean.getDescs());
                                            mainListBean.setPath(nodesBean.getPath());
                                            mainListBean.setId(nodesBean.getId());
                                            mainListBean.setChildList(nodesBean.getNodes());
                                            mServiceHotGridItemList.add(mainListBean);//加入数据
                                        } else {
                                            LogUtils.LogE(tag, ">>>...其它");
                                        }
                                    }
                                }
                            }
                            Log.i("HomeDebug", "======================刷新适配器======================");
                            // Notifies the row adapter through runOnUiThread, so the redraw
                            // happens on the main thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mMyServiceHotAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    @Override
                    protected void onFail(String s, int i) {
                        srl.finishRefresh();
                        ToastUtils.show(mContext, s);
                    }
                });
    }

    /**
     * 获取个人常用服务
     *
     * @param connectedModuleId
     */
    private void httpGetPersonalServiceList(final String moduleId, final String connectedModuleId) {
        // Requests the user's common services for moduleId. Success writes the JSON to the
        // module-keyed cache file from a new thread without comparing it first, rebuilds the grid,
        // and keeps the result in model4CommonService for later badge refreshes.
        LogUtils.LogE(tag, "HomePage httpGetPersonalServiceList...<个人常用服务>");
        PersonalServiceReq req = new PersonalServiceReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setAppVersion(AppUtils.getVersionName(mContext));
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getPersonalServiceList(SPUtils.get("roleId"), "ovupark-theme", "1", moduleId, "1")
                .enqueue(new MyCallback<Result<PersonalServiceResp.DataBean>>(mContext) {
                    @Override
                    protected void onSuccess(final Result<PersonalServiceResp.DataBean> resp) {
                        if (resp != null && resp.getData() != null) {
                            new Thread() {
                                @Override
                                public void run() {
                                    File fsNew = new File(MyApplication.getgAppContext().getExternalCacheDir() + moduleId + connectedModuleId + ".txt");
                                    String fulljson = new Gson().toJson(resp.getData());
                                    if (fsNew.exists()) {
                                        fsNew.delete();
                                    }
                                    try {
                                        FileOutputStream out = new FileOutputStream(fsNew);
                                        OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
                                        try {
                                            writer.write(fulljson);
                                        } finally {
                                            writer.close();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                            httpGetPersonalServiceListSuccess(resp.getData());
                            model4CommonService = resp.getData();
                        }
                    }

                    @Override
                    protected void onFail(String s, int i) {
                        ToastUtils.show(mContext, s);
                    }
                });
    }

    /**
     * 获取个人常用服务成功
     *
     * @param dataBean
     */
    private void httpGetPersonalServiceListSuccess(PersonalServiceResp.DataBean dataBean) {
        // Turns each menu entry into a ThreeLevelItemBean wrapping an ApplicationSingleBean with
        // module ids, icon, path, name, h5 path and a badge count for badge services. A null
        // menuList gives an empty grid; either way the grid becomes visible and the divider
        // hidden.
        LogUtils.LogE(tag, "HomePage httpGetPersonalServiceListSuccess");
        List<PersonalServiceResp.DataBean.MenuListBean> menuList = dataBean.getMenuList();
        if (menuList != null) {
            commonItemBeans.clear();
            boolean hasOaApply = false;
            for (int d = 0; d < menuList.size(); d++) {
                PersonalServiceResp.DataBean.MenuListBean menuListBean = menuList.get(d);
                ThreeLevelItemBean bean3 = new ThreeLevelItemBean();
                bean3.setId(menuListBean.getId());
                bean3.setParentId(menuListBean.getPid());
                bean3.setModuleId(moduleId);
                bean3.setConnectedModuleId(connectedModuleId);
                ApplicationSingleBean bean = new ApplicationSingleBean();
                bean.setAppLogoUrl(menuListBean.getIcon());
                bean.setAppLogo2(null);
                bean.setAppServiceUrl(menuListBean.getPath());
                bean.setIsPerService("1");
                bean.setServiceName(menuListBean.getName());
                bean.setAppH5Url(menuListBean.getH5Path());
                bean.setIsAddAble("1");
                bean.setEdit(false);
                bean.setAdd(false);
                LogUtils.LogE(tag, "HomePage FUNCTION_LIST itemName:" + menuListBean.getName());
                bean.setShowMsgCount(false);
                bean.setMsgCount(0);
                int messageCnt = 0;
                // Badge services are found by substring. The chain below takes the first match in
                // its own order, so a name containing two keys gets the count of the earlier one.
                if (menuListBean.getName().contains("金蝶审批")
                        || menuListBean.getName().contains("明源审批")
                        || menuListBean.getName().contains("OA审批")
                        || menuListBean.getName().contains("知识共享")
                        || menuListBean.getName().contains("OKR")
                        || menuListBean.getName().contains("OVU学云")
                        || menuListBean.getName().contains("集团督办")
                        || menuListBean.getName().contains("星瀚审批")
                        || menuListBean.getName().contains("协同招商")
                        || menuListBean.getName().contains("移动计划")
                        || menuListBean.getName().contains("公司动态")
                        || menuListBean.getName().contains("公司制度")
                        || menuListBean.getName().contains("停车审核")
                        ) {
                    LogUtils.LogE(tag, "HomePage 常用服务中包含需要显示角标的服务项~!@");
                    if (oaResp != null) {
                        if (menuListBean.getName().contains("金蝶审批")) {
                            messageCnt = oaResp.getJdCnt();
                        } else if (menuListBean.getName().contains("明源审批")) {
                            messageCnt = oaResp.getMyCnt();
                        } else if (menuListBean.getName().contains("OA审批")) {
                            messageCnt = oaResp.getOaCnt();
                        } else if (menuListBean.getName().contains("知识共享")) {
                            messageCnt = oaResp.getLibCnt();
                        } else if (menuListBean.getName().contains("OVU学云")) {
                            messageCnt = oaResp.getYxtCnt();
                        } else if (menuListBean.getName().contains("集团督办")) {
                            messageCnt = oaResp.getMyWaitDone();
                        } else if (menuListBean.getName().contains("OKR")) {
                            messageCnt = oaResp.getOkrCnt();
                        } else if (menuListBean.getName().contains("星瀚审批")) {
                            messageCnt = oaResp.getIerpCnt();
                        } else if (menuListBean.getName().contains("协同招商")) {
                            messageCnt = oaResp.getInvestmentCnt();
                        } else if (menuListBean.getName().contains("移动计划")) {
                            messageCnt = oaResp.getPlantCnt();
                        } else if (menuListBean.getName().contains("公司动态")) {
                            messageCnt = oaResp.getCompanyDyn();
                        } else if (menuListBean.getName().contains("公司制度")) {
                            messageCnt = oaResp.getCompanySys();
                        }else if (menuListBean.getName().contains("停车审核")) {
                            messageCnt = oaResp.getParkingCnt();
                        }
                        LogUtils.LogE(tag, "HomePage messageCnt:" + messageCnt);
                        // Only a positive count shows; 0 or a negative count leaves the badge off.
                        if (messageCnt > 0) {
                            bean.setMsgCount(messageCnt);
                            bean.setShowMsgCount(true);
                        }
                        // hasOaApply is true when the total exceeds the message count, for example
                        // 10 - 4 = 6 > 0. It depends only on oaResp, so it is the same for every
                        // badge item, and it stays false when no badge item exists or oaResp is
                        // null.
                        if ((oaResp.getTotalCnt() - oaResp.getMessageCnt()) > 0) {
                            hasOaApply = true;
                        } else {
                            hasOaApply = false;
                        }
                    }
                }
                bean3.setMap(bean);
                commonItemBeans.add(bean3);
            }
            commonAdapter.setDatas(commonItemBeans, moduleId, connectedModuleId, hasOaApply);
            commonAdapter.notifyDataSetChanged();
            rvMyService.setVisibility(View.VISIBLE);
            v_dips.setVisibility(View.GONE);
        } else {
            commonItemBeans.clear();
            commonAdapter.setDatas(commonItemBeans, moduleId, connectedModuleId, false);
            commonAdapter.notifyDataSetChanged();
            rvMyService.setVisibility(View.VISIBLE);
            v_dips.setVisibility(View.GONE);
        }
    }

    /**
     * 获取各个服务的消息个数
     */
    private void httpGetMsgSerList() {
        // Fetches unread counts for the park, stores them in msgSerList and posts
        // "event_refresh_notice_list_home" on EventBus, which onEventMainThread here ignores. It
        // then rebuilds unReadList: each service with a positive count whose appServiceUrl equals
        // a notice path updates that notice's count and adds one sentence naming the service and
        // its count.
        LogUtils.LogE(tag, "HomePage httpGetMsgSerList...<消息通知个数>");
        MainSerListReq req = new MainSerListReq();
        req.setParkId(SPUtils.get("park_id"));
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getMsgSerList(req)
                .enqueue(new MyCallback<Result<List<MsgSerListResp.DataBean>>>(mContext) {
                    @Override
                    protected void onSuccess(final Result<List<MsgSerListResp.DataBean>> resp) {
                        //顶部消息通知
                        if (resp != null && resp.getData() != null) {
                            msgSerList = resp.getData();
                            // This local hides the field of the same name but refers to the same
                            // list.
                            List<MsgSerListResp.DataBean> msgSerList = resp.getData();
                            //通知修改DB
                            EventBus.getDefault().post("event_refresh_notice_list_home");
                            // If no COMMON_MSG node has been seen yet, mNoticesList is null and
                            // unReadList keeps its previous content.
                            if (mNoticesList != null && msgSerList != null) {//全部设置未读信息
                                //NotifyBar
                                unReadList = new ArrayList<>();
                                for (int k = 0; k < msgSerList.size(); k++) {
                                    for (int m = 0; m < mNoticesList.size(); m++) {
                                        if (TextUtils.equals(mNoticesList.get(m).getPath(), msgSerList.get(k).getAppServiceUrl()) && msgSerList.get(k).getMsgNum() > 0) {
                                            mNoticesList.get(m).setMsgNum(msgSerList.get(k).getMsgNum());
                                            //消息通知
                                            String item = "【" + msgSerList.get(k).getServiceName() + "】" + msgSerList.get(k).getMsgNum() + "条未读消息";
                                            Sentence sentence = new Sentence(item);
                                            sentence.setMsgNum(0);
                                            sentence.setServiceName(msgSerList.get(k).getServiceName());
                                            sentence.setAppServiceUrl(msgSerList.get(k).getAppServiceUrl());
                                            unReadList.add(sentence);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(String s, int i) {
                        Log.e("onFail", "msg: " + s);
                    }
                });
    }

    /**
     * 获取消息数量接口
     */
    private void httpgetStaffViewCountByCompanyId() {
        // Requests the enterprise's invite page with "1" and shows its totalCount on the header
        // badge; zero, null data or a failure hide the badge.
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .invitePage(SPUtils.get("enterpriseId"), "1")
                .enqueue(new MyCallback<Result<OfficeInviteInfoBean>>(mContext) {
                    @Override
                    protected void onSuccess(final Result<OfficeInviteInfoBean> resp) {
                        if (null != resp.getData()) {
                            tv_msg_count.setVisibility(View.VISIBLE);
                            if (Integer.valueOf(resp.getData().getTotalCount()) == 0) {
                                tv_msg_count.setVisibility(View.GONE);
                            } else {
                                tv_msg_count.setText("" + resp.getData().getTotalCount());
                            }
                        } else {
                            tv_msg_count.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFail(String s, int i) {
                        tv_msg_count.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * 查询用户所属部门
     */
    private void queryDeptByUser() {
        // Looks up the user's departments and uses only the first: its name fills departmentTv and
        // a StaffDeptInfoBean for the department screen. With no departments, a bean holding only
        // the company name is built instead. A failure leaves the bean as it was and only ends the
        // refresh.
        LogUtils.LogE(tag, "正在获取所属部门");
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .queryDeptByUser(SPUtils.get("enterpriseId"), SPUtils.get("customer_user_id"))
                .enqueue(new MyCallback<Result<List<DeptListBean>>>(getContext()) {
                    @Override
                    protected void onSuccess(final Result<List<DeptListBean>> resp) {
                        srl.finishRefresh();
                        if (resp != null && resp.getData() != null && !resp.getData().isEmpty()) {
                            LogUtils.LogE(tag,"所属部门："+resp.getData().get(0).getDeptName());
                            deptNameList = new ArrayList<>();
                            deptInfoBean = new StaffDeptInfoBean();
                            deptInfoBean.setCompanyName(SPUtils.get("company_name"));
                            deptNameList.add(resp.getData().get(0).getDeptName());
                            deptInfoBean.setDeptNameList(deptNameList);
                            if (!TextUtils.isEmpty(resp.getData().get(0).getDeptName())) {
                                departmentTv.setVisibility(View.VISIBLE);
                                departmentTv.setText(resp.getData().get(0).getDeptName());
                            } else {
                                departmentTv.setVisibility(View.GONE);
                            }
                        }else{
                            deptNameList = new ArrayList<>();
                            deptInfoBean = new StaffDeptInfoBean();
                            deptInfoBean.setCompanyName(SPUtils.get("company_name"));
                        }
                    }

                    @Override
                    protected void onFail(String s, int i) {
                        srl.finishRefresh();
                    }
                });
    }

    /**
     * 设置Banner布局宽高
     *
     * @param banner
     * @param list
     */
    private void setBannerData(Banner banner, List<MainSerListResp.DataBean.NodesBean> list) {
        // Sizes the banner to bannerHeight, or 556 px when that is not positive (for example on a
        // screen 30 px wide or less). It then sets the images, the accordion transition and
        // autoplay every 3000 ms, and starts the banner. Errors are logged instead of thrown.
        try{
            if (bannerHeight <= 0) {
                bannerHeight = 556;
            }
            banner.getLayoutParams().height = bannerHeight;
            banner.requestLayout();
            //设置banner样式
            banner.setBannerStyle(1);
            //设置图片加载器
            banner.setImageLoader(new HomeBannerLoader());
            //设置图片集合
            banner.setImages(list);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Accordion);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }catch (Exception e){
            LogUtils.LogE(tag,"setBannerData error:"+e.getLocalizedMessage());
        }
    }

    /**
     * 通知相机授权
     */
    private void showCameraAuthTip() {
        // Shows a popup at the top explaining that the camera is needed for QR scanning, and keeps
        // a static reference to it in MyApplication.mPopupLayout.
        LogUtils.LogE(tag, "showLocationAuthTip");
        View toastRoot = View.inflate(mContext, R.layout.view_toast_custom, null);
        final PopupLayout popupLayout = PopupLayout.init(mContext, toastRoot);
        // 设置回调
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.LogE(tag, "popupLayout-弹出窗口关闭");
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);
        MyApplication.mPopupLayout = popupLayout;
        TextView toastMsg = toastRoot.findViewById(R.id.toastMsg);
        String msg = "园区通对相机权限的申请说明：用于扫描二维码（完成访客登记、会议室预定、员工资产登记、查看资产详情、园区活动报名等功能），请开启该权限。";
        toastMsg.setText(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.LogE(tag, "HomePage onActivityResult");
        // Acts only on scanner results: request 101, RESULT_OK and non-null data. A null or empty
        // result string shows an error toast.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            LogUtils.LogE(tag, result);
            if (!TextUtils.isEmpty(result)) {
                // Results containing one fixed host are opened through a single-sign-on URL that
                // carries the token and the scanned link as the return URL.
                if (result.contains("short-phx-ali.yunxuetang.cn")) {
                    CommH5WithTitleAty.startCommonH5(mContext, "https://api-phx.yunxuetang.cn/sso/gglh/ssoLogin?token=" + SPUtils.get("token") + "&returnurl=" + result, "");
                } else {
                    //资产编码识别
                    String[] split = result.split("_");
                    String code = "";
                    String id = "";
                    String date = "";
                    // Asset codes have the form code_id or code_id_date, and a code equal to
                    // "asset" in any case opens the asset details. Example: "ASSET_77" gives
                    // aId=77 and an empty date.
                    if (null != split && split.length >= 2) {
                        code = split[0];
                        id = split[1];
                        if (split.length >= 3) {
                            date = split[2];
                        }
                        if (code.toLowerCase().equals("asset") || code.toLowerCase() == "asset") {
                            LogUtils.LogE(tag, "是资产编码的二维码");
                            CommH5WithTitleAty.startCommonH5(mContext, "/app-web-h5/ovu-assets/dist/index.html#/detail?type=0&aId=" + id + "&date=" + date, "资产详情");
                            return;
                        }
                    }

                    //处理url纯文本识别
                    if (result.contains("http://") || result.contains("https://")) {
                        // Links open directly; any other text is first shown in a toast and then
                        // opened as well.
                        CommH5WithTitleAty.startCommonH5(mContext, result, " ");
                    } else {
                        ToastUtil.showToast(mContext, "扫码结果为：" + result);
                        CommH5WithTitleAty.startCommonH5(mContext, result, " ");
                    }
                }

            } else {
                ToastUtil.showToast(mContext, "二维码错误");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The floating-menu buttons use the entry found by httpGetFloatingMenu and fall back to a
        // fixed page with a fixed name while that entry has not loaded.
        switch (v.getId()) {
            case R.id.feedback_btn:
                if (null != feedbackInfo) {
                    AllService allService = new AllService(getActivity());
                    allService.toNextPageByAppUrl(
                            feedbackInfo.getPath(),
                            feedbackInfo.getName(),
                            feedbackInfo.getH5Path()
                    );
                } else {
                    AllService allService = new AllService(getActivity());
                    allService.toNextPageByAppUrl(
                            "COMMON_H5_URL",
                            "反馈建议",
                            "app-web-h5/ovu-sytavel-h5/dist/index.html#/feedbackIndex"
                    );
                }
                break;
            // Tapping the backdrop of the open menu hides the ball and the menu together.
            case R.id.float_menu_ll:
                hideFloatBtn(moveDistance);
                break;
            case R.id.help_btn:
                if (null != helpInfo) {
                    AllService allService = new AllService(getActivity());
                    allService.toNextPageByAppUrl(
                            helpInfo.getPath(),
                            helpInfo.getName(),
                            helpInfo.getH5Path()
                    );
                } else {
                    AllService allService = new AllService(getActivity());
                    allService.toNextPageByAppUrl(
                            "COMMON_H5_URL",
                            "帮助中心",
                            "https://help.parkapp.example/"
                    );
                }
                break;
            case R.id.monitor_btn:
                if (null != monitorInfo) {
                    AllService allService = new AllService(getActivity());
                    allService.toNextPageByAppUrl(
                            monitorInfo.getPath(),
                            monitorInfo.getName(),
                            monitorInfo.getH5Path()
                    );
                } else {
                    AllService allService = new AllService(getActivity());
                    allService.toNextPageByAppUrl(
                            "COMMON_H5_URL",
                            "反腐倡廉",
                            "https://image.parkapp.example/gov_info2.png"
                    );
                }
                break;
            case R.id.parkSelectImg:
            case R.id.parkSelectTv:
                // Opens project selection with request code 306; onActivityResult here acts only
                // on 101.
                Intent service = new Intent(getActivity(), SelectProjectNewActivity.class);
                service.putExtra("type", SPUtils.get("首页"));
                startActivityForResult(service, 306);
                break;
            // Without camera permission it requests it with code 124 and shows the explanation
            // popup, unless the system reports that no rationale is needed and the stored camera
            // privacy flag is already set. With permission it opens the scanner for request 101.
            case R.id.titleScanImg:
                // 6.0运行时权限
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            124);
                    if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext,
                            Manifest.permission.CAMERA)) {
                        LogUtils.LogE(tag, "用户选择了\"不再询问\" or 默认未请求授权状态");
                        if (MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera()) {
                            LogUtils.LogE(tag, "申请权限拒绝，并且是永久，不会再弹窗");
                        } else {
                            LogUtils.LogE(tag, "默认未请求授权状态");
                            // 弹窗告知权限说明
                            showCameraAuthTip();
                        }
                    } else {
                        showCameraAuthTip();
                    }
                } else {
                    startActivityForResult(new Intent(mContext, CaptureActivity.class), 101);
                }
                break;
            //搜索
            case R.id.titleSearchImg:
                Intent serviceSearch = new Intent(getActivity(), SearchAllActivity.class);
                serviceSearch.putExtra("onlyStaff", false);
                startActivity(serviceSearch);
                break;
            //所属部门
            case R.id.departmentLinear:
                // deptInfoBean stays null until queryDeptByUser gets a response.
                Intent intent = new Intent(getActivity(), OfficeDepartAllActivity.class);
                intent.putExtra("bean", deptInfoBean);
                startActivity(intent);
                break;
            case R.id.topImg:
                // The top image navigates only when topBannerBean has a path, or has both a name
                // and an h5 path; with no bean a tap does nothing.
                if (null == topBannerBean) {
                    //如果没有顶部banner，没有任何跳转
                } else {
                    if (TextUtils.isEmpty(topBannerBean.getPath())
                            && (TextUtils.isEmpty(topBannerBean.getName()) || TextUtils.isEmpty(topBannerBean.getH5Path()))
                    ) {
                        LogUtils.LogE(tag, "顶部banner图未配置");
                    } else {
                        AllService allService = new AllService(getActivity());
                        allService.toNextPageByAppUrl(topBannerBean.getPath(), topBannerBean.getName(), topBannerBean.getH5Path());
                    }
                }
                break;

            case R.id.work_order_btn:
                if (null != workOrderInfo) {
                    AllService allService = new AllService(getActivity());
                    allService.toNextPageByAppUrl(
                            workOrderInfo.getPath(),
                            workOrderInfo.getName(),
                            workOrderInfo.getH5Path()
                    );
                } else {
                    AllService allService = new AllService(getActivity());
                    allService.toNextPageByAppUrl(
                            "COMMON_H5_URL",
                            "运维工单",
                            "/app-web-h5/ovu-operate-word-order/index.html#/home?workflowId=118361&module_id=960181624"
                    );
                }
                break;
            case R.id.report_repair_btn:
                if (null != reportRepairInfo) {
                    AllService allService = new AllService(getActivity());
                    allService.toNextPageByAppUrl(
                            reportRepairInfo.getPath(),
                            reportRepairInfo.getName(),
                            reportRepairInfo.getH5Path()
                    );
                } else {
                    AllService allService = new AllService(getActivity());
                    allService.toNextPageByAppUrl(
                            "COMMON_H5_URL",
                            "报事报修",
                            "app-web-h5/ems-funcs/dist/index.html#/emsEventReportHome"
                    );
                }
                break;
            default:
                break;
        }
    }

    /**
     * 授权结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.LogE(tag, "onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 124 opens the scanner when the first result is granted; an empty result array
        // counts as denied and shows a toast. Code 125 only logs.
        switch (requestCode) {
            case 124:
                LogUtils.LogE(tag, "摄像头权限申请");
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.LogE(tag, "摄像头获得授权");
                    startActivityForResult(new Intent(mContext, CaptureActivity.class), 101);
                } else {
                    LogUtils.LogE(tag, "摄像头被禁止授权");
                    ToastUtil.showToast(mContext, "请至权限中心打开本应用的文件读写或相机权限");
                }
                break;
            case 125:
                LogUtils.LogE(tag, "文件读写权限申请");
                break;
        }
    }


    /**
     * Reloads the floors and, for user_type "2", the invite count; badges and the department are
     * not fetched again here.
     */
    public void onRefreshAll() {
        LogUtils.LogE(tag, "HomePage onRefreshAll...<首页刷新>");
        httpQueryMenu();//首页楼层数据
        if ("2".equals(SPUtils.get("user_type"))) {
            httpgetStaffViewCountByCompanyId();//请求消息数量
        } else {
            tv_msg_count.setVisibility(View.GONE);
        }
    }

    /**
     * 事件订阅执行方法
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String event) {
        // EventBus calls this on the main thread for String events; only "event_refresh_workspace"
        // starts a full reload.
        LogUtils.LogE(tag, "HomePage onEventMainThread:" + event);
        if ("event_refresh_workspace".equals(event)) {
            onRefreshAll();
        }
    }
}
