/*
 * Lists the bids on one demand whose id and title arrive as the intent extras "id" and
 * "demandTitle". The base list activity owns the list, adapter and refresh cycle; this class
 * supplies a BidDetailsAdapter, loads the bids with getBidDetails and passes them to
 * onHttpRequestListSuccess. Tapping the title opens the demand's details, and the EventBus string
 * "event_refresh_bid_details" reloads the list.
 */
package com.sytavel.pagemine.crowds;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.BidDetailsReq;
import com.sytavel.http.bean.response.BidDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.BidDetailsAdapter;
import com.sytavel.pageservice.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BidDetailsListActivity extends BaseWrapListViewActivity implements View.OnClickListener {

    private TextView tvDemandTitle;
    private LinearLayout llDemandTitle;
    private String mDemandId;

    @Override
    protected MyBaseAdapter getAdapter() {
        // Built over the base class's mList, so it shows whatever the base class puts there after
        // each load.
        return new BidDetailsAdapter(mContext, mList);
    }

    @Override
    protected void initView() {
        super.initView();
        tvDemandTitle = findViewById(R.id.tv_demand_title);
        llDemandTitle = findViewById(R.id.ll_demand_title);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("竞标详情");
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be read before httpRequest below, because every request, including later refreshes,
        // sends this id.
        mDemandId = getIntent().getStringExtra("id");

        String stringExtra = getIntent().getStringExtra("demandTitle");
        tvDemandTitle.setText(stringExtra);

        llDemandTitle.setOnClickListener(this);

        // First load, started after super.initData has set up the list.
        httpRequest();
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        BidDetailsReq req = new BidDetailsReq();
        req.setDemandId(mDemandId);
        service.getBidDetails(req).enqueue(new MyCallback<Result<BidDetailsResp>>(this) {
            @Override
            protected void onSuccess(Result<BidDetailsResp> resp) {
                // A null Result is ignored and the list keeps its current contents.
                if (resp == null) {
                    return;
                }
                BidDetailsResp data = resp.getData();
                onHttpRequestListSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });

    }

    /**
     * Only the string "event_refresh_bid_details" triggers a reload through the base onRefresh;
     * every other event is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if ("event_refresh_bid_details".equals(event)) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_demand_title:
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                // Passes the same demand id this list was opened with.
                intent.putExtra("id", mDemandId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bid_details;
    }
}
