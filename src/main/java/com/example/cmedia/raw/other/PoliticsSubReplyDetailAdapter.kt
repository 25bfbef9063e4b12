/*
 * Turns a list of IPoliticsReplyContent into rows built from the politics_replyitem layout. Each
 * row's PoliticsReplyItemHolder gets fromDetail false, so rows list every sub-reply and have no
 * click-through to the detail screen.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

class PoliticsSubReplyDetailAdapter(context: Context,var navigate: ICatalogNav) : BaseRecyclerAdapterX<IPoliticsReplyContent>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = inflate(R.layout.politics_replyitem, parent)
        return PoliticsReplyItemHolder(itemView,false,navigate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base bind runs first, and then the holder fills the row from the item.
        super.onBindViewHolder(holder, position)
        if (holder is PoliticsReplyItemHolder) {
            holder.updateData(getItem(position)as IPoliticsReplyContent)
        }
    }
}
