/*
 * List adapter showing the stage name of each FindStageResp.StageItem in an item_position row.
 */
package com.sytavel.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.FindStageResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class PositionListAdapter extends MyBaseAdapter<FindStageResp.StageItem> {

    public PositionListAdapter(Context context, List<FindStageResp.StageItem> data) {
        super(context, data, R.layout.item_position);
    }

    /**
     * Only tv_position is filled; this row layout is the one shared with the building and floor
     * lists.
     */
    @Override
    protected void convert(ViewHolder holder, FindStageResp.StageItem item) {
        ((TextView)holder.getView(R.id.tv_position)).setText(item.getStageName());
    }
}
