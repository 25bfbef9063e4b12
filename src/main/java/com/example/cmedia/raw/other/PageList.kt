/*
 * Holds one list entry as a data class with ids, publishing and status fields, media paths and
 * author nick and picture. Only content and userPic may be null, and five fields can be
 * reassigned.
 */
package com.example.cmedia.raw.other

data class PageList(
    val addtime: String,
    val adduser: String,
    val aid: Long,
    var content: String?,
    val id: Long,
    var imagepath: String,
    val orderflag: String,
    var publishdate: String,
    val status: Int,
    val style: String,
    val topflag: String,
    var type: Int,
    var videopath: String,
    val wechaturl: String,
    val userPic: String?,
    val userNick: String
) {
}
