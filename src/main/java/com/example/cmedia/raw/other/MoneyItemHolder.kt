package com.example.cmedia.raw.other

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

/**
 * An amount of the reward / charge grid: its Android price and its name.
 */
class MoneyItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val moneyNum: TextView = itemView.findViewById(R.id.moneyNum)
    val moneyName: TextView = itemView.findViewById(R.id.moneyName)

    fun update(item: VipGoods.VipGood?) {
        moneyNum.text = item?.goods_attr_info?.price?.android ?: ""
        moneyName.text = item?.goods_name ?: ""
    }
}
