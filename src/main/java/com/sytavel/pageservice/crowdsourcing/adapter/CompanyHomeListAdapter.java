/*
 * Binds each company entry of the crowdsourcing home list to a row showing icon, name, industry
 * and attention count. Tapping a row opens that company's solver details page by its customer user
 * id.
 */
package com.sytavel.pageservice.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CrowdSourceHomeResp;
import com.sytavel.pageservice.crowdsourcing.CompanySolverDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class CompanyHomeListAdapter extends MyBaseAdapter<CrowdSourceHomeResp.CompanyItem> {
    public CompanyHomeListAdapter(Context context, List<CrowdSourceHomeResp.CompanyItem> list) {
        super(context, list, R.layout.item_crowd_company_home);
    }

    @Override
    protected void convert(ViewHolder holder, final CrowdSourceHomeResp.CompanyItem item) {
        ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_photo);
        ImageUtils.displayImage(item.getUserIcon(), ivPhoto, ImageUtils.getDefaultPic());

        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item.getName());

        String strIndustry = item.getIndustryName();
        String strAttentionCount = item.getAttendedCount();
        // Missing values get defaults before formatting. A null industry leaves the label with
        // nothing after it, and a null count shows as "0" rather than "null".
        strIndustry = strIndustry == null ? "" : strIndustry;
        strAttentionCount = strAttentionCount == null ? "0" : strAttentionCount;

        TextView tvItemIndustry = (TextView) holder.getView(R.id.tv_industry);
        tvItemIndustry.setText("涉及领域：" + strIndustry);

        TextView tvAttentionCount = (TextView) holder.getView(R.id.tv_focus);
        tvAttentionCount.setText("已有" + strAttentionCount + "人关注");

        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows. The item parameter is final so the anonymous listener can capture it.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CompanySolverDetailsActivity.class);
                intent.putExtra("id", item.getCustomerUserId());
                mContext.startActivity(intent);
            }
        });

    }
}
