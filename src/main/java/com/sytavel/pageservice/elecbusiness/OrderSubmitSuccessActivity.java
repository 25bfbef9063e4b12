/*
 * Confirms a submitted order by showing its price, order number and time from the intent extras,
 * and opens that order's details when the details label is tapped.
 */
package com.sytavel.pageservice.elecbusiness;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

// 订单提交成功
public class OrderSubmitSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order id read from the intent's "id" extra and forwarded unchanged, under the same key, to
     * the details screen.
     */
    private String mOrderId;
    private TextView tvDue;
    private TextView tvOrderNum;
    private TextView tvOrderTime;
    private TextView tvOrderDetail;

    @Override
    protected int getContentView() {
        return R.layout.activity_order_submit_success;
    }

    @Override
    protected void initView() {
        tvDue = (TextView) findViewById(R.id.tv_due);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvOrderDetail = (TextView) findViewById(R.id.tv_order_detail);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单提交");
    }

    @Override
    protected void initData() {
        String orderNo = getIntent().getStringExtra("orderNo");
        String payTime = getIntent().getStringExtra("payTime");
        String price = getIntent().getStringExtra("price");
        mOrderId = getIntent().getStringExtra("id");

        tvDue.setText(price);
        tvOrderNum.setText(orderNo);
        tvOrderTime.setText(payTime);

        tvOrderDetail.setOnClickListener(this);

        // Both events are posted as plain String objects on the default bus, so a subscriber can
        // only tell them apart by their exact text.
        EventBus.getDefault().post("event_refresh_shopping_cart_list"); // 刷新购物车列表
        EventBus.getDefault().post("event_refresh_ds_my_order"); // 刷新ds我的订单
    }

    @Override
    public void onClick(View v) {
        // The details label is the only view given this listener, so this is the only case.
        switch (v.getId()) {
            case R.id.tv_order_detail:
                Intent intent = new Intent(mContext, BuyerOrderDetailsActivity.class);
                intent.putExtra("id", mOrderId);

                startActivity(intent);
                break;
        }
    }
}
