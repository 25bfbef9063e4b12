/*
 * Binds property fee bills to item_property_fee rows.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.PropertyFeeListResp;

import java.util.List;

/**
 * @Description: 物业费账单列表
 */
public class PropertyFeeAdapter extends MyBaseAdapter<PropertyFeeListResp.Item> {
    public PropertyFeeAdapter(Context mContext, List<PropertyFeeListResp.Item> mList) {
        super(mContext, mList, R.layout.item_property_fee);
    }

    /**
     * convert sets no views from the item, so each row shows only what the item_property_fee
     * layout itself holds.
     */
    @Override
    protected void convert(ViewHolder holder, PropertyFeeListResp.Item item) {

    }
}
