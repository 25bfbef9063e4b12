/*
 * Lists province names on the job type row layout, with each name's selected look taken from the
 * item's flag.
 */
package com.sytavel.humanresources.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.ProvinceAndCityResp;

import java.util.List;

/**
 * 父分类适配器
 */
public class ProvinceParentAdapter extends MyBaseAdapter<ProvinceAndCityResp.Province> {

    public ProvinceParentAdapter(Context context, List<ProvinceAndCityResp.Province> list) {
        super(context, list, R.layout.item_job_type);
    }

    @Override
    protected void convert(ViewHolder holder, ProvinceAndCityResp.Province item) {
        // Set on every bind, so the highlight follows the item's flag and not the row view's
        // earlier state.
        holder.getView(R.id.tv_name).setSelected(item.isSelected());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
    }
}
