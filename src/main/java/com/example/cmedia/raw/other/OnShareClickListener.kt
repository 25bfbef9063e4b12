/*
 * Click callbacks for the praise, collection and comment actions, none taking arguments.
 */
package com.example.cmedia.raw.other

interface OnShareClickListener {
    /**
     * 点赞
     */
    fun onSharePraiseClick()

    /**
     * 收藏
     */
    fun onShareCollectionClick()

    /**
     * 评论
     */
    fun onShareCommentClick()
}
