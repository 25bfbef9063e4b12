/*
 * Binds solver company items into rows with icon, name, industry, product service and address.
 * Tapping a row opens the company detail screen keyed by the item's customer user id. Text fields
 * are set exactly as received, without null defaults.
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
import com.sytavel.http.bean.response.CompanySolverListResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class CompanySolverAdapter extends MyBaseAdapter<CompanySolverListResp.Item> {

    public CompanySolverAdapter(Context context, List<CompanySolverListResp.Item> data) {
        super(context, data, R.layout.item_crowd_company_solver);
    }

    @Override
    protected void convert(ViewHolder holder, final CompanySolverListResp.Item item) {
        ImageUtils.displayImage(item.getUserIcon(), (ImageView) holder.getView(R.id.iv_photo), ImageUtils.getDefaultPic());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());
        ((TextView) holder.getView(R.id.tv_service)).setText(item.getProductService());
        ((TextView) holder.getView(R.id.tv_site)).setText(item.getRunAddr());
        // Set again on each bind, replacing the earlier listener, so the intent carries this row's
        // id.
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
