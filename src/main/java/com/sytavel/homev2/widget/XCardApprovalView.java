/*
 * Shows pending approval items as an auto-scrolling pager card with dot indicators, a total badge
 * and an empty state. The card opens detail or fast-approve actions from a tapped item. Loading
 * starts in init and runs again after a fast approval succeeds: loadData fetches records into
 * dataList, refreshes the adapter, rebuilds the dots and restarts the timer. autoScrollRunnable
 * and the page listener share currentPosition, the dot index. The timer runs while the view is
 * attached and is cleared on detach.
 */
package com.sytavel.homev2.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.h5.fragment.CommH5WithTitleFragment;
import com.sytavel.home.TodoApprovalActivity;
import com.sytavel.home.bean.DealtMessageInfo;
import com.sytavel.home.fragment.TodoApprovalFragment;
import com.sytavel.home.util.XHelper;
import com.sytavel.home.widget.TodoConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.dialog.LoadingDialogIOS;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.ToastUtils;
import com.solmedex.ovucomponents.adapter.XCardApprovalPagerAdapter;
import com.solmedex.ovucomponents.bean.XCardDevInfo;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.DesignUtil;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.solmedex.ovucomponents.view.XCustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XCardApprovalView extends LinearLayout {
    private String tag = "XCardApprovalView";

    private Context mContext;

    private XCustomViewPager content_vp;
    private LinearLayout indicator_container;//指示器容器
    private TextView name_tv, count_tv;
    private LinearLayout more_ll, empty_ll;

    // 指示器相关
    private int currentPosition = 0;

    private XCardApprovalPagerAdapter adapter;
    private List<XCardDevInfo> infoList = new ArrayList<>();
    /**
     * This is the list handed to the adapter; loadData clears and refills it in place, then calls
     * notifyDataSetChanged.
     */
    private List<XCardInfoTabInfo.DataBean.ApprovalData> dataList = new ArrayList<>();
    /**
     * The handler is bound to the main looper, so each auto-scroll step runs on the UI thread and
     * may touch the pager directly.
     */
    private Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private Runnable autoScrollRunnable;
    /**
     * Delay in milliseconds before each automatic page step.
     */
    private long scrollInterval = 5000;

    /**
     * component and identity are parsed from menuCode in loadData; h5Path is only logged here.
     */
    private String menuCode, menuName, component, h5Path, identity;

    private ProgressDialog progressDialog;
    private LoadingDialogIOS loadingDialogIOS;

    public XCardApprovalView(Context context) {
        this(context, null);
    }

    public XCardApprovalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardApprovalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The fields are assigned before init because init calls loadData, which needs menuCode; the
     * XML constructors leave menuCode null, so no request is made for them.
     */
    public XCardApprovalView(Context context, String menuCode, String menuName, String h5Path) {
        super(context);
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.x_card_approval_view, this, true);
        content_vp = findViewById(R.id.content_vp);
        indicator_container = findViewById(R.id.indicator_container);
        name_tv = findViewById(R.id.name_tv);
        count_tv = findViewById(R.id.count_tv);
        more_ll = findViewById(R.id.more_ll);
        empty_ll = findViewById(R.id.empty_ll);
        empty_ll.setVisibility(View.GONE);
        count_tv.setVisibility(View.GONE);

        // With no menuName, name_tv keeps whatever text the layout gives it.
        if (menuName != null && menuName.length() > 0) {
            name_tv.setText(menuName);
        }
        // 设置更多按钮点击事件,根据情况判断是否跳转新页面
        more_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toDetail();
            }
        });
        // 点击缺省内容跳转详情页面
        empty_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toDetail();
            }
        });

        //自动滚动任务
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable posts itself again only inside this check, so the loop stops once
                // the adapter's count drops to 1 or less.
                if (adapter != null && adapter.getCount() > 1) {
                    // The dot index wraps over the real record count, e.g. with 3 records, 2
                    // becomes (2+1)%3 = 0.
                    int nextPosition = (currentPosition + 1) % adapter.getRealCount();
                    currentPosition = nextPosition;
                    // The pager item index only moves forward by one; wrapping is applied to the
                    // dot index, not to the item index.
                    int realPosition = content_vp.getCurrentItem() + 1;
                    content_vp.setCurrentItem(realPosition, true);
                    autoScrollHandler.postDelayed(this, scrollInterval);
                }
            }
        };
        // 初始化适配器
        adapter = new XCardApprovalPagerAdapter(mContext, dataList, new XCardApprovalPagerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int type, XCardInfoTabInfo.DataBean.ApprovalData item) {
                Log.e("XCardApprovalView", "onClick index: " + position);
                Log.e("XCardApprovalView", "type: " + type);
                Log.e("XCardApprovalView", "item: " + item.getMessageTitle());
                // Type 0 opens the item's detail page and type 1 tries a fast approval; each
                // records its own event name.
                if (type == 0) {
                    approveDetail(item.getId());
                    String eventName = "首页-审批待办-查看详情";
                    XHelper.INSTANCE().init(mContext).point(eventName);
                } else if (type == 1) {
                    approveFast(item.getId());
                    String eventName = "首页-审批待办-快速审批";
                    XHelper.INSTANCE().init(mContext).point(eventName);
                }
            }
        });
        content_vp.setAdapter(adapter);
        //ViewPager监听用于更新指示器
        content_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 监听页面滑动  
            }

            @Override
            public void onPageSelected(int position) {
                // 更新当前位置和指示器
                currentPosition = position % adapter.getRealCount();
                // currentPosition was just set to the selected item index modulo getRealCount,
                // e.g. position 7 with 3 records gives 1, so the matching dot is highlighted.
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 监听页面滚动状态  
            }
        });

        // 加载数据
        loadData();
    }

    /**
     * Results arrive in a callback, so the view is updated some time after this returns.
     */
    public void loadData() {
        Log.e(tag, "loadData:");
        Log.e(tag, "menuCode: " + menuCode);
        Log.e(tag, "menuName: " + menuName);
        // Without a menuCode there is nothing to request. It has the form "component&identity".
        // With no '&', identity is "" and the whole code is the component.
        if (menuCode == null) {
            return;
        }
        // For example, "FIN&GENERALMANAGER" gives component "FIN" and identity "GENERALMANAGER",
        // and "&X" gives an empty component.
        String[] res = menuCode.split("&");
        component = res[0];
        identity = "";
        if (res.length > 1) {
            identity = res[1];
        }
        XCardUserInfo info = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = info.getRealOrganId();
        // By default the request uses the real organ id; a GENERALMANAGER identity combined with a
        // group-membership flag of 1 switches to getOrganId.
        if (identity.equals("GENERALMANAGER") && info.getIsBelongWhOvuGroup() == 1) {
            organId = info.getOrganId();
        }

        RetrofitFactory.getInstance(mContext).create(RequestService.class).getInfoCardData(res[0], organId, identity).enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> result) {
                Log.e(tag, "onSuccess resp");
                // The badge follows total while the pager follows records, so a positive total
                // with an empty record list shows the badge over the empty view.
                if (result != null && result.getData() != null) {
                    int total = result.getData().getData().getTotal();
                    Log.e(tag, "total:" + total);
                    if (total > 0) {
                        count_tv.setVisibility(View.VISIBLE);
                        count_tv.setText("" + total);
                    } else {
                        count_tv.setVisibility(View.GONE);
                    }

                    List<XCardInfoTabInfo.DataBean.ApprovalData>  approvalList = result.getData().getData().getRecords();
                    if (approvalList != null && approvalList.size() > 0) {
                        // Old records are cleared before the new ones are added, so repeated loads
                        // replace the list rather than append to it.
                        dataList.clear();
                        dataList.addAll(approvalList);
                        Log.e(tag, "dataList:" + approvalList.size());
                        adapter.notifyDataSetChanged();
                        content_vp.setVisibility(View.VISIBLE);
                        indicator_container.setVisibility(View.VISIBLE);
                        empty_ll.setVisibility(View.GONE);
                        // 停止自动滚动
                        autoScrollHandler.removeCallbacks(autoScrollRunnable);
                        // 设置自动滚动
                        if (dataList.size() > 1) {
                            setupIndicators(dataList.size());
                            startAutoScroll();
                        } else {
                            // With exactly one record there are no dots, and the timer stays
                            // stopped because its callbacks were removed just above.
                            indicator_container.removeAllViews();
                        }
                    } else { // 没有审批数据
                        // This branch is reached when the record list is null or empty.
                        Log.e(tag, "approvalList");
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        content_vp.setVisibility(View.GONE);
                        indicator_container.setVisibility(View.GONE);
                        empty_ll.setVisibility(View.VISIBLE);
                    }
                } else { // 没有审批数据
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    content_vp.setVisibility(View.GONE);
                    indicator_container.setVisibility(View.GONE);
                    empty_ll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failed request is only logged, so the card keeps whatever it showed before.
                Log.e(tag, "onFail msg: " + msg);
            }
        });
    }

    // 绘制指示器圆点
    private void setupIndicators(int count) {
        // Old dots are removed first, so a reload never leaves extra dots from an earlier, longer
        // list.
        indicator_container.removeAllViews();
        if(count <= 1) {
            return;
        }
        ImageView indicator = null;
        for (int i = 0; i < count; i++) {
            indicator = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 1.5dp on each side puts 3dp between neighbouring dots.
            params.setMargins(DesignUtil.dp2px(mContext, 1.5f), 0,
                    DesignUtil.dp2px(mContext, 1.5f), 0);
            indicator.setLayoutParams(params);
            // Only dot 0 starts selected; updateIndicators moves the highlight when a page is
            // selected.
            indicator.setImageResource(i == 0 ?
                    R.drawable.x_card_pager_indicator_dot_selected :
                    R.drawable.x_card_pager_indicator_dot_normal);
            indicator_container.addView(indicator);
        }
    }

    // 更新指示器选中状态
    private void updateIndicators() {
        // Children are matched to currentPosition by index, which relies on setupIndicators having
        // added one dot per record.
        if (adapter != null && adapter.getRealCount() > 1) {
            for (int i = 0; i < indicator_container.getChildCount(); i++) {
                ImageView indicator = (ImageView) indicator_container.getChildAt(i);
                indicator.setImageResource(i == currentPosition ?
                        R.drawable.x_card_pager_indicator_dot_selected :
                        R.drawable.x_card_pager_indicator_dot_normal);
            }
        }
    }

    // 自动滚动功能
    public void startAutoScroll() {
        // Pending steps are removed before posting, so at most one step is queued even though this
        // runs on attach and after each load.
        if (adapter != null && adapter.getRealCount() > 1) {
            // 停止之前的滚动
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
            // 开始新的滚动
            autoScrollHandler.postDelayed(autoScrollRunnable, scrollInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing pending steps here stops the handler from paging a view that is no longer on
        // screen.
        autoScrollHandler.removeCallbacks(autoScrollRunnable);
        super.onDetachedFromWindow();
    }

    // 跳转到详情页面
    public void toDetail() {
        Log.e(tag, "toDetail:" + h5Path);
        boolean isTabletLayout = false;
        if (mContext instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) mContext;
            if (homeActivity.isExpanded) {
                isTabletLayout = true;
                TodoApprovalFragment fragment = new TodoApprovalFragment();
                ((HomeActivity) mContext).foldStartFragment(fragment);
                String eventName = "首页-审批待办-查看更多";
                XHelper.INSTANCE().init(mContext).point(eventName);
            }
        }
        if (!isTabletLayout) {
            mContext.startActivity(new Intent(mContext, TodoApprovalActivity.class));

            String eventName = "首页-审批待办-查看更多";
            XHelper.INSTANCE().init(mContext).point(eventName);
        }
    }

    /**
     * 查看审批详情
     */
    private void approveDetail(String id) {
        Log.e("XCardApprovalView", "approveDetail: " + id);
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .infoDealtMessage(id)
                .enqueue(new MyCallback<Result<DealtMessageInfo>>(mContext) {

                    @Override
                    protected void onSuccess(Result<DealtMessageInfo> result) {
                        // A null result or null data shows a generic failure toast instead of
                        // opening anything.
                        if (result != null && result.getData() != null) {
                            String appUrl = result.getData().getAppUrl();
                            // Without a link there is nowhere to go, so the user is told to ask an
                            // administrator and nothing opens.
                            if (TextUtils.isEmpty(appUrl)) {
                                ToastUtils.show(mContext, "请联系管理员配置详情链接！");
                                return;
                            }
                            // The OA rewrite is used only when it returns a non-empty URL;
                            // otherwise the original appUrl is kept.
                            if (OAUtils.needHandle4OA(appUrl)) {
                                String processUrl = OAUtils.getFinalUrlForOA(appUrl);
                                if (processUrl != null && processUrl.length() > 0) {
                                    appUrl = processUrl;
                                }
                            }
                            // Same routing as toDetail: a fragment inside an expanded
                            // HomeActivity, otherwise a separate H5 activity.
                            if (getContext() instanceof HomeActivity) {
                                HomeActivity activity = (HomeActivity) getContext();
                                if (activity.isExpanded) {
                                    ((HomeActivity) getContext()).foldStartFragment(
                                            CommH5WithTitleFragment.startCommonH5(mContext, appUrl, "审批详情"));
                                    return;
                                }
                            }
                            CommH5WithTitleAty.startCommonH5(mContext, appUrl, "审批详情");
                        } else {
                            ToastUtils.show(mContext, "请求失败");
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 快速审批
     */
    private void approveFast(String id) {
        Log.e("XCardApprovalView", "approveFast: " + id);
        // The loading dialog is shown before the request starts and hidden first thing in both
        // callbacks.
        showLoading();
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .approveDealtMessage(id)
                .enqueue(new MyCallback<Result<String>>(mContext) {

                    @Override
                    protected void onSuccess(Result<String> result) {
                        hideLoading();
                        if (result != null && result.getData() != null) {
                            // Only code 200 counts as approved; any other code, like a failed
                            // request, offers to continue in the full detail page instead.
                            if (result.getCode() == 200) {
                                ToastUtils.show(mContext, "审批成功");
                                // 刷新页面数据
                                refresh(true);
                                // 更新未读小红点
                                EventBus.getDefault().post("event_message_number_refresh");
                                //重新拉取首页数据，更新页面
                                EventBus.getDefault().post("fold_refresh_home_data");
                            } else {
                                // 显示错误提示
                                showErrorDialog(id);
                            }
                        } else {
                            // A null result or null data only shows a toast and does not open the
                            // continue-approval dialog.
                            ToastUtils.show(mContext, "请求失败");
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // A failed request is treated like a refused fast approval and offers the
                        // detail page.
                        hideLoading();
                        // 显示错误提示
                        showErrorDialog(id);
                    }
                });
    }

    public void showLoading() {
        // The dialog is created lazily and reused until hideLoading discards it.
        if (loadingDialogIOS == null) {
            loadingDialogIOS = new LoadingDialogIOS(mContext);
            loadingDialogIOS.setText("加载中");
        }
        loadingDialogIOS.show();
    }

    public void hideLoading() {
        if (loadingDialogIOS != null && loadingDialogIOS.isShowing()) {
            loadingDialogIOS.dismiss();
            // The reference is dropped after dismissing, so the next showLoading builds a new
            // dialog.
            loadingDialogIOS = null;
        }
    }

    /**
     * 刷新审批卡片数据
     */
    private void refresh(boolean b) {
        // Reloads the card by calling loadData, which replaces the records and restarts
        // auto-scroll.
        loadData();
    }

    /**
     * 显示错误对话框
     */
    private void showErrorDialog(String id) {
        // Type 0 and the "继续审批" button set up a dialog whose confirm opens the item's detail page;
        // cancel does nothing.
        new TodoConfirmDialog(mContext)
                .setMsg("当前审批需要您填写流程中相关信息，不可快速审批，如需继续审批请点击继续审批。")
                .setType(0)
                .setSureText("继续审批")
                .setOnClickListener(new TodoConfirmDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        // Confirm returns early whenever ChatUtils.isFastClick() is true, so the
                        // detail request is not started on that tap.
                        if (ChatUtils.isFastClick()) {
                            return;
                        }
                        approveDetail(id);
                    }

                    @Override
                    public void cancel() {

                    }
                })
                .show();
    }
}
