/*
 * Confirmation screen shown after an order is submitted: it fills the amount, order number and
 * time from intent extras. It keeps the order id so the detail link can open
 * BuyerOrderDetailsActivity for that order. On load it posts two string events on the default
 * EventBus so that subscribers matching those strings can refresh.
 */
package com.sytavel.elecbusiness;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

import de.greenrobot.event.EventBus;

public class OrderSubmitSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvDue;
    private TextView tvOrderNum;
    private TextView tvOrderTime;
    private TextView tvOrderDetail;
    /**
     * Order id from the "id" extra; it is passed on unchanged when the detail link is tapped.
     */
    private String mOrderId;

    @Override
    protected void initTitle() {
        tvTitle.setText("订单提交");
    }

    @Override
    protected void initView() {
        tvDue = (TextView) findViewById(R.id.tv_due);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvOrderDetail = (TextView) findViewById(R.id.tv_order_detail);
    }

    @Override
    protected void initData() {
        String orderNo = getIntent().getStringExtra("orderNo");
        String payTime = getIntent().getStringExtra("payTime");
        // All values arrive as strings and are shown as-is, with no formatting.
        String price = getIntent().getStringExtra("price");
        mOrderId = getIntent().getStringExtra("id");

        tvDue.setText(price);
        tvOrderNum.setText(orderNo);
        tvOrderTime.setText(payTime);
        tvOrderDetail.setOnClickListener(this);

        // Both events are posted each time initData runs, and only subscribers that receive String
        // events see them.
        EventBus.getDefault().post("event_refresh_shopping_cart_list");
        EventBus.getDefault().post("event_refresh_ds_my_order");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_detail:
                Intent intent = new Intent(mContext, BuyerOrderDetailsActivity.class);
                // Forwards the id under the same "id" key it was read from.
                intent.putExtra("id", mOrderId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_submit_success;
    }
}
