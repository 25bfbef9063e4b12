/*
 * Binds each person item from the crowdsourcing home response into one row of the
 * item_crowd_personal_home layout. Each row shows avatar, name, field and follower count, and a
 * tap opens PersonalSolverDetailsActivity with the item's customer user id.
 */
package com.sytavel.pageservice.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CrowdSourceHomeResp;
import com.sytavel.pageservice.crowdsourcing.PersonalSolverDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 个人求解者首页适配器
 */

public class PersonalHomeListAdapter extends MyBaseAdapter<CrowdSourceHomeResp.PersonItem> {

    public PersonalHomeListAdapter(Context context, List<CrowdSourceHomeResp.PersonItem> list) {
        // Passes the row layout used for every item to the base adapter along with the item list.
        super(context, list, R.layout.item_crowd_personal_home);
    }

    @Override
    protected void convert(ViewHolder holder, final CrowdSourceHomeResp.PersonItem item) {
        ImageUtils.displayImage(item.getUserIcon(), (ImageView) holder.getView(R.id.iv_photo), ImageUtils.getUserIconOptions());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());

        String industryName = item.getIndustryName();
        String attentionCount = item.getAttentionCount();
        // Null fields fall back so the labels never show "null": a missing field name becomes
        // empty, and a missing count becomes "0", giving for example "已有0人关注".
        industryName = industryName == null ? "" : industryName;
        attentionCount = attentionCount == null ? "0" : attentionCount;

        ((TextView) holder.getView(R.id.tv_industry)).setText("涉及领域：" + industryName);
        ((TextView) holder.getView(R.id.tv_focus)).setText("已有" + attentionCount + "人关注");
        // The listener captures the final item, so each row opens the detail page of its own
        // person, with the customer user id in the "id" extra.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                intent.putExtra("id", item.getCustomerUserId());
                mContext.startActivity(intent);
            }
        });
    }

}
