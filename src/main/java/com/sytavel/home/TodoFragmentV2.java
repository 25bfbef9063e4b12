package com.sytavel.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.codingending.popuplayout.PopupLayout;
import com.google.android.material.tabs.TabLayout;
import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.chat.AddNewGroupActivity;
import com.sytavel.chat.widget.CustomPopupWindow;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.adapter.FixedModuleRvAdapter;
import com.sytavel.home.adapter.UnFixedModuleRvAdapterV2;
import com.sytavel.home.bean.LabelTypeInfo;
import com.sytavel.home.bean.MessageGroupListInfo;
import com.sytavel.home.util.IMUtil;
import com.sytavel.home.util.TodoHelper;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.push.MyPreferences;
import com.sytavel.utils.SPUtils;
import com.sytavel.zxing.CaptureActivity;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodoFragmentV2 extends BaseFragment {

    @BindView(R.id.more_iv)
    ImageView more_iv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.fixed_module_rv)
    RecyclerView fixed_module_rv;
    @BindView(R.id.un_fixed_module_rv)
    RecyclerView un_fixed_module_rv;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    private List<LabelTypeInfo> tabList = new ArrayList<>();

    private FixedModuleRvAdapter fixedModuleRvAdapter;
    private UnFixedModuleRvAdapterV2 unFixedModuleRvAdapter;
    private List<MessageGroupListInfo.DataBean> fixedConversationList = new ArrayList<>();
    private List<MessageGroupListInfo.DataBean> unFixedConversationList = new ArrayList<>();

    private int allUnreadNum; // 第一个tab 全部标签页 未读数
    private String labelType = "-1"; // 标签类型

    private List<MessageGroupListInfo.DataBean> reguarList = new ArrayList<>();
    private List<MessageGroupListInfo.DataBean> unReguarList = new ArrayList<>();

    private boolean currentShow; // 当前首页页面是否是显示的状态

    @Override
    protected void initView(View view) {
        fixedModuleRvAdapter = new FixedModuleRvAdapter(mContext, fixedConversationList);
        fixed_module_rv.setLayoutManager(new LinearLayoutManager(mContext));
        fixed_module_rv.setHasFixedSize(true);
        fixed_module_rv.setNestedScrollingEnabled(false);
        fixed_module_rv.setAdapter(fixedModuleRvAdapter);

        unFixedModuleRvAdapter = new UnFixedModuleRvAdapterV2(mContext, unFixedConversationList);
        unFixedModuleRvAdapter.setOnRefreshListener(new UnFixedModuleRvAdapterV2.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMessageListData();
            }
        });
        un_fixed_module_rv.setLayoutManager(new LinearLayoutManager(mContext));
        un_fixed_module_rv.setHasFixedSize(true);
        un_fixed_module_rv.setNestedScrollingEnabled(false);
        un_fixed_module_rv.setAdapter(unFixedModuleRvAdapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl.setRefreshing(true);
                getMessageGroupListData();
            }
        });
    }

    @Override
    protected void initData() {
        getLabelType();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_todo_v2;
    }

    private void getLabelType() {
        tabList.clear();
        RetrofitFactory.getInstance(mContext).create(RequestService.class).labelType()
                .enqueue(new MyCallback<Result<List<LabelTypeInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<LabelTypeInfo>> resp) {
                        if (resp != null && resp.getData() != null) {
                            tabList.add(new LabelTypeInfo("全部分类", "-1"));
                            tabList.addAll(resp.getData());
                            refreshTabView();
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {

                    }
                });
    }

    private void refreshTabView() {
        tab_layout.removeAllTabs();
        for (int i = 0; i < tabList.size(); i++) {
            final TabLayout.Tab currentTab = tab_layout.newTab();
            currentTab.setText(tabList.get(i).getLabel());
            tab_layout.addTab(currentTab);
        }
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.custom_tab_with_badge);
                TextView title = tab.getCustomView().findViewById(R.id.tab_title);
                title.setText(tabList.get(i).getLabel());
            }
        }
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                labelType = tabList.get(position).getValue();
                getMessageGroupListData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setTopBadge() {
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            getTabDotNum(i, tabList.get(i).getValue());
        }
    }

    public void setBadge(TabLayout tabLayout, int tabIndex, int num) {
        TabLayout.Tab custom_tab = tabLayout.getTabAt(tabIndex);
        if (custom_tab != null && custom_tab.getCustomView() != null) {
            TextView badge_tv = custom_tab.getCustomView().findViewById(R.id.badge_tv);
            if (num > 0) {
                badge_tv.setVisibility(View.VISIBLE);
                badge_tv.setText(IMUtil.INSTANCE().parseBadgerNum(num));
            } else {
                badge_tv.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.more_iv, R.id.search_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_iv:
                new CustomPopupWindow(getActivity(), new CustomPopupWindow.PopClickListener() {
                    @Override
                    public void onScanClick() {
                        scan();
                    }

                    @Override
                    public void onGroupClick() {
                        Intent intent = new Intent(getActivity(), AddNewGroupActivity.class);
                        startActivity(intent);
                    }
                }).showAsDropDown(more_iv);
                break;
            case R.id.search_iv:
                Intent intent = new Intent(getActivity(), SearchAllActivity.class);
                intent.putExtra("onlyStaff", false);
                startActivity(intent);
                break;
        }
    }

    private void scan() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 124);
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.CAMERA)) {
                LogUtils.LogE("todo_dbg", "用户选择了\"不再询问\" or 默认未请求授权状态");
                if (MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera()) {
                    LogUtils.LogE("todo_dbg", "申请权限拒绝，并且是永久，不会再弹窗");
                } else {
                    LogUtils.LogE("todo_dbg", "默认未请求授权状态");
                    showCameraAuthTip();
                }
            } else {
                showCameraAuthTip();
            }
            return;
        }

        startActivityForResult(new Intent(mContext, CaptureActivity.class), 101);

    }

    /**
     * 待办的消息列表（分为固定消息列表和普通消息列表）
     */
    private void getMessageGroupListData() {
        if (currentShow)
            showLoading();
        reguarList.clear();
        unReguarList.clear();
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .queryMessageGroupList(labelType)
                .enqueue(new MyCallback<Result<MessageGroupListInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<MessageGroupListInfo> resp) {
                        srl.setRefreshing(false);
                        if (resp != null && resp.getData() != null) {
                            reguarList.clear();
                            unReguarList.clear();
                            List<MessageGroupListInfo.DataBean> list0 = resp.getData().getReguarList();
                            if (!list0.isEmpty())
                                reguarList.addAll(list0);
                            List<MessageGroupListInfo.DataBean> list1 = resp.getData().getUnReguarList();
                            if (!list1.isEmpty())
                                unReguarList.addAll(list1);

                            Log.i(TAG, "onSuccess-------unReguarList: " + unReguarList.size() + " reguarList:" + reguarList.size());
                            getMessageListData();
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        srl.setRefreshing(false);
                        hideLoading();
                    }
                });
    }

    private void getMessageListData() {
        TodoHelper todoHelper = new TodoHelper();
        todoHelper.with(mContext)
                .getConversations(reguarList, unReguarList, labelType, new TodoHelper.OnMessageListener() {
                    @Override
                    public void onMessageSuccess(List<MessageGroupListInfo.DataBean> dataBeanList1, List<MessageGroupListInfo.DataBean> dataBeanList2, int unreadNum) {
                        Log.i("todo_dbg", "onMessageSuccess-----allUnreadNum: " + unreadNum);
                        for (int i = 0; i < dataBeanList1.size(); i++) {
                            MessageGroupListInfo.DataBean dataBean = dataBeanList1.get(i);
                            Log.i("todo_dbg", "固定模块-----getGroupIcon:" + dataBean.getGroupIcon() + " id:" + dataBean.getId() + " getGroupName:" + dataBean.getGroupName() + " getMsgTime:" + dataBean.getMsgTime() + " getMsgContent:" + dataBean.getMsgContent() + " getUnreadMsgCount:" + dataBean.getUnreadMsgCount());
                        }
                        for (int j = 0; j < dataBeanList2.size(); j++) {
                            MessageGroupListInfo.DataBean dataBean = dataBeanList2.get(j);
                            Log.i("todo_dbg", "非固定模块-----getGroupIcon:" + dataBean.getGroupIcon() + " id:" + dataBean.getId() + " getGroupName:" + dataBean.getGroupName() + " getMsgTime:" + dataBean.getMsgTime() + " getMsgContent:" + dataBean.getMsgContent() + " getUnreadMsgCount:" + dataBean.getUnreadMsgCount()
                                    + " isNoPush:" + dataBean.isNoPush() + " isPinned:" + dataBean.isPinned() + " getType:" + dataBean.getType());
                        }
                        fixedConversationList.clear();
                        unFixedConversationList.clear();
                        fixedConversationList.addAll(dataBeanList1);
                        unFixedConversationList.addAll(dataBeanList2);
                        fixedModuleRvAdapter.notifyDataSetChanged();
                        unFixedModuleRvAdapter.notifyDataSetChanged();
                        hideLoading();
                    }
                });
        setTopBadge();
    }

    /**
     * 获取 标签总未读数
     */
    private void getTabDotNum(final int position, final String labelType) {
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .queryMessageGroupList(labelType)
                .enqueue(new MyCallback<Result<MessageGroupListInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<MessageGroupListInfo> resp) {
                        if (resp != null && resp.getData() != null) {
                            List<MessageGroupListInfo.DataBean> list0 = resp.getData().getReguarList();
                            List<MessageGroupListInfo.DataBean> list1 = resp.getData().getUnReguarList();

                            TodoHelper todoHelper = new TodoHelper();
                            todoHelper.with(mContext)
                                    .getConversations(list0, list1, labelType, new TodoHelper.OnMessageListener() {
                                        @Override
                                        public void onMessageSuccess(List<MessageGroupListInfo.DataBean> dataBeanList1, List<MessageGroupListInfo.DataBean> dataBeanList2, int unreadNum) {
                                            if (labelType.equals("-1")) {
                                                allUnreadNum = unreadNum;
                                                refreshBadge();
                                            } else {
                                                setBadge(tab_layout, position, unreadNum);
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        srl.setRefreshing(false);
                    }
                });
    }

    private void refreshBadge() {
        if (mContext != null && (mContext instanceof HomeActivity)) {
            ((HomeActivity) mContext).setTodoBadge(allUnreadNum > 0, allUnreadNum, "WAIT_TODO");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent messageInfo) {
        // 主线程调用更新UI方法
        Log.i(TAG, "更新消息列表");
        if (TextUtils.equals(messageInfo.data, "update_msg")) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getMessageListData();
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isAdded()) {
            Log.i("====", "显示: ");
            currentShow = true;
        } else {
            Log.i("====", "隐藏: ");
            currentShow = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("====", "onResume: ");
        getMessageGroupListData();
    }

    private void showCameraAuthTip() {
        LogUtils.LogE("todo_dbg", "showLocationAuthTip");
        View toastRoot = View.inflate(mContext, R.layout.view_toast_custom, null);
        // 创建PopupLayout
        final PopupLayout popupLayout = PopupLayout.init(mContext, toastRoot);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.LogE("todo_dbg", "popupLayout-弹出窗口关闭");
            }
        });
        // 到顶部动画
        popupLayout.show(PopupLayout.POSITION_TOP);
        MyApplication.mPopupLayout = popupLayout;
        TextView toastMsg = toastRoot.findViewById(R.id.toastMsg);
        toastMsg.setText("园区通对相机权限的申请说明：用于扫描二维码（完成访客登记、会议室预定、员工资产登记、查看资产详情、园区活动报名等功能），请开启该权限。");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.LogE("todo_dbg", "HomePage onActivityResult");
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String message = data.getStringExtra("result");
                    LogUtils.LogE("todo_dbg", message);
                    if (!TextUtils.isEmpty(message)) {
                        // 扫码结果：短域名重定向
                        if (isShortDomainLink(message)) {
                            CommH5WithTitleAty.startCommonH5(mContext, "https://api-phx.yunxuetang.cn/sso/gglh/ssoLogin?token=" + SPUtils.get("token") + "&returnurl=" + Uri.encode(message), "");
                        } else {
                            // 格式：前缀_二维码编号[_日期]，资产二维码前缀为 asset
                            String[] split = message.split("_");
                            if (split != null && split.length >= 2) {
                                String message1 = split[0]; // 前缀
                                String message2 = split[1]; // 二维码编号
                                String message3 = "";
                                if (split.length >= 3) {
                                    message3 = split[2]; // 日期
                                }
                                if (message1.toLowerCase() == "asset" || message1.toLowerCase().equals("asset")) {
                                    LogUtils.LogE("todo_dbg", "是资产编码的二维码");
                                    String hostUrl = "/app-web-h5/ovu-assets/dist/index.html#/detail?type=0&aId=" + message2 + "&date=" + message3;
                                    CommH5WithTitleAty.startCommonH5(mContext, hostUrl, "资产详情");
                                    return;
                                }
                            }
                            // 扫码结果：http https 同外链解析
                            if (message.contains("http://") || message.contains("https://")) {
                                CommH5WithTitleAty.startCommonH5(mContext, message, " ");
                            } else {
                                // 扫码结果：其它
                                ToastUtil.showToast(mContext, "扫码结果为：" + message);
                                CommH5WithTitleAty.startCommonH5(mContext, message, " ");
                            }
                        }
                    } else {
                        ToastUtil.showToast(mContext, "二维码错误");
                    }
                }
                break;
        }
    }

    private static boolean isShortDomainLink(String message) {
        String trimmed = message.trim();
        String host = Uri.parse(trimmed).getHost();
        if (host == null) {
            host = Uri.parse("http://" + trimmed).getHost();
        }
        return host != null && host.equalsIgnoreCase("short-phx-ali.yunxuetang.cn");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.LogE("todo_dbg", "onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 124:
                LogUtils.LogE("todo_dbg", "摄像头权限申请");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.LogE("todo_dbg", "摄像头获得授权");
                    startActivityForResult(new Intent(mContext, CaptureActivity.class), 101);
                } else {
                    LogUtils.LogE("todo_dbg", "摄像头被禁止授权");
                    ToastUtil.showToast(mContext, "请至权限中心打开本应用的文件读写或相机权限");
                }
                break;
            case 125:
                LogUtils.LogE("todo_dbg", "文件读写权限申请");
                break;
        }
    }

}
