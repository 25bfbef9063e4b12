/*
 * Shows HouseItemResp entries in the shared item_comp_type row, one house name per row.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.HouseItemResp;

import java.util.List;

/**
 * @Description: 公共房屋    适配器
 */
public class PublicRoomListAdapter extends MyBaseAdapter<HouseItemResp> {
    public PublicRoomListAdapter(Context mContext, List<HouseItemResp> mList) {
        super(mContext, mList, R.layout.item_comp_type);
    }

    /**
     * Only getHouseName reaches the screen; RoomListAdapter binds the same field from
     * FindHouseItem.
     */
    @Override
    protected void convert(ViewHolder holder, HouseItemResp item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item.getHouseName());
    }
}
