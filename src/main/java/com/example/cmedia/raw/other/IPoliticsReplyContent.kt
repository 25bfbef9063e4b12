/*
 * Recursive reply model: each reply may hold nested replies of the same type and an optional media
 * attachment.
 */
package com.example.cmedia.raw.other

interface IPoliticsReplyContent {
    val avatar: String?
    val content: String?
    val id: String?
    val interactionId: String?
    val nickName: String?
    val replyList: MutableList<IPoliticsReplyContent>?
    val replyedId: String?
    val replyedType: Int
    val type: Int
    val replyImage: IPoliticsMedia?
    val createTime_format: String?
    val modifyTime_format: String?
    val createTime: String?

    companion object {
        // Reply-source codes 1 to 3; keep them distinct when adding new ones.
        const val USER_REPLY = 1           //用户问
        const val MEDIA_AUTHOR_REPLY = 2   //责任人答
        const val PLATFORM_REPLY = 3       //平台答
    }
}
