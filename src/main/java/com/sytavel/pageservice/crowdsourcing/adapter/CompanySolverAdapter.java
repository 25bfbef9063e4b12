/*
 * Binds each entry of the company solver list to a row showing icon, name, industry, products or
 * services and operating address. Tapping the row opens CompanySolverDetailsActivity for the
 * entry's customer user id.
 */
package com.sytavel.pageservice.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CompanySolverListResp;
import com.sytavel.pageservice.crowdsourcing.CompanySolverDetailsActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class CompanySolverAdapter extends MyBaseAdapter<CompanySolverListResp.Item> {
    public CompanySolverAdapter(Context context, List<CompanySolverListResp.Item> list) {
        super(context, list, R.layout.item_crowd_company_solver);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final CompanySolverListResp.Item item) {
        ImageView ivPhoto = (ImageView) viewHolder.getView(R.id.iv_photo);
        // ImageUtils.getDefaultPic() is passed as the fallback argument when the icon is loaded.
        ImageUtils.displayImage(item.getUserIcon(), ivPhoto, ImageUtils.getDefaultPic());

        TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
        // Unlike the home list adapter, values are passed to setText without null defaults.
        tvName.setText(item.getName());

        TextView tvIndustry = (TextView) viewHolder.getView(R.id.tv_industry);
        tvIndustry.setText(item.getIndustryName());

        TextView tvService = (TextView) viewHolder.getView(R.id.tv_service);
        tvService.setText(item.getProductService());

        TextView tvSite = (TextView) viewHolder.getView(R.id.tv_site);
        tvSite.setText(item.getRunAddr());
        // Each rebind replaces the listener, so a reused row view opens the item currently bound
        // to it, passing its customer user id as the "id" extra.
        viewHolder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CompanySolverDetailsActivity.class);
                intent.putExtra("id", item.getCustomerUserId());
                mContext.startActivity(intent);
            }
        });

    }
}
