/*
 * Holds the avatar and name views of one author row.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

class SpiderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val spiderAvatar: ImageView
    val spiderName: TextView

    /**
     * Views are found once when the holder is created, so binding does not search the layout
     * again.
     */
    init {
        spiderAvatar = itemView.findViewById(R.id.spiderAvatar)
        spiderName = itemView.findViewById(R.id.spiderName)
    }
}
