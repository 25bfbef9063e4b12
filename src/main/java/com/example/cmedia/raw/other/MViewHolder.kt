package com.example.cmedia.raw.other

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

/**
 * A row of a self-media menu list (text left, picture right): title, publish time, picture and
 * the picture-count flag of photo sets.
 */
class MViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mTitle: TextView = itemView.findViewById(R.id.mTitle)
    val mPublishTime: TextView = itemView.findViewById(R.id.mPublishTime)
    val mLogo: ImageView = itemView.findViewById(R.id.mLogo)
    val photoFlag: View = itemView.findViewById(R.id.photoFlag)
    val photoNumb: TextView = itemView.findViewById(R.id.photoNumb)
}
