/*
 * Fills item_comp_type rows from unit items: the base adapter inflates each row and calls convert,
 * which puts the unit's name into tv_name. It uses the same row layout as the stage and work-type
 * lists.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.FindUnitResp;

import java.util.List;

public class UnitListAdapter extends MyBaseAdapter<FindUnitResp.UnitItem> {
    public UnitListAdapter(Context context, List<FindUnitResp.UnitItem> data) {
        super(context, data, R.layout.item_comp_type);
    }

    @Override
    protected void convert(ViewHolder viewHolder, FindUnitResp.UnitItem item) {
        ((TextView) viewHolder.getView(R.id.tv_name)).setText(item.getUnitName());
    }
}
