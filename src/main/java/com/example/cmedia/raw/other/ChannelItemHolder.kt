/*
 * Binds a CatalogItem to a channel row. The title is the navigate sname, or catname when sname is
 * null or empty. A selected row gets a white title background and other rows a transparent one;
 * for example, an item with sname "" and catname "News" shows "News".
 */
package com.example.cmedia.raw.other

import android.graphics.Color
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.databinding.TxqcVideovodChannelitemBinding

class ChannelItemHolder(binding: TxqcVideovodChannelitemBinding) : RecyclerView.ViewHolder(
    binding.getRoot()
) {
     var binding: TxqcVideovodChannelitemBinding
    init {
        this.binding = binding
    }
    /**
     * 设置数据到Holder上
     *
     * @param catalogItem 栏目
     */
    fun setData(
        catalogItem: CatalogItem,
        isSelected : Boolean
    ) {
        val navigate = catalogItem.getNavigate()
        var name: String? = null
        if (navigate != null) {
            name = navigate.sname
        }
        val title: TextView = binding.title
        title.setText(
            if (name.isNullOrEmpty()) {
                catalogItem.getCatname()
            } else {
                name
            }
        )

        val bg = if (isSelected) {
            Color.WHITE
        } else {
            Color.TRANSPARENT
        }
        binding.title.setBackgroundColor(bg)
    }
}
