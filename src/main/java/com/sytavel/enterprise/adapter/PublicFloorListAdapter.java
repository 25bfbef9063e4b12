/*
 * Shows plain strings for the public floor list, one per item_comp_type row.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;

import java.util.List;

/**
 * @Description: 公共      楼层列表
 */
public class PublicFloorListAdapter extends MyBaseAdapter<String> {
    public PublicFloorListAdapter(Context mContext, List<String> mList) {
        super(mContext, mList, R.layout.item_comp_type);
    }

    /**
     * The item is the display text itself, so no getter is involved.
     */
    @Override
    protected void convert(ViewHolder holder, String item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item);
    }
}
