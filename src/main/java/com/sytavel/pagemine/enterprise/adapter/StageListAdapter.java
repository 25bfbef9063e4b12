/*
 * Binds stage items from a FindStageResp list, one row each, using the item_comp_type row layout
 * that the house, unit and work-type adapters also use.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.FindStageResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class StageListAdapter extends MyBaseAdapter<FindStageResp.StageItem> {

    public StageListAdapter(Context context, List<FindStageResp.StageItem> list) {
        super(context, list, R.layout.item_comp_type);
    }

    /**
     * Only tv_name is set from the item, with the stage name; nothing else in the row changes per
     * item.
     */
    @Override
    protected void convert(ViewHolder holder, FindStageResp.StageItem item) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(item.getStageName());
    }
}
