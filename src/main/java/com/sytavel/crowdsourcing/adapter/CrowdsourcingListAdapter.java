/*
 * Deprecated adapter that binds crowdsourcing list items into item_crowdsourcing rows: title,
 * apply count, money-formatted budget, solution labels and expiry date. A click on a row opens
 * RequirementDetailsActivity with the item's id under the extra key "id".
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

import java.util.List;

/**
 * 弃用。
 */
@Deprecated
public class CrowdsourcingListAdapter extends MyBaseAdapter<CrowdsourcingListResp.Item> {

    public CrowdsourcingListAdapter(Context context,
                                    List<CrowdsourcingListResp.Item> list) {
        super(context, list, R.layout.item_crowdsourcing);
    }

    @Override
    protected void convert(ViewHolder holder, final CrowdsourcingListResp.Item item) {
        // 跳转详情页面id
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item parameter is final so this anonymous listener can capture it; each bind
                // installs a new listener tied to that row's item.
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });

        // 标题
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getTitle());

        // 参与人数
        ((TextView) holder.getView(R.id.tv_number)).setText(item.getApplyCount());

        // 预算
        String formatMoney = mContext.getString(R.string.money);
        ((TextView) holder.getView(R.id.tv_price)).setText(String.format(formatMoney, Constants.budgetMap.get(item.getBudget())));

        // 需求标签
        if (!TextUtils.isEmpty(item.getSolution())) {
            // Solution is a comma-separated list of codes; codes "1" to "6" each append a fixed
            // label followed by a space, and any other code is skipped. For example "1,3" gives
            // "技术咨询 方案设计 " with a trailing space, and "9" alone gives an empty text.
            String[] tags = item.getSolution().split(",");
            // The builder is passed straight to setText, which accepts any CharSequence, so no
            // toString call is needed.
            StringBuilder descriptionBuilder = new StringBuilder();
            for (String solution : tags) {
                if ("1".equals(solution)) {
                    descriptionBuilder.append("技术咨询").append(" ");
                } else if ("2".equals(solution)) {
                    descriptionBuilder.append("技术培训").append(" ");
                } else if ("3".equals(solution)) {
                    descriptionBuilder.append("方案设计").append(" ");
                } else if ("4".equals(solution)) {
                    descriptionBuilder.append("技术转让/许可").append(" ");
                } else if ("5".equals(solution)) {
                    descriptionBuilder.append("委托/合作开发").append(" ");
                } else if ("6".equals(solution)) {
                    // Code "6" adds the label 其他 (other); codes outside "1" to "6" still add
                    // nothing.
                    descriptionBuilder.append("其他").append(" ");
                }
            }
            ((TextView) holder.getView(R.id.tv_description)).setText(descriptionBuilder);
        } else {
            ((TextView) holder.getView(R.id.tv_description)).setText("");
        }

        // 报名截止时间
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getExpiryDate());
    }
}
