/*
 * Binds second-step, first-level entries (GoodsCateResp.Child) into the same item_goods_cate row
 * as step one. Each row shows the entry's name, and its selected flag becomes the text view's
 * selected state. The caller keeps the list and the flags; this adapter only reflects them.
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
 * 第二步第一级Adapter
 */
public class GoodsCateStep2Adapter extends MyBaseAdapter<GoodsCateResp.Child>{

    public GoodsCateStep2Adapter(Context context, List<GoodsCateResp.Child> dataList) {
        super(context, dataList, R.layout.item_goods_cate);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final GoodsCateResp.Child item) {
        TextView tvItem = (TextView) viewHolder.getView(R.id.tv_item);
        tvItem.setText(item.getName());
        // Both true and false are written here, so nothing from an earlier item is left behind.
        tvItem.setSelected(item.isSelected());
    }

}
