/*
 * Binds repair orders to item_repair_order rows.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.RepairOrderListResp;

import java.util.List;

/**
 * @Description: 物业报修  列表
 */
public class RepairOrderListAdapter extends MyBaseAdapter<RepairOrderListResp.RepairOrderItem> {
    public RepairOrderListAdapter(Context mContext, List<RepairOrderListResp.RepairOrderItem> mList) {
        super(mContext, mList, R.layout.item_repair_order);
    }

    /**
     * convert sets no views from the item, so rows show only the layout's own content.
     */
    @Override
    protected void convert(ViewHolder holder, RepairOrderListResp.RepairOrderItem item) {

    }
}
