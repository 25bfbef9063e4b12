/*
 * Builds and shows the share panel for the video at mCurPos and wires its praise, collect and
 * comment buttons back to the activity. Praise and collect first check login and send signed-out
 * users to login instead. Comment opens the same dialog as CommentDialogClickListener.
 */
package com.example.cmedia.raw.other

import com.fenralia.app.user.model.UserInfo

class InitVideoPlayerShareListener(val activity: TikTokActivity): ShareListener {
    override fun share(favorOpen: Boolean) {
        // isSupport and the collect image's selected state are read at this moment, so the panel
        // starts with the like and collect states the activity holds when share is called.
        activity.shareWrap.init(activity.mVideoList[activity.mCurPos], CatalogItem(), activity.isSupport, activity.collectImage.isSelected, object : OnShareClickListener{

            override fun onSharePraiseClick() {
                if (UserInfo.isLogin(activity)) {
                    // isSupport picks the direction: a liked item is unliked, otherwise it is
                    // liked. Either call is skipped when the presenter or its addLikeDataInvoke is
                    // null.
                    if (activity.isSupport) {
                        activity.newsLikePresenter?.addLikeDataInvoke?.cancelNewsLike(activity.articleItem.id, "")
                    } else {
                        activity.newsLikePresenter?.addLikeDataInvoke?.addNewsLike(
                            activity,
                            activity.articleItem, ""
                        )
                    }
                } else {
                    LoginUtils.invokeLogin(activity)
                }
            }

            override fun onShareCollectionClick() {
                if (UserInfo.isLogin(activity)) {
                    // The collect button is disabled before collection() starts, which blocks
                    // further taps on it from this point.
                    activity.collectImage?.isEnabled = false
                    activity.collectionController?.collection()
                } else {
                    LoginUtils.invokeLogin(activity)
                }
            }

            override fun onShareCommentClick() {
                activity.commentDialogFram.articleItem = activity.articleItem
                activity.commentDialogFram.show(activity.mRootView)
                activity.mVideoView.pause()
                activity.commentDialogFram.setOnDismissListener { activity.mVideoView.resume() }
            }

        })
        // The panel is shown only after init has given it its data and listener.
        activity.shareWrap.show(activity.mBaiduPlayer)

    }

}
