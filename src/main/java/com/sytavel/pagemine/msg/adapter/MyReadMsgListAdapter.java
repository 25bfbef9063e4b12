/*
 * Shows read messages in a RecyclerView. Each row gets a title, a time and content, and the
 * content is rendered as HTML after it is inserted into the html_text string resource. Rows are
 * bound from mList, which the base adapter holds and ReadFragment fills. A tap on a row opens the
 * message detail page with the message's id and detailId.
 */
package com.sytavel.pagemine.msg.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.http.bean.response.MyMsgListResp;
import com.sytavel.pagemine.msg.MyMsgDetailsActivity;

import java.util.List;

public class MyReadMsgListAdapter extends MyBaseRvAdapter<MyMsgListResp.Item> {
    /**
     * Format pattern read from resources once in the constructor; each bind places the item's
     * content into it.
     */
    private String htmlText;

    public MyReadMsgListAdapter(Context context, List<MyMsgListResp.Item> list) {
        super(context, list);
        htmlText = context.getString(R.string.html_text);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_msg_read, parent, false));
    }

    public class NormalViewHolder extends MyViewHolder {

        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvContent;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void updateViewData(int position) {
            // position indexes mList directly, so the list and the adapter's notifications have to
            // stay in step.
            final MyMsgListResp.Item item = mList.get(position);

            tvTitle.setText(item.getTitle());
            tvTime.setText(item.getTime());
            // A null content is replaced by an empty string; without this, String.format would
            // insert the literal text "null".
            Spanned spanned = Html.fromHtml(String.format(htmlText, item.getContent() == null ? "" : item
                    .getContent()));

            tvContent.setText(spanned);

            // The listener is set again on every bind because holders are reused, and it must
            // capture the item for the current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyMsgDetailsActivity.class);

                    // The detail page receives both ids, under the keys "id" and "detailId".
                    intent.putExtra("id", item.getId());
                    intent.putExtra("detailId", item.getDetailId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
