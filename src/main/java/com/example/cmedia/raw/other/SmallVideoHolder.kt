/*
 * RecyclerView holder for a small-video item that finds its logo and title views once at
 * construction. It also builds a rounded-corner Glide transform from a dimension resource.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

class SmallVideoHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {

    var context: Context
    var logo: CornerBlurView
    var title: TextView
    var trans: GlideRoundTransform


    init {
        this.context = context;
        trans = GlideRoundTransform(
            itemView.context,
            itemView.resources.getDimension(R.dimen.dimen2)
        )
        logo = itemView.findViewById(R.id.logo)
        title = itemView.findViewById(R.id.title)
    }

    /**
     * Called for each bind, so it overwrites whatever an earlier item left in this recycled
     * holder; the logo is loaded through CornerBlurView.load with false as the second argument.
     */
    fun setBaseNewsItemData(articleItem: ArticleItem) {
        logo.load(articleItem.logo,false)
        title.text = articleItem.title
    }


}
