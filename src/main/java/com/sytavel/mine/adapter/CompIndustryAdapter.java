/*
 * Renders each industry dictionary entry as one text row showing its dicItem label, inflating the
 * same item_comp_type layout that the company type and scale adapters use.
 */
package com.sytavel.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.IndustryInfoResp;

import java.util.List;

public class CompIndustryAdapter extends MyBaseAdapter<IndustryInfoResp.Item> {
    public CompIndustryAdapter(Context context, List<IndustryInfoResp.Item> list) {
        super(context, list, R.layout.item_comp_type);
    }

    @Override
    protected void convert(ViewHolder holder, IndustryInfoResp.Item item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item.getDicItem());
    }
}
