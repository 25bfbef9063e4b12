/*
 * Holds one album cell's views: an image, two video icons and a duration label, each looked up
 * once when the holder is built.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

class MediaAlbumItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    var image: CornerBlurView = itemView.findViewById(R.id.image)
    var videoIcon: View = itemView.findViewById(R.id.videoIcon)
    var tvVideoTime: TextView = itemView.findViewById(R.id.tv_videotime)
    var videoIconlb: View = itemView.findViewById(R.id.videoIconlb)
}
