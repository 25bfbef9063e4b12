/*
 * Adapter for the v2 media-number list, whose only override creates a
 * PoliticsMediaNumberViewHolderV2 for each row from the v2 item layout.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.ViewGroup
import com.example.cmedia.R

/**
 * 号主页适配器v2
 */
class PoliticsMediaNumberRecyclerAdapterV2(context: Context) : BaseAdapter<PoliticsAuthorItem>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder<PoliticsAuthorItem> {
        // attachToRoot is false so RecyclerView can attach the row itself.
        val view = layoutInflater.inflate(R.layout.politics_media_number_list_item_v2, parent, false)


        val holder: PoliticsMediaNumberViewHolderV2 = PoliticsMediaNumberViewHolderV2(view)



        return holder
    }
}
