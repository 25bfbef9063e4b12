/*
 * Demand hall list screen. Four filter labels each open a dialog, and a chosen value is stored in
 * a filter field and then triggers onRefresh. After that, the paged list request sends the page
 * index and size together with all four filters. While a dialog is open its label is marked
 * selected, and that dialog's dismiss listener clears the mark. A publish button bounces on start
 * and flips before opening the publish screen, and one string event also forces a refresh.
 */
package com.sytavel.pageservice.crowdsourcing.fragment;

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
import com.sytavel.base.BaseWrapListViewFragment;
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

/**
 * 需求大厅
 */
public class DemandHallFragment extends BaseWrapListViewFragment implements
        View.OnClickListener,
        PublishTimeDialog.PublishTimeFilterListener,
        BudgetDialog.OnFilterBudgetListener,
        LinkStatusDialog.OnFilterLinkStatusListener,
        IndustryDialog.OnFilterIndustryListener {

    private LinearLayout llPublishTime,
            llBudget,
            llLinkStatus,
            llIndustry;

    private TextView tvPublishTime,
            tvBudget,
            tvLinkStatus,
            tvIndustry;

    private ImageView ivBack,
            ivPublishDemand;

    /**
     * Dialogs are built once in initData and reused, being shown again on each tap rather than
     * recreated.
     */
    private PublishTimeDialog mPublishTimeDialog;
    private BudgetDialog mBudgetDialog;
    private LinkStatusDialog mLinkStatusDialog;
    private IndustryDialog mIndustryDialog;

    /**
     * Filter values sent with every list request. They start null except mLinkStatus, so the very
     * first request already carries a link status of "3" while the other three filters are null.
     */
    private String mPublishTimeType;//筛选参数
    private String mBudgetType;
    private String mLinkStatus = "3";
    private String mIndustryId;

    @Override
    protected MyBaseAdapter getAdapter() {
        return new DemandResultListAdapter(getContext(), mList);
    }

    /**
     * List-loading hook overridden from the base class; all paging and filter state is read inside
     * httpGetCrowdSourcingList.
     */
    @Override
    protected void httpRequest() {
        httpGetCrowdSourcingList();
    }

    @Override
    protected void initView(View rootView) {
        // The base class's own setup runs before the header and filter views below are looked up.
        super.initView(rootView);

        ivBack = rootView.findViewById(R.id.iv_back);
        llPublishTime = rootView.findViewById(R.id.ll_publish_time);
        llBudget = rootView.findViewById(R.id.ll_budget);
        llLinkStatus = rootView.findViewById(R.id.ll_link_status);
        llIndustry = rootView.findViewById(R.id.ll_industry);
        tvPublishTime = rootView.findViewById(R.id.tv_publish_time);
        tvBudget = rootView.findViewById(R.id.tv_budget);
        tvLinkStatus = rootView.findViewById(R.id.tv_link_status);
        tvIndustry = rootView.findViewById(R.id.tv_industry);
        ivPublishDemand = rootView.findViewById(R.id.iv_publish_demand);
    }

    @Override
    protected void initData() {
        super.initData();

        // Dialogs must exist before initListener registers the filter and dismiss callbacks on
        // them. initListener also needs the views from initView to be non-null.
        mPublishTimeDialog = new PublishTimeDialog(getContext(), R.style.base_dialog);
        mBudgetDialog = new BudgetDialog(getContext(), R.style.base_dialog);
        mLinkStatusDialog = new LinkStatusDialog(getContext(), R.style.base_dialog);
        mIndustryDialog = new IndustryDialog(getContext(), R.style.base_dialog);

        initListener();
        initAnimation();
    }

    private void initAnimation() {
        // Ten keyframes alternate a shrinking peak with 1, giving a decaying vertical bounce. Over
        // 1000 ms the nine intervals last about 111 ms each, with peaks of 1.5, 1.4, 1.3, 1.2 and
        // 1.1, ending at normal size.
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(ivPublishDemand, "scaleY", 1.5f, 1, 1.4f, 1, 1.3f, 1, 1.2f, 1, 1.1f, 1);
        animator.setDuration(1000);
        animator.start();
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        llPublishTime.setOnClickListener(this);
        llBudget.setOnClickListener(this);
        llLinkStatus.setOnClickListener(this);
        llIndustry.setOnClickListener(this);
        ivPublishDemand.setOnClickListener(this);

        mPublishTimeDialog.setOnPublishTimeFilterListener(this);
        mBudgetDialog.setOnFilterBudgetListener(this);
        mLinkStatusDialog.setOnFilterLinkStatusListener(this);
        mIndustryDialog.setOnFilterIndustryListener(this);

        // Each dismiss listener undoes the setSelected(true) done in onClick, so a label stays
        // highlighted only while its dialog is open, whichever way the dialog is closed.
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
            case R.id.iv_back:
                getActivity().finish();
                break;

            case R.id.iv_publish_demand:
                // Squeezes the button horizontally to 0 and back over 200 ms. The publish screen
                // starts only in onAnimationEnd, so the flip finishes first; each tap builds a new
                // animator.
                ObjectAnimator animator = ObjectAnimator.ofFloat(ivPublishDemand, "scaleX", 1, 0, 1);
                animator.setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startActivity(new Intent(getContext(), PublishRequirementActivity.class));
                    }
                });
                animator.start();
                break;

            // Each filter row shows its dialog and highlights its label; the matching dismiss
            // listener from initListener clears the highlight.
            case R.id.ll_budget:
                mBudgetDialog.show();
                tvBudget.setSelected(true);
                break;

            case R.id.ll_industry:
                mIndustryDialog.show();
                tvIndustry.setSelected(true);
                break;

            case R.id.ll_link_status:
                mLinkStatusDialog.show();
                tvLinkStatus.setSelected(true);
                break;

            case R.id.ll_publish_time:
                mPublishTimeDialog.show();
                tvPublishTime.setSelected(true);
                break;
        }
    }

    /**
     * Each filter callback stores the value as given, null included, and calls onRefresh so the
     * list reloads with the current combination of all four filters.
     */
    @Override
    public void onFilterTimeSelected(String val) {
        mPublishTimeType = val;
        onRefresh();
    }

    @Override
    public void onFilterBudgetSelected(String val) {
        mBudgetType = val;
        onRefresh();
    }

    @Override
    public void onFilterLinkStatusSelected(String val) {
        mLinkStatus = val;
        onRefresh();
    }

    @Override
    public void onFilterIndustrySelected(String val) {
        mIndustryId = val;
        onRefresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_demand_hall;
    }

    private void httpGetCrowdSourcingList() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CrowdsourcingListReq req = new CrowdsourcingListReq();
        // Paging values come from the base class fields, and each filter is set on the request as
        // is, so an unset filter goes in as null.
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setTimeFlag(mPublishTimeType);
        req.setBudget(mBudgetType);
        req.setIndustry(mIndustryId);
        req.setDemandStatus(mLinkStatus);
        service.getCrowdsourcingList(req).enqueue(new MyCallback<Result<CrowdsourcingListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CrowdsourcingListResp> response) {
                // Refreshing is stopped before the null check, so the indicator ends even when the
                // response has no data. Only the inner list from resp.getData() is handed to
                // onHttpRequestListSuccess.
                srl.setRefreshing(false);

                CrowdsourcingListResp resp = response.getData();
                if (resp == null) return;
                onHttpRequestListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the indicator is also stopped and the message passed in by MyCallback
                // is shown as a toast.
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Constant-first equals keeps a null event from throwing; any other string is ignored.
        if (("event_refresh_demand_hall_list").equals(event)) {
            onRefresh();
        }
    }
}
