/*
 * Binds crowdsourcing list items into the home demand row layout, showing title, applicant count,
 * optional industry, attention count, status label, a time line and budget. The time line and the
 * bid count block depend on the status, so fillDemandStatus resets them before choosing what to
 * show. Tapping a row opens RequirementDetailsActivity with the item id as the "id" extra.
 */
package com.sytavel.pageservice.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CrowdsourcingListResp;
import com.sytavel.pageservice.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.Constants;

import java.util.List;

public class DemandResultListAdapter extends MyBaseAdapter<CrowdsourcingListResp.Item> {

    public DemandResultListAdapter(Context context, List<CrowdsourcingListResp.Item> datas) {
        // Shares item_crowd_demand_home with DemandHomeListAdapter. Unlike that adapter, it sets
        // the time text inside fillDemandStatus and passes dates through DateUtils.toDayEn.
        super(context, datas, R.layout.item_crowd_demand_home);
    }

    @Override
    protected void convert(ViewHolder vh, final CrowdsourcingListResp.Item item) {
        vh.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
        ((TextView) vh.getView(R.id.tv_name)).setText(item.getTitle());
        // A null count shows as "0人". An empty string is kept and shows as "人".
        String applyCount = item.getApplyCount();
        if (applyCount == null) {
            applyCount = "0";
        }
        ((TextView) vh.getView(R.id.tv_people_num)).setText(applyCount + "人");
        // Visibility is set both ways, so the industry tag reappears for items that have a name
        // after an earlier item hid it.
        if (TextUtils.isEmpty(item.getIndustryName())) {
            vh.getView(R.id.tv_industry).setVisibility(View.GONE);
        } else {
            vh.getView(R.id.tv_industry).setVisibility(View.VISIBLE);
            ((TextView) vh.getView(R.id.tv_industry)).setText(item.getIndustryName());
        }
        ((TextView) vh.getView(R.id.tv_attent_count)).setText(item.getAttentionCount());
        // Runs after the other fields because it alone sets tv_status, tv_time and ll_bid_num.
        fillDemandStatus(vh, item);
        fillBudget(vh, item);
    }

    private void fillDemandStatus(ViewHolder vh, CrowdsourcingListResp.Item item) {
        String demandStatus = item.getDemandStatus();
        // Status "3" shows the expiry day with "截止" and the bid-count block. Statuses "6" and "4"
        // show the creation day with "发布" and hide that block. Any other status shows empty status
        // and time text and hides the block, and a null status throws.
        ((TextView) vh.getView(R.id.tv_status)).setText("");
        ((TextView) vh.getView(R.id.tv_time)).setText("");
        // All three views are reset first. An unlisted status, or a "3" row with no expiry date,
        // then shows no status, time or bid block left over from earlier content.
        vh.getView(R.id.ll_bid_num).setVisibility(View.GONE);
        switch (demandStatus) {
            case "3":
                ((TextView) vh.getView(R.id.tv_status)).setText("竞标中");
                // With status "3" and an empty expiry date, the time text stays blank from the
                // reset while the bid block is still shown.
                if (!TextUtils.isEmpty(item.getExpiryDate())) {
                    ((TextView) vh.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getExpiryDate()) + "截止");
                }
                vh.getView(R.id.ll_bid_num).setVisibility(View.VISIBLE);
                break;
            case "6":
                ((TextView) vh.getView(R.id.tv_status)).setText("已完成");
                // Statuses "6" and "4" use the creation time, not the expiry date. An empty
                // creation time leaves the time text blank.
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    ((TextView) vh.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getCreateTime()) + "发布");
                }
                vh.getView(R.id.ll_bid_num).setVisibility(View.GONE);
                break;
            case "4":
                ((TextView) vh.getView(R.id.tv_status)).setText("对接成功");
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    ((TextView) vh.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getCreateTime()) + "发布");
                }
                vh.getView(R.id.ll_bid_num).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the budget text from Constants.budgetMap directly, with no money format applied.
     */
    private void fillBudget(ViewHolder vh, CrowdsourcingListResp.Item item) {
        String budget = item.getBudget();
        ((TextView) vh.getView(R.id.tv_budget)).setText(Constants.budgetMap.get(budget));
    }
}
