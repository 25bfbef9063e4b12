/*
 * Binds company entries from the crowdsourcing home response into list rows showing icon, name,
 * industry and follower count. Tapping a row opens the company detail screen with that entry's
 * customer user id.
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
import com.sytavel.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.http.bean.response.CrowdSourceHomeResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class CompanyHomeListAdapter extends MyBaseAdapter<CrowdSourceHomeResp.CompanyItem> {

    public CompanyHomeListAdapter(Context context, List<CrowdSourceHomeResp.CompanyItem> data) {
        super(context, data, R.layout.item_crowd_company_home);
    }

    @Override
    protected void convert(ViewHolder holder, final CrowdSourceHomeResp.CompanyItem item) {
        ImageUtils.displayImage(item.getUserIcon(), (ImageView) holder.getView(R.id.iv_photo), ImageUtils.getDefaultPic());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());

        String industry = item.getIndustryName();
        // A null industry becomes empty, so the label shows just its prefix instead of ending in
        // "null".
        industry = industry == null ? "" : industry;

        String focus = item.getAttendedCount();
        // A null follower count shows as "0"; a count of "12" reads "已有12人关注".
        focus = focus == null ? "0" : focus;

        ((TextView) holder.getView(R.id.tv_industry)).setText("涉及领域：" + industry);
        ((TextView) holder.getView(R.id.tv_focus)).setText("已有" + focus + "人关注");

        // setOnClickListener replaces any earlier listener on the view, so a tap always opens the
        // item bound last.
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
