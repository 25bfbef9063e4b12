/*
 * Binds each OneLevelItem to a single-text row of the item_comp_type layout; convert only sets
 * tv_name from the item's text, and the list and layout are handed to the base class.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.OneLevelItem;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class AdvWeekListAdapter extends MyBaseAdapter<OneLevelItem> {
    public AdvWeekListAdapter(Context context, List<OneLevelItem> itemList) {
        super(context, itemList, R.layout.item_comp_type);
    }

    @Override
    protected void convert(ViewHolder holder, OneLevelItem item) {
        TextView tv = (TextView) holder.getView(R.id.tv_name);
        tv.setText(item.getText());

    }
}
