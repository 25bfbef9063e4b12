/*
 * Binds demand items from the crowdsourcing home response into rows with title, applicant count,
 * an optional industry tag, expiry date, attended count, status label and budget text. Tapping a
 * row opens RequirementDetailsActivity with the item id as the "id" extra. Status and budget are
 * filled by two helpers after the plain text fields.
 */
package com.sytavel.pageservice.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CrowdSourceHomeResp;
import com.sytavel.pageservice.crowdsourcing.RequirementDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.Constants;

import java.util.List;

public class DemandHomeListAdapter extends MyBaseAdapter<CrowdSourceHomeResp.DemandItem> {

    /**
     * Uses item_crowd_demand_home, the same row layout that DemandResultListAdapter fills from a
     * different response type.
     */
    public DemandHomeListAdapter(Context context, List<CrowdSourceHomeResp.DemandItem> datas) {
        super(context, datas, R.layout.item_crowd_demand_home);
    }

    @Override
    protected void convert(ViewHolder vh, final CrowdSourceHomeResp.DemandItem item) {
        // A listener is set on each bind, so a tap uses the item currently shown in this row.
        vh.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
        ((TextView) vh.getView(R.id.tv_name)).setText(item.getTitle());
        // Only null is replaced by "0". A null count shows as "0人", while an empty string is kept
        // and shows as "人".
        String applyCount = item.getApplyCount();
        if (applyCount == null) {
            applyCount = "0";
        }
        ((TextView) vh.getView(R.id.tv_people_num)).setText(applyCount + "人");
        // The industry view is hidden when the name is null or empty and made visible otherwise. A
        // view hidden for one item therefore shows again for a later item that has a name.
        if (TextUtils.isEmpty(item.getIndustryName())) {
            vh.getView(R.id.tv_industry).setVisibility(View.GONE);
        } else {
            vh.getView(R.id.tv_industry).setVisibility(View.VISIBLE);
            ((TextView) vh.getView(R.id.tv_industry)).setText(item.getIndustryName());
        }
        // The expiry date is written only when present. Otherwise the time text is cleared.
        if (!TextUtils.isEmpty(item.getExpiryDate())) {
            ((TextView) vh.getView(R.id.tv_time)).setText(item.getExpiryDate() + "截止");
        } else {
            ((TextView) vh.getView(R.id.tv_time)).setText("");
        }
        ((TextView) vh.getView(R.id.tv_attent_count)).setText(item.getAttendedCount());
        fillDemandStatus(vh, item);
        fillBudget(vh, item);
    }

    private void fillDemandStatus(ViewHolder vh, CrowdSourceHomeResp.DemandItem item) {
        String demandStatus = item.getDemandStatus();
        // Only statuses "3", "6" and "4" get a label; any other clears it. A null status throws from
        // the String switch.
        switch (demandStatus) {
            case "3":
                ((TextView) vh.getView(R.id.tv_status)).setText("竞标中");
                break;
            case "6":
                ((TextView) vh.getView(R.id.tv_status)).setText("已完成");
                break;
            case "4":
                ((TextView) vh.getView(R.id.tv_status)).setText("对接成功");
                break;
            default:
                ((TextView) vh.getView(R.id.tv_status)).setText("");
                break;
        }
    }

    /**
     * The budget code is mapped through Constants.budgetMap and the result is shown as is, without
     * the money format used by the other two adapters.
     */
    private void fillBudget(ViewHolder vh, CrowdSourceHomeResp.DemandItem item) {
        String budget = item.getBudget();
        ((TextView) vh.getView(R.id.tv_budget)).setText(Constants.budgetMap.get(budget));
    }
}
