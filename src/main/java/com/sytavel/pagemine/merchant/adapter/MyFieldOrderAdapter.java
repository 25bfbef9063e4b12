/*
 * Fills each row of an order list from a MyFieldOrderListResp.Item. Each row gets an image, start
 * date, name, contact, a date or time range built from the real start and end times, the paid
 * amount, and status labels chosen from the order and refund status codes. Tapping a row opens
 * FieldMerchantDetailsActivity, passing the item's id.
 */
package com.sytavel.pagemine.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyFieldOrderListResp;
import com.sytavel.pagemine.merchant.FieldMerchantDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class MyFieldOrderAdapter extends MyBaseAdapter<MyFieldOrderListResp.Item> {

    public MyFieldOrderAdapter(Context context, List<MyFieldOrderListResp.Item> data) {
        // Rows are inflated from item_common_merchant, the same layout the other order adapters
        // fill.
        super(context, data, R.layout.item_common_merchant);
    }

    @Override
    protected void convert(final ViewHolder holder, final MyFieldOrderListResp.Item item) {
        ImageUtils.displayImage(item.getPhotoUrl(), (ImageView) holder.getView(R.id.iv_pic));
        String statTime = item.getRealStartTime();
        if (statTime.contains(" ")) {
            statTime = item.getRealStartTime().split(" ")[0];
        }
        ((TextView) holder.getView(R.id.dateTv)).setText(statTime);
        ((TextView) holder.getView(R.id.nameTv)).setText(item.getName());
        ((TextView) holder.getView(R.id.ydManTv)).setText(item.getContactMan());

        // split without a limit drops trailing empty strings, so the length checks give an empty
        // clock part for a date-only value or one ending in a space.
        String startDate = item.getRealStartTime().split(" ")[0];
        String startTime = item.getRealStartTime().split(" ").length > 1 ? item.getRealStartTime().split(" ")[1] : "";
        String endDate = item.getRealEndTime().split(" ")[0];
        String endTime = item.getRealEndTime().split(" ").length > 1 ? item.getRealEndTime().split(" ")[1] : "";

        // When both ends fall on the same date, the row shows that date with a start~end clock
        // range; otherwise it shows just the two dates.
        if (TextUtils.equals(startDate, endDate)) {
            ((TextView) holder.getView(R.id.timeTv)).setText(startDate + "  " + startTime + "~" + endTime);
        } else {
            ((TextView) holder.getView(R.id.timeTv)).setText(startDate + "~" + endDate);
        }
        ((TextView) holder.getView(R.id.moneyTv)).setText("¥" + item.getRealMoney());

        // The refund status matters only under order statuses 1 and 3.
        String refundStatus = item.getRefundStatus();
        // 订单状态(0：待付款，1：已付款，2：已完成，3：已取消)
        if (TextUtils.equals(item.getOrderStatus(), "0")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("待付款");
            holder.getView(R.id.descTv).setVisibility(View.GONE);
        } else if (TextUtils.equals(item.getOrderStatus(), "1")) {
            // descTv is shown first for status 1. The refund 1 branch then hides it, and the
            // refund 0 and 3 branches set its text.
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
            }
        } else if (TextUtils.equals(item.getOrderStatus(), "2")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("已完成");
            holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.descTv)).setText("交易成功");
        } else if (TextUtils.equals(item.getOrderStatus(), "3")) {
            // For a cancelled order, refund status 2 or 4 picks the closed label with detail text.
            // Any other value, null included, shows the cancelled label with no detail line.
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

        // Set on each bind with this call's item captured, so the id sent is that of the item the
        // row currently shows.
        holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FieldMerchantDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });

    }

}
