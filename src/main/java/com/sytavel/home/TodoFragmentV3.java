package com.sytavel.home;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.codingending.popuplayout.PopupLayout;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.chat.AddNewGroupActivity;
import com.sytavel.chat.widget.MenuListPopupWindow;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.adapter.FixedModuleRvAdapter;
import com.sytavel.home.adapter.UnFixedModuleRvAdapterV2;
import com.sytavel.home.bean.AppConfigInfo;
import com.sytavel.home.bean.MessageGroupListInfo;
import com.sytavel.home.util.NotificationUtil;
import com.sytavel.home.util.TodoHelper;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.push.MyPreferences;
import com.sytavel.utils.MenuManager;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.zxing.CaptureActivity;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Depends on BaseFragment for mContext, TAG and the loading helpers, and on its EventBus wiring
 * for the subscriber methods below.
 */
public class TodoFragmentV3 extends BaseFragment {


    @BindView(R.id.ll_close)
    LinearLayout ll_close;

    @BindView(R.id.fixed_module_rv)
    RecyclerView fixed_module_rv;

    @BindView(R.id.un_fixed_module_rv)
    RecyclerView un_fixed_module_rv;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    @BindView(R.id.more_iv)
    ImageView more_iv;

    @BindView(R.id.tv_setting)
    TextView tv_setting;

    @BindView(R.id.ll_noti)
    LinearLayout ll_noti;

    private FixedModuleRvAdapter fixedModuleRvAdapter;
    private UnFixedModuleRvAdapterV2 unFixedModuleRvAdapter;

    /**
     * These two lists are given to the adapters at construction, so they are only cleared and
     * refilled in place; assigning a new list would leave the adapters drawing stale data.
     */
    private List<MessageGroupListInfo.DataBean> fixedConversationList = new ArrayList<>();
    private List<MessageGroupListInfo.DataBean> unFixedConversationList = new ArrayList<>();
    private String labelType = "-1";


    /**
     * Cached server grouping written by getMessageGroupListData and read by getMessageListData, so
     * the second step can rerun without a new group request.
     */
    private List<MessageGroupListInfo.DataBean> reguarList = new ArrayList<>();
    private List<MessageGroupListInfo.DataBean> unReguarList = new ArrayList<>();
    /**
     * Unread total from the last "-1" conversation load, read by refreshBadge.
     */
    private int allUnreadNum;
    /**
     * Starts false and changes only in onHiddenChanged, so the loading dialog appears only after
     * the fragment has been explicitly shown.
     */
    private boolean currentShow;

    @Override
    protected int getContentView() {
        return R.layout.fragment_todo_v3;
    }


