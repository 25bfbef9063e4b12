/*
 * List adapter for ConferenceItem rows of item_conf_thing, showing each item's name and price.
 */
package com.sytavel.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.ConferenceItem;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class ConfItemListAdapter extends MyBaseAdapter<ConferenceItem> {

    public ConfItemListAdapter(Context context, List<ConferenceItem> data) {
        super(context, data, R.layout.item_conf_thing);
    }

    /**
     * The price is joined to the 元 suffix by plain string concatenation with no formatting, so a
     * price of 30 reads "30元".
     */
    @Override
    protected void convert(ViewHolder holder, ConferenceItem item) {
        ((TextView)holder.getView(R.id.tv_item)).setText(item.getName());
        ((TextView)holder.getView(R.id.tv_price)).setText(item.getPrice() + "元");
    }
}
