/*
 * Fills the second category level from GoodsCateResp.Child beans with the same item_goods_cate row
 * as the first level. The name goes into tv_item, and the bean's selected flag drives the view's
 * selected state.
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
 * 商品分类第二步 适配器
 */
public class GoodsCateStep2Adapter extends MyBaseAdapter<GoodsCateResp.Child> {
    public GoodsCateStep2Adapter(Context context, List<GoodsCateResp.Child> list) {
        super(context, list, R.layout.item_goods_cate);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsCateResp.Child shopCateResp) {
        TextView tv = holder.getView(R.id.tv_item);
        tv.setText(shopCateResp.getName());
        // Selection is stored on the child bean itself, so the view reflects it only when rows are
        // bound again.
        tv.setSelected(shopCateResp.isSelected());
    }
}
