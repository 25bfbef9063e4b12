/*
 * Row holder that shows a goods item's goods_attr_info.count in moneyNum. If reading the count
 * throws, it shows "1" instead and prints the stack trace.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

class GoldCoinChargeItemHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var moneyNum: TextView = itemView.findViewById(R.id.moneyNum)

    fun update(data: Goods_list) {
        try {
            moneyNum.text = data.goods_attr_info.count.toString()
        } catch (e: Exception) {
            moneyNum.text = "1"
            e.printStackTrace()
        }
    }
}
