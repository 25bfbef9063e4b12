/*
 * Holds one RecyclerView row and looks up its itemIcon image view once when the holder is built.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

class Sub17MoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var itemIcon: ImageView

    init {
        itemIcon = itemView.findViewById(R.id.itemIcon)
    }
}
