/*
 * Toggles following the current article's author. A click passes the user id and the attention
 * view to SpiderKit.attention, and the callback repaints that button as "-" on grey when result is
 * true, or "+" on orange otherwise.
 */
package com.example.cmedia.raw.other

import android.graphics.Color
import android.view.View

import org.jetbrains.anko.backgroundColor

//关注
class AttentionClickListener(val activity: TikTokActivity) :  View.OnClickListener {
    override fun onClick(v: View?) {
        SpiderKit.attention(activity,activity.articleItem?.spider_user?.userId,object : IAttentionCall {
            // A failure leaves the button's text and colour as they were.
            override fun onAttentionFail() {
            }

            override fun onAttentionResult(result: Boolean) {
                if(result){
                    activity.attention.setText("-")
                    activity.attention.backgroundColor = Color.parseColor("#999999")
                }else{
                    activity.attention.setText("+")
                    activity.attention.backgroundColor = Color.parseColor("#FF5100")
                }
            }

        },activity.attention)

    }
}
