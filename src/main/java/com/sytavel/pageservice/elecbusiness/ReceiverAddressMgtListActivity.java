/*
 * Lists the current user's receiver addresses, fetched by the buyer id stored in shared
 * preferences, inside the list and paging framework of BaseWrapListViewActivity. The first load in
 * initData and the base class's httpRequest hook both go through httpGetMyReceiverAddressList. On
 * success it hands the inner item list to onHttpRequestListSuccess. The title-bar button opens
 * AddReceiveAddressActivity, and the "event_refresh_receive_address_list" string event triggers
 * onRefresh.
 */
package com.sytavel.pageservice.elecbusiness;

import android.content.Intent;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ReceiverAddressReq;
import com.sytavel.http.bean.response.ReceiverAddressResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.adapter.ReceiverAddressAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comview.utils.CountDownTimer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能介绍:收货地址管理页
 */

public class ReceiverAddressMgtListActivity extends BaseWrapListViewActivity<ReceiverAddressResp.Item> implements View.OnClickListener {


    @Override
    protected MyBaseAdapter getAdapter() {
        return new ReceiverAddressAdapter(mContext, mList);
    }

    @Override
    protected void initView() {
        super.initView();
        // setDivider(null) resets the divider height to 0, so the 10 dp height must be set
        // afterwards to keep a blank gap between cards.
        lv.setDivider(null);
        lv.setDividerHeight(AppUtils.dp2px(mContext, 10f));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_receiver_address_mgt;
    }

    @Override
    protected void initData() {
        super.initData();
        initListener();
        // The first page is requested directly, once the base setup and the click listener are in
        // place.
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
        final RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        ReceiverAddressReq req = new ReceiverAddressReq();
        // The request carries only the buyer id and no page index.
        req.setBuyerId(SPUtils.get("park_user_id"));
        requestService.getMyReceiverAddressList(req).enqueue(new MyCallback<Result<ReceiverAddressResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ReceiverAddressResp> resp) {
                // A null result or payload returns without calling onHttpRequestListSuccess, so
                // the list is left as it was.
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
                // isFastClick drops a second tap that comes too soon, so one burst of taps opens
                // only one add-address page.
                if (CountDownTimer.isFastClick()) {
                    return;
                }
                startActivity(new Intent(mContext, AddReceiveAddressActivity.class));
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Any other string event is ignored.
        if ("event_refresh_receive_address_list".equals(event)) {
            onRefresh();
        }
    }
}
