/*
 * Binds house items from a FindHouseResp list, one row each, using the item_comp_type row layout
 * that the stage, unit and work-type adapters also use.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.FindHouseResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class RoomListAdapter extends MyBaseAdapter<FindHouseResp.FindHouseItem> {

    public RoomListAdapter(Context context, List<FindHouseResp.FindHouseItem> list) {
        super(context, list, R.layout.item_comp_type);
    }

    /**
     * Only tv_name is set from the item, with the house name; nothing else in the row changes per
     * item.
     */
    @Override
    protected void convert(ViewHolder holder, FindHouseResp.FindHouseItem item) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(item.getHouseName());
    }
}
