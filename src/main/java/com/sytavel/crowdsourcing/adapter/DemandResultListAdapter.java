/*
 * Binds CrowdsourcingListResp items into the same item_crowd_demand_home layout the home list
 * uses: title, people count, optional industry, attention count, budget and a status block. Unlike
 * the home list, the time line and the bid-count row depend on status, so fillDemandStatus alone
 * sets tv_time and ll_bid_num. A row click opens RequirementDetailsActivity with the item id under
 * the extra key "id".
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
import com.sytavel.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.http.bean.response.CrowdsourcingListResp;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DateUtils;

import java.util.List;

public class DemandResultListAdapter extends MyBaseAdapter<CrowdsourcingListResp.Item> {

    public DemandResultListAdapter(Context context,
                                   List<CrowdsourcingListResp.Item> list) {
        super(context, list, R.layout.item_crowd_demand_home);
    }

    @Override
    protected void convert(ViewHolder holder, final CrowdsourcingListResp.Item item) {
        // 跳转详情页面id
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capturing the final item ties each freshly installed listener to the row just
                // bound.
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });

        // 标题
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getTitle());


        // 报名人数
        String peopleNum = item.getApplyCount();
        // A null apply count is shown as "0人", so the label never reads "null人".
        if(peopleNum==null)peopleNum="0";
        ((TextView) holder.getView(R.id.tv_people_num)).setText(peopleNum + "人");

        // 行业领域
        if (TextUtils.isEmpty(item.getIndustryName())) {
            // GONE collapses the industry tag when it is empty; the other branch makes it visible
            // again for a non-empty value.
            holder.getView(R.id.tv_industry).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_industry).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());
        }

        // 关注人数
        ((TextView) holder.getView(R.id.tv_attent_count)).setText(item.getAttentionCount());

        fillDemandStatus(holder, item);
        fillBudget(holder, item);
    }

    private void fillDemandStatus(ViewHolder holder, CrowdsourcingListResp.Item item) {
        ((TextView) holder.getView(R.id.tv_time)).setText("");
        switch (item.getDemandStatus()) {
            // Bidding ("3") shows the expiry day from DateUtils.toDayEn followed by 截止 (deadline)
            // and shows the bid-count row; "4" and "6" show the creation day followed by 发布
            // (published) and hide that row. Other statuses leave tv_status and ll_bid_num as they
            // were.
            case "3":
                ((TextView) holder.getView(R.id.tv_status)).setText("竞标中");
                if (!TextUtils.isEmpty(item.getExpiryDate())) {
                    ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getExpiryDate()) + "截止");
                }
                holder.getView(R.id.ll_bid_num).setVisibility(View.VISIBLE);
                break;
            case "4":
                ((TextView) holder.getView(R.id.tv_status)).setText("对接成功");
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getCreateTime()) + "发布");
                }
                holder.getView(R.id.ll_bid_num).setVisibility(View.GONE);
                break;
            case "6":
                ((TextView) holder.getView(R.id.tv_status)).setText("已完成");
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getCreateTime()) + "发布");
                }
                holder.getView(R.id.ll_bid_num).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The budget is shown as the plain budgetMap text for the item's key, not through the money
     * pattern.
     */
    private void fillBudget(ViewHolder holder, CrowdsourcingListResp.Item item) {
        ((TextView) holder.getView(R.id.tv_budget)).setText(Constants.budgetMap.get(item.getBudget()));
    }
}
