/*
 * Preloads one page of a channel, given a page number and page size.
 */
package com.example.cmedia.raw.other

/**
 * description:点击下一个的时候，提前做好内容的加载
 */
interface IPreLoader {
    fun load(channelId:String,pageNumber: Int, pageSize: Int)
}
