/*
 * Opens the comment sheet for the current article, passing along a type taken from the launching
 * intent (1 if absent), and pauses the video until the sheet reports that it closed.
 */
package com.example.cmedia.raw.other

import android.os.Bundle
import android.view.View

//评论
class CommentClickListener(val activity: TikTokActivity) :View.OnClickListener {

    override fun onClick(v: View?) {
        // Without an article there is nothing to show, so no sheet opens and the video keeps
        // playing.
        if (null==activity.articleItem)
            return
        val detail = XCommentDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("data", activity.articleItem)
        bundle.putBoolean("HIDE_COMMENT_ICO",true)
        bundle.putInt("type",activity.intent.getIntExtra("type",1))

        detail.arguments = bundle
        detail.show(activity.supportFragmentManager, "bottom")
        activity.mVideoView.pause()
        // The close callback resumes the activity's video view, undoing the pause above.
        detail.onFragmentCloseCallBack = {
            activity.mVideoView.resume()
        }
    }
}
