/*
 * Binds the top row of the politics detail list. It fills the title, publish date, reply date,
 * content and view count from an IPoliticsListItem. Media is handed to a PoliticsMediaTypeHolder
 * that works on this same item view.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

class PoliticDetailTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var title: TextView = itemView.findViewById(R.id.title)
    var publishDate: TextView = itemView.findViewById(R.id.publishDate)
    var replyDate: TextView = itemView.findViewById(R.id.replyDate)
    var content: TextView = itemView.findViewById(R.id.content)
    var richMediaHolder: PoliticsMediaTypeHolder = PoliticsMediaTypeHolder(itemView)
    var view_count: TextView = itemView.findViewById(R.id.view_count)

    fun updateData(data: IPoliticsListItem) {
        title.text = data.title
        // The layout text of these views serves as the format template
        view_count.text=String.format(view_count.text.toString(),data.hitCount_format)
        publishDate.text =data.pushTime_format
        replyDate.text = String.format(replyDate.text.toString(),data.modifyTime_format)
        content.text = data.content
        // Media views are updated only when the item reports at least one media entry; otherwise
        // they keep what they already show. The cast requires such items to also implement
        // IPoliticsMedia.
        if (data.mediaCount > 0) {
            richMediaHolder.updateData(data as IPoliticsMedia)
        }

    }

}
