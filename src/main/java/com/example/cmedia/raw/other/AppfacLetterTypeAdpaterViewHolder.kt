/*
 * Row holder for the letter-type list. It finds tv_title once per holder, then on every bind runs
 * the base bind and shows the item's `val` text.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.TextView
import com.example.cmedia.R
import com.example.cmedia.raw.other.AppfacLetterResult.LetterItem
import com.example.cmedia.raw.other.BaseAdapter.BaseViewHolder

class AppfacLetterTypeAdpaterViewHolder(itemView: View) :
    BaseViewHolder<LetterItem>(itemView) {

    val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    override fun onBindViewHolder(
        position: Int,
        data: LetterItem,
        adapter: BaseAdapter<LetterItem>
    ) {
        super.onBindViewHolder(position, data, adapter)
        tvTitle.setText(data.`val`)
    }
}
