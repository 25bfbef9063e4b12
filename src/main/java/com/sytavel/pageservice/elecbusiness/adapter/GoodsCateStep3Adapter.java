/*
 * Binds second-step, second-level entries (GoodsCateResp.Child.Child2) to rows. It uses its own
 * layout, item_goods_cate3, in place of the shared category row, so this level can be styled
 * apart. Name and selected flag are mapped just as in the other step adapters.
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
 * 第二步第二级Adapter
 */
public class GoodsCateStep3Adapter extends MyBaseAdapter<GoodsCateResp.Child.Child2>{

    public GoodsCateStep3Adapter(Context context, List<GoodsCateResp.Child.Child2> dataList) {
        // The layout must still contain a TextView with id tv_item, or the cast in convert fails.
        super(context, dataList, R.layout.item_goods_cate3);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final GoodsCateResp.Child.Child2 item) {
        TextView tvItem = (TextView) viewHolder.getView(R.id.tv_item);
        tvItem.setText(item.getName());
        tvItem.setSelected(item.isSelected());
    }

}
