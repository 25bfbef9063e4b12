/*
 * Binds each sub-reply, of type IPoliticsReplyContent, to one text line joined by a full-width
 * colon.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

/**
 * The sub-replies under a reply, one line each: "nickname：content".
 */
class ReplyListItemAdapter(context: Context) : BaseRecyclerAdapterX<IPoliticsReplyContent>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ReplyListItemHolder(inflate(R.layout.politics_reply_list_item, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // A row for which getItem gives null keeps whatever text its holder showed before.
        if (holder is ReplyListItemHolder && item != null) {
            // A null nickname or content prints as nothing: nickname "abc" with null content shows
            // "abc：".
            holder.replyContent.text = "${item.nickName ?: ""}：${item.content ?: ""}"
        }
    }

    class ReplyListItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val replyContent: TextView = itemView.findViewById(R.id.replyContent)
    }
}
