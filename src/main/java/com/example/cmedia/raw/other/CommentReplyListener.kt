package com.example.cmedia.raw.other

/**
 * Tells the comment list that the user wants to reply to a comment or to a reply.
 */
interface CommentReplyListener {
    fun onCommentReply(item: NewsCommentItem)

    fun onCommentReply(item: ReplyCommentItem)
}
