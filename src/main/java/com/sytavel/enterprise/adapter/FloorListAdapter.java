/*
 * Shows floors from a FindGroundResp in the shared item_comp_type row, one floor name per row.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.FindGroundResp;

import java.util.List;

/**
 * @Description: 楼层
 */
public class FloorListAdapter extends MyBaseAdapter<FindGroundResp.Item> {
    public FloorListAdapter(Context mContext, List<FindGroundResp.Item> mList) {
        super(mContext, mList, R.layout.item_comp_type);
    }

    /**
     * Sets only the floor name; this adapter and the building adapter differ only in item type and
     * getter.
     */
    @Override
    protected void convert(ViewHolder holder, FindGroundResp.Item item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item.getFloorName());
    }
}
