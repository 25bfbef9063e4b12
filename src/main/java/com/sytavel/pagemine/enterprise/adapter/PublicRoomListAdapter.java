/*
 * Fills an item_comp_type row for each house item by putting its house name into tv_name. The
 * adapter adds no click handling and no other fields.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.HouseItemResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class PublicRoomListAdapter extends MyBaseAdapter<HouseItemResp> {

    public PublicRoomListAdapter(Context context, List<HouseItemResp> data) {
        super(context, data, R.layout.item_comp_type);
    }

    @Override
    protected void convert(final ViewHolder holder, HouseItemResp data) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(data.getHouseName());
    }
}
