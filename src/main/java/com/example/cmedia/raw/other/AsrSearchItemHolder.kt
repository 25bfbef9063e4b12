/*
 * Shows one news result as HTML text with the search keyword highlighted. The highlight color is
 * read from server config once, when the holder is built. kw must be set before setItemData, and
 * AsrSearchAdapter does this on every bind.
 */
package com.example.cmedia.raw.other

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.example.cmedia.R

class AsrSearchItemHolder(itemView: View) : ViewHolder(itemView) {
    var itemText: TextView

    var kw: String? = ""
    var color: String

    init {
        itemText = itemView.findViewById(R.id.itemText)
        color = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.context).color

    }

    fun setItemData(item: SearchNewsItem) {
        val title: String = item.articleItem.title
        val text = SearchListItemRecyclerAdaptor.parseSearchKwData(
            title,
            kw, color
        )
        itemText.setText(Html.fromHtml(text))
    }
}
