/*
 * Lists company type entries from CompanyTypeResp in the same item_comp_type row layout as the
 * industry and scale lists. It writes only each item's dictionary label into tv_name, and sets no
 * click handling here.
 */
package com.sytavel.pagemine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CompanyTypeResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * 企业类型适配器
 *
 */
public class CompTypeAdapter extends MyBaseAdapter<CompanyTypeResp.CompanyTypeItem> {

    public CompTypeAdapter(Context context, List<CompanyTypeResp.CompanyTypeItem> list) {
        super(context, list, R.layout.item_comp_type);
    }

    @Override
    protected void convert(ViewHolder holder, CompanyTypeResp.CompanyTypeItem companyTypeItem) {
        ((TextView) holder.getView(R.id.tv_name)).setText(companyTypeItem.getDicItem());
    }
}
