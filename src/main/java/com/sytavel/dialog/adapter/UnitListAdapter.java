/*
 * Binds each unit item from a FindUnitResp list to an item_position row, showing only the unit's
 * name in tv_position; MyBaseAdapter handles row inflation and holder reuse.
 */
package com.sytavel.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.FindUnitResp;

import java.util.List;

public class UnitListAdapter extends MyBaseAdapter<FindUnitResp.UnitItem> {

    public UnitListAdapter(Context context, List<FindUnitResp.UnitItem> data) {
        super(context, data, R.layout.item_position);
    }

    @Override
    protected void convert(ViewHolder holder, FindUnitResp.UnitItem item) {
        TextView tvPosition = (TextView) holder.getView(R.id.tv_position);
        tvPosition.setText(item.getUnitName());
    }

}
