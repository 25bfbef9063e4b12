/*
 * Shows plain strings, one per item_comp_type row, by setting each string directly into tv_name.
 * The rows carry no listeners.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class PublicUnitListAdapter extends MyBaseAdapter<String> {

    public PublicUnitListAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_comp_type);
    }

    @Override
    protected void convert(final ViewHolder holder, String data) {
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(data);
    }
}
