/*
 * Shows each first-step category as a row from item_goods_cate, with its name as the text. The
 * item's selected flag is copied onto the text view's selected state, so the row's look follows
 * the data. To change the highlight, change the items, not the views.
 */
package com.sytavel.pageservice.elecbusiness.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.GoodsCateResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * 步骤1
 */
public class GoodsCateStep1Adapter extends MyBaseAdapter<GoodsCateResp> {

    public GoodsCateStep1Adapter(Context context, List<GoodsCateResp> dataList) {
        super(context, dataList, R.layout.item_goods_cate);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final GoodsCateResp item) {
        TextView tvItem = (TextView) viewHolder.getView(R.id.tv_item);
        tvItem.setText(item.getName());
        // The selected state is set on every bind, both true and false, so a row never keeps the
        // state from an earlier item.
        tvItem.setSelected(item.isSelected());
    }

}
