/*
 * Binds crowdsourcing list items into rows showing title, apply count, formatted budget, solution
 * types and expiry date. Tapping a row opens RequirementDetailsActivity with the item's id as the
 * "id" extra. The class is marked deprecated.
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
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.Constants;

import java.util.List;

/**
 * 已废弃
 */
@Deprecated
public class CrowdsourcingListAdapter extends MyBaseAdapter<CrowdsourcingListResp.Item> {

    public CrowdsourcingListAdapter(Context context, List<CrowdsourcingListResp.Item> datas) {
        super(context, datas, R.layout.item_crowdsourcing);
    }

    /**
     * Sets a fresh click listener on each bind, so a tap opens the item last bound to this row. It
     * then fills the text views in order.
     */
    @Override
    protected void convert(ViewHolder viewHolder, final CrowdsourcingListResp.Item item) {
        // The anonymous listener reads the item parameter, which is why that parameter is declared
        // final.
        viewHolder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
        ((TextView) viewHolder.getView(R.id.tv_name)).setText(item.getTitle());
        ((TextView) viewHolder.getView(R.id.tv_number)).setText(item.getApplyCount());
        // The money format is read from resources on every bind. The budget code is mapped through
        // Constants.budgetMap before it is formatted.
        String formatMoney = mContext.getString(R.string.money);
        ((TextView) viewHolder.getView(R.id.tv_price)).setText(String.format(formatMoney, Constants.budgetMap.get(item.getBudget())));
        // The solution field holds comma-separated codes "1" to "6". Each known code adds its
        // label and a trailing space, and unknown codes are skipped. For example, "1,3" becomes
        // "技术咨询 方案设计 ". When the field is empty, the description text is cleared.
        if (!TextUtils.isEmpty(item.getSolution())) {
            String[] solutions = item.getSolution().split(",");
            StringBuilder solution = new StringBuilder();
            int size = solutions.length;
            // The loop keeps the input order, so "3,1" gives "方案设计 技术咨询 ".
            for (int i = 0; i < size; i++) {
                String s = solutions[i];
                if ("1".equals(s)) {
                    solution.append("技术咨询 ");
                } else if ("2".equals(s)) {
                    solution.append("技术培训 ");
                } else if ("3".equals(s)) {
                    solution.append("方案设计 ");
                } else if ("4".equals(s)) {
                    solution.append("技术转让/许可 ");
                } else if ("5".equals(s)) {
                    solution.append("委托/合作开发 ");
                } else if ("6".equals(s)) {
                    solution.append("其他 ");
                }
            }
            ((TextView) viewHolder.getView(R.id.tv_description)).setText(solution);
        } else {
            ((TextView) viewHolder.getView(R.id.tv_description)).setText("");
        }
        ((TextView) viewHolder.getView(R.id.tv_time)).setText(item.getExpiryDate());
    }

}
