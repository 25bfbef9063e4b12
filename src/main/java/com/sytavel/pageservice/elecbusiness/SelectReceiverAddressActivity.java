/*
 * Lets the user pick one receiver address and returns it to the caller as an activity result, then
 * closes. It keeps its own list and adapter on top of BaseListViewActivity and handles paging
 * itself in onHttpRequestListSuccess, which also toggles an empty-state view. Every onResume calls
 * onRefresh, so the list reloads whenever the page comes to the front, including the first time
 * and after returning from AddReceiveAddressActivity. The refresh string event triggers the same
 * reload.
 */
package com.sytavel.pageservice.elecbusiness;

import android.content.Intent;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ReceiverAddressReq;
import com.sytavel.http.bean.response.ReceiverAddressResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.adapter.ReceiverAddressAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comview.utils.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能介绍:选择收货地址页
 */

public class SelectReceiverAddressActivity extends BaseListViewActivity implements View.OnClickListener {


    /**
     * Empty-state view, shown only when a first-page load returns no items.
     */
    protected View vEmpty;//空布局
    /**
     * Backing list shared with mAdapter; in this class it changes only inside
     * onHttpRequestListSuccess.
     */
    private List<ReceiverAddressResp.Item> mList = new ArrayList<>();
    private ReceiverAddressAdapter mAdapter;

    @Override
    protected void initList() {
        mAdapter = new ReceiverAddressAdapter(mContext, mList);
        lv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ReceiverAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ReceiverAddressResp.Item item) {
                final Intent intent = new Intent();
                intent.putExtra("addressId", item.getId());
                intent.putExtra("tel", item.getTelephone());
                intent.putExtra("receiverName", item.getReceiverName());
                intent.putExtra("address", item.getBuyerAddress());
                // isDefault is sent as a boolean that is true only for the string "1"; the other
                // fields go under the keys "addressId", "tel", "receiverName" and "address".
                intent.putExtra("isDefault", "1".equals(item.getIsDefault()));
                // The result code is 2 rather than RESULT_OK.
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
        lv.setDividerHeight(AppUtils.dp2px(mContext, 10f));
    }

    @Override
    protected int getContentView() {
        // Uses the same layout as the address management list.
        return R.layout.activity_receiver_address_mgt;
    }

    @Override
    protected void initData() {
        super.initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData starts no fetch, so this onRefresh call does the load on first display and
        // again on every return to the page.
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
        final RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        ReceiverAddressReq req = new ReceiverAddressReq();
        // Only the buyer id is sent, and the page index is not part of the request.
        req.setBuyerId(SPUtils.get("park_user_id"));
        requestService.getMyReceiverAddressList(req).enqueue(new MyCallback<Result<ReceiverAddressResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ReceiverAddressResp> resp) {
                // A null result or payload skips the list handling entirely.
                if (resp == null || resp.getData() == null) {
                    return;
                }
                ReceiverAddressResp resultResp = resp.getData();
                onHttpRequestListSuccess(resultResp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                if (CountDownTimer.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mContext, AddReceiveAddressActivity.class));
                break;
        }
    }

    protected void onHttpRequestListSuccess(List dataList) {
        // Stops the pull-to-refresh indicator and hides the list footers before deciding which
        // footer to show.
        srl.setRefreshing(false);
        hideAllListBottomView();
        // An mPageIndex of 0 marks a first-page load: the old rows are cleared and the adapter is
        // notified at once, so they disappear even if the method returns early below.
        if (mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            // An empty first page shows the empty view, calls showNoMoreData(false) and detaches
            // the load-more listener so further scrolling requests nothing.
            if (dataList == null || dataList.isEmpty()) {
                // 加载完毕！
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
                vEmpty.setVisibility(View.VISIBLE);
                return;
            }
            vEmpty.setVisibility(View.GONE);
            // The index advances only when items arrive. For example, with an mPageSize of 10, a
            // first page of 4 items sets mPageIndex to 1 and shows 4 rows; because 4 < 10 it also
            // shows the no-more footer and removes load-more, whereas a full page of 10 keeps
            // load-more attached.
            mPageIndex++;
            mList.addAll(dataList);
            if (dataList.size() < mPageSize) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            }
        } else {
            // An empty later page ends paging with showNoMoreData(true) and leaves mPageIndex
            // unchanged.
            if (dataList == null || dataList.isEmpty()) {
                // 加载完毕！
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(dataList);
                if (dataList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        // One notify covers every branch that reaches this point.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Runs on the main thread, and any other string is ignored.
        if ("event_refresh_receive_address_list".equals(event)) {
            onRefresh();
        }
    }
}
