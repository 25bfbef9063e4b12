/*
 * Shows one giver's avatar: it takes the avatar from the item's bill_source, or from the locally
 * stored user when the user ids match, and loads it into userHead with the new_user_logo_login
 * drawable as placeholder.
 */
package com.example.cmedia.raw.other

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

class GivenMoneyPeopleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var userHead: ImageView = itemView.findViewById(R.id.userHead)
    var drawable: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.new_user_logo_login)
    fun loadAV(av: GivenMoneyItem) {
        try {
            var avatar = av.bill_source.avatar
            val userInfo = UserInfo.getUserInfo(itemView.context)
            if (userInfo.userid == av.user_id) {
                avatar = userInfo.avatar
            }
            // Nothing is loaded if that drawable did not resolve, and any exception falls back to
            // showing the drawable directly.
            if (drawable!=null) {
                userHead.load(avatar, drawable!!)
            }
        }catch (e:Exception){
            e.printStackTrace()
            userHead.setImageDrawable(drawable)
        }
    }
}
