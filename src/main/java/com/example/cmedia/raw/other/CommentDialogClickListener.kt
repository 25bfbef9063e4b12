/*
 * Shows the activity's shared comment dialog for the current article, pausing playback and
 * resuming it on dismiss.
 */
package com.example.cmedia.raw.other

import android.view.View

class CommentDialogClickListener(val activity: TikTokActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        // The article is copied in before show, so the dialog uses the current item.
        activity.commentDialogFram.articleItem = activity.articleItem
        activity.commentDialogFram.show(activity.mRootView)
        activity.mVideoView.pause()
        activity.commentDialogFram.setOnDismissListener { activity.mVideoView.resume() }
    }
}