    @Override
    protected void initView(View view) {
        Log.e(TAG, "待办 initView");

        fixedModuleRvAdapter = new FixedModuleRvAdapter(mContext, fixedConversationList);
        fixed_module_rv.setLayoutManager(new LinearLayoutManager(mContext));
        fixed_module_rv.setHasFixedSize(true);
        // With nested scrolling off, both lists move with their parent instead of scrolling on
        // their own inside the refresh layout.
        fixed_module_rv.setNestedScrollingEnabled(false);
        fixed_module_rv.setAdapter(fixedModuleRvAdapter);


        unFixedModuleRvAdapter = new UnFixedModuleRvAdapterV2(mContext, unFixedConversationList);
        // The adapter callback skips the group request and rebuilds rows from the cached
        // reguarList and unReguarList.
        unFixedModuleRvAdapter.setOnRefreshListener(new UnFixedModuleRvAdapterV2.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e(TAG, "unFixedModuleRvAdapter onRefresh~!@");
                getMessageListData();
            }
        });
        un_fixed_module_rv.setLayoutManager(new LinearLayoutManager(mContext));
        un_fixed_module_rv.setHasFixedSize(true);
        un_fixed_module_rv.setNestedScrollingEnabled(false);
        un_fixed_module_rv.setAdapter(unFixedModuleRvAdapter);

        //下拉刷新
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            Log.e(TAG, "SwipeRefreshLayout onRefresh~!@");
            getMessageGroupListData();
        });

        //按下时收起所有已展开的侧滑项
        un_fixed_module_rv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    for (int i = 0; i < rv.getChildCount(); i++) {
                        SwipeLayout swipeLayout = rv.getChildAt(i).findViewById(R.id.drag_view);
                        if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                            swipeLayout.close();
                        }
                    }
                }
                // Returning false leaves the touch stream with the rows, so a tap still reaches
                // its item after the open items close.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

    }

    /**
     * Nothing is loaded here; all data loading happens in onResume, so it repeats each time the
     * fragment comes back.
     */
    @Override
    protected void initData() {
        Log.e(TAG, "待办 initData");
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "待办 onResume");

        //查询通知提醒配置
        getNotificationConfig();

        getMessageGroupListData();

    }

    //收到刷新事件时重新加载
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String tag) {
        // Only this exact tag starts a reload; any other string posted on the bus is ignored.
        if (TextUtils.equals(tag, "fold_chat_home_data")) {
            getNotificationConfig();
            getMessageGroupListData();
        }
    }


    /**
     * Reads the "appConfig" switch. The value "on" hands the decision to
     * refreshNotificationConfigView, and any other value hides the banner. A null response or
     * body, or a failed call, leaves the banner as it was.
     */
    private void getNotificationConfig() {
        RequestService request = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        Call<Result<AppConfigInfo>> call = request.getAppConfig("appConfig");
        call.enqueue(new MyCallback<Result<AppConfigInfo>>(mContext) {

            @Override
            protected void onSuccess(Result<AppConfigInfo> resp) {
                if (resp == null || resp.getData() == null) {
                    return;
                }
                if (TextUtils.equals(resp.getData().getSysValue(), "on")) {
                    refreshNotificationConfigView();

                } else {
                    ll_noti.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
            }
        });
    }


    /**
     * Decides banner visibility. If notifications are on, the banner is hidden. Otherwise it shows
     * when the user never closed it, or when at least a week has passed since they did.
     */
    private void refreshNotificationConfigView() {
        boolean notiFlag = isNotificationEnabled(mContext);
        Log.e(TAG, "notiFlag:" + notiFlag);

        if (notiFlag) {//已开启不显示
            Log.e(TAG, "通知已开启");
            ll_noti.setVisibility(View.GONE);

        } else {
            Log.e(TAG, "通知未开启");

            //上次关闭提示的时间（秒）
            String savedTime = SPUtils.getStringNotClear("ovu_notification_close");
            Log.e(TAG, "savedTime:" + savedTime);

            if (savedTime == null || savedTime.length() == 0) {//没值代表从未点击过关闭，显示
                Log.e(TAG, "之前未操作过");
                ll_noti.setVisibility(View.VISIBLE);
            } else {
                Log.e(TAG, "之前已操作过");
                try {
                    // The stored value is in seconds, written by the ll_close handler. For
                    // example, a saved 1,000,000 and a current 1,604,800 differ by 604,800, which
                    // is exactly one week, so the banner shows.
                    long savedTimeLong = Long.parseLong(savedTime);
                    long currTimeLong = System.currentTimeMillis() / 1000;
                    // 7*24*60*60 is 604,800 seconds. If the clock is at or before the saved time,
                    // the first test fails and the banner stays hidden.
                    if (currTimeLong > savedTimeLong && currTimeLong - savedTimeLong >= 7 * 24 * 60 * 60) {//超过一周
                        Log.e(TAG, "超过一周");
                        ll_noti.setVisibility(View.VISIBLE);
                    } else {
                        Log.e(TAG, "未超过一周");
                        ll_noti.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    // An unreadable saved value is overwritten with the current seconds, so the
                    // banner stays hidden for one more week instead of failing on every resume.
                    ll_noti.setVisibility(View.GONE);
                    long nowMills = System.currentTimeMillis();
                    long nowSeconds = nowMills / 1000;
                    Log.e("TodoFragmentV3: ", "当前操作时间戳:" + nowSeconds);
                    SPUtils.saveStringNotClear("ovu_notification_close", nowSeconds + "");
                }
            }
        }
    }

    /**
     * The trailing comma in the id list is legal Java and adds no extra id.
     */
    @OnClick({R.id.more_iv, R.id.tv_setting,R.id.ll_close, R.id.search_iv,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv:
                Intent searchIntent = new Intent(getActivity(), SearchAllActivity.class);
                searchIntent.putExtra("onlyStaff", false);
                startActivity(searchIntent);
                break;

            case R.id.more_iv:
                // A null or empty plus-menu list shows a toast instead of the popup.
                List<MainSerListResp.DataBean.NodesBean> menus = MenuManager.getInstance().getNodes("CUSTOM_MENU", "PLUS_SIGN");
                if (null != menus && menus.size() != 0) {
                    MenuListPopupWindow menuListPopupWindow = new MenuListPopupWindow(getActivity(), menuListener, menus);
                    menuListPopupWindow.showAsDropDown(more_iv);
                } else {
                    ToastUtils.show(getActivity(), "暂无菜单权限");
                    return;
                }
                break;


            case R.id.tv_setting:
                NotificationUtil.openPush(getActivity());
                break;

            case R.id.ll_close:
                ll_noti.setVisibility(View.GONE);
                //保存关闭状态
                long nowMills = System.currentTimeMillis();
                long nowSeconds = nowMills / 1000;
                SPUtils.saveStringNotClear("ovu_notification_close", nowSeconds + "");
                break;


        }
    }


    /**
     * Routes a plus-menu entry by its path: "SCAN" opens the scanner, "CREATE_GROUP" opens group
     * creation, and any other path is treated as a web link taken from getH5Path.
     */
    private MenuListPopupWindow.MenuClickListener menuListener = new MenuListPopupWindow.MenuClickListener() {
        @Override
        public void onMenuClick(MainSerListResp.DataBean.NodesBean menu) {
            LogUtils.LogE(TAG, "onMenuClick:" + menu.getName());
            String action = menu.getPath();
            LogUtils.LogE(TAG, "path:" + action);
            if (TextUtils.equals(action, "SCAN")) {
                scan();
            } else if (TextUtils.equals(action, "CREATE_GROUP")) {
                Intent intent = new Intent(getActivity(), AddNewGroupActivity.class);
                startActivity(intent);
            } else {
                String status = menu.getH5Path();
                LogUtils.LogE(TAG, "h5Url:" + status);
                if (TextUtils.isEmpty(status)) {
                    ToastUtils.show(getContext(), "暂不支持的跳转类型");
                    return;
                }

                //菜单点击 用户点击链接前，事先处理 OA链接逻辑-菜单用
                String needAddVersion = OAUtils.handleOAUrlPath(status);
                Log.e("待办+menu", "加token与version:" + needAddVersion);
                //处理OA跳转链接
                boolean isOA = OAUtils.needHandle4OA(needAddVersion);
                if (isOA) {//OA地址
                    Log.e("待办+menu", "当前为OA链接故单独处理");
                    String oaLinkedUrl = OAUtils.getFinalUrlForOA(needAddVersion);
                    if (oaLinkedUrl != null && oaLinkedUrl.length() > 0) {
                        needAddVersion = oaLinkedUrl;
                    }
                }
                String finalUrl = needAddVersion;
                //普通外链H5处理方式
                finalUrl = finalUrl.replace("=token", "=" + SPUtils.get("token"));
                Log.e("待办+menu", "已替换真实token");

                //判断需要跳转H5还是原生页面
                if (finalUrl.startsWith("http:") || //http跳转H5
                        finalUrl.startsWith("https:") //https跳转H5
                ) {
                    CommH5WithTitleAty.startCommonH5(getContext(), finalUrl, menu.getName());
                    LogUtils.LogE("AllService", "Http、Https跳转H5");
                } else {//除Http、Https的其他跳转H5
                    // A relative path is made relative to BASE_URL. For example,
                    // "/ovu-zuul/app/page?t=abc" loses its leading slash and then "ovu-zuul/",
                    // giving BASE_URL + "app/page?t=abc".
                    if (finalUrl.startsWith("/")) {
                        finalUrl = finalUrl.substring(1);//去掉/
                        if (finalUrl.contains("ovu-zuul/")) {
                            // replaceAll takes a regex, but "ovu-zuul/" has no special characters,
                            // so every occurrence is removed literally.
                            finalUrl = finalUrl.replaceAll("ovu-zuul/", "");//去掉ovu-zuul
                        }
                    }
                    LogUtils.LogE("AllService", "没有Http、Https跳转H5");
                    CommH5WithTitleAty.startCommonH5(getContext(), HttpUrl.BASE_URL + finalUrl, menu.getName());
                }

            }
        }
    };

    /**
     * 扫一扫
     */
    private void scan() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {//没有摄像头权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 124);

            // The explanation tip shows when the system suggests a rationale, or when the
            // camera-privacy flag is not set. When that flag is set and no rationale is suggested,
            // the method returns silently.
            boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.CAMERA);
            if (shouldShowRationale) {
                showCameraAuthTip();
                return;
            } else {
                LogUtils.LogE("wangw", "用户选择了\"不再询问\" or 默认未请求授权状态");

                if (MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera()) {
                    LogUtils.LogE("wangw", "申请权限拒绝，并且是永久，不会再弹窗");
                    return;
                } else {
                    LogUtils.LogE("wangw", "默认未请求授权状态");
                    showCameraAuthTip();
                    return;
                }

            }
        }
        // Code 101 is the request code onActivityResult checks for the scan result.
        startActivityForResult(new Intent(mContext, CaptureActivity.class), 101);
    }


    /**
     * 获取分组数据
     */
    private void getMessageGroupListData() {
        Log.e(TAG, "getMessageGroupListData~!@");
        if (currentShow) {
            showLoading();
        }
        Call<Result<MessageGroupListInfo>> call = RetrofitFactory.getInstance(mContext)
                .create(RequestService.class).queryMessageGroupList(labelType);
        call.enqueue(new MyCallback<Result<MessageGroupListInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<MessageGroupListInfo> messageGroupListInfoResult) {
                refresh_layout.finishRefresh();
                hideLoading();

                if (messageGroupListInfoResult == null || messageGroupListInfoResult.getData() == null) {
                    return;
                }

                Log.i(TAG, "onSuccess: " + messageGroupListInfoResult);

                reguarList.clear();
                unReguarList.clear();

                // Each server list must be non-null; an empty one leaves its cache empty after the
                // clear above.
                List<MessageGroupListInfo.DataBean> regularData = messageGroupListInfoResult.getData().getReguarList();
                if (!regularData.isEmpty()) {
                    reguarList.addAll(regularData);
                }

                List<MessageGroupListInfo.DataBean> unregularData = messageGroupListInfoResult.getData().getUnReguarList();
                if (!unregularData.isEmpty()) {
                    unReguarList.addAll(unregularData);
                }

                // Runs only after both caches are refilled, because getMessageListData reads them.
                getMessageListData();
            }

            @Override
            protected void onFail(String msg, int code) {
                refresh_layout.finishRefresh();
                hideLoading();
            }
        });
    }


    private void getMessageListData() {
        Log.e(TAG, "getMessageListData~!@");
        new TodoHelper().with(mContext).getConversationsV4(reguarList, unReguarList, labelType, new TodoHelper.OnMessageListener() {
            @Override
            public void onMessageSuccess(List<MessageGroupListInfo.DataBean> fixedList, List<MessageGroupListInfo.DataBean> unFixedList, int unreadNum) {
                // A filtered label would report only part of the unread total, so only the "-1"
                // view updates the badge.
                if (labelType.equals("-1")) {
                    allUnreadNum = unreadNum;
                    refreshBadge();
                }

                Log.e(TAG, "fixedList count: " + fixedList.size());
                Log.e(TAG, "unFixedList count: " + unFixedList.size());

                fixedConversationList.clear();
                unFixedConversationList.clear();
                fixedConversationList.addAll(fixedList);
                unFixedConversationList.addAll(unFixedList);

                Log.e("AAAAAAAA---------", new Gson().toJson(unFixedConversationList));
                fixedModuleRvAdapter.notifyDataSetChanged();
                unFixedModuleRvAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Does nothing unless the host context is a HomeActivity. The badge is marked visible only
     * when the count is above zero, and it is keyed "WAIT_TODO".
     */
    private void refreshBadge() {
        if (mContext != null && mContext instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) mContext;
            activity.setTodoBadge(allUnreadNum > 0, allUnreadNum, "WAIT_TODO");
        }
    }

    /**
     * 消息更新事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent baseEvent) {
        Log.e(TAG, "更新消息列表~!@");
        if (TextUtils.equals(baseEvent.data, "update_msg")) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    getMessageListData();
                }
            });

        }
    }


    //记录当前Fragment是否处于显示状态
    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment that is no longer added counts as not shown even when hidden is false.
        super.onHiddenChanged(hidden);

        if (!hidden && isAdded()) {
            Log.i("====", "显示: ");
            currentShow = true;
        } else {
            Log.i("====", "隐藏: ");
            currentShow = false;
        }
    }


    /**
     * 相机权限授权指引
     */
    private void showCameraAuthTip() {
        LogUtils.LogE("wangw", "showLocationAuthTip");
        //展示自定义Popupwindow的View
        final View popView = View.inflate(mContext, R.layout.view_toast_custom, null);
        final PopupLayout popupLayout = PopupLayout.init(mContext, popView);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.LogE("wangw", "popupLayout-弹出窗口关闭");
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);
        MyApplication.mPopupLayout = popupLayout;

        TextView toastMsg = popView.findViewById(R.id.toastMsg);

        toastMsg.setText("园区通对相机权限的申请说明：用于扫描二维码（完成访客登记、会议室预定、员工资产登记、查看资产详情、园区活动报名等功能），请开启该权限。");
    }

    /**
     * Routes a scan result from request 101 in order: the SSO short-link host, then the asset
     * code, then a web address, and otherwise a toast followed by opening the raw text as a page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.LogE("wangw", "HomePage onActivityResult");
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("result");
                LogUtils.LogE("wangw", result);
                if (!TextUtils.isEmpty(result)) {
                    // A link on this one host is wrapped in an SSO login URL that carries the
                    // token and passes the scanned link as returnurl.
                    if (hasHost(result, "short-phx-ali.yunxuetang.cn")) {
                        CommH5WithTitleAty.startCommonH5(mContext, "https://api-phx.yunxuetang.cn/sso/gglh/ssoLogin?token=" + SPUtils.get("token") + "&returnurl=" + result, "");
                        return;
                    }

                    //处理二维码内容  [asset_0001_0812]  是资产二维码
                    String[] qrParts = result.split("_");
                    // split never returns null, and at least two parts are needed. For example,
                    // "asset_0001" gives code "0001" and an empty date, while text without "_"
                    // skips this block.
                    if (qrParts != null && qrParts.length >= 2) {
                        String qrType = qrParts[0];
                        String code = qrParts[1];
                        String todate = "";
                        if (qrParts.length >= 3) {
                            todate = qrParts[2];
                        }

                        // Comparing in lowercase makes "ASSET_..." match as well; other types fall
                        // through to the web-address test.
                        if (qrType.toLowerCase().equals("asset") || qrType.toLowerCase() == "asset") {
                            LogUtils.LogE("wangw", "是资产编码的二维码");
                            String assetUrl = "/app-web-h5/ovu-assets/dist/index.html#/detail?type=0&aId=" + code + "&date=" + todate;
                            CommH5WithTitleAty.startCommonH5(mContext, assetUrl, "资产详情");
                            return;
                        }
                    }

                    //http或 https开头，直接原生WebView展示
                    if (result.contains("http://") || result.contains("https://")) {
                        CommH5WithTitleAty.startCommonH5(mContext, result, " ");
                        return;
                    }

                    // Unrecognised text is still opened as a page after the toast shows it.
                    ToastUtil.showToast(mContext, "扫码结果为：" + result);
                    CommH5WithTitleAty.startCommonH5(mContext, result, " ");
                } else {
                    ToastUtil.showToast(mContext, "二维码错误");
                }
            }
        }
    }

    private static boolean hasHost(String url, String host) {
        String urlHost = Uri.parse(url).getHost();
        if (urlHost == null && !url.contains("://")) {
            urlHost = Uri.parse("https://" + url).getHost();
        }
        return urlHost != null && urlHost.equalsIgnoreCase(host);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.LogE("wangw", "onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 124:
                LogUtils.LogE("wangw", "摄像头权限申请");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.LogE("wangw", "摄像头获得授权");
                    startActivityForResult(new Intent(mContext, CaptureActivity.class), 101);

                } else {
                    LogUtils.LogE("wangw", "摄像头被禁止授权");
                    ToastUtil.showToast(mContext, "请至权限中心打开本应用的文件读写或相机权限");

                }
                break;
            case 125:
                LogUtils.LogE("wangw", "文件读写权限申请");
                break;
        }
    }


    //判断应用通知总开关是否开启，低于Android 8.0时视为开启
    public static boolean isNotificationEnabled(Context context) {
        // Used by refreshNotificationConfigView; on Android 8.0 and later it returns the manager's
        // app-wide notifications switch.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean areNotificationsEnabled = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            areNotificationsEnabled = notificationManager.areNotificationsEnabled();
        }

        return areNotificationsEnabled;
    }

}
