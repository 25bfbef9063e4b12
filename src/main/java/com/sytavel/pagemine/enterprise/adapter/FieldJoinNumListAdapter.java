/*
 * Fills an item_comp_type row for each OneLevelItem by putting the item's text into tv_name. Other
 * adapters in this package reuse the same layout for simple name pickers.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.OneLevelItem;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class FieldJoinNumListAdapter extends MyBaseAdapter<OneLevelItem> {

    public FieldJoinNumListAdapter(Context context, List<OneLevelItem> data) {
        super(context, data, R.layout.item_comp_type);
    }

    @Override
    protected void convert(final ViewHolder holder, OneLevelItem data) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(data.getText());
    }
}
