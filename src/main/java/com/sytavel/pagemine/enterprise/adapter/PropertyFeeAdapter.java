/*
 * Supplies item_property_fee rows for a list of fee items. convert binds no fields, so each row
 * shows the layout exactly as it was inflated.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;

import com.sytavel.R;
import com.sytavel.http.bean.response.PropertyFeeListResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class PropertyFeeAdapter extends MyBaseAdapter<PropertyFeeListResp.Item> {

    public PropertyFeeAdapter(Context context, List<PropertyFeeListResp.Item> data) {
        super(context, data, R.layout.item_property_fee);
    }

    @Override
    protected void convert(final ViewHolder holder, PropertyFeeListResp.Item data) {

    }
}
