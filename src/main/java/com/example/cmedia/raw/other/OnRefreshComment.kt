package com.example.cmedia.raw.other

/**
 * 刷新评论列表
 */
class OnRefreshComment(val id: String?, val uuid: String?)
