/*
 * Shows ArticleItem entries in a RecyclerView with one grid layout, where SmallVideoHolder fills
 * each row from the item at that position.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

class SmallVideoListAdapterX(context: Context) : BaseRecyclerAdapterX<ArticleItem>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflate(R.layout.small_video_grid_item, parent)
        return SmallVideoHolder(view, context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base bind runs first; the item is only set on rows inflated by this adapter's own
        // holder.
        super.onBindViewHolder(holder, position)
        if (holder is SmallVideoHolder) {
            holder.setBaseNewsItemData(getItem(position))
        }
    }
}
