/*
 * Recycler adapter for Goods_list charge options that keeps one selected row. selectIndex starts
 * at -1, so no row is selected until the first click. A click stores the clicked row's position
 * and rebinds every row. Binding marks moneyNum selected only where the position equals
 * selectIndex, so at most one row shows as selected.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

class GoldCoinChargeItemAdapter constructor(context: Context) : BaseRecyclerAdapterX<Goods_list>(context) {
    /**
     * 当前被选中的内容item
     */
    var selectIndex: Int = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflate(R.layout.give_money_item, parent)
        return GoldCoinChargeItemHolder(view)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The recyclerItemTag tag must hold an Int position, or the cast throws.
        // notifyDataSetChanged rebinds every row, which clears the old selection.
        selectIndex = (v.getTag(R.id.recyclerItemTag) as Int)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is GoldCoinChargeItemHolder) {
            holder.update(getItem(position) as Goods_list)
            holder.moneyNum.isSelected = (selectIndex == position)
        }
    }
}
