/*
 * Binds boardroom order items to rows of a list built on the shared base adapter, whose
 * constructor is given the boardroom row layout. For each item, convert fills the boardroom name,
 * position, order code, submit time, time span and status label, and makes a tap on the row open
 * the boardroom schedule details screen for that order.
 */
package com.sytavel.mine.schedule.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.MyBdroomOrderListResp;
import com.sytavel.mine.schedule.BdroomScheduleDetailsActivity;

import java.util.List;

public class MyBdroomOrderAdapter extends MyBaseAdapter<MyBdroomOrderListResp.Item> {
    public MyBdroomOrderAdapter(Context context, List<MyBdroomOrderListResp.Item> list) {
        super(context, list, R.layout.item_bdroom_schedule);
    }

    @Override
    protected void convert(ViewHolder holder, final MyBdroomOrderListResp.Item item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getBoardroomName());
        ((TextView) holder.getView(R.id.tv_position)).setText(item.getPosition());
        ((TextView) holder.getView(R.id.tv_order_code)).setText(item.getOrderCode());
        ((TextView) holder.getView(R.id.tv_submit_time)).setText(item.getCreateTime());
        ((TextView) holder.getView(R.id.tv_span_time)).setText(item.getBeginTime() + "~" + item.getEndTime());
        // Order status "1" shows the in-progress label in orange and "2" shows the completed label
        // in grey. The literal is compared first, so a null status matches neither branch and no
        // label is set here.
        if ("1".equals(item.getOrderStatus())) {
            ((TextView) holder.getView(R.id.tv_order_status)).setText("进行中");
            ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.orange_fff66617));
        } else if ("2".equals(item.getOrderStatus())) {
            ((TextView) holder.getView(R.id.tv_order_status)).setText("已完成");
            ((TextView) holder.getView(R.id.tv_order_status)).setTextColor(mContext.getResources().getColor(R.color.grey_bbb));
        }
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BdroomScheduleDetailsActivity.class);
                // Only the order id is passed, under "id". The final item is the one the listener
                // reads when the row is tapped.
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
