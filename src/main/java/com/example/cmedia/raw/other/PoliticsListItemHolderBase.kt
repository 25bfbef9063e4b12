/*
 * Binds one IPoliticsListItem into six TextViews that are looked up once when the holder is built;
 * the class is open so other rows can extend it. An empty title or text hides its view.
 */
package com.example.cmedia.raw.other

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

/**
 * A row of a government-question (politics) list: title, text, asker, time, reply count, and on
 * the user's own list (fromUserCenter) the review state.
 */
open class PoliticsListItemHolderBase(itemView: View, val fromUserCenter: Boolean) :
    RecyclerView.ViewHolder(itemView), IPoliticsItemHolder {
    /**
     * A layout lacking any of these ids fails when the holder is created, since each view is typed
     * non-null.
     */
    val title: TextView = itemView.findViewById(R.id.politicsTitle)
    val content: TextView = itemView.findViewById(R.id.politicsContent)
    val nickName: TextView = itemView.findViewById(R.id.politicsNickName)
    val time: TextView = itemView.findViewById(R.id.politicsTime)
    val status: TextView = itemView.findViewById(R.id.politicsStatus)
    val commentCount: TextView = itemView.findViewById(R.id.politicsCommentCount)

    override fun updateData(data: IPoliticsListItem, navigate: ICatalogNav) {
        title.text = data.title
        title.visibility = if (TextUtils.isEmpty(data.title)) View.GONE else View.VISIBLE
        content.text = data.content
        content.visibility = if (TextUtils.isEmpty(data.content)) View.GONE else View.VISIBLE
        nickName.text = data.nickName
        // Falls back to createTime_format only when pushTime_format is null or empty.
        time.text = if (!TextUtils.isEmpty(data.pushTime_format)) data.pushTime_format else data.createTime_format
        // A null count shows as 0; an empty string is shown as it is.
        commentCount.text = itemView.context.getString(R.string.politics_reply_count, data.commentCount_format ?: "0")
        status.visibility = if (fromUserCenter) View.VISIBLE else View.GONE
        // The text is set even when the view is hidden: status 1 reads as passed, and any other
        // value as under review.
        status.setText(if (data.status == 1) R.string.politics_status_passed else R.string.politics_status_reviewing)
    }
}
