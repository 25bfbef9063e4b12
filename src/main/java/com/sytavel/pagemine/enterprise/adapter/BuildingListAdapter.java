package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.FindBuildingResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * Lists buildings on the shared item_comp_type row. The tv_name view carries each building's name.
 */
public class BuildingListAdapter extends MyBaseAdapter<FindBuildingResp.Item> {
    public BuildingListAdapter(Context context, List<FindBuildingResp.Item> list) {
        super(context, list, R.layout.item_comp_type);
    }

    @Override
    protected void convert(ViewHolder holder, FindBuildingResp.Item item) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_name);
        tvTitle.setText(item.getBuildName());

    }
}
