/*
 * Parcelable list-item model exposing article fields such as counts, title, logo, url and live
 * type, plus an ArticleItem obtained through getArticleItem.
 */
package com.example.cmedia.raw.other

import android.os.Parcelable

interface IMenuItemList : IZiMeiTi2ListItemInfo , Parcelable {
    var id: Long
    var type: Int
    var logo: String
    var title: String
    var spider_user: Spider?
    var commentCount: Long
    var livetype: String?
    /**
     * 是否是视频风格的样式
     */
    var isShanShiPinVideoStyle:Boolean
    var supportCount: Long
    var publishDate_format: String?
    var url: String?
    var hitCount: Long
    var prop4: String?
    var image_counts: Int
    val getArticleItem: ArticleItem

}
