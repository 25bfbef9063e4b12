/*
 * Holds one catalog row's title TextView and CheckBox, looked up once when the holder is built so
 * binding code can set them directly.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

class BaoLiaoLanMuHolder : RecyclerView.ViewHolder {

    val title:TextView
    val checkBox:CheckBox
    constructor(itemView: View) : super(itemView) {
        title = itemView.findViewById(R.id.title)
        checkBox = itemView.findViewById(R.id.checkBox)
    }

}
