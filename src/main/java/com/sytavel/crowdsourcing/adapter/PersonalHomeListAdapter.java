/*
 * Fills the personal-solver rows of the crowdsourcing home list with photo, name, field and
 * follower count, and opens the personal solver page on tap.
 */
package com.sytavel.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.http.bean.response.CrowdSourceHomeResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

/**
 * 项目名称：sytavel
 */
public class PersonalHomeListAdapter extends MyBaseAdapter<CrowdSourceHomeResp.PersonItem> {

    public PersonalHomeListAdapter(Context context, List<CrowdSourceHomeResp.PersonItem> data) {
        super(context, data, R.layout.item_crowd_personal_home);
    }

    @Override
    protected void convert(ViewHolder holder, final CrowdSourceHomeResp.PersonItem item) {
        ImageUtils.displayImage(item.getUserIcon(), (ImageView) holder.getView(R.id.iv_photo), ImageUtils.getUserIconOptions());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        String industry = item.getIndustryName();
        String attenderNum = item.getAttentionCount();
        // Null fields fall back so the labels never show "null": a missing industry leaves only
        // the prefix, and a missing count shows 0.
        industry = null == industry ? "" : industry;
        attenderNum = null == attenderNum ? "0" : attenderNum;
        ((TextView) holder.getView(R.id.tv_industry)).setText("涉及领域：" + industry);
        ((TextView) holder.getView(R.id.tv_focus)).setText("已有" + attenderNum + "人关注");

        // Every row opens the personal solver page with the customer user id as the "id" extra,
        // whatever the solver's type.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, PersonalSolverDetailsActivity.class);
                i.putExtra("id", item.getCustomerUserId());
                mContext.startActivity(i);
            }
        });
    }
}
