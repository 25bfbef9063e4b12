/*
 * Builds the rating header for a case. The constructor sets both titles once from the navigation
 * argument, and updateData shows the score and whether the user may change it. Politics types 4
 * and 5 build their titles by joining literal text to the identification. Every other type formats
 * it into string resources.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.hedgehog.ratingbar.RatingBar

class PoliticsRaiseHolder(itemView: View, navigate: ICatalogNav) : RecyclerView.ViewHolder(itemView) {
    var ratingbar: RatingBar
    var headerTitle: TextView
    var raise_left_title: TextView

    init {
        ratingbar = itemView.findViewById(R.id.ratingbar)
        headerTitle = itemView.findViewById(R.id.headerTitle)
        raise_left_title = itemView.findViewById(R.id.raise_left_title)

        if (navigate.politics_type == 4 || navigate.politics_type == 5) {
            headerTitle.text = navigate.politics_identification + "评分"
            raise_left_title.text = "本次" + navigate.politics_identification + "处理对象评分"
        } else {
            headerTitle.text = itemView.resources.getString(
                R.string.politic_pingjia2,
                navigate.politics_identification
            );
            raise_left_title.text = itemView.resources.getString(
                R.string.politic_raise,
                navigate.politics_identification
            );
        }
    }

    fun updateData(data: PoliticsAppRaise) {
        // canClick is nullable, so comparing it with true makes null read as not clickable.
        ratingbar.setmClickable(data.canClick == true)
        ratingbar.setStar(data.score)
    }
}
