/*
 * Shows work-type entries in item_comp_type rows, setting tv_name to each entry's text through the
 * base adapter's convert hook, which runs once per displayed row.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.WorkTypeItemResp;

import java.util.List;

public class WorkTypeListAdapter extends MyBaseAdapter<WorkTypeItemResp> {
    public WorkTypeListAdapter(Context context, List<WorkTypeItemResp> data) {
        super(context, data, R.layout.item_comp_type);
    }

    @Override
    protected void convert(ViewHolder viewHolder, WorkTypeItemResp item) {
        ((TextView) viewHolder.getView(R.id.tv_name)).setText(item.getText());
    }
}
