/*
 * Binds one goods review per row of item_goods_comments: the reviewer name, review time, review
 * text and purchase time. Each value is copied straight from a GoodsCommentsResp bean into its own
 * TextView.
 */
package com.sytavel.elecbusiness.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.GoodsCommentsResp;

import java.util.List;

/**
 * 评价Item 适配器
 */
public class GoodsCommentsAdapter extends MyBaseAdapter<GoodsCommentsResp> {
    public GoodsCommentsAdapter(Context context, List<GoodsCommentsResp> list) {
        super(context, list, R.layout.item_goods_comments);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsCommentsResp goodsCommentsResp) {
        // No formatting is applied, so the time strings appear exactly as the response delivers
        // them.
        TextView tvUserName = holder.getView(R.id.tv_username);
        tvUserName.setText(goodsCommentsResp.getUsername());
        TextView tvCommentTime = holder.getView(R.id.tv_comment_time);
        tvCommentTime.setText(goodsCommentsResp.getCommentTime());
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(goodsCommentsResp.getContent());
        TextView tvBuyTime = holder.getView(R.id.tv_buy_time);
        tvBuyTime.setText(goodsCommentsResp.getBuyTime());
    }
}
