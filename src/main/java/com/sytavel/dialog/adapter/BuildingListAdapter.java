/*
 * List adapter showing the building name of each FindBuildingResp.Item in an item_position row,
 * the same row layout that FloorListAdapter and PositionListAdapter use.
 */
package com.sytavel.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.FindBuildingResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class BuildingListAdapter extends MyBaseAdapter<FindBuildingResp.Item> {

    public BuildingListAdapter(Context context, List<FindBuildingResp.Item> data) {
        super(context, data, R.layout.item_position);
    }

    /**
     * Only tv_position is written; any other view in the row keeps what the layout defines.
     */
    @Override
    protected void convert(ViewHolder holder, FindBuildingResp.Item item) {
        ((TextView)holder.getView(R.id.tv_position)).setText(item.getBuildName());
    }
}
