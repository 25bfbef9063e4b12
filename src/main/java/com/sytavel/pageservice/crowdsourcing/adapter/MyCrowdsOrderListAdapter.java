/*
 * Lists the user's crowdsourcing orders in one layout. Each row shows title, demander, industry,
 * amount, completion state, an origin label for "published by me" or "applied by me", and an
 * optional completion date. Tapping the demander routes by demander type to a company or personal
 * profile. Tapping the row opens order details with the demand, demander and solver ids and the
 * demander type.
 */
package com.sytavel.pageservice.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.DemandOrderListResp;
import com.sytavel.pageservice.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.activity.order.MyCrowdsOrderDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * 我的方案订单
 */

public class MyCrowdsOrderListAdapter extends MyBaseAdapter<DemandOrderListResp.Item> {
    /**
     * Every row uses the single order layout, which the base class inflates.
     */
    public MyCrowdsOrderListAdapter(Context context, List<DemandOrderListResp.Item> list) {
        super(context, list, R.layout.item_my_crowds_order);
    }

    /**
     * The amount is joined to the 元 text as is, without the money format string the other adapters
     * use.
     */
    @Override
    protected void convert(ViewHolder holder, final DemandOrderListResp.Item item) {
        ((TextView) holder.getView(R.id.tv_demand_name)).setText(item.getTitle());//方案名字
        ((TextView) holder.getView(R.id.tv_demander)).setText(item.getDemanderName());//甲方
        ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());//行业
        ((TextView) holder.getView(R.id.tv_price)).setText(item.getOrderAmount() + "元");//交易金额

        //orderStatus 0-未完成 1-已完成
        if ("0".equals(item.getOrderStatus())) {
            ((TextView) holder.getView(R.id.tv_order_status)).setText("未完成");
        } else {
            ((TextView) holder.getView(R.id.tv_order_status)).setText("已完成");
        }
        //订单类型（0-我发布的,1-我申请的）
        String orderType = item.getOrderType();
        // Order type "0" gets an orange "published by me" label, and "1" gets a blue "applied by
        // me" label. Any other value leaves the label's text and color as they were, and a null
        // type makes the string switch throw NullPointerException.
        switch (orderType) {
            case "0"://我发布的
                ((TextView) holder.getView(R.id.tv_status)).setText("我发布的");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.orange_f45b1f));
                break;
            case "1"://我申请的
                ((TextView) holder.getView(R.id.tv_status)).setText("我申请的");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.blue_1972f4));
                break;
        }
        // TextUtils.isEmpty is true for both null and "", so either one hides the completion date
        // row.
        if (TextUtils.isEmpty(item.getCompletionTime())) {
            holder.getView(R.id.ll_finish_date).setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, so if a row view is reused, a date row hidden
            // for one item shows again for an item that has a date.
            holder.getView(R.id.ll_finish_date).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_date)).setText(DateUtils.toDayHan(item.getCompletionTime()));//完成时间
        }
        //甲方详情
        holder.getView(R.id.tv_demander).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" opens the company profile, and "1" or "3" open the personal profile,
                // with the demander id as "id". Other types do nothing.
                if ("2".equals(item.getDemanderType())) {//公司
                    Intent i = new Intent(mContext, CompanySolverDetailsActivity.class);
                    i.putExtra("id", item.getDemanderId());
                    mContext.startActivity(i);
                } else if ("3".equals(item.getDemanderType()) || "1".equals(item.getDemanderType())) {//个人vip || 个人
                    Intent i = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    i.putExtra("id", item.getDemanderId());
                    mContext.startActivity(i);
                }
            }
        });
        //条目详情
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the apply lists, this sends demanderType and no item id, alongside the
                // demand, demander and solver ids.
                Intent i = new Intent(mContext, MyCrowdsOrderDetailsActivity.class);
                i.putExtra("demandId", item.getDemandId());
                i.putExtra("demanderId", item.getDemanderId());
                i.putExtra("solverId", item.getSolverId());
                i.putExtra("demanderType", item.getDemanderType());
                mContext.startActivity(i);
            }
        });
    }


}
