/*
 * Binds one field-order item into an item_common_schedule row: publisher and name, a time range
 * built from the real start and end strings, a price, and status labels chosen from the order
 * status and refund status codes. Each bind also wires three clicks. Tapping the row opens
 * FieldScheduleDetailsActivity with the item's id and billId. The pay and cancel buttons pass the
 * row position to the listener supplied at construction, which does the actual pay and cancel
 * work.
 */
package com.sytavel.pagemine.schedule.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyFieldOrderListResp;
import com.sytavel.pagemine.schedule.FieldScheduleDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class MyFieldOrderAdapter extends MyBaseAdapter<MyFieldOrderListResp.Item> {
    /**
     * Receives pay and cancel taps; it may be null, and then those two buttons do nothing.
     */
    public MyFieldOrderAdapterListener listener;

    public MyFieldOrderAdapter(Context context, List<MyFieldOrderListResp.Item> list,MyFieldOrderAdapterListener listener) {
        super(context, list, R.layout.item_common_schedule);
        this.listener = listener;
    }

    @Override
    protected void convert(final ViewHolder holder, final MyFieldOrderListResp.Item item) {
        ((TextView) holder.getView(R.id.nameTv)).setText(item.getPublisher());
        ((TextView) holder.getView(R.id.positionTv)).setText(item.getName());
        // The time line is written only when both strings are non-empty; otherwise timeTv is not
        // touched in this bind.
        if (!TextUtils.isEmpty(item.getRealStartTime())&&!TextUtils.isEmpty(item.getRealEndTime())){
            // date and time are separated by a space
            String startDate = item.getRealStartTime().split(" ")[0];
            // A value without a space gives an empty time part, so "D" alone yields date D and
            // time "", and split()[1] is never read out of range.
            String startTime = item.getRealStartTime().split(" ").length>1?item.getRealStartTime().split(" ")[1]:"";
            String endDate = item.getRealEndTime().split(" ")[0];
            String endTime = item.getRealEndTime().split(" ").length>1?item.getRealEndTime().split(" ")[1]:"";
            // On the same day the row shows one date with both times: start "D 09:00" and end "D
            // 11:00" give "D  09:00~11:00". On different days it shows only the two dates,
            // "D1~D2", and drops the times.
            if (TextUtils.equals(startDate,endDate)){
                ((TextView) holder.getView(R.id.timeTv)).setText(startDate + "  " + startTime+"~"+endTime);
            }else {
                ((TextView) holder.getView(R.id.timeTv)).setText(startDate+"~"+endDate);
            }
        }

        try {
            // A zero amount such as "0" or "0.00" shows the price-negotiable text. Any other
            // amount that parses is shown as "¥" plus the raw string, so "12.50" stays "12.50".
            if (Double.parseDouble(item.getRealMoney())==0) {
                ((TextView) holder.getView(R.id.moneyTv)).setText("价格面议");
            }else {
                ((TextView) holder.getView(R.id.moneyTv)).setText( "¥"+item.getRealMoney());
            }
        } catch (Exception e) {
            // A null or non-numeric amount ends up here and also falls back to the
            // price-negotiable text instead of failing the bind.
            e.printStackTrace();
            ((TextView) holder.getView(R.id.moneyTv)).setText("价格面议");
        }

        String refundStatus = item.getRefundStatus();//退款状态
        // Order status "0" is the only handled status that shows the pay/cancel option bar; every
        // other handled status hides it, and descTv carries any refund note.
        if (TextUtils.equals(item.getOrderStatus(), "0")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("待付款");
            holder.getView(R.id.descTv).setVisibility(View.GONE);
            holder.getView(R.id.optionLinear).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.getOrderStatus(), "1")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("进行中");
            holder.getView(R.id.optionLinear).setVisibility(View.GONE);
            holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
            // While an order is in progress, refund status "0", "1" and "3" each get their own
            // note; any other refund code hides descTv.
            if (TextUtils.equals(refundStatus,"0")){
                ((TextView) holder.getView(R.id.descTv)).setText("已支付");
            }else if (TextUtils.equals(refundStatus,"1")){
                ((TextView) holder.getView(R.id.descTv)).setText("退款待审核");
            }else if (TextUtils.equals(refundStatus,"3")){
                ((TextView) holder.getView(R.id.descTv)).setText("拒绝退款");
            }else {
                holder.getView(R.id.descTv).setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(item.getOrderStatus(), "2")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("已完成");
            holder.getView(R.id.optionLinear).setVisibility(View.GONE);
            holder.getView(R.id.descTv).setVisibility(View.GONE);
        } else if (TextUtils.equals(item.getOrderStatus(), "3")) {
            // A status "3" order reads as closed, with a refund note, when refund status is "2" or
            // "4". Otherwise it reads as cancelled with no note.
            if (TextUtils.equals(refundStatus,"2")){
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("交易关闭");
                holder.getView(R.id.optionLinear).setVisibility(View.GONE);
                holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.descTv)).setText("退款处理中");
            }else if (TextUtils.equals(refundStatus,"4")){
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("交易关闭");
                holder.getView(R.id.optionLinear).setVisibility(View.GONE);
                holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.descTv)).setText("退款成功");
            }else {
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("已取消");
                holder.getView(R.id.optionLinear).setVisibility(View.GONE);
                holder.getView(R.id.descTv).setVisibility(View.GONE);
            }
        }

        ImageUtils.displayImage(item.getPhotoUrl(), (ImageView) holder.getView(R.id.iv_pic));

        // Listeners are reassigned on every bind so a reused row view always acts on the item it
        // currently shows.
        holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FieldScheduleDetailsActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("billId", item.getBillId());
                mContext.startActivity(intent);
            }
        });

        holder.getView(R.id.payTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The listener gets a position, not the item, so it must index the same list
                    // that was given to this adapter.
                    listener.payClick(holder.mPosition);
                }
            }
        });

        holder.getView(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.cancelClick(holder.mPosition);
                }
            }
        });
    }

    /**
     * Callback for the two order actions; both receive the list position of the tapped row.
     */
    public interface MyFieldOrderAdapterListener{
        void payClick(int position);
        void cancelClick(int position);
    }
}
