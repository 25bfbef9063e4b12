/*
 * Shows building entries from a FindBuildingResp in the shared item_comp_type row, one build name
 * per row.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.FindBuildingResp;

import java.util.List;

/**
 * @Description: 公共建筑
 */
public class BuildingListAdapter extends MyBaseAdapter<FindBuildingResp.Item> {
    public BuildingListAdapter(Context mContext, List<FindBuildingResp.Item> mList) {
        super(mContext, mList, R.layout.item_comp_type);
    }

    /**
     * Sets only the name text; the floor, room and public list adapters use the same row layout.
     */
    @Override
    protected void convert(ViewHolder holder, FindBuildingResp.Item item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item.getBuildName());
    }
}
