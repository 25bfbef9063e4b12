/*
 * Binds each repair work-unit item to a row of the repair order layout, showing only its unit name
 * and work date.
 */
package com.sytavel.pagemine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyWorkUnitServiceResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class MyRepairListAdapter extends MyBaseAdapter<MyWorkUnitServiceResp.Item> {

    public MyRepairListAdapter(Context mContext, List<MyWorkUnitServiceResp.Item> mList) {
        super(mContext, mList, R.layout.item_repair_order);
    }

    /**
     * No listeners are set, so these rows are display-only.
     */
    @Override
    protected void convert(ViewHolder holder, final MyWorkUnitServiceResp.Item item) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getWorktunitName());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getWorkDate());
    }
}
