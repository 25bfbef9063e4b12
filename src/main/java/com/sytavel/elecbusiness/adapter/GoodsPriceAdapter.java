/*
 * Binds goods to item_goods_price rows: the picture is loaded from its URL, the product name is
 * shown, and the price is rendered through the app's money format string. The format string is
 * read once in the constructor.
 */
package com.sytavel.elecbusiness.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.HotGoodsResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

/**
 * 商品价格 适配器
 */
public class GoodsPriceAdapter extends MyBaseAdapter<HotGoodsResp> {

    private String mMoneyFormat;

    public GoodsPriceAdapter(Context context, List<HotGoodsResp> list) {
        super(context, list, R.layout.item_goods_price);

        // Read once from resources rather than on every bind; the string must carry a placeholder
        // that accepts whatever type getPrice returns, or String.format throws.
        mMoneyFormat = context.getString(R.string.money);
    }

    @Override
    protected void convert(ViewHolder holder, HotGoodsResp goodsResp) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        // Unlike the category adapters, no default picture is passed here, and the URL is not
        // checked for emptiness before loading.
        ImageUtils.displayImage(goodsResp.getImageUrl(), ivPic);

        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(goodsResp.getProdName());

        TextView tvPrice = holder.getView(R.id.tv_price);
        tvPrice.setText(String.format(mMoneyFormat, goodsResp.getPrice()));
    }
}
