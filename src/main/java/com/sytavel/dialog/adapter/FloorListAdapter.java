/*
 * List adapter showing the floor name of each FindGroundResp.Item in the shared item_position row.
 */
package com.sytavel.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.FindGroundResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class FloorListAdapter extends MyBaseAdapter<FindGroundResp.Item> {

    public FloorListAdapter(Context context, List<FindGroundResp.Item> data) {
        super(context, data, R.layout.item_position);
    }

    /**
     * tv_position is the only view filled; the rest of the row keeps the layout's defaults.
     */
    @Override
    protected void convert(ViewHolder holder, FindGroundResp.Item item) {
        ((TextView)holder.getView(R.id.tv_position)).setText(item.getFloorName());
    }
}
