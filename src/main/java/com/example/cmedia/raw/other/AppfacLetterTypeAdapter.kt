/*
 * Adapter for the letter-type list. It starts from an empty ArrayList that the activity appends
 * to, and every row inflates politics_media_number_list_item_v2.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.ViewGroup
import com.example.cmedia.R
import com.example.cmedia.raw.other.AppfacLetterResult.LetterItem
import com.example.cmedia.raw.other.BaseAdapter.BaseViewHolder

class AppfacLetterTypeAdapter(context: Context) :
    BaseAdapter<LetterItem>(context, ArrayList<LetterItem>()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<LetterItem> {

        // attachToRoot is false, so RecyclerView attaches the row itself.
        return AppfacLetterTypeAdpaterViewHolder(
            layoutInflater.inflate(
                R.layout.politics_media_number_list_item_v2,
                parent, false
            )
        )

    }
}
