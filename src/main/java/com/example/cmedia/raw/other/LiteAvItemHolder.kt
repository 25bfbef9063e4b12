/*
 * Binds one article item to a card row: cover image, duration, like count, title, round avatar,
 * author name and an optional catalog tag.
 */
package com.example.cmedia.raw.other

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.cmedia.R

class LiteAvItemHolder(view: View ) : BaseViewHolder(view){
    val logo: CornerBlurView = view.findViewById(R.id.logo)
    val duration: TextView = view.findViewById(R.id.duration)
    val like: TextView = view.findViewById(R.id.like)
    val title :TextView =view.findViewById(R.id.title)
    val avatar :ImageView =view.findViewById(R.id.avatar)
    val author : TextView = view.findViewById(R.id.author)
    val catalog : TextView =view.findViewById(R.id.catalog)

    fun setViewHolderData(item: ArticleItem) {
        logo.load(item.tipImage,true)
        duration.text = item.duration
        // favorCount_format is shown as it comes, with 赞 appended; for example 12 becomes "12赞".
        like.text = "${item.favorCount_format}赞"
        title.text = item.title
        avatar.loadRound(item.avatar)
        author.text = item.tipPerson
        // TextUtils.isEmpty is true for both null and "", so either hides the tag. Both branches
        // set visibility, so binding this holder again never keeps the previous item's state.
        if(TextUtils.isEmpty(item.catalogName)){
            catalog.visibility = View.GONE
        }else{
            catalog.visibility = View.VISIBLE
            catalog.text = "#${item.catalogName}"
        }
    }
}
