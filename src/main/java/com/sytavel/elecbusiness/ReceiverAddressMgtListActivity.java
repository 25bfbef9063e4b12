/*
 * Lists the signed-in buyer's saved receiver addresses, relying on the base list activity for
 * refresh and list handling. Each fetch asks for the addresses of the user id stored under
 * "customer_user_id" and hands the items to onHttpRequestListSuccess. The title bar's right button
 * opens AddReceiveAddressActivity. When the string event "event_refresh_receive_address_list"
 * arrives, the list reloads through onRefresh.
 */
package com.sytavel.elecbusiness;

import android.content.Intent;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.base.MyBaseAdapter;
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

/**
 * 收货地址管理
 */

public class ReceiverAddressMgtListActivity extends BaseWrapListViewActivity<ReceiverAddressResp.Item> implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_receiver_address_mgt;
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter is built over the base class's mList, so whatever the base adds to that list
        // appears in the rows.
        return new ReceiverAddressAdapter(mContext, mList);
    }

    @Override
    protected void initView() {
        super.initView();

        // Removing the divider drawable and then setting a height leaves a blank 10dp gap between
        // rows.
        lv.setDivider(null);
        lv.setDividerHeight(AppUtils.dp2px(mContext, 10));
    }

    @Override
    protected void initData() {
        super.initData();

        initListener();

        // The first load is triggered directly here. httpRequest is the hook the base calls on
        // later refreshes.
        httpGetMyReceiverAddressList();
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
        tvTitle.setText("收货地址管理");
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
                // A null result or null data is ignored without touching the list.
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
                // Ignores rapid repeat taps, so the add screen is not opened twice.
                if (CountDownTimer.isFastClick()) return;
                startActivity(new Intent(mContext, AddReceiveAddressActivity.class));
                break;
        }
    }

    @Override
    public void onEventMainThread(String event) {
        // Other screens post this string after changing an address, and this page then reloads.
        if ("event_refresh_receive_address_list".equals(event)) {
            onRefresh();
        }
    }
}
