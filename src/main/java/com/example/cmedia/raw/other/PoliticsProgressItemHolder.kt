/*
 * Binds one entry of a progress timeline to a row: the status message, its formatted time, an
 * optional status icon, and the connector lines and dot around them. The constructor looks up the
 * child views once and parses a JSON string resource that maps each operation status to a drawable
 * name. updateData then chooses the icon and styles the row by where it sits in the list. Callers
 * pass isFirst and isLast for that position; both default to false, which styles a middle row.
 */
package com.example.cmedia.raw.other

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

import org.json.JSONObject

class PoliticsProgressItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var statusIcon: ImageView
    var statusTitle: TextView
    var statusTime: TextView

    var ovalIcon: View
    var topLine: View
    var bottomLine: View
    var parent: View

    /**
     * Keys are operation statuses written as strings and values are drawable names. It is parsed
     * once per holder, and the JSONObject constructor throws if the resource is not valid JSON.
     */
    var politics_status_icon: JSONObject

    init {
        statusIcon = itemView.findViewById(R.id.statusIcon)
        statusTitle = itemView.findViewById(R.id.statusTitle)
        statusTime = itemView.findViewById(R.id.statusTime)
        ovalIcon = itemView.findViewById(R.id.ovalIcon)
        topLine = itemView.findViewById(R.id.topLine)
        bottomLine = itemView.findViewById(R.id.bottomLine)
        parent = itemView.findViewById(R.id.parent)
        politics_status_icon = JSONObject(itemView.context.resources.getString(R.string.politics_status_icon_detail))
    }

    /**
     * Every branch below sets the visibility of all four decoration views, the background, the
     * title colour and the height. A recycled holder therefore keeps nothing from the row it
     * showed before.
     */
    fun updateData(data: IPoliticsProgress, isFirst: Boolean = false, isLast: Boolean = false) {
        statusTitle.text = data.message
        statusTime.text = data.createTime_format
        ovalIcon.isSelected = true

        // drawable name mapped from the operation status
        val icon = politics_status_icon.optString(data.operationStatus.toString(), "")
        val context = parent.context
        // The icon is set only when the status maps to a non-empty name that resolves to a
        // drawable. Otherwise the ImageView is cleared.
        if (!TextUtils.isEmpty(icon) && Utility.getResId(context, icon, "drawable") > 0) {
            statusIcon.setImageResource(Utility.getResId(context, icon, "drawable"))
        } else {
            statusIcon.setImageDrawable(null)
        }
        // Only one entry: the row has no connectors and no dot, shows the status icon, uses the
        // fully rounded background and a blue title, and is dimen50 tall.
        if (isFirst && isLast) {
            parent.setBackgroundResource(R.drawable.f9f9f9_5_bg)
            topLine.visibility = View.GONE
            bottomLine.visibility = View.GONE
            ovalIcon.visibility = View.GONE
            statusIcon.visibility = View.VISIBLE
            statusTitle.setTextColor(
                context.resources.getColor(R.color.style_blue, null)
            )
            parent.layoutParams.height =
                context.resources.getDimension(R.dimen.dimen50).toInt()
        } else if (isFirst) {
            parent.setBackgroundResource(R.drawable.f9f9f9_top5_bg)
            topLine.visibility = View.GONE
            ovalIcon.visibility = View.INVISIBLE
            statusIcon.visibility = View.VISIBLE

            bottomLine.visibility = View.VISIBLE
            bottomLine.isSelected = true
            statusTitle.setTextColor(context.resources.getColor(R.color.style_blue, null))
            parent.layoutParams.height =
                context.resources.getDimension(R.dimen.dimen50).toInt()
        } else if (isLast) {
            bottomLine.visibility = View.GONE
            ovalIcon.visibility = View.VISIBLE
            topLine.visibility = View.VISIBLE
            topLine.isSelected = true
            parent.setBackgroundResource(R.drawable.f9f9f9_bottom5_bg)
            statusIcon.visibility = View.INVISIBLE
            statusTitle.setTextColor(context.resources.getColor(R.color._999, null))
            parent.layoutParams.height =
                context.resources.getDimension(R.dimen.dimen50).toInt()

        } else {
            topLine.visibility = View.VISIBLE
            topLine.isSelected = true
            ovalIcon.visibility = View.VISIBLE
            bottomLine.visibility = View.VISIBLE
            bottomLine.isSelected = true
            statusTitle.setTextColor(context.resources.getColor(R.color._999, null))
            statusIcon.visibility = View.INVISIBLE

            parent.setBackgroundResource(R.drawable.f9f9f9_bg)
            parent.layoutParams.height =
                context.resources.getDimension(R.dimen.dimen25).toInt()
        }
    }
}
