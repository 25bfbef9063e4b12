/*
 * Binds home-page demand items into item_crowd_demand_home rows: title, people count, optional
 * industry, deadline text, attention count, status label and budget. A row click opens
 * RequirementDetailsActivity with the item id under the extra key "id".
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
import com.sytavel.http.bean.response.CrowdSourceHomeResp;
import com.sytavel.utils.Constants;

import java.util.List;

/**
 * 首页众智需求列表。
 */
public class DemandHomeListAdapter extends MyBaseAdapter<CrowdSourceHomeResp.DemandItem> {

    public DemandHomeListAdapter(Context context, List<CrowdSourceHomeResp.DemandItem> list) {
        super(context, list, R.layout.item_crowd_demand_home);
    }

    @Override
    protected void convert(ViewHolder holder, final CrowdSourceHomeResp.DemandItem item) {
        // 跳转详情页面id
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind installs a fresh listener capturing the final item, so the id always
                // matches the row just filled.
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });

        // 标题
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getTitle());

        // 报名人数
        String peopleNum = item.getApplyCount();
        // A missing apply count shows as "0人" instead of "null人", since string concatenation would
        // print null.
        if(peopleNum==null)peopleNum="0";
        ((TextView) holder.getView(R.id.tv_people_num)).setText(peopleNum + "人");

        // 行业领域
        if (TextUtils.isEmpty(item.getIndustryName())) {
            // GONE rather than INVISIBLE, so the industry tag takes no space when empty; the
            // VISIBLE branch undoes this if the view was hidden by an earlier bind.
            holder.getView(R.id.tv_industry).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_industry).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());
        }

        // 截止时间
        if (!TextUtils.isEmpty(item.getExpiryDate())) {
            ((TextView) holder.getView(R.id.tv_time)).setText(item.getExpiryDate()+"截止");
        } else {
            ((TextView) holder.getView(R.id.tv_time)).setText("");
        }

        // 关注人数
        ((TextView) holder.getView(R.id.tv_attent_count)).setText(item.getAttendedCount());

        // Status and budget are filled last; neither depends on the views set above.
        fillDemandStatus(holder, item);
        fillBudget(holder, item);
    }

    private void fillDemandStatus(ViewHolder holder, CrowdSourceHomeResp.DemandItem item) {
        // Status "3" shows 竞标中 (bidding), "4" 对接成功 (matched) and "6" 已完成 (completed). Other values
        // have no branch, so tv_status keeps whatever text it already had.
        switch (item.getDemandStatus()) {
            case "3":
                ((TextView) holder.getView(R.id.tv_status)).setText("竞标中");
                break;
            case "4":
                ((TextView) holder.getView(R.id.tv_status)).setText("对接成功");
                break;
            case "6":
                ((TextView) holder.getView(R.id.tv_status)).setText("已完成");
                break;
        }
    }

    /**
     * Shows the plain budgetMap text for the item's budget key, without the money format pattern
     * used by the publish-management adapter.
     */
    private void fillBudget(ViewHolder holder, CrowdSourceHomeResp.DemandItem item) {
        ((TextView) holder.getView(R.id.tv_budget)).setText(Constants.budgetMap.get(item.getBudget()));
    }
}
