/*
 * Shows a "view all N replies" row and, when tapped, opens a bottom reply-list dialog for the
 * comment the row belongs to. setData builds the label from two string resources around the item's
 * reply count, tints it, and installs a click listener. The listener reads articleId only when
 * tapped, so it must be set before the user taps, not necessarily before setData.
 */
package com.example.cmedia.raw.other

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

class MoreReplyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val openReplyList: TextView = itemView.findViewById(R.id.openReplyList)

    var articleId: String? = null

    fun setData(item: MoreReplyItem, newsTitle: String?, mShareUrl: String?, isSpider: Boolean, microLive: Boolean, type: Int) {
        openReplyList.text = "${itemView.resources.getString(R.string.view_all)} ${item.size}${itemView.resources.getString(R.string.reply_count)}"
        openReplyList.setTextColor(DefaultBgUtil.getTintColor(openReplyList.context))
        openReplyList.setOnClickListener {
            val replyFragment = ReplyListDialogFragment()
            val bundle = Bundle()
            bundle.putString("articleId", articleId)
            bundle.putString("newsTitle", newsTitle)
            bundle.putString("shareUrl", mShareUrl)
            bundle.putBoolean("isSpider", isSpider)
            bundle.putBoolean("microLive", microLive)
            bundle.putInt("type", type)

            // The comment is passed as a Parcelable, so it may be null when the item carries no
            // comment.
            bundle.putParcelable("NEWS_COMMENT_ITEM", item.commentItem)
            replyFragment.arguments = bundle
            // The cast requires the holder's view context to be a FragmentActivity, otherwise the
            // tap throws ClassCastException.
            replyFragment.show((itemView.context as FragmentActivity).supportFragmentManager, "bottom")
        }
    }
}
