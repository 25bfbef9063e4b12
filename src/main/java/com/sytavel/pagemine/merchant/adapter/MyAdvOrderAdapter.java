/*
 * Fills each row of an order list from a MyAdvOrderListResp.Item: image, start date, ad name,
 * contact, a date range with a computed end date, the paid amount, and status labels chosen from
 * the order and refund status codes. Tapping a row opens AdvMerchantDetailsActivity with the
 * item's id. getEndDate turns the start time and a cycle length in weeks into an end date.
 */
package com.sytavel.pagemine.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyAdvOrderListResp;
import com.sytavel.pagemine.merchant.AdvMerchantDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.Date;
import java.util.List;

public class MyAdvOrderAdapter extends MyBaseAdapter<MyAdvOrderListResp.Item> {

    public MyAdvOrderAdapter(Context context, List<MyAdvOrderListResp.Item> data) {
        // Rows are inflated from item_common_merchant, the same layout the other order adapters
        // fill.
        super(context, data, R.layout.item_common_merchant);
    }

    @Override
    protected void convert(final ViewHolder holder, final MyAdvOrderListResp.Item item) {
        ImageUtils.displayImage(item.getPhotoUrl(), (ImageView) holder.getView(R.id.iv_pic));
        String statTime = item.getRealStartTime();
        // Only the part before the first space is kept, so a value shaped like yyyy-MM-dd HH:mm
        // shows yyyy-MM-dd; a value without a space is shown whole.
        if (statTime.contains(" ")) {
            statTime = item.getRealStartTime().split(" ")[0];
        }
        ((TextView) holder.getView(R.id.dateTv)).setText(statTime);
        ((TextView) holder.getView(R.id.nameTv)).setText(item.getAdName());
        ((TextView) holder.getView(R.id.ydManTv)).setText(item.getContactMan());
        ((TextView) holder.getView(R.id.timeTv)).setText(item.getRealStartTime() + "~"
                + getEndDate(item.getRealStartTime(), item.getRealCycle()) + "  共" + item.getRealCycle() + "周");
        ((TextView) holder.getView(R.id.moneyTv)).setText("¥" + item.getRealMoney());

        // The refund status only refines the labels under order statuses 1 and 3; under 0 and 2 it
        // is ignored.
        String refundStatus = item.getRefundStatus();
        // 订单状态(0：待付款，1：已付款，2：已完成，3：已取消)
        if (TextUtils.equals(item.getOrderStatus(), "0")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("待付款");
            holder.getView(R.id.descTv).setVisibility(View.GONE);
        } else if (TextUtils.equals(item.getOrderStatus(), "1")) {
            // descTv is made visible up front, then hidden by the refund branches that have no
            // detail text, so each branch under status 1 ends with a definite visibility.
            holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
            if (TextUtils.equals(refundStatus, "0")) {
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("进行中");
                ((TextView) holder.getView(R.id.descTv)).setText("已支付");
            } else if (TextUtils.equals(refundStatus, "1")) {
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("待退款");
                holder.getView(R.id.descTv).setVisibility(View.GONE);
            } else if (TextUtils.equals(refundStatus, "3")) {
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("进行中");
                ((TextView) holder.getView(R.id.descTv)).setText("拒绝退款");
            } else {
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("进行中");
                holder.getView(R.id.descTv).setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(item.getOrderStatus(), "2")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("已完成");
            holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.descTv)).setText("交易成功");
        } else if (TextUtils.equals(item.getOrderStatus(), "3")) {
            // A cancelled order gets the closed label only for refund status 2 or 4. Any other
            // value, null included, falls back to the cancelled label with no detail line.
            if (TextUtils.equals(refundStatus, "2")) {
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("交易关闭");
                holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.descTv)).setText("退款处理中");
            } else if (TextUtils.equals(refundStatus, "4")) {
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("交易关闭");
                holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.descTv)).setText("退款成功");
            } else {
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("已取消");
                holder.getView(R.id.descTv).setVisibility(View.GONE);
            }
        }
        // The listener is replaced on every bind and captures this call's item, so if the row view
        // is reused it opens the order it currently shows.
        holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AdvMerchantDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * week may be fractional: it is parsed as a double, multiplied by seven and truncated, so
     * "1.5" gives 10 days and "2" gives 14.
     */
    private String getEndDate(String startTime, String week) {
        // on any failure the unchanged start time is returned
        String endDate = startTime;
        try {
            try {
                String startDate = startTime;
                if (startTime.contains(" ")) {
                    startDate = startTime.split(" ")[0];
                }
                // A null or non-numeric week throws here, leaving endDate at the start time.
                double day = Double.parseDouble(week);
                Date date = DateUtils.convertYMDToDate(startDate);
                // The parsed start date is moved back one millisecond, then passed to
                // getOldDateByDay with the day count and the yyyy-MM-dd format.
                endDate = TimeUtils.getOldDateByDay(new Date(date.getTime() - 1L), (int) (day * 7), "yyyy-MM-dd");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Returning from finally also discards anything thrown out of the catch block, so this
            // method never throws into convert().
            return endDate;
        }

    }

}
