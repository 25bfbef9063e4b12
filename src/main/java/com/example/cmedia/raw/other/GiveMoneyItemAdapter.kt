/*
 * Lists VipGoods.VipGood entries in MoneyItemHolder rows and keeps a single selection. A click
 * stores the clicked row's position and rebinds every row, so that only the selected row's
 * moneyNum is marked.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

class GiveMoneyItemAdapter(context: Context) :
    BaseRecyclerAdapterX<VipGoods.VipGood>(context) {
    var selectIndex = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MoneyItemHolder(inflate(R.layout.give_money_item, parent))
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The clicked view's recyclerItemTag must hold an Int position; a missing tag makes this
        // cast throw.
        selectIndex = v.getTag(R.id.recyclerItemTag) as Int
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is MoneyItemHolder) {
            val item = getItem(position)
            holder.update(item)
            holder.moneyNum.isSelected = selectIndex == position
        }
    }
}
