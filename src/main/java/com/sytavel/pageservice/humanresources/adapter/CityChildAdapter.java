package com.sytavel.pageservice.humanresources.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.ProvinceAndCityResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * Binds each city into the item_job_type row, the layout also used by the job type adapters.
 * tv_name shows the city name, and its selected state follows city.isSelected(); text colour is
 * not touched here.
 */
public class CityChildAdapter extends MyBaseAdapter<ProvinceAndCityResp.Province.City>{

    public CityChildAdapter(Context context, List<ProvinceAndCityResp.Province.City> childList){
        super(context,childList, R.layout.item_job_type);
    }

    @Override
    protected void convert(ViewHolder holder, ProvinceAndCityResp.Province.City city) {
        holder.getView(R.id.tv_name).setSelected(city.isSelected());
        ((TextView)holder.getView(R.id.tv_name)).setText(city.getName());
    }
}
