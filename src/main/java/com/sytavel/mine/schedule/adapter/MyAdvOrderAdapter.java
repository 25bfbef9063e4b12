/*
 * Binds advertising order items to rows of a list built on the shared base adapter, whose
 * constructor is given the row layout. For each item, convert fills the name, position, order
 * code, submit time, date span and status label, and makes a tap on the row open the schedule
 * details screen for that order.
 */
package com.sytavel.mine.schedule.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.MyAdvOrderListResp;
import com.sytavel.mine.schedule.AdvScheduleDetailsActivity;

import java.util.List;

public class MyAdvOrderAdapter extends MyBaseAdapter<MyAdvOrderListResp.Item> {
    public MyAdvOrderAdapter(Context context, List<MyAdvOrderListResp.Item> list) {
        super(context, list, R.layout.item_adv_schedule);
    }

    @Override
    protected void convert(ViewHolder holder, final MyAdvOrderListResp.Item item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getAdName());
        ((TextView) holder.getView(R.id.tv_position)).setText(item.getPosition());
        ((TextView) holder.getView(R.id.tv_order_code)).setText(item.getOrderCode());
        ((TextView) holder.getView(R.id.tv_submit_time)).setText(item.getCreateTime());
        ((TextView) holder.getView(R.id.tv_span_time)).setText(item.getBeginDate() + "~" + item.getEndDate());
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
                Intent intent = new Intent(mContext, AdvScheduleDetailsActivity.class);
                // Only the order id is passed, under the key "id". Because the item is final, the
                // listener reads the item that was bound in this call.
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });

    }
}
