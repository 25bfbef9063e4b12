/*
 * Fills one item_goods_comments row per comment entry with four text fields: username, comment
 * time, content and buy time. Each value is set exactly as its getter returns it, with no
 * formatting or null handling here. The layout must therefore hold TextViews with all four ids.
 */
package com.sytavel.pageservice.elecbusiness.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.GoodsCommentsResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * 描述：商品评论
 */

public class GoodsCommentsAdapter extends MyBaseAdapter<GoodsCommentsResp> {

    public GoodsCommentsAdapter(Context context, List<GoodsCommentsResp> dataList) {
        super(context, dataList, R.layout.item_goods_comments);
    }

    @Override
    protected void convert(ViewHolder viewHolder, GoodsCommentsResp data) {
        // 用户名
        TextView tvUserName = (TextView) viewHolder.getView(R.id.tv_username);
        tvUserName.setText(data.getUsername());
        // 评论时间
        TextView tvTime = (TextView) viewHolder.getView(R.id.tv_comment_time);
        // Both times are shown as the strings the response gives; no date parsing or locale
        // formatting happens in this adapter.
        tvTime.setText(data.getCommentTime());
        // 评论内容
        TextView tvContent = (TextView) viewHolder.getView(R.id.tv_content);
        tvContent.setText(data.getContent());
        // 购买时间
        TextView tvBuyTime = (TextView) viewHolder.getView(R.id.tv_buy_time);
        tvBuyTime.setText(data.getBuyTime());
    }

}
