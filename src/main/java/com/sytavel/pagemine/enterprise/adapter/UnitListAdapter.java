/*
 * Binds unit items from a FindUnitResp list, one row each, using the item_comp_type row layout
 * that the house, stage and work-type adapters also use.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.FindUnitResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class UnitListAdapter extends MyBaseAdapter<FindUnitResp.UnitItem> {

    public UnitListAdapter(Context context, List<FindUnitResp.UnitItem> list) {
        super(context, list, R.layout.item_comp_type);
    }

    /**
     * Only tv_name is set from the item, with the unit name; nothing else in the row changes per
     * item.
     */
    @Override
    protected void convert(ViewHolder holder, FindUnitResp.UnitItem item) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(item.getUnitName());
    }
}
