/*
 * Shows FindHouseResp house entries in the shared item_comp_type row, one house name per row.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.FindHouseResp;

import java.util.List;

/**
 * @Description: 房屋    最外层
 */
public class RoomListAdapter extends MyBaseAdapter<FindHouseResp.FindHouseItem> {
    public RoomListAdapter(Context mContext, List<FindHouseResp.FindHouseItem> mList) {
        super(mContext, mList, R.layout.item_comp_type);
    }

    /**
     * Only the house name is bound; PublicRoomListAdapter does the same for HouseItemResp objects.
     */
    @Override
    protected void convert(ViewHolder holder, FindHouseResp.FindHouseItem item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item.getHouseName());
    }
}
