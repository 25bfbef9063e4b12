/*
 * Supplies item_repair_order rows for a list of repair order items. convert binds no fields, so
 * each row shows the layout as inflated.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;

import com.sytavel.R;
import com.sytavel.http.bean.response.RepairOrderListResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class RepairOrderListAdapter extends MyBaseAdapter<RepairOrderListResp.RepairOrderItem> {

    public RepairOrderListAdapter(Context context, List<RepairOrderListResp.RepairOrderItem> data) {
        super(context, data, R.layout.item_repair_order);
    }

    @Override
    protected void convert(final ViewHolder holder, RepairOrderListResp.RepairOrderItem data) {

    }
}
