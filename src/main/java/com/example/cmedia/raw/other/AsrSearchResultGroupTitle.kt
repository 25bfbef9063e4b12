/*
 * Group header for search results. setTitle shows "related apps" for type 3 and "related news" for
 * every other type.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.example.cmedia.R

class AsrSearchResultGroupTitle(itemView: View) : ViewHolder(itemView) {
    var groupTitle: TextView

    init {
        groupTitle = itemView.findViewById(R.id.groupTitle)
    }

    fun setTitle(type: Int) {
        if (type == 3) {
            groupTitle.setText("相关应用：")
        } else {
            groupTitle.setText("相关新闻：")
        }
    }
}
