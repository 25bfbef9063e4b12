/*
 * Builds the home screen from a role-based menu fetched from the server: each load fills the top
 * menu, the park selector, a banner with dot indicators, a floating side menu and a column of
 * content cards chosen by menu path. loadData is the single place that issues the request;
 * pull-to-refresh, initData and the dynamics card reach it through onRefreshAll for a full
 * rebuild, while the workspace-refresh event asks it to update only the top menu. A floating
 * button slides partly off-screen when the host activity reports a vertical drag and slides back
 * when touched; the flags isShowFloatBtn and isShowFloatMenuBtn decide which animation a touch
 * plays. QR scan results come back through onActivityResult and are routed to an H5 page according
 * to their content.
 */
package com.sytavel.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.codingending.popuplayout.PopupLayout;
import com.github.mmin18.widget.RealtimeBlurView;
import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.bean.AllService;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.bean.UserMenuInfo;
import com.sytavel.home.util.SobotUtil;
import com.sytavel.home.util.XHelper;
import com.sytavel.home.widget.BusinessReportView;
import com.sytavel.home.widget.CompanyDynamicsView;
import com.sytavel.home.widget.CompanyReportView;
import com.sytavel.home.widget.CrmDashboardView;
import com.sytavel.home.widget.DynamicTargetView;
import com.sytavel.home.widget.FinancialInsightsView;
import com.sytavel.home.widget.InvestmentReportView;
import com.sytavel.home.widget.MediaCenterView;
import com.sytavel.home.widget.OVUStudyView;
import com.sytavel.home.widget.ObservableScrollView;
import com.sytavel.home.widget.OrganizationPersonnelView;
import com.sytavel.home.widget.PresidentOnlineView;
import com.sytavel.home.widget.UserMenuView;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.SelectProjectNewActivity;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.push.MyPreferences;
import com.sytavel.utils.MenuManager;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.zxing.CaptureActivity;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comview.utils.DensityUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Expects its context to be a HomeActivity, because it casts mContext to register its touch
 * listener in initFloatMenuBtn and to unregister it in onDestroy.
 */
public class HomeFragment extends BaseFragment {

