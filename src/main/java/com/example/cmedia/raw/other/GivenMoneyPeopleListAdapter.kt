/*
 * Recycler adapter for GivenMoneyItem rows. Each row inflates given_money_peopleitem into a
 * GivenMoneyPeopleHolder. Binding runs the base adapter's bind first, then passes the item at that
 * position to the holder's loadAV.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

class GivenMoneyPeopleListAdapter constructor(context: Context) : BaseRecyclerAdapterX<GivenMoneyItem>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflate(R.layout.given_money_peopleitem, parent)
        return GivenMoneyPeopleHolder(view)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is GivenMoneyPeopleHolder) {
            holder.loadAV(getItem(position) as GivenMoneyItem)
        }
    }
}
