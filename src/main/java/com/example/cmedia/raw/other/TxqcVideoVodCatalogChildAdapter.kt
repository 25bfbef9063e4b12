/*
 * Adapter for the article list: each row is inflated from the channel program layout and shows one
 * ArticleItem's title, summary and logo.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.databinding.TxqcVideoliveChannelProgramBinding

class TxqcVideoVodCatalogChildAdapter(context: Context) :
    BaseRecyclerAdapterX<ArticleItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TxqcVideoliveChannelProgramHolder(
            TxqcVideoliveChannelProgramBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base binding runs first; the row is then filled only for the program holder, which
        // onCreateViewHolder always creates.
        super.onBindViewHolder(holder, position)
        if (holder is TxqcVideoliveChannelProgramHolder) {
            holder.binding.programName.text = getItem(position).title
            holder.binding.des.text = getItem(position).summary
            holder.binding.programLogo.load(getItem(position).logo)
        }
    }
}
