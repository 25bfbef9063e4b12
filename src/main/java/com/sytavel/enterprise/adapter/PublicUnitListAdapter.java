/*
 * Shows plain unit name strings, one per item_comp_type row.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;

import java.util.List;

/**
 * @Description: 公共     单元
 */
public class PublicUnitListAdapter extends MyBaseAdapter<String> {
    public PublicUnitListAdapter(Context mContext, List<String> mList) {
        super(mContext, mList, R.layout.item_comp_type);
    }

    /**
     * Each string goes into the name view unchanged, and TextView shows a null entry as empty
     * text.
     */
    @Override
    protected void convert(ViewHolder holder, String item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item);
    }
}
