/*
 * Adapter for the catalog column: each CatalogItem row goes to ChannelItemHolder along with
 * whether it is the selected row.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.databinding.TxqcVideovodChannelitemBinding

class TxqcVideoVodChannelItemAdapter(context: Context) :
    BaseRecyclerAdapterX<CatalogItem>(context) {
    /**
     * 标记当前的item
     * */
    var currentIndex = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChannelItemHolder(
            TxqcVideovodChannelitemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ChannelItemHolder; currentIndex
        // starting at 0 highlights the first row, which is the catalog the panel loads first.
        super.onBindViewHolder(holder, position)
        (holder as ChannelItemHolder).setData(getItem(position), currentIndex == position)
    }
}
