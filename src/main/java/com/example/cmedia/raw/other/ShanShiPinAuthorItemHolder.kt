/*
 * Binds one author-page list row and starts playback from its logo. setData fills the views and
 * stores the IMenuItemList as the itemView tag under R.id.shanShiPinStyle. The logo click reads
 * that tag back, copies it into an ArticleItem and passes it, with videoContainer, to
 * playerListener. So setData must have run before the logo is clicked, and with no playerListener
 * the click does nothing.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

class ShanShiPinAuthorItemHolder(itemView: View,
                                 var playerListener: PlayClickListener? = null
                                 ) : RecyclerView.ViewHolder(itemView) {

    private var userIcon:ImageView = itemView.findViewById(R.id.userIcon)
    private var userName = itemView.findViewById<TextView>(R.id.userName)
    private var publishDate = itemView.findViewById<TextView>(R.id.publishDate)
    private var title = itemView.findViewById<TextView>(R.id.title)

    private var logo = itemView.findViewById<ImageView>(R.id.logo)
    private var liveStatus = itemView.findViewById<TextView>(R.id.liveStatus)
    private var viewCount = itemView.findViewById<TextView>(R.id.viewCount)
    private var  videoPlayIcon: View = itemView.findViewById(R.id.videoPlayIcon)
    private var videoContainer = itemView.findViewById<ViewGroup>(R.id.videoContainer);
    init {
        logo.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(playerListener!=null){
                    // When the server config requires login to play (login_play is 1) and the user
                    // is logged out, the click opens login instead of playing.
                    if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.login_play == 1 && !UserInfo.isLogin(itemView.context)) {
                        LoginUtils.invokeLogin(itemView.context)
                    } else {
                        var video = ArticleItem()
                        val tag = itemView.getTag(R.id.shanShiPinStyle) as IMenuItemList
                        video.type = tag.type
                        video.id = tag.id
                        video.url = tag.url
                        video.title = tag.title
                        video.logo = tag.logo
                        // summary is filled from the title, not from any separate summary field.
                        video.summary = tag.title
                        playerListener!!.onPlayIcoClick(itemView, videoContainer, video)

                    }
                }
            }
        })
    }
    fun setData(data:IMenuItemList){
        logo.load(data.logo);
        // Without spider_user the row shows the default avatar and a blank name, which also clears
        // values left over from a recycled row.
        if(data.spider_user!=null){
            val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.new_user_logo_login)
            if (drawable != null) {
                userIcon.load(data.spider_user!!.userImage, drawable)
            }
            userName.text= data.spider_user!!.userNickName
        }else{
            userIcon.setImageResource(R.drawable.new_user_logo_login)
            userName.text= ""
        }
        publishDate.text = data.publishDate_format
        title.text = data.title
        //liveStatus viewCount
        if(data.type == 3 || data.type == 15){
            liveStatus.visibility = View.VISIBLE
            viewCount.visibility = View.VISIBLE

            liveStatus.text = data.livetype
            viewCount.text = "${data.hitCount}人正在观看"
        }else{
            liveStatus.visibility = View.GONE
            viewCount.visibility = View.GONE
        }
        itemView.setTag(R.id.shanShiPinStyle,data)
        // Only type 5 shows the play icon, independent of the live check above.
        videoPlayIcon.visibility = if(data.type == 5) View.VISIBLE else View.GONE

    }
}
