/*
 * Shows a paged list of crowdsourcing demands, narrowed by publish time, budget, link status and
 * industry, each picked in its own dialog. Tapping a filter bar shows that dialog and marks its
 * label selected; the dialog's dismiss listener clears the mark. The dialog's selection callback
 * stores the value in a field and calls the inherited onRefresh. httpRequest, overridden here for
 * the base list fragment, sends the current page index and size with all four filter fields and
 * hands the returned list to onHttpRequestListSuccess. A string event also triggers onRefresh, and
 * the publish button plays an animation before opening PublishRequirementActivity.
 */
package com.sytavel.crowdsourcing.fragment;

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

public class DemandHallFragment extends BaseWrapListViewFragment implements View.OnClickListener,
        PublishTimeDialog.PublishTimeFilterListener, BudgetDialog.OnFilterBudgetListener,
        LinkStatusDialog.OnFilterLinkStatusListener, IndustryDialog.OnFilterIndustryListener {

    private ImageView ivBack;
    private LinearLayout llPublishTime;
    private LinearLayout llBudget;
    private LinearLayout llLinkStatus;
    private LinearLayout llIndustry;
    private TextView tvPublishTime;
    private TextView tvBudget;
    private TextView tvLinkStatus;
    private TextView tvIndustry;
    private ImageView ivPublishDemand;

    /**
     * Created once in initData and reused on every tap; this fragment registers itself as each
     * dialog's filter listener.
     */
    private PublishTimeDialog mPublishTimeDialog;
    private BudgetDialog mBudgetDialog;
    private LinkStatusDialog mLinkStatusDialog;
    private IndustryDialog mIndustryDialog;

    /**
     * Filter values are copied unchanged from the dialogs into the request. Publish time, budget
     * and industry start null and are sent as null until a choice is made, while link status
     * starts as "3".
     */
    private String mPublishTimeType;
    private String mBudgetType;
    private String mLinkStatus = "3";
    private String mIndustryId;

    @Override
    protected int getContentView() {
        return R.layout.fragment_demand_hall;
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new DemandResultListAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        httpGetCrowdSourcingList();
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        ivBack = v.findViewById(R.id.iv_back);
        llPublishTime = v.findViewById(R.id.ll_publish_time);
        llBudget = v.findViewById(R.id.ll_budget);
        llLinkStatus = v.findViewById(R.id.ll_link_status);
        llIndustry = v.findViewById(R.id.ll_industry);
        tvPublishTime = v.findViewById(R.id.tv_publish_time);
        tvBudget = v.findViewById(R.id.tv_budget);
        tvLinkStatus = v.findViewById(R.id.tv_link_status);
        tvIndustry = v.findViewById(R.id.tv_industry);
        ivPublishDemand = v.findViewById(R.id.iv_publish_demand);
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialogs must exist before initListener runs, since it registers listeners on them;
        // swapping these steps would throw a NullPointerException.
        mPublishTimeDialog = new PublishTimeDialog(getContext(), R.style.base_dialog);
        mBudgetDialog = new BudgetDialog(getContext(), R.style.base_dialog);
        mLinkStatusDialog = new LinkStatusDialog(getContext(), R.style.base_dialog);
        mIndustryDialog = new IndustryDialog(getContext(), R.style.base_dialog);
        initListener();
        initAnimation();
    }

    private void initAnimation() {
        // Ten scaleY keyframes make the button bounce with shrinking peaks of 1.5, 1.4, 1.3, 1.2
        // and 1.1, each dropping back to 1. Over 1000 ms the nine segments take about 111 ms each,
        // and the button ends at normal scale.
        ObjectAnimator oa = ObjectAnimator.ofFloat(ivPublishDemand, "scaleY", 1.5f, 1f, 1.4f,
                1f, 1.3f, 1f, 1.2f, 1f, 1.1f, 1f);
        oa.setDuration(1000);
        oa.start();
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

        // Each dismiss listener undoes the setSelected(true) from onClick, so a label's highlight
        // lasts only while its dialog is open, whichever way the dialog is closed.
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
            case R.id.ll_publish_time:
                mPublishTimeDialog.show();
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
            case R.id.iv_publish_demand:
                // Squeezes the button to zero width and back over 200 ms and opens the publish
                // screen in onAnimationEnd, so the activity starts only after the flip finishes;
                // each tap builds a new animator.
                ObjectAnimator oa = ObjectAnimator.ofFloat(ivPublishDemand, "scaleX", 1f, 0f, 1f);
                oa.setDuration(200);
                oa.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startActivity(new Intent(getContext(), PublishRequirementActivity.class));
                    }
                });
                oa.start();

                break;
            default:
                break;
        }
    }

    @Override
    public void onFilterTimeSelected(String timeType) {
        mPublishTimeType = timeType;
        onRefresh();
    }

    @Override
    public void onFilterBudgetSelected(String budgetType) {
        mBudgetType = budgetType;
        onRefresh();
    }

    @Override
    public void onFilterLinkStatusSelected(String linkStatus) {
        mLinkStatus = linkStatus;
        onRefresh();
    }

    @Override
    public void onFilterIndustrySelected(String industryId) {
        mIndustryId = industryId;
        onRefresh();
    }

    private void httpGetCrowdSourcingList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CrowdsourcingListReq req = new CrowdsourcingListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setTimeFlag(mPublishTimeType);
        req.setBudget(mBudgetType);
        req.setIndustry(mIndustryId);
        req.setDemandStatus(mLinkStatus);
        service.getCrowdsourcingList(req).enqueue(new MyCallback<Result<CrowdsourcingListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CrowdsourcingListResp> response) {
                // Refreshing is switched off on both success and failure, so the pull-to-refresh
                // spinner stops after either outcome. A null data body returns before
                // onHttpRequestListSuccess and leaves the current list as it is; otherwise the
                // inner list from the response wrapper is passed on.
                srl.setRefreshing(false);
                CrowdsourcingListResp data = response.getData();
                if (data == null) {
                    return;
                }
                onHttpRequestListSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    public void onEventMainThread(String event) {
        // The comparison starts from the literal, so a null event is ignored rather than throwing,
        // and any other string is ignored as well.
        if ("event_refresh_demand_hall_list".equals(event)) {
            onRefresh();
        }
    }
}
