/*
 * Lists crowdsourcing demands with four filters: publish time, budget, link status and industry.
 * Each filter opens its own dialog from a header row. A dialog choice comes back through a
 * listener method that stores the value and calls onRefresh. httpGetCrowdSourcingList packs the
 * paging fields and the current filters into a CrowdsourcingListReq, and a successful response
 * goes to onHttpRequestListSuccess. A floating button plays a bounce on start and a squeeze on
 * tap, then opens the demand-publishing screen. A string event can also ask for the list to
 * refresh.
 */
package com.sytavel.pageservice.crowdsourcing;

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
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CrowdsourcingListReq;
import com.sytavel.http.bean.response.CrowdsourcingListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.crowds.PublishRequirementActivity;
import com.sytavel.pageservice.crowdsourcing.adapter.DemandResultListAdapter;
import com.sytavel.pageservice.crowdsourcing.dialog.BudgetDialog;
import com.sytavel.pageservice.crowdsourcing.dialog.IndustryDialog;
import com.sytavel.pageservice.crowdsourcing.dialog.LinkStatusDialog;
import com.sytavel.pageservice.crowdsourcing.dialog.PublishTimeDialog;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class DemandHallActivity extends BaseWrapListViewActivity implements View.OnClickListener, PublishTimeDialog.PublishTimeFilterListener, BudgetDialog.OnFilterBudgetListener, LinkStatusDialog.OnFilterLinkStatusListener, IndustryDialog.OnFilterIndustryListener {
    private LinearLayout llPublishTime, llBudget, llLinkStatus, llIndustry;
    private TextView tvPublishTime, tvBudget, tvLinkStatus, tvIndustry;
    private ImageView ivPublishDemand;
    //弹框
    private PublishTimeDialog mPublishTimeDialog;
    /**
     * Each dialog is created once in initData and reused on every tap, so the choice made in it
     * carries over between openings.
     */
    private BudgetDialog mBudgetDialog;
    private LinkStatusDialog mLinkStatusDialog;
    private IndustryDialog mIndustryDialog;

    //请求参数
    private String mPublishTimeType;//发布时间的筛选类型
    /**
     * mPublishTimeType, mBudgetType and mIndustryId stay null until their dialog reports a choice,
     * and they are sent as they are.
     */
    private String mBudgetType;//预算的筛选类型
    /**
     * "3" is also the status DemandSearchResultActivity always sends, so both lists start on the
     * same status.
     */
    private String mLinkStatus = "3";//链接状态的筛选 默认收集中
    private String mIndustryId;//行业的筛选id


    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter is given mList itself, the same list the base list handling fills.
        return new DemandResultListAdapter(mContext, mList);
    }

    @Override
    protected void httpRequest() {
        httpGetCrowdSourcingList();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_demand_hall;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // The base initView runs first; the filter rows and the button are then looked up so that
        // initListener can attach to them.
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
        // The four dialogs must exist before initListener, which registers callbacks and dismiss
        // listeners on them; reversing the order would fail on null.
        super.initData();

        mPublishTimeDialog = new PublishTimeDialog(this, R.style.base_dialog);
        mBudgetDialog = new BudgetDialog(this, R.style.base_dialog);
        mLinkStatusDialog = new LinkStatusDialog(this, R.style.base_dialog);
        mIndustryDialog = new IndustryDialog(this, R.style.base_dialog);

        initListener();
        httpGetCrowdSourcingList();
        initAnimation();
    }

    private void initAnimation() {
        // Ten keyframes give a bounce that shrinks step by step: from 1.5 back to 1.0, then peaks
        // of 1.4, 1.3, 1.2 and 1.1, each settling at 1.0, spread over 1000 ms.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivPublishDemand, "scaleY", new float[]{1.5f,1.0f,1.4f,1.0f,1.3f,1.0f,1.2f,1.0f,1.1f,1.0f});
        scaleY.setDuration(1000);
        scaleY.start();
    }

    private void initListener() {
        llPublishTime.setOnClickListener(this);
        llBudget.setOnClickListener(this);
        llLinkStatus.setOnClickListener(this);
        llIndustry.setOnClickListener(this);
        ivPublishDemand.setOnClickListener(this);
        //设置弹框的回调监听
        mPublishTimeDialog.setOnPublishTimeFilterListener(this);
        mBudgetDialog.setOnFilterBudgetListener(this);
        mLinkStatusDialog.setOnFilterLinkStatusListener(this);
        mIndustryDialog.setOnFilterIndustryListener(this);

        // Each dismiss listener clears the selected state that onClick set on the same filter
        // label, so the label is highlighted only while its dialog is open, however the dialog is
        // closed.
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
        switch (v.getId()) {
            case R.id.ll_publish_time:
                mPublishTimeDialog.show();
                // Marking the label selected lets it show its active look while the dialog is up;
                // the matching dismiss listener undoes it.
                tvPublishTime.setSelected(true);
                break;
            case R.id.ll_budget:
                mBudgetDialog.show();
                tvBudget.setSelected(true);
                break;
            case R.id.ll_link_status:
                mLinkStatusDialog.show();
                tvLinkStatus.setSelected(true);
                break;
            case R.id.ll_industry:
                mIndustryDialog.show();
                tvIndustry.setSelected(true);
                break;
            case R.id.iv_publish_demand://跳转至需求发布页面
                // The button narrows to zero width and back over 200 ms, and the next screen is
                // opened only in onAnimationEnd so the squeeze is seen first.
                ObjectAnimator scaleXHide = ObjectAnimator.ofFloat(ivPublishDemand, "scaleX",new float[]{1.0f,0.0f,1.0f});
                scaleXHide.setDuration(200);
                scaleXHide.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startActivity(new Intent(mContext, PublishRequirementActivity.class));
                    }
                });
                scaleXHide.start();

                break;
        }
    }

    @Override
    public void onFilterTimeSelected(String val) {
        // The new value is read the next time httpGetCrowdSourcingList builds a request.
        mPublishTimeType = val;
        onRefresh();//筛选发生变化 刷新列表
    }

    @Override
    public void onFilterBudgetSelected(String val) {
        mBudgetType = val;
        onRefresh();//筛选发生变化 刷新列表
    }

    @Override
    public void onFilterLinkStatusSelected(String val) {
        mLinkStatus = val;
        onRefresh();//筛选发生变化 刷新列表
    }

    @Override
    public void onFilterIndustrySelected(String val) {
        mIndustryId = val;
        onRefresh();//筛选发生变化 刷新列表
    }


    private void httpGetCrowdSourcingList() {
        // Every field is read when the request is built, so filter values stored earlier apply to
        // every later page request, including paging with mPageIndex and mPageSize.
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        final CrowdsourcingListReq crowdsourcingListReq = new CrowdsourcingListReq();

        //拼装查询参数
        crowdsourcingListReq.setPageIndex(mPageIndex);
        crowdsourcingListReq.setPageSize(mPageSize);
        //筛选参数
        crowdsourcingListReq.setTimeFlag(mPublishTimeType);
        crowdsourcingListReq.setBudget(mBudgetType);
        crowdsourcingListReq.setIndustry(mIndustryId);
        crowdsourcingListReq.setDemandStatus(mLinkStatus);

        Call<Result<CrowdsourcingListResp>> listCall = requestService.getCrowdsourcingList(crowdsourcingListReq);
        // The callback runs asynchronously, so it may arrive after further filter changes; the
        // refresh spinner is stopped on success and on failure alike.
        listCall.enqueue(new MyCallback<Result<CrowdsourcingListResp>>(this) {
            @Override
            protected void onSuccess(Result<CrowdsourcingListResp> resp) {
                srl.setRefreshing(false);
                CrowdsourcingListResp crowdsourcingListResp = resp.getData();
                // A response without a data body returns early and leaves the current list as it
                // is.
                if (crowdsourcingListResp == null) {
                    return;
                }
                onHttpRequestListSuccess(crowdsourcingListResp.getData());
            }

            @Override
            protected void onFail(String error, int errorCode) {
                srl.setRefreshing(false);
                // The failure text is shown as a toast, and the list keeps what it showed before.
                ToastUtils.show(mContext, error);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String event) {
        // The event constant is put first in the comparison, so a null event gives false instead
        // of throwing.
        if ("event_refresh_demand_hall_list".equals(event)) {
            onRefresh();
        }
    }
}
