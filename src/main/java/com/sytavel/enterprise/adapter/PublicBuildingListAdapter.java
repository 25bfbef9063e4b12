/*
 * Shows BuildingsItemResp entries in the shared item_comp_type row, one build name per row.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.BuildingsItemResp;

import java.util.List;

/**
 * @Description: 公共 建筑
 */
public class PublicBuildingListAdapter extends MyBaseAdapter<BuildingsItemResp> {
    public PublicBuildingListAdapter(Context mContext, List<BuildingsItemResp> mList) {
        super(mContext, mList, R.layout.item_comp_type);
    }

    /**
     * Binds rows the same way as BuildingListAdapter, but over BuildingsItemResp objects instead
     * of FindBuildingResp items.
     */
    @Override
    protected void convert(ViewHolder holder, BuildingsItemResp item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item.getBuildName());
    }
}
