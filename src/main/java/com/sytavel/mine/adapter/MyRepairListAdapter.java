/*
 * Shows each work unit service record as a row titled with the work unit name, followed by the
 * work date string exactly as received. Unlike the bid adapter, no DateUtils formatting is
 * applied.
 */
package com.sytavel.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.MyWorkUnitServiceResp;

import java.util.List;

public class MyRepairListAdapter extends MyBaseAdapter<MyWorkUnitServiceResp.Item>{

    public MyRepairListAdapter(Context context, List<MyWorkUnitServiceResp.Item> list) {
        super(context, list, R.layout.item_repair_order);
    }

    @Override
    protected void convert(ViewHolder holder, MyWorkUnitServiceResp.Item item) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        tvTitle.setText(item.getWorktunitName());
        tvTime.setText(item.getWorkDate());
    }
}
