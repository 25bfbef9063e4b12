/*
 * Lists the bids for one demand on top of the base list activity, with rows drawn by
 * BidDetailsAdapter. The demand id and title come from the intent extras "id" and "demandTitle",
 * and tapping the title row opens that demand's details. httpRequest loads the bids for the stored
 * id and hands them to onHttpRequestListSuccess; receiving "event_refresh_bid_details" on EventBus
 * calls onRefresh to reload.
 */
package com.sytavel.mine.crowds;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.BidDetailsReq;
import com.sytavel.http.bean.response.BidDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.adapter.BidDetailsAdapter;
import com.sytavel.utils.ToastUtils;

/**
 * @功能 竞标详情界面
 */
public class BidDetailsListActivity extends BaseWrapListViewActivity implements View.OnClickListener {

    private TextView tvDemandTitle;
    private LinearLayout llDemandTitle;
    private String mDemandId;

    @Override
    protected MyBaseAdapter getAdapter() {
        return new BidDetailsAdapter(mContext, mList);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bid_details;
    }

    @Override
    protected void initView() {
        super.initView();
        tvDemandTitle = (TextView) findViewById(R.id.tv_demand_title);
        llDemandTitle = (LinearLayout) findViewById(R.id.ll_demand_title);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("竞标详情");
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be set before httpRequest below, which sends this id as the demand to query.
        mDemandId = getIntent().getStringExtra("id");
        String demandTitle = getIntent().getStringExtra("demandTitle");
        tvDemandTitle.setText(demandTitle);
        llDemandTitle.setOnClickListener(this);
        httpRequest();
    }

    @Override
    protected void httpRequest() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        BidDetailsReq req = new BidDetailsReq();
        req.setDemandId(mDemandId);
        requestService.getBidDetails(req).enqueue(new MyCallback<Result<BidDetailsResp>>(this) {
            @Override
            protected void onSuccess(Result<BidDetailsResp> response) {
                // A null response returns without passing anything to the list.
                if (response == null) {
                    return;
                }

                // The bid list sits inside the data payload, one level below the result wrapper.
                onHttpRequestListSuccess(response.getData().getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    public void onEventMainThread(Object event) {
        // Events are matched by string equality; any other event is ignored.
        if ("event_refresh_bid_details".equals(event)) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_demand_title:
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", mDemandId);
                startActivity(intent);
                break;
        }
    }
}
