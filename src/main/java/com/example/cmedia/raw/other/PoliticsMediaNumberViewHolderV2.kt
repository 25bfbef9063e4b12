/*
 * Binds a PoliticsAuthorItem to a list row by showing its userName in the tv_title view, after
 * running the base class's own binding.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.TextView
import com.example.cmedia.R

class PoliticsMediaNumberViewHolderV2(itemView: View) :
    BaseAdapter.BaseViewHolder<PoliticsAuthorItem>(itemView) {
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

    override fun onBindViewHolder(
        position: Int,
        data: PoliticsAuthorItem,
        adapter: BaseAdapter<PoliticsAuthorItem>
    ) {
        super.onBindViewHolder(position, data, adapter)
        tvTitle.text = data.userName
    }
}
