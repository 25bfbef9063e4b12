/*
 * Binds advertising-slot booking orders into rows of the shared item_common_schedule layout given
 * to the base adapter. For each item, convert fills in the publisher, the slot name, a start~end
 * date range with its week count, the price and the photo. It then maps order status plus refund
 * status to a status label, a description line and the option row holding the pay and cancel
 * buttons. Tapping the row opens the schedule details screen, and the two buttons pass the row
 * position to the listener supplied at construction.
 */
package com.sytavel.pagemine.schedule.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyAdvOrderListResp;
import com.sytavel.pagemine.schedule.AdvScheduleDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.TimeUtils;

import java.util.List;

/**
 * 广告位预定adapter
 */
public class MyAdvOrderAdapter extends MyBaseAdapter<MyAdvOrderListResp.Item> {

    /**
     * May be null; each button tap checks it first, so with no listener the pay and cancel taps do
     * nothing.
     */
    public MyAdvOrderAdapterListener listener;

    public MyAdvOrderAdapter(Context context, List<MyAdvOrderListResp.Item> data, MyAdvOrderAdapterListener listener) {
        super(context, data, R.layout.item_common_schedule);
        this.listener = listener;
    }

    @Override
    protected void convert(final ViewHolder holder, final MyAdvOrderListResp.Item item) {

        ((TextView) holder.getView(R.id.nameTv)).setText(item.getPublisher());
        ((TextView) holder.getView(R.id.positionTv)).setText(item.getAdName());
        ((TextView) holder.getView(R.id.timeTv)).setText(item.getRealStartTime() + "~" + getEndDate(item.getRealStartTime(), item.getRealCycle()) + "  共" + item.getRealCycle() + "周");
        // A price that parses to zero, such as "0.00", shows the negotiable-price text, while
        // "120" shows "¥120". A null or non-numeric value throws and falls back to the same
        // negotiable text.
        try {
            if (Double.parseDouble(item.getRealMoney()) == 0) {
                ((TextView) holder.getView(R.id.moneyTv)).setText("价格面议");
            } else {
                ((TextView) holder.getView(R.id.moneyTv)).setText("¥" + item.getRealMoney());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((TextView) holder.getView(R.id.moneyTv)).setText("价格面议");
        }

        String status = item.getRefundStatus();
        // Order status "0" (awaiting payment) is the only case that shows the option row. Each
        // branch sets the visibility of both the option row and the description line itself, and
        // an order status outside "0" to "3" changes neither.
        if (TextUtils.equals(item.getOrderStatus(), "0")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("待付款");
            holder.getView(R.id.descTv).setVisibility(View.GONE);
            holder.getView(R.id.optionLinear).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item.getOrderStatus(), "1")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("进行中");
            holder.getView(R.id.optionLinear).setVisibility(View.GONE);
            holder.getView(R.id.descTv).setVisibility(View.VISIBLE);
            // While in progress, refund status "0", "1" and "3" each pick a description text; any
            // other value, null included, hides the line.
            if (TextUtils.equals(status, "0")) {
                ((TextView) holder.getView(R.id.descTv)).setText("已支付");
            } else if (TextUtils.equals(status, "1")) {
                ((TextView) holder.getView(R.id.descTv)).setText("退款待审核");
            } else if (TextUtils.equals(status, "3")) {
                ((TextView) holder.getView(R.id.descTv)).setText("拒绝退款");
            } else {
                holder.getView(R.id.descTv).setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(item.getOrderStatus(), "2")) {
            ((TextView) holder.getView(R.id.orderStatusTv)).setText("已完成");
            holder.getView(R.id.optionLinear).setVisibility(View.GONE);
            holder.getView(R.id.descTv).setVisibility(View.GONE);
        } else if (TextUtils.equals(item.getOrderStatus(), "3")) {
            // A closed order reads as a closed transaction only when refund status is "2" or "4";
            // every other refund status shows it as cancelled with no description.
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

        // The row tap uses the item captured at this bind and passes its id and billId to the
        // details screen.
        holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AdvScheduleDetailsActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("billId", item.getBillId());
                mContext.startActivity(intent);
            }
        });
        // The position is read from holder.mPosition when the button is tapped, not when it is
        // bound.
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
     * Builds the end date by passing the start date and cycle times 7 days to
     * TimeUtils.getOldDateByDay with pattern yyyy-MM-dd. Any text after the first space is dropped
     * first, so a start of "D 10:00" is parsed as "D". A cycle of "2" gives 14 days; "1.5" gives
     * 10.5, which the int cast truncates to 10. If anything fails, including a null start or
     * cycle, the unchanged startDate is returned with its time part.
     */
    private String getEndDate(String startDate, String cycle) {
        String time = startDate;
        try {

            try {
                if (time.contains(" ")) {
                    time = time.split(" ")[0];
                }
                double cycleSize = Double.parseDouble(cycle);
                return TimeUtils.getOldDateByDay(DateUtils.convertYMDToDate(time), (int) (cycleSize * 7), "yyyy-MM-dd");
            } catch (Exception e) {
                e.printStackTrace();
                return startDate;
            }
        } catch (Throwable throwable) {

        }
        // Reached only when a Throwable that is not an Exception escapes the inner block, and the
        // start date is returned then too.
        return startDate;

    }

    /**
     * Callbacks for the two option-row buttons; each receives the tapped row's position.
     */
    public interface MyAdvOrderAdapterListener {
        // 支付
        void payClick(int position);

        // 取消
        void cancelClick(int position);
    }
}