    private String tag = "HomeFragment";
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;
    @BindView(R.id.user_auth_menu_umv)
    UserMenuView user_auth_menu_umv;
    @BindView(R.id.auth_content_layout)
    LinearLayout auth_content_layout;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.banner_container)
    RelativeLayout banner_container;
    @BindView(R.id.park_name_tv)
    TextView park_name_tv;
    @BindView(R.id.indicator_container)
    LinearLayout indicator_container;
    @BindView(R.id.park_ll)
    LinearLayout park_ll;
    @BindView(R.id.float_btn)
    TextView mFloatBtn;
    @BindView(R.id.float_menu_ll)
    View mFloatMenuLl;
    @BindView(R.id.work_order_btn)
    View mWorkOrderBtn;
    @BindView(R.id.report_repair_btn)
    View mReportRepairBtn;
    @BindView(R.id.feedback_btn)
    View mFeedbackBtn;
    @BindView(R.id.help_btn)
    View mHelpBtn;
    @BindView(R.id.introduction_btn)
    View mIntroductionBtn;
    @BindView(R.id.monitor_btn)
    View mMonitor;
    @BindView(R.id.space_view)
    View space_view;
    @BindView(R.id.title_bar)
    LinearLayout title_bar;
    @BindView(R.id.blur_view)
    RealtimeBlurView blur_view;
    @BindView(R.id.panel_container)
    View panel_container;

    /**
     * Menu paths that get a content card: loadData copies only menus whose path is in this list
     * into authMenu, and refreshView maps each one to a view type. A path added here without a
     * matching branch in refreshView yields no card.
     */
    private final List<String> pathList = new ArrayList<String>() {
        {
            add("COMPANY_REPORT");
            add("PRESIDENT_ONLINE");
            add("DYNAMIC_TARGET");
            add("FINANCIAL_INSIGHTS");
            add("BUSINESS_WEEKLY");
            add("INVESTMENT_REPORT");
            add("CRM_CUSTOMER");
            add("ORG_PERSONNEL");
            add("COMPANY_DYNAMICS");
            add("MEDIA_CENTER");
            add("TODAY_STUDY");
        }
    };


    /**
     * Menus kept from the last full response, in the order the server sent them; cleared at the
     * start of each loadData and read by refreshView, so the cards appear in that order.
     */
    private List<UserMenuInfo.MiddleMenu> authMenu = new ArrayList<>();
    private float startX;
    /**
     * Last Y reported by the activity-wide touch listener; it is overwritten on every move event,
     * so the 60-pixel threshold is measured between two consecutive moves, not from the first
     * press.
     */
    private float startY;
    /**
     * Pixels the float button slides right when hidden, computed once after the first layout; menu
     * items slide six times this distance.
     */
    private int moveDistance;
    private int displayWidth;
    private int displayHeight;
    /**
     * Set to true by any menu item sliding in and to false by any sliding out; a touch on the
     * float button reads it to choose between opening and closing the menu.
     */
    private boolean isShowFloatMenuBtn;
    /**
     * Whether the float button sits in its on-screen position; it starts there.
     */
    private boolean isShowFloatBtn = true;
    /**
     * Nodes of the PROBLEM_REPORT menu from the last full response; getNodeInfo looks up the menu
     * items' targets here by name.
     */
    private List<UserMenuInfo.MiddleMenu.NodeData> problemReportList = new ArrayList<>();


    @Override
    protected void initView(View inflate) {
        LogUtils.LogE(tag, "HomePage initView");
        //下拉刷新
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The request is asynchronous, so the spinner is finished straight away here; the
                // request callback calls finishRefresh again when it returns.
                onRefreshAll();
                srl.finishRefresh(true);
            }
        });

        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                int scrollY = mScrollView.getScrollY();
                Log.i(TAG, "scrollY: " + scrollY + " " + panel_container.getBottom()
                        + " " + panel_container.getTop() + " " + title_bar.getHeight());
                // Blur stays hidden while the panel's top is still below the title bar. Example:
                // panel top 600, title bar height 150: scrollY 400 gives 400 < 450 and 600 - 400 >
                // 0, so blur is GONE; at scrollY 500 the first test fails and blur becomes
                // VISIBLE.
                if (scrollY < (panel_container.getTop() - title_bar.getHeight())
                        && (panel_container.getTop() - scrollY) > 0) {
                    blur_view.setVisibility(View.GONE);
                } else {
                    blur_view.setVisibility(View.VISIBLE);
                }
            }
        });

        initFloatMenuBtn();

    }

    /**
     * Hides all six menu items until loadData reveals those named in the response, reads the
     * screen width, measures the slide distance after layout and wires the two touch handlers that
     * drive the float button.
     */
    private void initFloatMenuBtn() {
        //处理放悬浮菜单
        mWorkOrderBtn.setVisibility(View.GONE);
        mReportRepairBtn.setVisibility(View.GONE);
        mFeedbackBtn.setVisibility(View.GONE);
        mMonitor.setVisibility(View.GONE);
        mHelpBtn.setVisibility(View.GONE);
        mIntroductionBtn.setVisibility(View.GONE);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        displayWidth = outMetrics.widthPixels;
        displayHeight = outMetrics.heightPixels;

        mFloatBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: screen width 1080, button right edge 1040, width 120 gives 40 + 40 =
                // 80, so the button slides 80 px and leaves about two thirds of itself visible,
                // while menu items slide 480 px.
                moveDistance = (displayWidth - mFloatBtn.getRight()) + mFloatBtn.getWidth() / 3;
                // Removing the listener keeps moveDistance fixed at the first layout; view
                // animations move only the drawing, not the layout bounds, so getRight would
                // return the same value later anyway.
                mFloatBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        mFloatBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        startX = motionEvent.getX();
                        break;
                    // Everything is decided on the press: a tucked-away button slides back and
                    // opens the menu; an on-screen button toggles the menu according to
                    // isShowFloatMenuBtn.
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getX();
                        if (!isShowFloatBtn) {
                            showFloatBtn(moveDistance);
                        } else {
                            if (!isShowFloatMenuBtn) {
                                mFloatMenuLl.setVisibility(View.VISIBLE);
                                // Durations 100 to 600 ms make the items arrive one after another,
                                // the first item soonest.
                                showFloatMenuBtn(moveDistance * 6, 100, mWorkOrderBtn);
                                showFloatMenuBtn(moveDistance * 6, 200, mReportRepairBtn);
                                showFloatMenuBtn(moveDistance * 6, 300, mFeedbackBtn);
                                showFloatMenuBtn(moveDistance * 6, 400, mMonitor);
                                showFloatMenuBtn(moveDistance * 6, 500, mIntroductionBtn);
                                showFloatMenuBtn(moveDistance * 6, 600, mHelpBtn);
                            } else {
                                // Closing reverses the stagger: the first item takes 600 ms and
                                // the last 100 ms.
                                hideFloatMenuBtn(moveDistance * 6, 600, mWorkOrderBtn);
                                hideFloatMenuBtn(moveDistance * 6, 500, mReportRepairBtn);
                                hideFloatMenuBtn(moveDistance * 6, 400, mFeedbackBtn);
                                hideFloatMenuBtn(moveDistance * 6, 300, mMonitor);
                                hideFloatMenuBtn(moveDistance * 6, 200, mIntroductionBtn);
                                hideFloatMenuBtn(moveDistance * 6, 100, mHelpBtn);
                                // After 400 ms the menu container is collapsed, unless a show in
                                // the meantime set isShowFloatMenuBtn back to true, in which case
                                // it stays visible.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isShowFloatMenuBtn) {
                                            mFloatMenuLl.setVisibility(View.GONE);
                                        }
                                    }
                                }, 400);
                            }
                        }
                        // Returning false lets the view's own touch handling run as well; the
                        // click listener set below makes the button clickable, so that handling
                        // consumes the press and later events of the gesture still reach this
                        // listener.
                        return false;
                    default:
                        break;
                }
                return false;
            }
        });
        // Setting any click listener marks the button clickable, which is what keeps the touch
        // stream flowing to the listener above.
        mFloatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Receives touches from the whole activity: when two consecutive move events differ by
        // more than 60 px and the button is on screen with its menu container collapsed, the
        // button is tucked away; with the menu open, dragging leaves it alone.
        mMyTouchListener = new HomeActivity.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Math.abs(startY - event.getY()) > 60) {
                            if (isShowFloatBtn) {
                                if (mFloatMenuLl != null && mFloatMenuLl.getVisibility() == View.GONE) {
                                    hideFloatBtn(moveDistance);
                                }
                            }
                        }
                        startY = event.getY();
                        break;
                    default:
                        break;
                }
            }
        };
        ((HomeActivity) mContext).registerMyTouchListener(mMyTouchListener);


    }

    /**
     * Slides the button back from moveDistance to its layout position over 300 ms; fillAfter keeps
     * it there after the animation ends, and the menu opens together with it.
     */
    private void showFloatBtn(int moveDistance) {
        isShowFloatBtn = true;
        TranslateAnimation translateAnimation = new TranslateAnimation(moveDistance, 0, 0, 0);
        translateAnimation.setDuration(300);
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(translateAnimation);
        mFloatBtn.startAnimation(set);

        mFloatMenuLl.setVisibility(View.VISIBLE);
        showFloatMenuBtn(moveDistance * 6, 100, mWorkOrderBtn);
        showFloatMenuBtn(moveDistance * 6, 200, mReportRepairBtn);
        showFloatMenuBtn(moveDistance * 6, 300, mFeedbackBtn);
        showFloatMenuBtn(moveDistance * 6, 400, mMonitor);
        showFloatMenuBtn(moveDistance * 6, 500, mIntroductionBtn);
        showFloatMenuBtn(moveDistance * 6, 600, mHelpBtn);
    }

    /**
     * Marks the menu as shown, then slides the item from the offset to its layout position over
     * time ms while fading from half to full opacity over 300 ms; the shared interpolator comes
     * from AnimationSet(true).
     */
    private void showFloatMenuBtn(int moveDistance, int time, View view) {
        isShowFloatMenuBtn = true;
        TranslateAnimation translateAnimation = new TranslateAnimation(moveDistance, 0, 0, 0);
        translateAnimation.setDuration(time);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * Mirror of showFloatBtn: the button slides right by moveDistance and stays there through
     * fillAfter, and the menu closes together with it.
     */
    private void hideFloatBtn(int moveDistance) {
        isShowFloatBtn = false;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, moveDistance, 0, 0);
        translateAnimation.setDuration(300);
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(translateAnimation);
        mFloatBtn.startAnimation(set);

        hideFloatMenuBtn(moveDistance * 6, 600, mWorkOrderBtn);
        hideFloatMenuBtn(moveDistance * 6, 500, mReportRepairBtn);
        hideFloatMenuBtn(moveDistance * 6, 400, mFeedbackBtn);
        hideFloatMenuBtn(moveDistance * 6, 300, mMonitor);
        hideFloatMenuBtn(moveDistance * 6, 200, mIntroductionBtn);
        hideFloatMenuBtn(moveDistance * 6, 100, mHelpBtn);

        // Same delayed collapse as on the touch path: the container goes only if no show has
        // happened in the 400 ms since.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShowFloatMenuBtn) {
                    mFloatMenuLl.setVisibility(View.GONE);
                }
            }
        }, 400);
    }

    /**
     * Marks the menu as hidden, then slides the item out by the offset over time ms while fading
     * to half opacity; fillAfter leaves it drawn at the offset.
     */
    private void hideFloatMenuBtn(int moveDistance, int time, View view) {
        isShowFloatMenuBtn = false;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, moveDistance, 0, 0);
        translateAnimation.setDuration(time);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);

    }

    @Override
    protected void initData() {
        // Starts the first full load, then only logs the names and paths of the menu cached in
        // MenuManager.
        LogUtils.LogE(tag, "HomePage initData");
        onRefreshAll();
        //菜单权限
        List<MainSerListResp.DataBean> menu = MenuManager.getInstance().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MainSerListResp.DataBean dataBean = menu.get(i);
            LogUtils.LogE(tag, ">>>...menu name:" + dataBean.getName());
            LogUtils.LogE(tag, "menu path:" + dataBean.getPath());
        }
    }

    @Override
    public void onResume() {
        LogUtils.LogE(tag, "HomePage onResume");
        super.onResume();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_v1;
    }


    /*******接口***********************************************************************************/

    private void loadData(boolean isOnlyRefreshUserAuthMenu) {
        // Both lists are cleared before the request, so on failure, on an empty response or in
        // top-menu-only mode they stay empty; getNodeInfo then returns null and the float items
        // use their built-in targets until the next full load.
        LogUtils.LogE(tag, "HomePage loadData");
        problemReportList.clear();
        park_name_tv.setText(SPUtils.get("park_name"));
        authMenu.clear();

        // Uses the role id cached in SPUtils; the callback runs on the MyCallback path, with
        // onSuccess and onFail below.
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .querySimpleMenuV2("ovupark-theme", SPUtils.get("roleId"),"1")
                .enqueue(new MyCallback<Result<UserMenuInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<UserMenuInfo> resp) {
                        srl.finishRefresh();
                        // A missing body or middle menu shows a notice and stops, leaving the
                        // banner, cards and float items as they were.
                        if (resp == null
                                || resp.getData() == null
                                || resp.getData().getMiddleMenu() == null) {
                            ToastUtils.show(mContext, "暂无数据权限，请联系管理员");
                            return;
                        }

                        // The top menu is refreshed in both modes; a workspace-refresh event stops
                        // right after it.
                        user_auth_menu_umv.refresh(resp.getData().getTopMenu());
                        if (isOnlyRefreshUserAuthMenu) return;

                        List<UserMenuInfo.MiddleMenu> middleMenuList = resp.getData().getMiddleMenu();
                        boolean hasBannerMenu = false;
                        boolean hasParkSelectMenu = false;
                        List<UserMenuInfo.MiddleMenu.NodeData> bannerMenuNodeList = new ArrayList<>();
                        // One menu can match several of the checks below; if several banner menus
                        // arrive, all of their nodes feed one banner.
                        for (int i = 0; i < middleMenuList.size(); i++) {
                            UserMenuInfo.MiddleMenu middleMenu = middleMenuList.get(i);
                            if (TextUtils.equals(middleMenu.getPath(), "PARK_SELECT")) {
                                hasParkSelectMenu = true;
                            }
                            if (TextUtils.equals(middleMenu.getPath(), "NEW_COMMON_BANNER")
                                    && middleMenu.getNodes() != null
                                    && middleMenu.getNodes().size() > 0) {
                                bannerMenuNodeList.addAll(middleMenu.getNodes());
                                hasBannerMenu = true;
                            }
                            // The PROBLEM_REPORT menu drives the float button: its name becomes
                            // the button label, and each node whose name matches one of the six
                            // fixed names reveals the matching item.
                            if (TextUtils.equals(middleMenu.getPath(), "PROBLEM_REPORT")
                                    && middleMenu.getNodes() != null
                                    && middleMenu.getNodes().size() > 0) {
                                String name = middleMenu.getName();
                                if (!TextUtils.isEmpty(name)) {
                                    // The label is wrapped two characters per line so it fits the
                                    // narrow button.
                                    String nameString = getFloatBtnNameString(name);
                                    mFloatBtn.setText(nameString);
                                }
                                for (UserMenuInfo.MiddleMenu.NodeData node :
                                        middleMenu.getNodes()) {
                                    if (node.getName().equals("运维工单")) {
                                        mWorkOrderBtn.setVisibility(View.VISIBLE);
                                    }
                                    if (node.getName().equals("报事报修")) {
                                        mReportRepairBtn.setVisibility(View.VISIBLE);
                                    }
                                    if (node.getName().equals("反馈建议")) {
                                        mFeedbackBtn.setVisibility(View.VISIBLE);
                                    }
                                    if (node.getName().equals("反腐倡廉")) {
                                        mMonitor.setVisibility(View.VISIBLE);
                                    }
                                    if (node.getName().equals("帮助中心")) {
                                        mHelpBtn.setVisibility(View.VISIBLE);
                                    }
                                    if (node.getName().equals("集团介绍")) {
                                        mIntroductionBtn.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Every node is kept, not only the six matched names, so
                                // getNodeInfo can search them; several PROBLEM_REPORT menus would
                                // have their nodes concatenated.
                                problemReportList.addAll(middleMenu.getNodes());
                            }
                            if (pathList.contains(middleMenu.getPath())) {
                                authMenu.add(middleMenu);
                            }
                        }

                        // The park name row is shown only when the role's menu contains
                        // PARK_SELECT.
                        park_ll.setVisibility(hasParkSelectMenu ? View.VISIBLE : View.GONE);
                        // The banner container stays visible in both branches; only the spacer and
                        // the banner contents depend on a banner menu being present.
                        if (!hasBannerMenu) {
                            space_view.setVisibility(View.GONE);
                            banner_container.setVisibility(View.VISIBLE);
                        } else {
                            //有配置banner
                            indicator_container.removeAllViews();
                            // Indicator dots are rebuilt from scratch, one per banner node, after
                            // the old ones are removed.
                            space_view.setVisibility(View.VISIBLE);
                            banner_container.setVisibility(View.VISIBLE);
                            //指示点小圆点
                            for (int i = 0; i < bannerMenuNodeList.size(); i++) {
                                ImageView imageView = new ImageView(mContext);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                LinearLayout.LayoutParams layoutParamsRb = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // 4 dp on each side puts 8 dp between neighbouring dots.
                                layoutParamsRb.leftMargin = DensityUtils.dip2px(mContext, 4);
                                layoutParamsRb.rightMargin = DensityUtils.dip2px(mContext, 4);
                                // The first dot starts selected to match the banner's first page.
                                if (i == 0) {
                                    imageView.setImageResource(R.drawable.bg_home_indicator_selected);
                                } else {
                                    imageView.setImageResource(R.drawable.bg_home_indicator_unselected);
                                }
                                indicator_container.addView(imageView, layoutParamsRb);
                            }
                            //设置顶部bannner
                            mBanner.requestLayout();
                            // On each page change every dot is reset to unselected and the dot at
                            // position is highlighted, so exactly one is highlighted at a time.
                            mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int i, float v, int i1) {
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    if (indicator_container == null) {
                                        return;
                                    }
                                    int childCount = indicator_container.getChildCount();
                                    for (int i = 0; i < childCount; i++) {
                                        ImageView child = (ImageView) indicator_container.getChildAt(i);
                                        child.setImageResource(R.drawable.bg_home_indicator_unselected);
                                    }
                                    ImageView childAt = (ImageView) indicator_container.getChildAt(position);
                                    childAt.setImageResource(R.drawable.bg_home_indicator_selected);
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {

                                }
                            });
                            // The banner's image list is the node objects themselves, so the
                            // loader casts each back to NodeData to read its image and its click
                            // target; pages change every 3000 ms.
                            mBanner
                                    .setImages(bannerMenuNodeList)
                                    .setImageLoader(new ImageLoader() {
                                        @Override
                                        public void displayImage(Context context, Object path, ImageView imageView) {
                                            UserMenuInfo.MiddleMenu.NodeData node = (UserMenuInfo.MiddleMenu.NodeData) path;
                                            Glide.with(context).load(node.getBanner()).into(imageView);
                                            // The click listener is set on each image as it is
                                            // loaded, so the click opens the node bound to that
                                            // page.
                                            imageView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    LogUtils.LogD("HomeBanner", "OnBannerClick: "
                                                            + "  getPath:" + node.getPath()
                                                            + "  getName:" + node.getName()
                                                            + "  getH5Path:" + node.getH5Path());
                                                    // A click needs a path, or else both a name and an
                                                    // H5 path. Example: path empty, name set, H5 path
                                                    // empty means the click is logged and ignored.
                                                    if ((TextUtils.isEmpty(node.getPath()))
                                                            &&
                                                            (TextUtils.isEmpty(node.getName()) || TextUtils.isEmpty(node.getH5Path()))) {
                                                        LogUtils.LogE("HomeBanner", "banner图未配置");
                                                        return;
                                                    }
                                                    new AllService(context).toNextPageByAppUrl(node.getPath(), node.getName(), node.getH5Path());

                                                }
                                            });
                                        }
                                    })
                                    .setDelayTime(3000).start();
                        }

                        // Cards are rebuilt only on a full load; the top-menu-only mode returned
                        // earlier.
                        refreshView();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // A failed request only stops the spinner; the UI keeps what the last
                        // successful load built.
                        srl.finishRefresh();
                    }
                });

    }

    /**
     * Inserts a line break after every second character except at the end. Example: "ABCDE" gives
     * "AB\nCD\nE" and "ABCD" gives "AB\nCD" with no trailing break.
     */
    private String getFloatBtnNameString(String name) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            stringBuilder.append(name.charAt(i));
            if ((i + 1) % 2 == 0) {
                if (i != name.length() - 1) {
                    stringBuilder.append("\n");
                }
            }
        }
        return stringBuilder.toString();
    }

    /*
     * 刷新入口
     * */
    public void onRefreshAll() {
        // Always a full load, so the banner, float menu and cards are all rebuilt.
        loadData(false);

    }


    /**
     * Removes every card and recreates them from authMenu; the same LayoutParams instance is
     * shared by all cards, each full width and wrapping its own height.
     */
    private void refreshView() {
        //根据权限菜单，刷新中间的内容
        auth_content_layout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < authMenu.size(); i++) {

            UserMenuInfo.MiddleMenu menu = authMenu.get(i);
            View view = null;
            Log.i(TAG, "onSuccess: " + menu.getName());
            // COMPANY_REPORT gets only layout params; every other card also receives the menu's
            // name and, except MEDIA_CENTER, its H5 path.
            if (TextUtils.equals(menu.getPath(), "COMPANY_REPORT")) {
                view = new CompanyReportView(mContext, null);
                ((CompanyReportView) view).setLayoutParams(params);
            }
            if (TextUtils.equals(menu.getPath(), "PRESIDENT_ONLINE")) {
                view = new PresidentOnlineView(mContext, null);
                ((PresidentOnlineView) view).setExtrParams(menu.getName(), menu.getH5Path());
                view.setLayoutParams(params);
            }
            if (TextUtils.equals(menu.getPath(), "DYNAMIC_TARGET")) {
                view = new DynamicTargetView(mContext, null);
                ((DynamicTargetView) view).setExtrParams(menu.getName(), menu.getH5Path());
                view.setLayoutParams(params);
            }
            if (TextUtils.equals(menu.getPath(), "FINANCIAL_INSIGHTS")) {
                view = new FinancialInsightsView(mContext, null);
                ((FinancialInsightsView) view).setExtrParams(menu.getName(), menu.getH5Path());
                view.setLayoutParams(params);
            }
            if (TextUtils.equals(menu.getPath(), "BUSINESS_WEEKLY")) {
                view = new BusinessReportView(mContext, null);
                ((BusinessReportView) view).setExtrParams(menu.getName(), menu.getH5Path());
                view.setLayoutParams(params);
            }
            if (TextUtils.equals(menu.getPath(), "INVESTMENT_REPORT")) {
                view = new InvestmentReportView(mContext, null);
                ((InvestmentReportView) view).setExtrParams(menu.getName(), menu.getH5Path());
                view.setLayoutParams(params);
            }
            if (TextUtils.equals(menu.getPath(), "CRM_CUSTOMER")) {
                view = new CrmDashboardView(mContext, null);
                ((CrmDashboardView) view).setExtrParams(menu.getName(), menu.getH5Path());
                view.setLayoutParams(params);
            }
            if (TextUtils.equals(menu.getPath(), "ORG_PERSONNEL")) {
                view = new OrganizationPersonnelView(mContext, null);
                ((OrganizationPersonnelView) view).setExtrParams(menu.getName(), menu.getH5Path());
                view.setLayoutParams(params);
            }
            if (TextUtils.equals(menu.getPath(), "COMPANY_DYNAMICS")) {
                view = new CompanyDynamicsView(mContext, null);
                ((CompanyDynamicsView) view).setExtrParams(menu.getName(), menu.getH5Path());
                ((CompanyDynamicsView) view).setOnRefreshListener(new CompanyDynamicsView.OnRefreshListener() {
                    // A refresh from the dynamics card triggers a full reload, which rebuilds this
                    // card along with the rest.
                    @Override
                    public void onRefresh() {
                        onRefreshAll();
                    }
                });
                view.setLayoutParams(params);
            }
            if (TextUtils.equals(menu.getPath(), "MEDIA_CENTER")) {
                view = new MediaCenterView(mContext, null);
                ((MediaCenterView) view).setExtrParams(menu.getName(), menu.getPath());
                view.setLayoutParams(params);
            }
            if (TextUtils.equals(menu.getPath(), "TODAY_STUDY")) {
                view = new OVUStudyView(mContext, null);
                ((OVUStudyView) view).setExtrParams(menu.getName(), menu.getH5Path());
                view.setLayoutParams(params);
            }

            // A path in authMenu with no branch above leaves view null and adds nothing.
            if (view != null) {
                auth_content_layout.addView(view);
            }

        }
    }

    @OnClick({R.id.scan_iv, R.id.search_iv, R.id.park_name_tv, R.id.zhineng_iv,
            R.id.float_menu_ll, R.id.work_order_btn, R.id.report_repair_btn, R.id.feedback_btn, R.id.monitor_btn,
            R.id.help_btn, R.id.introduction_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhineng_iv:
                XHelper.INSTANCE().init(mContext).point("小O");
                SobotUtil.INSTANCE().openZhichi(mContext);
                break;
            // Without camera permission this asks for it with request code 124, shows the
            // explanation popup where appropriate and returns; onRequestPermissionsResult opens
            // the scanner once the user grants it.
            case R.id.scan_iv:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA}, 124);
                    // The rationale check returns false both before any request and after a
                    // permanent denial; the stored camera-consent preference tells the two apart
                    // here, and the popup is skipped only in the permanent case.
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.CAMERA)) {
                        showCameraAuthTip();
                    } else {
                        LogUtils.LogE("HomeScan", "用户选择了\"不再询问\" or 默认未请求授权状态");
                        if (MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera()) {
                            LogUtils.LogE("HomeScan", "申请权限拒绝，并且是永久，不会再弹窗");
                        } else {
                            LogUtils.LogE("HomeScan", "默认未请求授权状态");
                            showCameraAuthTip();
                        }
                    }
                    return;
                }
                // Request code 101 is the one onActivityResult acts on.
                startActivityForResult(new Intent(mContext, CaptureActivity.class), 101);
                break;
            case R.id.search_iv:
                startActivity(new Intent(getActivity(), SearchAllActivity.class)
                        .putExtra("onlyStaff", false));

                break;
            // Opens project selection with request code 306, passing a type read from SPUtils.
            case R.id.park_name_tv://切换园区
                startActivityForResult(new Intent(getActivity(), SelectProjectNewActivity.class)
                        .putExtra("type", SPUtils.get("首页改版")), 306);
                break;
            // Tapping the menu backdrop tucks the button away and closes the menu at once.
            case R.id.float_menu_ll:
                hideFloatBtn(moveDistance);
                break;
            // Each menu item opens the node of the same name from the last full load, or a fixed
            // built-in target when that load did not supply one.
            case R.id.work_order_btn:
                UserMenuInfo.MiddleMenu.NodeData workOrderNodeData = getNodeInfo("运维工单");
                if (workOrderNodeData != null) {
                    new AllService(getActivity()).toNextPageByAppUrl(workOrderNodeData.getPath(), workOrderNodeData.getName(), workOrderNodeData.getH5Path());
                } else {
                    new AllService(getActivity()).toNextPageByAppUrl("COMMON_H5_URL", "运维工单", "/app-web-h5/ovu-operate-word-order/index.html#/home?workflowId=118361&module_id=960181624");
                }
                break;
            case R.id.report_repair_btn:
                UserMenuInfo.MiddleMenu.NodeData repairNodeData = getNodeInfo("报事报修");
                if (repairNodeData != null) {
                    new AllService(getActivity()).toNextPageByAppUrl(repairNodeData.getPath(), repairNodeData.getName(), repairNodeData.getH5Path());
                } else {
                    new AllService(getActivity()).toNextPageByAppUrl("COMMON_H5_URL", "报事报修", "app-web-h5/ems-funcs/dist/index.html#/emsEventReportHome");
                }
                break;
            case R.id.feedback_btn:
                UserMenuInfo.MiddleMenu.NodeData feedbackNodeData = getNodeInfo("反馈建议");
                if (feedbackNodeData != null) {
                    new AllService(getActivity()).toNextPageByAppUrl(feedbackNodeData.getPath(), feedbackNodeData.getName(), feedbackNodeData.getH5Path());
                } else {
                    new AllService(getActivity()).toNextPageByAppUrl("COMMON_H5_URL", "反馈建议", "app-web-h5/ovu-sytavel-h5/dist/index.html#/feedbackIndex");
                }
                break;
            case R.id.monitor_btn:
                UserMenuInfo.MiddleMenu.NodeData monitorMenu = getNodeInfo("反腐倡廉");
                if (monitorMenu != null) {
                    new AllService(getActivity()).toNextPageByAppUrl(monitorMenu.getPath(), monitorMenu.getName(), monitorMenu.getH5Path());
                } else {
                    new AllService(getActivity()).toNextPageByAppUrl("COMMON_H5_URL", "反腐倡廉",
                            "https://image.media.example/gov_info2.png");
                }

                break;
            case R.id.help_btn:
                UserMenuInfo.MiddleMenu.NodeData helpMenu = getNodeInfo("帮助中心");
                if (helpMenu != null) {
                    new AllService(getActivity()).toNextPageByAppUrl(helpMenu.getPath(), helpMenu.getName(), helpMenu.getH5Path());
                } else {
                    new AllService(getActivity()).toNextPageByAppUrl("COMMON_H5_URL", "帮助中心",
                            "https://help.portal.example/");
                }
                break;
            case R.id.introduction_btn:
                UserMenuInfo.MiddleMenu.NodeData introMenu = getNodeInfo("集团介绍");
                if (introMenu != null) {
                    new AllService(getActivity()).toNextPageByAppUrl(introMenu.getPath(), introMenu.getName(), introMenu.getH5Path());
                } else {
                    new AllService(getActivity()).toNextPageByAppUrl("COMMON_H5_URL", "集团介绍",
                            "https://home.portal.example/#/home");
                }
                break;
        }
    }

    /**
     * Scans every node and keeps the last match, so with duplicate names the later node wins;
     * returns null when none matches or the list is empty.
     */
    private UserMenuInfo.MiddleMenu.NodeData getNodeInfo(String name) {
        UserMenuInfo.MiddleMenu.NodeData node = null;
        for (UserMenuInfo.MiddleMenu.NodeData n :
                problemReportList) {
            if (n.getName().equals(name)) {
                node = n;
            }
        }
        return node;
    }


    /**
     * Only the workspace-refresh string reloads, and only the top menu; any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String name) {
        if ("event_refresh_workspace".equals(name)) {//刷新权限菜单和对应的管理内容
            loadData(true);
        }
    }


    /**
     * Shows a custom popup at the top of the screen explaining the camera request, and stores it
     * in the static MyApplication.mPopupLayout; the message text is set after the popup is shown.
     */
    private void showCameraAuthTip() {
        LogUtils.LogE("HomeScan", "showLocationAuthTip");
        View view = View.inflate(mContext, R.layout.view_toast_custom, null);
        PopupLayout popupLayout = PopupLayout.init(mContext, view);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.LogE("HomeScan", "popupLayout-弹出窗口关闭");
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);
        MyApplication.mPopupLayout = popupLayout;
        TextView toastMsg = (TextView) view.findViewById(R.id.toastMsg);
        toastMsg.setText("园区通对相机权限的申请说明：用于扫描二维码（完成访客登记、会议室预定、员工资产登记、查看资产详情、园区活动报名等功能），请开启该权限。");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.LogE("HomeScan", "HomePage onActivityResult");
        // Only scan results with code 101 are handled. Routing: a study short link opens through
        // single sign-on with the stored token; text like "asset_123" or "asset_123_x" opens the
        // asset detail page with aId 123 and date x; anything else opens as a URL, with a toast
        // first when it has no http or https prefix.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String result = data.getStringExtra("result");
                LogUtils.LogE("HomeScan", result);
                if (!TextUtils.isEmpty(result)) {

                    if (isStudyShortLink(result)) {
                        String url = "https://api-phx.yunxuetang.cn/sso/gglh/ssoLogin?token=" + SPUtils.get("token") + "&returnurl=" + result;
                        CommH5WithTitleAty.startCommonH5(mContext, url, "");
                        return;
                    }
                    // A result without an underscore gives a one-element array and skips the asset
                    // check; "foo_bar" passes the length test but fails the type test and falls
                    // through.
                    String[] split = result.split("_");
                    if (split != null && split.length >= 2) {
                        String type = split[0];
                        String aId = split[1];
                        String date = "";
                        if (split.length >= 3) {
                            date = split[2];
                        }
                        // The type is matched case-insensitively, so "Asset_7" also counts as an
                        // asset code.
                        if (type.toLowerCase().equals("asset") || type.toLowerCase() == "asset") {
                            LogUtils.LogE("HomeScan", "是资产编码的二维码");
                            CommH5WithTitleAty.startCommonH5(mContext, "/app-web-h5/ovu-assets/dist/index.html#/detail?type=0&aId=" + aId + "&date=" + date, "资产详情");
                            return;
                        }
                    }

                    if (result.contains("http://") || result.contains("https://")) {
                        CommH5WithTitleAty.startCommonH5(mContext, result, " ");

                    } else {
                        ToastUtil.showToast(mContext, "扫码结果为：" + result);
                        CommH5WithTitleAty.startCommonH5(mContext, result, " ");
                    }
                } else {
                    // An empty scan result shows an error toast and opens nothing.
                    ToastUtil.showToast(mContext, "二维码错误");
                }

            }
        }
    }

    /**
     * Trims the text before parsing, then requires an http or https scheme and one fixed host,
     * both compared case-insensitively; text without a scheme gives a null scheme and returns
     * false.
     */
    private boolean isStudyShortLink(String content) {
        Uri uri = Uri.parse(content.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "short-phx-ali.yunxuetang.cn".equalsIgnoreCase(uri.getHost());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.LogE("HomeScan", "onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 124 comes from the scan button: a grant launches the scanner straight away,
        // anything else shows a toast pointing to the settings. Code 125 is only logged.
        switch (requestCode) {
            case 124:
                LogUtils.LogE("HomeScan", "摄像头权限申请");
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.LogE("HomeScan", "摄像头获得授权");
                    startActivityForResult(new Intent(mContext, CaptureActivity.class), 101);
                } else {
                    LogUtils.LogE("HomeScan", "摄像头被禁止授权");
                    // 被禁止授权
                    ToastUtil.showToast(mContext, "请至权限中心打开本应用的文件读写或相机权限");
                }
                break;
            case 125:
                LogUtils.LogE("HomeScan", "文件读写权限申请");
                break;
        }
    }

    /**
     * Assigned in initFloatMenuBtn and registered with the host activity there.
     */
    private HomeActivity.MyTouchListener mMyTouchListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the host activity so it stops calling back into this fragment, and
        // clears the field so a second call does nothing.
        if (mMyTouchListener != null) {
            ((HomeActivity) mContext).unRegisterMyTouchListener(mMyTouchListener);
            mMyTouchListener = null;
        }
    }
}
