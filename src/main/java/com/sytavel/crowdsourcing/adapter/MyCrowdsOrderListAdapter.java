/*
 * Shows the user's crowdsourcing orders in one row layout. Each row has the title, publisher,
 * industry and amount, a finished or unfinished label, a tag saying whether the user published or
 * applied, and the completion date when there is one. Tapping the publisher opens their profile,
 * and tapping the row opens the order details screen.
 */
package com.sytavel.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.crowdsourcing.activity.order.MyCrowdsOrderDetailsActivity;
import com.sytavel.http.bean.response.DemandOrderListResp;
import com.sytavel.utils.DateUtils;

import java.util.List;

/**
 * 项目名称：sytavel
 */
public class MyCrowdsOrderListAdapter extends MyBaseAdapter<DemandOrderListResp.Item> {

    public MyCrowdsOrderListAdapter(Context context, List<DemandOrderListResp.Item> data) {
        super(context, data, R.layout.item_my_crowds_order);
    }

    @Override
    protected void convert(ViewHolder holder, final DemandOrderListResp.Item item) {
        ((TextView) holder.getView(R.id.tv_demand_name)).setText(item.getTitle());//竞包名称
        ((TextView) holder.getView(R.id.tv_demander)).setText(item.getDemanderName()); //发布方名称
        ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName()); //行业名称
        ((TextView) holder.getView(R.id.tv_price)).setText(item.getOrderAmount() + "元"); //订单金额
        // Only order status "0" reads as unfinished; any other value, null included, shows as
        // finished.
        if ("0".equals(item.getOrderStatus())) {
            ((TextView) holder.getView(R.id.tv_order_status)).setText("未完成");
        } else {
            ((TextView) holder.getView(R.id.tv_order_status)).setText("已完成");
        }

        // Order type "0" gets an orange published tag and "1" a blue applied tag; other values
        // leave tv_status text and colour as they were.
        switch (item.getOrderType()) {
            case "0":
                ((TextView) holder.getView(R.id.tv_status)).setText("我发布的");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.orange_f45b1f));
                break;
            case "1":
                ((TextView) holder.getView(R.id.tv_status)).setText("我申请的");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.blue_1972f4));
                break;
        }

        // TextUtils.isEmpty treats null and an empty string alike, so both hide the finish-date
        // block. Otherwise the block is shown again and the date is converted with
        // DateUtils.toDayHan.
        if (TextUtils.isEmpty(item.getCompletionTime())) {
            holder.getView(R.id.ll_finish_date).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_finish_date).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_date)).setText(DateUtils.toDayHan(item.getCompletionTime()));
        }

        // The page is chosen by demander type, and the id passed is the demander id. Types other
        // than 1, 2 and 3 do nothing on tap.
        holder.getView(R.id.tv_demander).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(item.getDemanderType())) {
                    Intent intent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    intent.putExtra("id", item.getDemanderId());
                    mContext.startActivity(intent);
                } else if ("3".equals(item.getDemanderType()) ||
                        "1".equals(item.getDemanderType())) {
                    Intent i = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    i.putExtra("id", item.getDemanderId());
                    mContext.startActivity(i);
                }
            }
        });
        // The details screen gets demandId, demanderId, solverId and demanderType, with no
        // application id, unlike the extras sent by the application adapter.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到订单详情
                Intent intent = new Intent(mContext, MyCrowdsOrderDetailsActivity.class);
                intent.putExtra("demandId", item.getDemandId());
                intent.putExtra("demanderId", item.getDemanderId());
                intent.putExtra("solverId", item.getSolverId());
                intent.putExtra("demanderType", item.getDemanderType());
                mContext.startActivity(intent);
            }
        });
    }
}
