/*
 * Binds a city's name into an item_job_type row and shows whether that city is selected.
 */
package com.sytavel.humanresources.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.ProvinceAndCityResp;

import java.util.List;

public class CityChildAdapter extends MyBaseAdapter<ProvinceAndCityResp.Province.City> {
    public CityChildAdapter(Context context, List<ProvinceAndCityResp.Province.City> dataList) {
        super(context, dataList, R.layout.item_job_type);
    }

    @Override
    protected void convert(ViewHolder holder, ProvinceAndCityResp.Province.City dataBean) {
        // The selection shows as the view's selected state and is set true or false on every bind.
        holder.getView(R.id.tv_name).setSelected(dataBean.isSelected());
        ((TextView) holder.getView(R.id.tv_name)).setText(dataBean.getName());
    }
}
