/*
 * Lists crowdsourcing demands under four filter bars (publish time, budget, docking status and
 * industry), each of which opens its own dialog, plus a button that opens the publish page. Each
 * dialog reports the user's choice through a listener callback. The callback stores the choice in
 * a field and calls onRefresh. httpGetCrowdSourcingList sends all stored filters with the base
 * class's page index and size, then passes the returned list to onHttpRequestListSuccess. A bar's
 * text stays selected while its dialog is open, and the dialog's dismiss listener clears it. A
 * matching tag received by onEventMainThread also triggers a refresh.
 */
package com.sytavel.crowdsourcing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.crowdsourcing.adapter.DemandResultListAdapter;
import com.sytavel.crowdsourcing.dialog.BudgetDialog;
import com.sytavel.crowdsourcing.dialog.IndustryDialog;
import com.sytavel.crowdsourcing.dialog.LinkStatusDialog;
import com.sytavel.crowdsourcing.dialog.PublishTimeDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CrowdsourcingListReq;
import com.sytavel.http.bean.response.CrowdsourcingListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.crowds.PublishRequirementActivity;
import com.sytavel.utils.ToastUtils;

/**
 * 众包需求大厅页面 */
public class DemandHallActivity extends BaseWrapListViewActivity implements View.OnClickListener,
        PublishTimeDialog.PublishTimeFilterListener,
        BudgetDialog.OnFilterBudgetListener,
        LinkStatusDialog.OnFilterLinkStatusListener,
        IndustryDialog.OnFilterIndustryListener {
    private LinearLayout llPublishTime, llBudget, llLinkStatus, llIndustry;
    private TextView tvPublishTime, tvBudget, tvLinkStatus, tvIndustry;
    private ImageView ivPublishDemand;

    private PublishTimeDialog mPublishTimeDialog;
    private BudgetDialog mBudgetDialog;
    private LinkStatusDialog mLinkStatusDialog;
    private IndustryDialog mIndustryDialog;

    private String mPublishTimeType;// 发布时间
    private String mBudgetType;// 预算
    /**
     * Starts at "3", so the first request already filters by docking status; the other filter
     * fields stay null until a dialog reports a choice.
     */
    private String mLinkStatus = "3";// 对接状态
    private String mIndustryId;// 行业id

    @Override
    protected int getContentView() {
        return R.layout.activity_demand_hall;
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // Backed by the base class's mList.
        return new DemandResultListAdapter(mContext, mList);
    }

    @Override
    protected void httpRequest() {
        // Base-class hook for loading data; it reuses the same request, so every page keeps the
        // current filters.
        httpGetCrowdSourcingList();
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        super.initView();
        llPublishTime = (LinearLayout) findViewById(R.id.ll_publish_time);
        llBudget = (LinearLayout) findViewById(R.id.ll_budget);
        llLinkStatus = (LinearLayout) findViewById(R.id.ll_link_status);
        llIndustry = (LinearLayout) findViewById(R.id.ll_industry);
        tvPublishTime = (TextView) findViewById(R.id.tv_publish_time);
        tvBudget = (TextView) findViewById(R.id.tv_budget);
        tvLinkStatus = (TextView) findViewById(R.id.tv_link_status);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        ivPublishDemand = (ImageView) findViewById(R.id.iv_publish_demand);
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialogs must exist before initListener runs, because it registers callbacks on these
        // fields.
        mPublishTimeDialog = new PublishTimeDialog(this, R.style.base_dialog);
        mBudgetDialog = new BudgetDialog(this, R.style.base_dialog);
        mLinkStatusDialog = new LinkStatusDialog(this, R.style.base_dialog);
        mIndustryDialog = new IndustryDialog(this, R.style.base_dialog);
        initListener();
        // This first load sends mLinkStatus "3" and leaves the other three filters null.
        httpGetCrowdSourcingList();
        initAnimation();
    }

    private void initAnimation() {
        // Bounces the publish button vertically over one second, with peaks of 1.5, 1.4, 1.3, 1.2
        // and 1.1 and a return to 1 after each.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivPublishDemand, "scaleY",
                1.5f, 1f, 1.4f, 1f, 1.3f, 1f, 1.2f, 1f, 1.1f, 1f);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
    }

    private void initListener() {
        llPublishTime.setOnClickListener(this);
        llBudget.setOnClickListener(this);
        llLinkStatus.setOnClickListener(this);
        llIndustry.setOnClickListener(this);
        ivPublishDemand.setOnClickListener(this);
        mPublishTimeDialog.setOnPublishTimeFilterListener(this);
        mBudgetDialog.setOnFilterBudgetListener(this);
        mLinkStatusDialog.setOnFilterLinkStatusListener(this);
        mIndustryDialog.setOnFilterIndustryListener(this);
        // Each dismiss listener clears the selected state that onClick set, both when the dialog
        // closes after a choice and when it is cancelled.
        mPublishTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvPublishTime.setSelected(false);
            }
        });
        mBudgetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvBudget.setSelected(false);
            }
        });
        mLinkStatusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvLinkStatus.setSelected(false);
            }
        });
        mIndustryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvIndustry.setSelected(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each bar shows its dialog and marks its text selected; the matching dismiss listener
        // undoes the mark.
        switch (v.getId()) {
            case R.id.ll_publish_time:// 发布时间
                mPublishTimeDialog.show();
                tvPublishTime.setSelected(true);
                break;
            case R.id.ll_budget:// 预算
                mBudgetDialog.show();
                tvBudget.setSelected(true);
                break;
            case R.id.ll_link_status:// 对接状态
                mLinkStatusDialog.show();
                tvLinkStatus.setSelected(true);
                break;
            case R.id.ll_industry:// 所属行业
                mIndustryDialog.show();
                tvIndustry.setSelected(true);
                break;
            case R.id.iv_publish_demand:// 发布需求
                // Squashes the button horizontally to zero and back in 200 ms; the publish page
                // opens only when the animation ends.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivPublishDemand, "scaleX",
                        1.0f, 0, 1.0f);
                objectAnimator.setDuration(200);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startActivity(new Intent(mContext, PublishRequirementActivity.class));
                    }
                });
                objectAnimator.start();
                break;
        }
    }

    /**
     * 发布时间
     */
    @Override
    public void onFilterTimeSelected(String timeFlag) {
        // The request reads this field, so the refresh that follows uses the new time filter
        // together with the other stored filters.
        this.mPublishTimeType = timeFlag;
        onRefresh();
    }

    /**
     * 预算
     */
    @Override
    public void onFilterBudgetSelected(String budget) {
        this.mBudgetType = budget;
        onRefresh();
    }

    /**
     * 对接状态
     */
    @Override
    public void onFilterLinkStatusSelected(String demandStatus) {
        this.mLinkStatus = demandStatus;
        onRefresh();
    }

    /**
     * 所属行业
     */
    @Override
    public void onFilterIndustrySelected(String industryId) {
        this.mIndustryId = industryId;
        onRefresh();
    }

    /**
     * 获取需求列表
     */
    private void httpGetCrowdSourcingList() {
        // A new service and request are built on every call, and null filter fields are passed to
        // the setters unchanged.
        RequestService getService = RetrofitFactory.getInstance().create(RequestService.class);
        CrowdsourcingListReq req = new CrowdsourcingListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setTimeFlag(mPublishTimeType);
        req.setBudget(mBudgetType);
        req.setIndustry(mIndustryId);
        req.setDemandStatus(mLinkStatus);
        getService.getCrowdsourcingList(req).enqueue(new MyCallback<Result<CrowdsourcingListResp>>(this) {
            @Override
            protected void onSuccess(Result<CrowdsourcingListResp> result) {
                // The spinner is stopped before the null check, so it also stops when the response
                // carries no data.
                srl.setRefreshing(false);
                CrowdsourcingListResp resp = result.getData();
                // A result without a body is ignored, and the list keeps its current contents.
                if (resp == null) return;
                onHttpRequestListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    public void onEventMainThread(String tag) {
        // With the constant on the left, a null tag simply fails the match.
        if ("event_refresh_demand_hall_list".equals(tag))
            onRefresh();
    }
}
