/*
 * Fills the top-level goods category list: each GoodsCateResp row uses the item_goods_cate layout,
 * shows its name in tv_item and is highlighted through the view's selected state when the bean is
 * marked selected.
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
 * 商品分类第一步 适配器
 */
public class GoodsCateStep1Adapter extends MyBaseAdapter<GoodsCateResp> {
    public GoodsCateStep1Adapter(Context context, List<GoodsCateResp> list) {
        super(context, list, R.layout.item_goods_cate);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsCateResp goodsCateResp) {
        TextView tv = holder.getView(R.id.tv_item);
        tv.setText(goodsCateResp.getName());
        // The highlight comes only from the bean's flag, so moving the selection means updating
        // isSelected on the beans and rebinding.
        tv.setSelected(goodsCateResp.isSelected());
    }
}
