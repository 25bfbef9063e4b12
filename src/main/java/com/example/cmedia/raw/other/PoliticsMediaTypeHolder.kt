/*
 * Holds a grid of an item's album images. updateData picks the column count from the media count,
 * hands the URLs to PoliticsMediaAlbumAdapter, and tells the adapter the chosen span count. A
 * touch released on the grid is passed on as a click on the whole row.
 */
package com.example.cmedia.raw.other

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

class PoliticsMediaTypeHolder(itemView: View, fromRely: Boolean = false) : RecyclerView.ViewHolder(itemView) {
    var picGrid: RecyclerView = itemView.findViewById(R.id.picGrid)
    var adapter: PoliticsMediaAlbumAdapter = PoliticsMediaAlbumAdapter(itemView.context, fromRely)
    var lm: GridLayoutManager =
        ViewUtils.generateRecyclerGridLayoutManager(itemView.context, true, 3)

    init {
        picGrid.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                itemView.performClick()
            } //将图片区域的点击转给整个条目
            // Returning false leaves the event unconsumed, so the grid keeps its own touch
            // handling as well.
            false
        }
    }

    fun updateData(data: IPoliticsMedia) {
        // One image gets 1 column. Two or four images get 2 columns, so four images form a 2x2
        // block. Any other count, including 0, 3 and 5 or more, gets 3 columns.
        when {
            data.mediaCount == 1 -> {
                lm.spanCount = 1
            }
            data.mediaCount == 2 || data.mediaCount == 4 -> {
                lm.spanCount = 2
            }
            else -> {
                lm.spanCount = 3
            }
        }
        picGrid.layoutManager = lm
        adapter.data = data.albumUrls
        picGrid.adapter = adapter
        // The adapter receives the same span count the layout manager now uses.
        adapter.setSpanCount(lm.spanCount)
    }
}
