/*
 * Binds meeting-room booking orders into rows of the shared item_common_schedule layout given to
 * the base adapter. For each item, convert fills in the publisher, the room name, a time range and
 * the price. It then maps order status plus refund status to the status label, the description
 * line, the pay/cancel option row and a repeal button. The parsed price is kept in money and
 * reused by the status logic, where free in-progress orders get the repeal button in place of the
 * refund description. Row taps open the booking details, and button taps report the position to
 * the listener.
 */
package com.sytavel.pagemine.schedule.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyBdroomOrderListResp;
import com.sytavel.pagemine.schedule.BdroomScheduleDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 会议室预订adapter
 */
public class MyBdroomOrderAdapter extends MyBaseAdapter<MyBdroomOrderListResp.Item> {

    /**
     * May be null; each button tap checks it before calling pay, repeal or cancel.
     */
    public MyBdroomOrderAdapterListener listener;

    public MyBdroomOrderAdapter(Context context, List<MyBdroomOrderListResp.Item> data, MyBdroomOrderAdapterListener listener) {
        super(context, data, R.layout.item_common_schedule);
        this.listener = listener;
    }

    @Override
    protected void convert(final ViewHolder holder, final MyBdroomOrderListResp.Item item) {

        ((TextView) holder.getView(R.id.nameTv)).setText(item.getPublisher());
        ((TextView) holder.getView(R.id.positionTv)).setText(item.getBoardroomName());
        // A date-only value, with no space, leaves its clock part empty. Same-day bookings show the
        // date once with both times, and multi-day bookings show only the two dates.
        String bdate = item.getBeginTime().split(" ")[0];
        // With limit -1, a trailing space still yields an empty second token rather than an index
        // error, and only the token after the first space is kept. getBeginTime and getEndTime
        // must be non-null, since nothing here catches a null.
        String btime = item.getBeginTime().contains(" ") ? item.getBeginTime().split(" ", -1)[1] : "";
        String edate = item.getEndTime().split(" ")[0];
        String etime = item.getEndTime().contains(" ") ? item.getEndTime().split(" ", -1)[1] : "";
        // Example: a begin of "D 09:00" and an end of "D 11:00" show "D  09:00~11:00", while begin
        // and end on different days show only "D1~D2".
        if (TextUtils.equals(bdate, edate)) {
            ((TextView) holder.getView(R.id.timeTv)).setText(bdate + "  " + btime + "~" + etime);
        } else {
            ((TextView) holder.getView(R.id.timeTv)).setText(bdate + "~" + edate);
        }

        // Declared outside the try so the status branches can read it. When the price is null or
        // non-numeric it stays 0, so such an order is treated as free there too.
        double money = 0;
        try {
            money = Double.parseDouble(item.getTotalPrice());
            if (money == 0) {
                ((TextView) holder.getView(R.id.moneyTv)).setText("免费");
            } else {
                ((TextView) holder.getView(R.id.moneyTv)).setText("¥" + item.getTotalPrice());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((TextView) holder.getView(R.id.moneyTv)).setText("免费");
        }

        // Hidden first on every bind so a row last shown for a free in-progress order does not
        // keep the button; only the money == 0 path below shows it again.
        holder.getView(R.id.repealTv).setVisibility(View.GONE);
        String status = item.getRefundStatus();
        // Order status "0" is the only case that shows the option row with pay and cancel.
        if (TextUtils.equals(item.getOrderStatus(), "0")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("待付款");
            holder.getView(R.id.descTv).setVisibility(View.GONE);
            holder.getView(R.id.optionLinear).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.getOrderStatus(), "1")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("进行中");
            holder.getView(R.id.optionLinear).setVisibility(View.GONE);
            holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
            if (TextUtils.equals(status, "0")) {
                if(money == 0) {
                    holder.getView(R.id.descTv).setVisibility(View.GONE);
                }
                ((TextView) holder.getView(R.id.descTv)).setText("已支付");
            } else if (TextUtils.equals(status, "1")) {
                ((TextView) holder.getView(R.id.descTv)).setText("退款待审核");
            } else if (TextUtils.equals(status, "3")) {
                ((TextView) holder.getView(R.id.descTv)).setText("拒绝退款");
            } else {
                holder.getView(R.id.descTv).setVisibility(View.GONE);
            }
            // For a free in-progress order this runs after the refund-status branch and overrides
            // it. The description is hidden whatever the refund status, and the repeal button is
            // shown and wired to the listener.
            if(money == 0) {
                holder.getView(R.id.descTv).setVisibility(View.GONE);
                holder.getView(R.id.repealTv).setVisibility(View.VISIBLE);
                holder.getView(R.id.repealTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.repealClick(holder.mPosition);
                        }
                    }
                });
            }
        } else if (TextUtils.equals(item.getOrderStatus(), "2")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("已完成");
            holder.getView(R.id.optionLinear).setVisibility(View.GONE);
            holder.getView(R.id.descTv).setVisibility(View.GONE);
        } else if (TextUtils.equals(item.getOrderStatus(), "3")) {
            // Order status "3" reads as a closed transaction only for refund status "2" or "4";
            // anything else is shown as cancelled.
            if (TextUtils.equals(status, "2")) {
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("交易关闭");
                holder.getView(R.id.optionLinear).setVisibility(View.GONE);
                holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.descTv)).setText("退款处理中");
            } else if (TextUtils.equals(status, "4")) {
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("交易关闭");
                holder.getView(R.id.optionLinear).setVisibility(View.GONE);
                holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.descTv)).setText("退款成功");
            } else {
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("已取消");
                holder.getView(R.id.optionLinear).setVisibility(View.GONE);
                holder.getView(R.id.descTv).setVisibility(View.GONE);
            }
        }
        ImageUtils.displayImage(item.getPhotoUrl(), (ImageView) holder.getView(R.id.iv_pic));

        holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BdroomScheduleDetailsActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("billId", item.getBillId());
                mContext.startActivity(intent);
            }
        });
        // Pay and cancel are wired on every bind even when the option row is hidden, and the
        // position comes from holder.mPosition at tap time.
        holder.getView(R.id.payTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.payClick(holder.mPosition);
                }
            }
        });
        holder.getView(R.id.cancleTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelClick(holder.mPosition);
                }
            }
        });


    }

    /**
     * Callbacks for the pay, repeal and cancel buttons, each given the tapped row's position.
     */
    public interface MyBdroomOrderAdapterListener {
        // 支付
        void payClick(int position);

        // 撤销
        void repealClick(int position);

        // 取消
        void cancelClick(int position);
    }
}
