/*
 * Section header row in the politics detail list. Its title is set once when the holder is
 * created, because the adapter passes the text into the constructor.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

class PoliticsDetailTypeHeader(itemView: View, var title: String?=null) : RecyclerView.ViewHolder(itemView) {
    var headerTitle: TextView = itemView.findViewById(R.id.headerTitle)


    init {
        headerTitle.setText(title)
    }

}
