/*
 * Binds stage items into the shared item_comp_type row layout, writing each item's stage name into
 * the tv_name text view; MyBaseAdapter inflates the rows and calls convert once for each displayed
 * item.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.FindStageResp;

import java.util.List;

public class StageListAdapter extends MyBaseAdapter<FindStageResp.StageItem> {
    public StageListAdapter(Context context, List<FindStageResp.StageItem> data) {
        super(context, data, R.layout.item_comp_type);
    }

    @Override
    protected void convert(ViewHolder viewHolder, FindStageResp.StageItem item) {
        ((TextView) viewHolder.getView(R.id.tv_name)).setText(item.getStageName());
    }
}
