/*
 * Fills each row of an order list from a MyBdroomOrderListResp.Item, much as the other merchant
 * order adapters do. It also parses the total price, labels a zero or unparsable price as free,
 * and for a status 1 order with zero price shows an extra repeal view. Taps on that view are
 * reported by row position through the MyBdroomOrderAdapterListener passed in. Taps elsewhere on
 * the row open BdroomMerchantDetailsActivity with the item's id.
 */
package com.sytavel.pagemine.merchant.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyBdroomOrderListResp;
import com.sytavel.pagemine.merchant.BdroomMerchantDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class MyBdroomOrderAdapter extends MyBaseAdapter<MyBdroomOrderListResp.Item> {

    /**
     * May be null; the repeal click handler checks it before calling.
     */
    public MyBdroomOrderAdapterListener listener;

    public MyBdroomOrderAdapter(Context context, List<MyBdroomOrderListResp.Item> data,
                                MyBdroomOrderAdapterListener listener) {
        super(context, data, R.layout.item_common_merchant);
        this.listener = listener;
    }

    @Override
    protected void convert(final ViewHolder holder, final MyBdroomOrderListResp.Item item) {
        ImageUtils.displayImage(item.getPhotoUrl(), (ImageView) holder.getView(R.id.iv_pic));
        String statTime = item.getBeginTime();
        if (statTime.contains(" ")) {
            statTime = item.getBeginTime().split(" ")[0];
        }
        ((TextView) holder.getView(R.id.dateTv)).setText(statTime);
        ((TextView) holder.getView(R.id.nameTv)).setText(item.getBoardroomName());
        ((TextView) holder.getView(R.id.ydManTv)).setText(item.getContactMan());

        // A date-only value, with no space, leaves its clock part empty.
        String startDate = item.getBeginTime().split(" ")[0];
        // Splitting with limit -1 keeps a trailing empty string, so a value ending in a space
        // yields an empty clock part rather than an index error.
        String startTime = item.getBeginTime().contains(" ") ? item.getBeginTime().split(" ", -1)[1] : "";
        String endDate = item.getEndTime().split(" ")[0];
        String endTime = item.getEndTime().contains(" ") ? item.getEndTime().split(" ", -1)[1] : "";

        // Same-day orders show one date and a start~end clock range; orders spanning days show
        // only the two dates, and the clock parts are dropped.
        if (TextUtils.equals(startDate, endDate)) {
            ((TextView) holder.getView(R.id.timeTv)).setText(startDate + "  " + startTime + "~" + endTime);
        } else {
            ((TextView) holder.getView(R.id.timeTv)).setText(startDate + "~" + endDate);
        }

        // totalPrice stays 0 when parsing fails, which the status code below then treats the same
        // as a free order.
        double totalPrice = 0;
        try {
            totalPrice = Double.parseDouble(item.getTotalPrice());
            // Exact comparison works because zero text such as "0.00" parses to 0.0. A nonzero
            // price shows the raw text, not the parsed number.
            if (totalPrice == 0) {
                ((TextView) holder.getView(R.id.moneyTv)).setText("免费");
            } else {
                ((TextView) holder.getView(R.id.moneyTv)).setText("¥" + item.getTotalPrice());
            }
        } catch (Exception e) {
            // A null or unparsable total gets the same label as a zero price.
            e.printStackTrace();
            ((TextView) holder.getView(R.id.moneyTv)).setText("免费");
        }
        // The repeal view is hidden on every bind and shown again only in the status 1, zero-price
        // case, so a reused row does not keep it from an earlier item.
        holder.getView(R.id.repealTv).setVisibility(View.GONE);
        String refundStatus = item.getRefundStatus();
        // 订单状态(0：待付款，1：已付款，2：已完成，3：已取消)
        if (TextUtils.equals(item.getOrderStatus(), "0")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("待付款");
            holder.getView(R.id.descTv).setVisibility(View.GONE);
        } else if (TextUtils.equals(item.getOrderStatus(), "1")) {
            holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
            if (TextUtils.equals(refundStatus, "0")) {
                ((TextView) holder.getView(R.id.orderStatusTv)).setText("进行中");
                // For a free order the paid text is still set, but the detail line stays hidden.
                if (totalPrice == 0) {
                    holder.getView(R.id.descTv).setVisibility(View.GONE);
                }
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
            // This check runs after the refund branches, so a free order in status 1 offers repeal
            // whatever its refund status.
            if (totalPrice == 0) {
                holder.getView(R.id.repealTv).setVisibility(View.VISIBLE);
                holder.getView(R.id.repealTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // holder.mPosition is read when the tap happens, not when the listener
                            // is created.
                            listener.repealClick(holder.mPosition);
                        }
                    }
                });
            }
        } else if (TextUtils.equals(item.getOrderStatus(), "2")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("已完成");
            holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.descTv)).setText("交易成功");
        } else if (TextUtils.equals(item.getOrderStatus(), "3")) {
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
        holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BdroomMerchantDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Receives the row position of a tapped repeal view.
     */
    public interface MyBdroomOrderAdapterListener {
        void repealClick(int position);
    }

}
