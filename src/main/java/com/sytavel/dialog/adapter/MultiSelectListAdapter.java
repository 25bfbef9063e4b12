/*
 * List adapter for MultiSelectItem rows of item_multi_select. Each row shows the item's text and a
 * mark image that is visible only while the item is selected.
 */
package com.sytavel.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.MultiSelectItem;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class MultiSelectListAdapter extends MyBaseAdapter<MultiSelectItem> {

    public MultiSelectListAdapter(Context context, List<MultiSelectItem> data) {
        super(context, data, R.layout.item_multi_select);
    }

    @Override
    protected void convert(ViewHolder holder, MultiSelectItem item) {
        ((TextView)holder.getView(R.id.tv_name)).setText(item.getText());
        // Both branches set the visibility, so a reused row never keeps an earlier item's mark;
        // GONE also frees the image's space.
        if(item.isSelected()){
            holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.iv_select).setVisibility(View.GONE);
        }
    }
}
