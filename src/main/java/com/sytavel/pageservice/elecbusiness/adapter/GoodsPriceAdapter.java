/*
 * Renders each HotGoodsResp in the price comparison list. Each row shows an image loaded by URL
 * through ImageUtils and the product name. It also shows a price formatted with the money string
 * resource.
 */
package com.sytavel.pageservice.elecbusiness.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.HotGoodsResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 商品比价
 */
public class GoodsPriceAdapter extends MyBaseAdapter<HotGoodsResp> {

    // 单位
    private String mMoneyFormat;

    public GoodsPriceAdapter(Context context, List<HotGoodsResp> dataList) {
        super(context, dataList, R.layout.item_goods_price);
        // The format string is read once per adapter and reused for every row. The price is its
        // only argument, so the resource needs a specifier that accepts the price's type.
        mMoneyFormat = context.getString(R.string.money);
    }

    @Override
    protected void convert(ViewHolder viewHolder, HotGoodsResp data) {
        // 图片
        ImageView ivPic = (ImageView) viewHolder.getView(R.id.iv_pic);
        // No default picture is passed here, unlike HotGoodsAdapter.
        ImageUtils.displayImage(data.getImageUrl(), ivPic);
        // 名称
        TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
        tvName.setText(data.getProdName());
        // 价格
        TextView tvPrice = (TextView) viewHolder.getView(R.id.tv_price);
        tvPrice.setText(String.format(mMoneyFormat,data.getPrice()));
    }

}
