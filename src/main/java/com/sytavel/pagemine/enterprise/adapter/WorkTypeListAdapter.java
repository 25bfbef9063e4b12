/*
 * Binds WorkTypeItemResp items, one row each, using the item_comp_type row layout that the house,
 * stage and unit adapters also use.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.WorkTypeItemResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class WorkTypeListAdapter extends MyBaseAdapter<WorkTypeItemResp> {

    public WorkTypeListAdapter(Context context, List<WorkTypeItemResp> list) {
        super(context, list, R.layout.item_comp_type);
    }

    /**
     * Only tv_name is set from the item, with its text; nothing else in the row changes per item.
     */
    @Override
    protected void convert(ViewHolder holder, WorkTypeItemResp item) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(item.getText());
    }
}
