/*
 * Lists provinces by name in item_job_type rows, taking the name view's selected state from each
 * province's isSelected flag.
 */
package com.sytavel.pageservice.humanresources.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.ProvinceAndCityResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class ProvinceParentAdapter extends MyBaseAdapter<ProvinceAndCityResp.Province> {

    public ProvinceParentAdapter(Context context, List<ProvinceAndCityResp.Province> entities) {
        super(context, entities, R.layout.item_job_type);
    }

    @Override
    protected void convert(ViewHolder holder, ProvinceAndCityResp.Province item) {
        // Set on every bind, so a province that is not selected in the data loses any selected
        // state left from an earlier bind.
        holder.getView(R.id.tv_name).setSelected(item.isSelected());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
    }
}
