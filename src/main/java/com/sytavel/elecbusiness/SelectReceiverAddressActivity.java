/*
 * Shows the buyer's receiver addresses so one can be picked. Tapping an item returns its fields to
 * the caller with result code 2 and finishes. The list reloads on every onResume, so an address
 * added through the right button appears when the user comes back. This class keeps its own list
 * and adapter, and its own onHttpRequestListSuccess drives paging, the empty view and load-more.
 */
package com.sytavel.elecbusiness;

import android.content.Intent;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewActivity;
import com.sytavel.elecbusiness.adapter.ReceiverAddressAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ReceiverAddressReq;
import com.sytavel.http.bean.response.ReceiverAddressResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址
 */

public class SelectReceiverAddressActivity extends BaseListViewActivity implements View.OnClickListener {
    /**
     * Shown only when the first page comes back empty.
     */
    protected View vEmpty;

    /**
     * Shared with mAdapter and changed only in onHttpRequestListSuccess.
     */
    private List<ReceiverAddressResp.Item> mList = new ArrayList<>();
    private ReceiverAddressAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_receiver_address_mgt;
    }

    @Override
    protected void initList() {
        mAdapter = new ReceiverAddressAdapter(mContext, mList);
        lv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ReceiverAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ReceiverAddressResp.Item item) {
                Intent intent = new Intent();
                intent.putExtra("addressId", item.getId());
                intent.putExtra("tel", item.getTelephone());
                intent.putExtra("receiverName", item.getReceiverName());
                intent.putExtra("address", item.getBuyerAddress());
                // isDefault is true only for the exact string "1"; any other value, including
                // null, gives false.
                intent.putExtra("isDefault", "1".equals(item.getIsDefault()));
                // The result code is 2, not RESULT_OK, so the caller must check for 2.
                setResult(2, intent);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        vEmpty = findViewById(R.id.v_empty);

        lv.setDivider(null);
        lv.setDividerHeight(AppUtils.dp2px(mContext, 10));
    }

    @Override
    protected void initData() {
        super.initData();

        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes on every resume, including the first. That is why initData does not request
        // the list itself.
        onRefresh();
    }

    @Override
    protected void httpRequest() {
        httpGetMyReceiverAddressList();
    }

    private void initListener() {
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("选择收货地址");
        tvRight.setText("新增地址");
        tvRight.setTextColor(getResources().getColor(R.color.orange_ff7505));
        tvRight.setVisibility(View.VISIBLE);
    }

    private void httpGetMyReceiverAddressList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        ReceiverAddressReq request = new ReceiverAddressReq();
        request.setBuyerId(SPUtils.get("customer_user_id"));
        requestService.getMyReceiverAddressList(request).enqueue(new MyCallback<Result<ReceiverAddressResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ReceiverAddressResp> result) {
                if (result == null || result.getData() == null) return;
                ReceiverAddressResp resp = result.getData();
                onHttpRequestListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                if (CountDownTimer.isFastClick()) return;
                startActivity(new Intent(mContext, AddReceiveAddressActivity.class));
                break;
        }
    }

    /**
     * mPageIndex 0 means a first page: the list is cleared, then filled or marked empty. Each
     * non-empty page advances mPageIndex and is appended. A page shorter than mPageSize, or an
     * empty later page, shows the no-more state and removes the load-more listener. For example,
     * with mPageSize 10, a first page of 4 sets mPageIndex to 1 and ends loading. A later page of
     * 10 keeps load-more active.
     */
    protected void onHttpRequestListSuccess(List list) {
        srl.setRefreshing(false);
        hideAllListBottomView();

        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();

            if (list == null || list.isEmpty()) {
                // An empty first page passes false to showNoMoreData, unlike every other branch,
                // which passes true. It also shows the empty view.
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.addAll(list);

                if (list.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            if (list == null || list.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(list);

                if (list.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        // Redraws after every branch, including the empty ones.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(String event) {
        // Lets other screens force a reload while this page is open, in addition to the refresh on
        // resume.
        if ("event_refresh_receive_address_list".equals(event)) {
            onRefresh();
        }
    }
}
