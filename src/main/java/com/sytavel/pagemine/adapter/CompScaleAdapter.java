/*
 * Lists company scale entries from CompanyScaleResp in the shared item_comp_type row layout. It
 * writes only each item's dictionary label into tv_name, and sets no click handling here.
 */
package com.sytavel.pagemine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CompanyScaleResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * 企业规模适配器
 *
 */
public class CompScaleAdapter extends MyBaseAdapter<CompanyScaleResp.Item> {

    public CompScaleAdapter(Context context, List<CompanyScaleResp.Item> list) {
        super(context, list, R.layout.item_comp_type);
    }

    @Override
    protected void convert(ViewHolder holder, CompanyScaleResp.Item item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getDicItem());
    }
}
