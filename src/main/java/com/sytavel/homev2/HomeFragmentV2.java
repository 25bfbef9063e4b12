/*
 * Builds the home screen and keeps it current. A refresh runs a chain of requests: session info,
 * then the current identity, then the home menu, then the permission check. That chain fills the
 * identity card and rebuilds the card list from server type codes, while the role list and
 * shortcut menu load alongside it. A touch listener turns drags at the top of the scroll view into
 * folding or unfolding the identity card, and pull-to-refresh is only enabled while the card is
 * unfolded. mDeptId, mIsSpecial and mUserPositionId are shared state: the role dialogs write them,
 * getCurrentInfo sends them and then overwrites them. Event-bus strings, onResume and the public
 * send methods reach into the built cards to reload them or pass on location and photo results.
 */
package com.sytavel.homev2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.bean.RoleSelectInfo;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.dialog.RoleSelectDialog;
import com.sytavel.dialog.RoleSelectPresidentDialog;
import com.sytavel.home.bean.UserMenuInfo;
import com.sytavel.home.util.TodoHelper;
import com.sytavel.home.util.XHelper;
import com.sytavel.home.widget.TodoTipConfirmDialog;
import com.sytavel.homev2.bean.CheckAuthInfo;
import com.sytavel.homev2.bean.CheckAuthReq;
import com.sytavel.homev2.bean.CurrentInfoReq;
import com.sytavel.homev2.bean.SetAuthReq;
import com.sytavel.homev2.callback.EasyCallBack;
import com.sytavel.homev2.callback.OnReachBottomListener;
import com.sytavel.homev2.fragment.AiFragment;
import com.sytavel.homev2.fragment.HomeSettingFoldFragment;
import com.sytavel.homev2.widget.XCardApprovalView;
import com.sytavel.homev2.widget.XCardCompositeView;
import com.sytavel.homev2.widget.XCardCustomerView;
import com.sytavel.homev2.widget.XCardDateSigninView;
import com.sytavel.homev2.widget.XCardDevView;
import com.sytavel.homev2.widget.XCardDynamicsView;
import com.sytavel.homev2.widget.XCardEnterpriseMetricView;
import com.sytavel.homev2.widget.XCardIndustrialConnectivityView;
import com.sytavel.homev2.widget.XCardIndustrialEcosystemView;
import com.sytavel.homev2.widget.XCardIndustrialParkView;
import com.sytavel.homev2.widget.XCardIndustryChainView;
import com.sytavel.homev2.widget.XCardInfoHeaderView;
import com.sytavel.homev2.widget.XCardInfoView;
import com.sytavel.homev2.widget.XCardMonthAttendanceView;
import com.sytavel.homev2.widget.XCardOperaView;
import com.sytavel.homev2.widget.XCardOrgPersonnelView;
import com.sytavel.homev2.widget.XCardScheduleView;
import com.sytavel.homev2.widget.XCardUserMenuView;
import com.sytavel.homev2.widget.XReportButtonPanel;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.SessionInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.solmedex.ovucomponents.XCardUserInfoView;
import com.solmedex.ovucomponents.bean.XCardInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.solmedex.ovucomponents.view.ObservableScrollView;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xylink.uisdk.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentV2 extends BaseFragment {
    public static final String TAG = "HomeFragmentV2";
    @BindView(R.id.x_report_panel)
    XReportButtonPanel x_report_panel;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.card_list_fl)
    FrameLayout card_list_fl;
    @BindView(R.id.container_layout)
    LinearLayout container_layout;
    /**
     * Pinned copy of the info tab header, shown once the scroll offset reaches info_layout;
     * inside_tab is the copy that scrolls with the content. The scroll listener keeps exactly one
     * of the two visible.
     */
    @BindView(R.id.outside_tab)
    XCardInfoHeaderView outside_tab;
    @BindView(R.id.outside_bg)
    LinearLayout outside_bg;
    @BindView(R.id.outside_tab_bg_iv)
    ImageView outside_tab_bg_iv;
    @BindView(R.id.inside_tab)
    XCardInfoHeaderView inside_tab;
    @BindView(R.id.inside_bg)
    LinearLayout inside_bg;
    @BindView(R.id.inside_tab_bg_iv)
    ImageView inside_tab_bg_iv;
    /**
     * Hidden at the start of every refreshView and shown again only when an INFO or INFO_SHORT row
     * has entries. Its top edge is the scroll offset at which the headers swap.
     */
    @BindView(R.id.info_layout)
    FrameLayout info_layout;
    @BindView(R.id.content_layout)
    LinearLayout content_layout;
    @BindView(R.id.no_more_rl)
    RelativeLayout no_more_rl;
    /**
     * Its visibility does two jobs: it shows a badge on the settings button, and it decides
     * whether a settings tap first reports a read through updateAuthConfig(0).
     */
    @BindView(R.id.red_dot_iv)
    ImageView red_dot_iv;
    @BindView(R.id.x_card_user)
    XCardUserInfoView x_card_user;
    /**
     * finishRefresh is called by whichever step ends the refresh chain, on success or failure, so
     * the spinner stops.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * Hidden at the start of every getConfig and shown again only when a PROBLEM_REPORT menu has a
     * node named AI.
     */
    @BindView(R.id.ai_tv)
    ImageView ai_tv;

    //AI卡片组件的数据
    private UserMenuInfo.MiddleMenu.NodeData dataAI;
    /**
     * Banner created by handleTiledComponents. getConfig fills dataAI and refreshView creates this
     * view, and these can finish in either order. Whichever finishes second calls
     * showCardImage4AI, which needs both.
     */
    private ImageView imgviewAI;

    /**
     * Picked from session info in the order nickname, person name, login name.
     */
    private String mUserName;
    private String mAvatarUrl;
    /**
     * Comes from the identity response or from the role dialog. It is sent back in the next
     * CurrentInfoReq.
     */
    private String mUserPositionId;
    /**
     * Null on the first getCurrentInfo call. After that it holds the department the server
     * returned or the one the user picked in a role dialog.
     */
    private String mDeptId;
    /**
     * Opened by onViewPay; stays null until getCurrentInfo succeeds.
     */
    private String mRewardUrl;
    //是否指定
    private int mIsSpecial = 0;
    //roleId
    private String mRoleId;

    /**
     * Last identity response, kept after it is also saved through XCardUserInfoUtil.
     */
    private XCardUserInfo userIdInfo;
    /**
     * Null until loadRoleData succeeds; the role dialogs receive it as it is.
     */
    private RoleSelectInfo roleSelectInfo;
    /**
     * A value of 1 makes showRoleSelectDialog open the president variant of the dialog.
     */
    private int mIsPresident;

    /**
     * Scales finger travel into card movement: a 200 px drag changes the card height by 100 px.
     */
    private static final float DAMP = 0.5f;
    /**
     * Captured from x_card_user when a gesture starts. The scroll listener and the initial
     * refresh-enable also read it.
     */
    private boolean isExpanded; // 用于标记卡片是否处于展开状态

    /**
     * Created for INFO rows; the inside tab listener pushes the selected tab's menu code and list
     * into it.
     */
    private XCardDynamicsView x_card_info;
    /**
     * Created for INFO_SHORT rows; it also receives the report status values from the inside tab
     * listener.
     */
    private XCardInfoView xCardInfoView;

    @Override
    protected int getContentView() {
        Log.e(TAG, "getContentView~!@");
        return R.layout.fragment_home_v2;
    }

    /**
     * Reloads only the task-type cards through updateBizHandleData, not the whole page; a full
     * rebuild goes through refreshData.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume~!@");
        LogUtils.LogE(TAG, "HomePage onResume...<Fragment生命周期>");
        //非首页tab时不刷新
        if (!HomeActivity.isHomeFlag) {
            LogUtils.LogE(TAG, "当前非首页tab");
            return;
        }
        //获取首页任务待办的数据
        updateBizHandleData();
    }

    /**
     * Only wires listeners here. The first data load happens in initData.
     */
    @Override
    protected void initView(View view) {
        Log.e(TAG, "initView~!@");
        setListener();
    }

    /**
     * Installs the fold gesture on the scroll view, the scroll listener that swaps headers and
     * detects the bottom, pull-to-refresh, the identity card callbacks, and the two tab listeners
     * that mirror each other.
     */
    private void setListener() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // When unfolding, this is compared with the damped distance; when folding, with the
            // raw upward distance. So unfolding needs a drag of more than 200 px, while folding
            // needs only more than 100 px.
            private static final float THRESHOLD_DISTANCE = 100.0F; // 阈值，可以根据需要进行调整

            // 记录手指按下时的纵坐标
            private float touchStartY = 0;

            // 表示是否滚动到顶部
            private boolean isTop = false;

            // 记录手指的移动距离
            private float deltaY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen Y stays fixed even when the card's height changes move the content
                // inside the scroll view.
                float y = event.getRawY();
                int action = event.getAction();
                switch (action) {
                    // Takes a snapshot of the fold state and of whether the view sits at the top.
                    // These decide the whole gesture, even if the card changes during it.
                    case MotionEvent.ACTION_DOWN:
                        deltaY = 0;
                        touchStartY = y;
                        isExpanded = x_card_user.isExpanded();
                        isTop = scrollView.getScrollY() == 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // touchStartY of 0 means no start was recorded, because UP and CANCEL
                        // reset it. The first MOVE then takes the snapshot in place of DOWN.
                        if (touchStartY == 0) {
                            touchStartY = y;
                            isExpanded = x_card_user.isExpanded();
                            isTop = scrollView.getScrollY() == 0;
                        }
                        // Positive means the finger moved down since the gesture started.
                        deltaY = y - touchStartY;
                        // Unfolds live while dragging down from the top. For example, an 80 px
                        // drag passes 40 to handleFoldLayout. Returning true consumes the event so
                        // the scroll view does not also scroll.
                        if (deltaY > 0 && isTop && !isExpanded) {
                            // 向下滚动且处于顶部且未处于展开状态，展开卡片
                            int currentHeight = (int) (deltaY * DAMP);

                            x_card_user.handleFoldLayout(currentHeight);

                            return true;
                        } else if (deltaY < 0 && isExpanded) {
                            // 向上滚动且处于展开状态，收起卡片
                            int currentHeight = (int) (x_card_user.getMaxDetailInfoHeight() - Math.abs(deltaY * DAMP));

                            x_card_user.handleFoldLayout(currentHeight);

                            return true;
                        }
                        // Any other move returns false, so the scroll view scrolls normally.
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchStartY = 0;
                        // The card only snaps when the gesture began at the top. Otherwise the
                        // release goes to the scroll view untouched.
                        if (isTop) { // 判断是否滚动到顶部
                            float moveDistance = deltaY * DAMP;
                            if (!isExpanded) {
                                // For example, a 250 px drag down gives 125 > 100, so the card
                                // unfolds and pull-to-refresh is enabled. A 150 px drag gives 75,
                                // so the card snaps back folded and refresh is disabled.
                                if (moveDistance > THRESHOLD_DISTANCE) {
                                    // 向下滑动距离超过阈值，展开卡片

                                    x_card_user.expandWithAnimation();

                                    refresh_layout.setEnabled(true);
                                } else {

                                    x_card_user.collapseWithAnimation(); // 恢复到初始状态

                                    scrollView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollView.smoothScrollBy(0, 0);
                                        }
                                    }, 300);
                                    refresh_layout.setEnabled(false);
                                }
                            } else {
                                // Uses the raw distance. An upward drag of 120 px folds the card;
                                // 80 px leaves it unfolded with refresh still enabled.
                                if (-deltaY > THRESHOLD_DISTANCE) {
                                    // 向上滑动距离超过阈值，收起卡片

                                    x_card_user.collapseWithAnimation(); // 恢复到初始状态

                                    scrollView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollView.smoothScrollBy(0, 0);
                                        }
                                    }, 300);
                                    refresh_layout.setEnabled(false);

                                } else {
                                    x_card_user.expandWithAnimation();
                                    refresh_layout.setEnabled(true);
                                }
                            }
                            // Consuming the release stops the scroll view from flinging after the
                            // card has snapped.
                            return true;
                        }
                        break;
                }
                return false;
            }
        });


        scrollView.setScrollViewListener((scrollView1, x, y, oldx, oldy) -> {
            // isExpanded is the snapshot from the last gesture start. A card unfolded during the
            // current drag is only locked at scroll position 0 from the next touch on.
            if (isExpanded && y > 0) {
                // 如果卡片处于展开状态，禁止滚动,将滚动位置设置为初始状态的位置
                scrollView1.scrollTo(0, 0);
            }
            Log.i(TAG, "onScrollChanged: " + info_layout.getTop() + "  y:" + y);
            // For example, with info_layout at top 900 and scroll y 950, the pinned outside copy
            // shows and the inside copy hides. Below 900 the inside copy shows.
            if (info_layout.getVisibility() == View.VISIBLE) {
                if (y >= info_layout.getTop()) {
                    outside_tab.setVisibility(View.VISIBLE);
                    outside_bg.setVisibility(View.VISIBLE);
                    inside_tab.setVisibility(View.GONE);
                    inside_bg.setVisibility(View.GONE);

                } else {
                    outside_tab.setVisibility(View.GONE);
                    outside_bg.setVisibility(View.GONE);
                    inside_tab.setVisibility(View.VISIBLE);
                    inside_bg.setVisibility(View.VISIBLE);
                }
            }
            //判断是否滚动到底部
            if (scrollView1.getChildAt(scrollView1.getChildCount() - 1).getBottom() - (scrollView1.getHeight() + scrollView1.getScrollY()) == 0) {
                //scroll view is at bottom
                Log.i(TAG, "=============滚动到底部=============");
                OnReachBottomListener listener = EasyCallBack.getInstance().getListener();
                if (listener != null) {
                    listener.onReachBottom();
                }
            }
        });


        // isExpanded still holds its default false here, so pull-to-refresh starts disabled until
        // the card is unfolded.
        refresh_layout.setEnabled(isExpanded);
        // refreshData restarts the request chain, and the chain's last step calls finishRefresh.
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });
        x_card_user.setOnChildClickListener(new XCardUserInfoView.OnChildClickListener() {
            @Override
            public void onChangeRoleClick() {
                // ChatUtils.isFastClick filters repeated taps so the dialog is not opened twice.
                if (ChatUtils.isFastClick()) {
                    return;
                }
                showRoleSelectDialog();
                XHelper.INSTANCE().init(mContext).point("首页-身份卡-切换身份");

            }

            @Override
            public void onViewPay() {
                // Passes mRewardUrl, which is null if getCurrentInfo has not yet succeeded.
                TodoHelper.INSTANCE().with(mContext).toNextPageByAppUrl(true, "", "查看工资", mRewardUrl, "");
                XHelper.INSTANCE().init(mContext).point("首页-身份卡-查看工资");

            }

            @Override
            public void onViewExpand(int state) {
                // State 0 is labelled as unfolding; any other value is labelled as folding.
                XHelper.INSTANCE().init(mContext).point("首页-身份卡-" + (state == 0 ? "展开" : "收缩"));
            }


        });
        // When the pinned copy is used, the inside header is hidden. The view then scrolls so
        // info_layout's top meets the screen top, and the choice is copied into inside_tab through
        // selectTab and addRecord.
        outside_tab.setOnTabChangeListener((index, menuCode, list, situationReport, exsreportStatus) -> {
            LogUtils.LogE(TAG, "outside_tab changeTab:" + index);
            // The index picks one of four backgrounds, so header indices are expected in 0–3. Any
            // other value would throw on this array.
            int[] bgRes = {R.drawable.x_card_info_tab_content_bg_1_1, R.drawable.x_card_info_tab_content_bg_2_2, R.drawable.x_card_info_tab_content_bg_3_3, R.drawable.x_card_info_tab_content_bg_4_4};
            outside_tab_bg_iv.setImageResource(bgRes[index]);
            if (inside_tab.getVisibility() == View.GONE) {
                scrollView.scrollTo(0, info_layout.getTop());
                inside_tab.selectTab(index);

                inside_tab.addRecord(index);
            }

        });
        // Of the two listeners, only this one pushes menuCode and list into the content views. The
        // outside listener reaches them only by selecting on inside_tab.
        inside_tab.setOnTabChangeListener((index, menuCode, list, situationReport, exsreportStatus) -> {
            LogUtils.LogE(TAG, "inside_tab changeTab:" + index);
            int[] bgRes = {R.drawable.x_card_info_tab_content_bg_1_1, R.drawable.x_card_info_tab_content_bg_2_2, R.drawable.x_card_info_tab_content_bg_3_3, R.drawable.x_card_info_tab_content_bg_4_4};
            inside_tab_bg_iv.setImageResource(bgRes[index]);
            // Keeps the pinned copy showing the same tab while it is hidden.
            if (outside_tab.getVisibility() == View.GONE) {
                outside_tab.selectTab(index);
            }
            if (x_card_info != null) {
                x_card_info.setParams(menuCode, list);
            }
            if (xCardInfoView != null) {
                xCardInfoView.setParams(menuCode, list, situationReport, exsreportStatus);
            }
            // The flag 1 equals FragmentManager.POP_BACK_STACK_INCLUSIVE, and with a null name the
            // whole back stack is popped. The checks skip this when the fragment is detached or
            // the activity is ending.
            try {
                if (isAdded() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    // 1：连同目标一起出栈（inclusive）
                    requireActivity().getSupportFragmentManager().popBackStack(null, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        });
    }

    /**
     * Handles the search, AI and settings buttons; each branch then passes its label to XHelper's
     * point.
     */
    @OnClick({R.id.search_ll, R.id.ai_tv, R.id.setting_iv})
    public void onClick(View view) {
        if (view.getId() == R.id.search_ll) {
            startActivity(new Intent(getActivity(), SearchAllActivity.class).putExtra("onlyStaff", false));
            XHelper.INSTANCE().init(mContext).point("首页-(顶部)搜索-点击");
        }
        if (view.getId() == R.id.ai_tv) {
            // HomeActivity.isExpanded is the activity's static flag, not this fragment's field.
            // When it is set, AiFragment opens inside the activity; otherwise AiActivity is
            // started.
            if (getContext() instanceof HomeActivity && HomeActivity.isExpanded) {
                //主界面处于展开状态，跳转AI
                ((HomeActivity) getContext()).foldStartFragment(new AiFragment());
            } else {
                mContext.startActivity(new Intent(mContext, AiActivity.class));
            }
            XHelper.INSTANCE().init(mContext).point("首页-(顶部)AI-点击");
        }
        if (view.getId() == R.id.setting_iv) {
            // A visible dot means an unread change. updateAuthConfig(0) reports it and only opens
            // settings after the server replies with success. Without the dot, settings open at
            // once, with the same mRoleId taken from the first card row.
            if (red_dot_iv.getVisibility() == View.VISIBLE) {
                updateAuthConfig(0);
            } else {
                if (mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                    HomeSettingFoldFragment  aiFragment = new HomeSettingFoldFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("roleId", mRoleId);
                    aiFragment.setArguments(bundle);
                    //主界面处于展开状态，跳转设置
                    ((HomeActivity) mContext).foldStartFragment(aiFragment);
                } else {
                    startActivity(new Intent(mContext, HomeSettingActivity.class).putExtra("roleId", mRoleId));
                }
            }
            XHelper.INSTANCE().init(mContext).point("首页-(顶部)设置-点击");
        }
    }

    /**
     * First load when the fragment's data is initialised.
     */
    @Override
    protected void initData() {
        Log.e(TAG, "initData~!@");
        refreshData();
    }


    /**
     * Three requests run at once. Only the getSessionInfo chain ends the pull-to-refresh, so the
     * other two can finish after the spinner stops.
     */
    public void refreshData() {
        Log.e(TAG, "refreshData~!@");
        //用户登录信息
        getSessionInfo();
        //获取用户首页角色列表
        loadRoleData();
        // 获取首页快捷任务（常用服务）
        getConfig();
    }

    /**
     * ai_tv is hidden first, so a stale AI button goes away when the new menu has no AI node or
     * the request fails. The role comes from SPUtils, not from mRoleId.
     */
    private void getConfig() {
        Log.e(TAG, "getConfig...<获取首页常用服务>...<querySimpleMenuV2>...~!@");
        ai_tv.setVisibility(View.GONE);
        RetrofitFactory.getInstance(mContext).create(RequestService.class).querySimpleMenuV3("ovupark-theme", SPUtils.get("roleId"), "1").enqueue(new MyCallback<Result<UserMenuInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<UserMenuInfo> resp) {
                if (resp != null && resp.getData() != null && resp.getData().getMiddleMenu() != null) {
                    List<UserMenuInfo.MiddleMenu> middleMenu = resp.getData().getMiddleMenu();
                    x_report_panel.refreshData(middleMenu);
                    for (int i = 0; i < middleMenu.size(); i++) {
                        UserMenuInfo.MiddleMenu menu = middleMenu.get(i);
                        // The AI button appears if any node under a PROBLEM_REPORT menu is named
                        // AI. Other node names leave it hidden.
                        if (TextUtils.equals(menu.getPath(), "PROBLEM_REPORT")) {
                            if (menu.getNodes() != null && !menu.getNodes().isEmpty()) {
                                for (UserMenuInfo.MiddleMenu.NodeData nodeData : menu.getNodes()) {
                                    if (nodeData.getName().equals("AI")) {
                                        ai_tv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // Only the first node of the AI menu is kept. If the banner already
                        // exists, its image updates now; otherwise handleTiledComponents applies
                        // it when it builds the banner.
                        if (TextUtils.equals(menu.getPath(), "AI") && menu.getNodes() != null && !menu.getNodes().isEmpty()) {
                            UserMenuInfo.MiddleMenu.NodeData nodeData = menu.getNodes().get(0);
                            dataAI = nodeData; //把UI组件所需的数据保存下来
                            Log.e(TAG, "<AI>...保存首页AI卡片组件数据~!@");
                            if(imgviewAI!=null){//内容容器里面已经有布局了，去显示更换图片
                                Log.e(TAG, "<AI>...首页AI卡片组件已展示（不为空），直接用最新的图片url进行赋值~!@");
                                Log.e(TAG, "<AI>...有保存的AI图片数据 icon: " + dataAI.getIcon());
                                Log.e(TAG, "<AI>...有保存的AI图片数据 appLogoImg1: " + dataAI.getAppLogoImg1());
                                Log.e(TAG, "<AI>...有保存的AI图片数据 appLogoImg2: " + dataAI.getAppLogoImg2());
                                showCardImage4AI();
                            }
                        }
                    }
                } else {
                    // The report panel and AI button keep their state from before: hidden for the
                    // button, unchanged for the panel.
                    Log.e(TAG, "暂无数据权限，请联系管理员");
                }
            }

            @Override
            protected void onFail(String msg, int code) {

            }
        });
    }


    /**
     * Called only after the home menu has loaded. It takes the organ id from the identity that
     * getCurrentInfo saved just before.
     */
    private void loadConfig() {
        Log.e(TAG, "loadConfig...<获取权限配置>...<checkAuthIsUpdate>...~!@");
        CheckAuthReq req = new CheckAuthReq(XCardUserInfoUtil.getUserInfo(mContext).getOrganId());
        RetrofitFactory.getInstance(mContext).create(RequestService.class).checkAuthIsUpdate(req).enqueue(new MyCallback<Result<CheckAuthInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<CheckAuthInfo> resp) {
                if (resp != null && resp.getData() != null) {
                    int authIsUpdate = resp.getData().getAuthIsUpdate();
                    String message = resp.getData().getMessage();
                    int isSHowRed = resp.getData().getIsSHowRed();
                    // An authIsUpdate of 1 means permissions changed. Confirming the dialog
                    // reports the read and reloads the page.
                    if (authIsUpdate == 1) {
                        showAuthChangeDialog(message);
                    }
                    //是否已显示过红点
                    boolean isShowedDot = SPUtils.getBooleanNotClear("isShowedDot");
                    // The dot shows if the server asks for it or if this device has never shown
                    // it. The flag is then saved as true, so on first launch the dot shows even
                    // with isSHowRed 0, and later only the server decides.
                    if (isSHowRed == 1 || !isShowedDot) {
                        red_dot_iv.setVisibility(View.VISIBLE);
                    } else {
                        red_dot_iv.setVisibility(View.GONE);
                    }
                    SPUtils.saveBooleanNotClear("isShowedDot", true);
                }
            }

            @Override
            protected void onFail(String msg, int code) {

            }
        });
    }

    /**
     * The confirm button calls updateAuthConfig(1); that request's success triggers a full
     * refreshData.
     */
    private void showAuthChangeDialog(String message) {
        new TodoTipConfirmDialog(mContext).setMsg(message).setSureText("我知道了").setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {
            @Override
            public void confirm() {
                updateAuthConfig(1);
            }
        }).show();
    }

    //接口
    private void updateAuthConfig(int readType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("readType", readType);
        } catch (
                JSONException e) {
            throw new RuntimeException(e);
        }
        SetAuthReq req = new SetAuthReq(readType, XCardUserInfoUtil.getUserInfo(mContext).getOrganId());
        RetrofitFactory.getInstance(mContext).create(RequestService.class).setAuthRead(req).enqueue(new MyCallback<Result<String>>(mContext) {
            @Override
            protected void onSuccess(Result<String> resp) {
                // On success, an acknowledgement from the dialog rebuilds the page. Otherwise the
                // dot is cleared and settings open, in the folded or unfolded way that onClick
                // uses.
                if (readType == 1) {
                    //同意查看
                    refreshData();
                } else {
                    // Hidden only after the server accepts, so a failed request leaves the dot in
                    // place and the tap opens nothing.
                    red_dot_iv.setVisibility(View.GONE);
                    if (mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                        HomeSettingFoldFragment  aiFragment = new HomeSettingFoldFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("roleId", mRoleId);
                        aiFragment.setArguments(bundle);
                        //主界面处于展开状态，跳转设置
                        ((HomeActivity) mContext).foldStartFragment(aiFragment);
                    } else {

                        startActivity(new Intent(mContext, HomeSettingActivity.class).putExtra("roleId", mRoleId));
                    }

                }
            }

            @Override
            protected void onFail(String msg, int code) {

            }
        });
    }

    /**
     * 获取用户登录信息
     */
    private void getSessionInfo() {
        Log.e(TAG, "getSessionInfo...<获取用户登录信息>...<getSessionInfo>...~!@");
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getSessionInfo().enqueue(new MyCallback<Result<SessionInfoResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<SessionInfoResp> resp) {
                if (resp != null && resp.getData() != null) {
                    String nickName = resp.getData().getNickName();
                    String personName = resp.getData().getPersonName();
                    String loginName = resp.getData().getLoginName();
                    // Example: an empty nickname and a person name of "A" give "A". If all three
                    // are empty, the name is "".
                    mUserName = TextUtils.isEmpty(nickName) ? (TextUtils.isEmpty(personName) ? (TextUtils.isEmpty(loginName) ? "" : loginName) : personName) : nickName;
                    mAvatarUrl = resp.getData().getAvatarUrl();

                    //获取首页用户身份
                    getCurrentInfo();
                } else {
                    refresh_layout.finishRefresh(true);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                refresh_layout.finishRefresh(true);
            }
        });
    }

    /**
     * 获取首页用户身份
     */
    private void getCurrentInfo() {
        Log.e(TAG, "getCurrentInfo...<获取首页用户身份>...<getCurrentInfo>...~!@");
        CurrentInfoReq req = new CurrentInfoReq(mDeptId, mIsSpecial, mUserPositionId);
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getCurrentInfo(req).enqueue(new MyCallback<Result<XCardUserInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardUserInfo> resp) {
                Log.i(TAG, "onSuccess: " + resp);
                if (resp != null && resp.getData() != null) {
                    XCardUserInfo userInfo = resp.getData();
                    userInfo.setUserName(mUserName);
                    // The session avatar comes first, and the identity icon is only a fallback.
                    // Because mAvatarUrl is then overwritten, later refreshes keep that icon even
                    // if the session still has none.
                    if (TextUtils.isEmpty(mAvatarUrl) && !TextUtils.isEmpty(userInfo.getUserIcon())) {
                        mAvatarUrl = userInfo.getUserIcon();
                    }
                    userInfo.setAvatarUrl(mAvatarUrl);
                    userInfo.setIsSpecial(mIsSpecial);
                    // Saved before loadData, so loadConfig and updateAuthConfig can read the organ
                    // id from it.
                    XCardUserInfoUtil.saveUserInfo(mContext, userInfo);
                    userIdInfo = userInfo;
                    // Overwrites the shared selection with the server's values, so the next
                    // request and the role dialogs start from what the server confirmed.
                    mDeptId = userIdInfo.getDeptId();
                    mRewardUrl = userIdInfo.getRewardUrl();
                    mIsPresident = userIdInfo.getIsPresident();
                    mUserPositionId = userInfo.getUserPositionId();
                    //显示首页
                    x_card_user.setUserName(userInfo.getUserName());
                    x_card_user.setUserAvatarUrl(userInfo.getAvatarUrl());
                    x_card_user.setJobName(userInfo.getPost());
                    x_card_user.setCompany(userInfo.getCompanyName());
                    x_card_user.setAnnualLeaveDays(userInfo.getAnnualLeaveDays());
                    x_card_user.setEnergyDate(userInfo.getEnergyDate());
                    x_card_user.setPendingPayment(userInfo.getPendingPayment());
                    x_card_user.setPendingPaymentRemark(userInfo.getPendingPaymentRemark());

                    //获取首页信息
                    loadData();
                } else {
                    refresh_layout.finishRefresh(true);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                refresh_layout.finishRefresh(true);
            }
        });
    }

    /**
     * 获取首页菜单
     */
    private void loadData() {
        Log.e(TAG, "loadData...<获取首页菜单>...<queryHomeMenu>...~!@");
        RetrofitFactory.getInstance(mContext).create(RequestService.class).queryHomeMenu(
                "ovupark-theme",
                mDeptId,
                mIsSpecial).enqueue(new MyCallback<Result<List<XCardInfo>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<XCardInfo>> resp) {
                Log.i(TAG, "onSuccess: " + resp);
                refresh_layout.finishRefresh(true);
                if (resp != null && resp.getData() != null) {
                    List<XCardInfo> data = resp.getData();
                    refreshView(data);
                    loadConfig();
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                refresh_layout.finishRefresh(true);
                List<XCardInfo> data = new ArrayList<>();
                refreshView(data);
            }
        });
    }

    /**
     * Rebuilds both containers from scratch. container_layout gets the card rows and
     * content_layout gets the info section under the tab headers.
     */
    private void refreshView(List<XCardInfo> xCardInfoList) {
        //停止短版信息组件的滚动
        Log.e(TAG, "refreshView: ");
        // The running scroll in the first XCardInfoView is stopped before removeAllViews drops the
        // view.
        if (content_layout != null) {
            for (int i = 0; i < content_layout.getChildCount(); i++) {
                View view = content_layout.getChildAt(i);
                if (view instanceof XCardInfoView) {
                    Log.e(TAG, "refreshView: 首页当前已经存在短版信息组件~!@");
                    XCardInfoView xCardInfoView = (XCardInfoView) view;
                    xCardInfoView.stopGroupFightScroll();
                    break;
                }
            }
        }
        // Clearing both containers and hiding info_layout means sections missing from the new list
        // disappear.
        container_layout.removeAllViews();
        info_layout.setVisibility(View.GONE);
        content_layout.removeAllViews();
        for (int i = 0; i < xCardInfoList.size(); i++) {
            XCardInfo xCardInfo = xCardInfoList.get(i);
            // mRoleId comes only from the first row, and the settings screen receives it.
            if (i == 0) {
                mRoleId = xCardInfo.getRoleId();
            }
            List<XCardInfo> xCardInfos = xCardInfo.getList();

            switch (xCardInfo.getTypeCode()) {
                case "TP":
                case "CF":
                case "OP":
                case "AP":
                case "OTHER":
                case "AI":
                case "CS":
                case "BI":
                    // Example: a row with 3 entries becomes one composite card, a row with 1 entry
                    // goes to the tiled handling, and an empty row is logged and skipped.
                    if (xCardInfos.size() > 1) {
                        XCardCompositeView xCardCompositeView = new XCardCompositeView(mContext);
                        xCardCompositeView.setParams(xCardInfos);
                        container_layout.addView(xCardCompositeView);
                    } else if (xCardInfos.size() == 1) {
                        handleTiledComponents(xCardInfos);
                    } else {
                        Log.e(TAG, "【" + xCardInfo.getTypeCode() + "】行数据返回为空，自动过滤");
                    }
                    break;
                // Only the INFO and INFO_SHORT branches show info_layout, and both send the same
                // list to both header copies.
                case "INFO":
                    if (!xCardInfos.isEmpty()) {
                        info_layout.setVisibility(View.VISIBLE);
                        x_card_info = new XCardDynamicsView(mContext);
                        float height = 224;
                        // Sets a minimum height so the list fills the screen below the header.
                        // Example: 224 dp at density 3 is 672 px; a 2400 px screen with a 120 px
                        // footer gives 1608. If the footer has not been laid out yet, its height
                        // reads as 0.
                        int headerheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
                        int feetHeight = no_more_rl.getHeight();
                        int mHeight = ScreenUtil.getScreenHeight(mContext) - headerheight - feetHeight;
                        Log.i(TAG, "设置高度：" + mHeight + "  屏幕高度:" + ScreenUtil.getScreenHeight(mContext) + "  顶部高度: " + headerheight + "  底线高度:" + feetHeight);
                        x_card_info.setMinimumHeight(mHeight);
                        content_layout.addView(x_card_info);
                        inside_tab.setParams(xCardInfos);
                        outside_tab.setParams(xCardInfos);
                    }
                    break;
                case "INFO_SHORT":
                    if (!xCardInfos.isEmpty()) {
                        info_layout.setVisibility(View.VISIBLE);
                        xCardInfoView = new XCardInfoView(mContext);
                        content_layout.addView(xCardInfoView);
                        // Same as INFO, but the headers get an extra argument 1 and the content
                        // view is the short variant.
                        inside_tab.setParams(xCardInfos, 1);
                        outside_tab.setParams(xCardInfos, 1);
                    }
                    break;

                // Added even when the row has no entries, unlike the other branches.
                case "MI":
                    XCardEnterpriseMetricView metricView = new XCardEnterpriseMetricView(mContext);
                    metricView.setParams(xCardInfos);
                    container_layout.addView(metricView);
                    break;

                default:
                    Log.e(TAG, "【" + xCardInfo.getTypeCode() + "】" + " 类型组件开发中...");
                    break;
            }
        }
        // Only container_layout counts here. Info views live in content_layout, so a screen with
        // only an info section hides card_list_fl.
        card_list_fl.setVisibility(container_layout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        // Posted after each rebuild, including the empty one after a failure. It is a different
        // string from event_home_card, so it does not restart refreshData.
        EventBus.getDefault().post("event_home_card_success");
    }

    /**
     * 处理平铺
     *
     * @param xCardInfos
     */
    private void handleTiledComponents(List<XCardInfo> xCardInfos) {
        String menuCode = xCardInfos.get(0).getMenuCode();
        String menuName = xCardInfos.get(0).getMenuName();
        String h5Path = xCardInfos.get(0).getH5Path();
        String[] codes = menuCode.split("&");
        String title = "";
        if (codes.length > 1) {
            title = codes[1];
        }
        Log.e(TAG, "handleTiledComponents");
        Log.e(TAG, "menuCode:" + menuCode);
        Log.e(TAG, "menuName:" + menuName);

        //AI组件
        if(codes[0].equals("AI_AI")){
            ImageView iv = new ImageView(mContext);
            iv.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppUtils.dp2px(mContext, 88.0f)
            ));

            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setAdjustViewBounds(true);
            iv.setImageResource(R.drawable.ai_banner_new);

            // These params replace the 88 dp ones set above. The width fills the row, the height
            // follows the image through adjustViewBounds, and setMargins takes pixels, so the
            // bottom gap is 30 px.
            LinearLayout.LayoutParams layoutlParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutlParams.setMargins(0,0,0,30);
            iv.setLayoutParams(layoutlParams);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Filters repeated taps; both paths record the same label.
                    if (ChatUtils.isFastClick()) {
                        return;
                    }
                    if (getContext() instanceof HomeActivity && HomeActivity.isExpanded) {
                        //主界面处于展开状态，跳转AI
                        ((HomeActivity) getContext()).foldStartFragment(new AiFragment());
                        XHelper.INSTANCE().init(mContext).point("首页-AI-点击");
                    } else {
                        mContext.startActivity(new Intent(mContext, AiActivity.class));
                        XHelper.INSTANCE().init(mContext).point("首页-AI-点击");
                    }
                }
            });

            container_layout.addView(iv);

            Log.e(TAG, "<AI>...显示首页AI卡片组件~!@");
            // Kept so a later getConfig reply can update this banner's image.
            imgviewAI=iv;
            //保存的AI图片数据已到，直接赋值
            if(dataAI!=null){
                Log.e(TAG, "<AI>...有保存的AI图片数据 icon: " + dataAI.getIcon());
                Log.e(TAG, "<AI>...有保存的AI图片数据 appLogoImg1: " + dataAI.getAppLogoImg1());
                Log.e(TAG, "<AI>...有保存的AI图片数据 appLogoImg2: " + dataAI.getAppLogoImg2());
                showCardImage4AI();
            }
        }
        /**
         * 经营情况-建设组件
         */
        if (codes[0].equals("BI_PARK_DEV")) {
            XCardDevView xCardDevView = new XCardDevView(mContext, false, menuCode, menuName, h5Path);
            container_layout.addView(xCardDevView);
        }
        /**
         * 经营情况-运营组件
         */
        if (codes[0].equals("BI_PARK_OPERATION")) {
            XCardOperaView xCardOperaView = new XCardOperaView(mContext, false, menuCode, menuName, h5Path);
            container_layout.addView(xCardOperaView);
        }
        //产业园组件
        if (codes[0].equals("BI_INDUSTRIAL_PARK_DEV")) {
            XCardIndustrialParkView xCardIndustrialParkView = new XCardIndustrialParkView(mContext, menuCode, menuName, h5Path);
            container_layout.addView(xCardIndustrialParkView);
        }
        //产业园组件
        if (codes[0].equals("BI_INDUSTRIAL_PARK_OPERATION")) {
            XCardIndustrialParkView xCardIndustrialParkView = new XCardIndustrialParkView(mContext, menuCode, menuName, h5Path);
            container_layout.addView(xCardIndustrialParkView);
        }
        /**
         * 经营情况-产业链组件
         */
        if (codes[0].equals("BI_INDUSTRY_CHAIN_OPERATION")) {
            XCardIndustryChainView xCardIndustryChainView = new XCardIndustryChainView(mContext, false, menuCode, menuName, h5Path);
            container_layout.addView(xCardIndustryChainView);
        }

        /**
         * 审批待办
         */
        if (codes[0].equals("AP_APPROVAL_PENDING")) {
            XCardApprovalView xCardApprovalView = new XCardApprovalView(mContext, menuCode, menuName, h5Path);
            container_layout.addView(xCardApprovalView);
        }

        /**
         * 待跟进客户
         */
        if (codes[0].equals("CF_CUSTOMER_FOLLOW")) {
            XCardCustomerView xCardCustomerView = new XCardCustomerView(mContext, menuCode, menuName, h5Path);
            container_layout.addView(xCardCustomerView);
        }
        /**
         * 今日日程
         */
        if (codes[0].equals("TP_SCHEDULE_MANAGEMENT")) {
            XCardScheduleView xCardApprovalView = new XCardScheduleView(mContext, menuCode, menuName, h5Path);
            container_layout.addView(xCardApprovalView);
        }
        /**
         * 月考勤
         */
        if (codes[0].equals("TP_ATTENDANCE_MANAGEMENT")) {
            XCardMonthAttendanceView xCardApprovalView = new XCardMonthAttendanceView(mContext, menuCode, menuName, h5Path);
            container_layout.addView(xCardApprovalView);
        }

        /**
         * 当日考勤
         */
        if (codes[0].equals("TP_ATTENDANCE_CHECK_IN")) {
            XCardDateSigninView xCardApprovalView = new XCardDateSigninView(mContext, menuCode, menuName, h5Path);
            container_layout.addView(xCardApprovalView);
        }

        /**
         * 组织人员组件
         */
        if (codes[0].equals("OP_ORGANIZATION_PERSONNEL")) {
            XCardOrgPersonnelView xCardOrgPersonnelView = new XCardOrgPersonnelView(mContext, false, menuCode, menuName, h5Path);
            container_layout.addView(xCardOrgPersonnelView);
        }
        /**
         * 产业生态组件
         */
        if (codes[0].equals("OTHER_INDUSTRIAL_ECOSYSTEM")) {
            XCardIndustrialEcosystemView xCardIndustrialEcosystemView = new XCardIndustrialEcosystemView(mContext, false, menuCode, menuName, h5Path);
            container_layout.addView(xCardIndustrialEcosystemView);
        }
        /**
         * 产业联通
         */
        if (codes[0].equals("OTHER_INDUSTRIAL_CONNECTIVITY")) {
            XCardIndustrialConnectivityView xCardIndustrialConnectivityView = new XCardIndustrialConnectivityView(mContext, false, menuCode, menuName, h5Path);
            container_layout.addView(xCardIndustrialConnectivityView);
        }
        /**
         * 常用服务
         */
        if (codes[0].equals("CS_COMMON_SERVICES")) {
            // Built with only a context and null. The event_refresh_workspace event reloads it
            // later.
            XCardUserMenuView xCardUserMenuView = new XCardUserMenuView(mContext, null);
            container_layout.addView(xCardUserMenuView);
        }
    }

    /**
     * 获取用户首页角色列表
     */
    public void loadRoleData() {
        Log.e(TAG, "loadRoleData...<获取首页用户角色列表>...<queryUserIdentityList>...~!@");
        RetrofitFactory.getInstance(mContext).create(RequestService.class).queryUserIdentityList().enqueue(new MyCallback<Result<RoleSelectInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<RoleSelectInfo> resp) {
                if (resp != null && resp.getData() != null) {
                    roleSelectInfo = resp.getData();
                    if (x_card_user != null) {
                        int total = 0;
                        for (int i = 0; i < roleSelectInfo.getRoles().size(); i++) {
                            RoleSelectInfo.RoleData roleData = roleSelectInfo.getRoles().get(i);
                            for (int j = 0; j < roleData.getOrgList().size(); j++) {
                                total++;
                            }
                        }
                        for (int i = 0; i < roleSelectInfo.getTempRoles().size(); i++) {

                            total++;
                        }
                        x_card_user.showChangeBtn(total > 1);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int code) {

            }
        });
    }

    /**
     * 角色切换
     */
    private void showRoleSelectDialog() {
        if (mIsPresident == 1) {
            RoleSelectPresidentDialog roleSelectDialog = new RoleSelectPresidentDialog(mContext, mDeptId, mIsSpecial, roleSelectInfo, new RoleSelectPresidentDialog.OnChangeListener() {
                @Override
                public void onChange(String deptId, int isSpecial) {
                    mDeptId = deptId;
                    mIsSpecial = isSpecial;
                    //获取用户登录信息
                    getSessionInfo();
                    XHelper.INSTANCE().init(mContext).point("首页-身份卡-选择身份");

                }
            });
            roleSelectDialog.show();
        } else {
            RoleSelectDialog roleSelectDialog = new RoleSelectDialog(mContext, mDeptId, mIsSpecial, roleSelectInfo, mUserPositionId, new RoleSelectDialog.OnChangeListener() {
                @Override
                public void onChange(String deptId, int isSpecial, String positionId) {
                    mDeptId = deptId;
                    mIsSpecial = isSpecial;
                    mUserPositionId = positionId;
                    //获取用户登录信息
                    getSessionInfo();
                    XHelper.INSTANCE().init(mContext).point("首页-身份卡-选择身份");

                }
            });
            roleSelectDialog.show();
        }
    }




    /**
     * AI卡片组件展示图片
     */
    private void showCardImage4AI() {
        Log.e(TAG, "showCardImage4AI");
        if(imgviewAI!=null&&dataAI!=null){
            String imgurl=null;
            if (isTablet(mContext)) {
                Log.e(TAG, "<AI>...平板~!@");
                if(!StringUtils.isEmpty(dataAI.getAppLogoImg1())){
                    imgurl=dataAI.getAppLogoImg1();
                }else if(!StringUtils.isEmpty(dataAI.getIcon())){
                    imgurl=dataAI.getIcon();
                }
            } else {
                Log.e(TAG, "<AI>...手机~!@");
                if(!StringUtils.isEmpty(dataAI.getIcon())){
                    imgurl=dataAI.getIcon();
                }
            }
            if (imgurl != null&&imgurl.startsWith("http")) {
                Glide.with(mContext).load(imgurl).into(imgviewAI);
            }
        }
    }

    /**
     * Masks the size bits of screenLayout. LARGE and XLARGE both count as tablets; SMALL, NORMAL
     * and UNDEFINED do not.
     */
    public static boolean isTablet(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        int screenSize = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * EventBus delivers string events on the main thread, so the view changes below happen on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String action) {
        if ("event_refresh_workspace".equals(action)) {
            // Only the shortcut-menu cards reload; other cards are untouched.
            for (int i = 0; i < container_layout.getChildCount(); i++) {
                View view = container_layout.getChildAt(i);
                if (view instanceof XCardUserMenuView) {
                    XCardUserMenuView userMenuView = (XCardUserMenuView) view;
                    userMenuView.loadData();
                }
            }
        } else if ("event_home_card".equals(action)) {
            refreshData();
        } else if (TextUtils.equals(action, "event_show_loading")) {
            showLoading();
        } else if (TextUtils.equals(action, "event_hide_loading")) {
            hideLoading();
        } else if (TextUtils.equals(action, "fold_refresh_home_data")) {
            // Both this event and the unread-count event only reload the task-type cards, not the
            // whole page.
            updateBizHandleData();
        } else if (TextUtils.equals(action, "event_message_number_refresh")) {//消息未读数刷新
            updateBizHandleData();

        }
    }

    /**
     * Public and reached from onResume and events, so it returns quietly when views are not bound.
     * Approval, sign-in, monthly attendance, schedule and customer cards reload; composite cards
     * refresh only their own task-type parts.
     */
    public void updateBizHandleData() {
        Log.e(TAG, "首页刷新事务处理类组件数据~!@");
        if (container_layout == null) return;
        for (int i = 0; i < container_layout.getChildCount(); i++) {
            View view = container_layout.getChildAt(i);
            if (view instanceof XCardApprovalView) {
                XCardApprovalView approvalView = (XCardApprovalView) view;
                approvalView.loadData();
            }
            if (view instanceof XCardDateSigninView) {
                XCardDateSigninView dateSigninView = (XCardDateSigninView) view;
                dateSigninView.loadData();
            }
            if (view instanceof XCardMonthAttendanceView) {
                XCardMonthAttendanceView monthAttendanceView = (XCardMonthAttendanceView) view;
                monthAttendanceView.loadData();
            }
            if (view instanceof XCardScheduleView) {
                XCardScheduleView xCardScheduleView = (XCardScheduleView) view;
                xCardScheduleView.loadData();
            }
            if (view instanceof XCardCustomerView) {
                XCardCustomerView customerView = (XCardCustomerView) view;
                customerView.loadData();
            }
            if (view instanceof XCardCompositeView) {
                XCardCompositeView xCardCompositeView = (XCardCompositeView) view;
                xCardCompositeView.updateHalfBizHandleData();
            }
        }
    }

    /**
     * With cardActionMode 3, the first sign-in card takes the location and the loop stops, so
     * composite cards after it get nothing while earlier ones already did. In any other mode,
     * sign-in cards are skipped and every composite card receives it.
     */
    public void sendLocation(double lat, double lon) {
        Log.e(TAG, "sendLocation");
        Log.e(TAG, "latitude:" + lat);
        Log.e(TAG, "longitude:" + lon);
        if (container_layout == null) return;
        for (int i = 0; i < container_layout.getChildCount(); i++) {
            View view = container_layout.getChildAt(i);
            if (view instanceof XCardDateSigninView) {
                XCardDateSigninView dateSigninView = (XCardDateSigninView) view;
                //定位模式
                if (MyApplication.cardActionMode == 3) {
                    dateSigninView.getLocation(lat, lon);
                    return;
                }
            }
            if (view instanceof XCardCompositeView) {
                XCardCompositeView xCardCompositeView = (XCardCompositeView) view;
                xCardCompositeView.sendLocation(lat, lon);
            }
        }
    }

    /**
     * Same dispatch as sendLocation, but for photo results, and cardActionMode 4 lets a sign-in
     * card take the image and end the loop.
     */
    public void sendCamera(String imgUrl) {
        Log.e(TAG, "sendCamera:" + imgUrl);
        if (container_layout == null) return;
        for (int i = 0; i < container_layout.getChildCount(); i++) {
            View view = container_layout.getChildAt(i);
            if (view instanceof XCardDateSigninView) {
                XCardDateSigninView dateSigninView = (XCardDateSigninView) view;
                //拍照模式
                if (MyApplication.cardActionMode == 4) {
                    dateSigninView.getCamera(imgUrl);
                    return;
                }
            }
            if (view instanceof XCardCompositeView) {
                XCardCompositeView xCardCompositeView = (XCardCompositeView) view;
                xCardCompositeView.sendCamera(imgUrl);
            }
        }
    }
}
