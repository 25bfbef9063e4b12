/*
 * Fills the third category level from GoodsCateResp.Child.Child2 beans using its own
 * item_goods_cate3 row layout. The row shows the name and is marked selected when the bean says
 * so.
 */
package com.sytavel.elecbusiness.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.GoodsCateResp;

import java.util.List;

/**
 * 商品分类第三步 适配器
 */
public class GoodsCateStep3Adapter extends MyBaseAdapter<GoodsCateResp.Child.Child2> {
    public GoodsCateStep3Adapter(Context context, List<GoodsCateResp.Child.Child2> list) {
        super(context, list, R.layout.item_goods_cate3);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsCateResp.Child.Child2 child2) {
        TextView tv = holder.getView(R.id.tv_item);
        tv.setText(child2.getName());
        // As in the other levels, the row's selected look follows the bean, so toggling the flag
        // without rebinding leaves the old highlight.
        tv.setSelected(child2.isSelected());
    }
}
