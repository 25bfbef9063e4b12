/*
 * Binds one MyComplainItem to a row inflated from item_my_complain. The record's text and time are
 * always set, and a reply block is shown only when the item has a reply with text.
 */
package com.sytavel.mysteward.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.MyComplainItem;

import java.util.List;

public class MyComplainListAdapter extends MyBaseAdapter<MyComplainItem>{

    public MyComplainListAdapter(Context mContext, List<MyComplainItem> mList) {
        super(mContext, mList, R.layout.item_my_complain);
    }

    @Override
    protected void convert(ViewHolder holder, MyComplainItem bean) {
        // A null item leaves the row's views as they were.
        if(bean == null) return;

        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        LinearLayout llReply = (LinearLayout) holder.getView(R.id.ll_reply);
        TextView tvReplyContent = (TextView) holder.getView(R.id.tv_reply_content);
        TextView tvReplyTime = (TextView) holder.getView(R.id.tv_reply_time);

        tvContent.setText(bean.getContent());
        tvTime.setText(bean.getCreateTime());

        MyComplainItem.ReplyMap replyMap = bean.getReplyMap();
        // Both branches set the visibility, so a row's reply block depends only on the current
        // item. A reply map whose content is null or empty counts as no reply and is hidden.
        if(replyMap != null && !TextUtils.isEmpty(replyMap.getContent())){
            llReply.setVisibility(View.VISIBLE);
            tvReplyContent.setText(replyMap.getContent());
            tvReplyTime.setText(replyMap.getCreateTime());
        }else{
            llReply.setVisibility(View.GONE);
        }

    }
}
