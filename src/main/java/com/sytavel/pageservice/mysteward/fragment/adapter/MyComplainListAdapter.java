/*
 * Binds one entry to each row of item_my_complain: its content and creation time, and below them a
 * reply block. The reply block is shown only when the entry has a reply with non-empty content.
 * Each visible field is blanked before it is filled, so a row reused for another entry does not
 * keep the previous entry's reply text.
 */
package com.sytavel.pageservice.mysteward.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.MyComplainItem;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class MyComplainListAdapter extends MyBaseAdapter<MyComplainItem> {

    public MyComplainListAdapter(Context context, List<MyComplainItem> list) {
        super(context, list, R.layout.item_my_complain);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MyComplainItem item) {
        if (item == null){
            return;
        }
        TextView tvContent = (TextView) viewHolder.getView(R.id.tv_content);
        TextView tvTime = (TextView) viewHolder.getView(R.id.tv_time);
        LinearLayout llReply = (LinearLayout) viewHolder.getView(R.id.ll_reply);
        TextView tvReplyContent = (TextView) viewHolder.getView(R.id.tv_reply_content);
        TextView tvReplyTime = (TextView) viewHolder.getView(R.id.tv_reply_time);
        // Blank every field first, since the holder's views are reused between rows and the reply
        // texts are only set in one branch below.
        tvContent.setText("");
        tvTime.setText("");
        llReply.setTag("");
        tvReplyContent.setText("");
        tvReplyTime.setText("");

        tvContent.setText(item.getContent());
        tvTime.setText(item.getCreateTime());
        MyComplainItem.ReplyMap replyMap = item.getReplyMap();
        // Example: a reply map whose content is "" counts as no reply, so the block is hidden
        // rather than shown empty.
        if (replyMap == null || TextUtils.isEmpty(replyMap.getContent())) {
            llReply.setVisibility(View.GONE);
        } else {
            llReply.setVisibility(View.VISIBLE);
            tvReplyContent.setText(replyMap.getContent());
            tvReplyTime.setText(replyMap.getCreateTime());
        }
    }
}
