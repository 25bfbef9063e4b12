/*
 * Adapts an ArticleItem to the IMenuItemList interface. Every property reads and writes straight
 * through to the wrapped article, so the wrapper keeps no state of its own and a change made
 * through either object shows in the other. Parcelling writes only the article, and the companion
 * CREATOR rebuilds a wrapper around the article it reads back.
 */
package com.example.cmedia.raw.other

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of a self-media menu list or of the short-video list: the ArticleItem it shows, read and
 * written through IMenuItemList. getArticleItem hands back that same article.
 */
class MenuArticleItem(val article: ArticleItem) : IMenuItemList {

    override var id: Long
        get() = article.id
        set(value) { article.id = value }
    override var type: Int
        get() = article.type
        set(value) { article.type = value }
    /**
     * A null logo or title on the article reads as an empty string, so callers of this interface
     * never see null for these two fields.
     */
    override var logo: String
        get() = article.logo ?: ""
        set(value) { article.logo = value }
    override var title: String
        get() = article.title ?: ""
        set(value) { article.title = value }
    override var spider_user: Spider?
        get() = article.spider_user
        set(value) { article.spider_user = value }
    override var commentCount: Long
        get() = article.commentCount
        set(value) { article.commentCount = value }
    override var livetype: String?
        get() = article.livetype
        set(value) { article.livetype = value }
    override var isShanShiPinVideoStyle: Boolean
        get() = article.shanShiPinVideoStyle
        set(value) { article.shanShiPinVideoStyle = value }
    override var supportCount: Long
        get() = article.supportCount
        set(value) { article.supportCount = value }
    override var publishDate_format: String?
        get() = article.publishdate_format
        set(value) { article.publishdate_format = value }
    override var url: String?
        get() = article.url
        set(value) { article.url = value }
    /** The article keeps its hit count as text; a count that is no number reads as 0. */
    override var hitCount: Long
        get() = article.hitCount?.trim()?.toLongOrNull() ?: 0L
        set(value) { article.hitCount = value.toString() }
    override var prop4: String?
        get() = article.prop4
        set(value) { article.prop4 = value }
    override var image_counts: Int
        get() = article.image_counts
        set(value) { article.image_counts = value }
    override val getArticleItem: ArticleItem
        get() = article

    override fun getSpiderId(): String? = article.spiderId

    override fun isFollowed(): Boolean = article.followed

    /**
     * Only the article goes into the parcel, so createFromParcel must read it back with
     * readParcelable in that same form.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(article, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MenuArticleItem> {
        /**
         * If the parcel holds a null article, a fresh empty ArticleItem is wrapped instead, so the
         * result never has a null article.
         */
        override fun createFromParcel(source: Parcel): MenuArticleItem =
            MenuArticleItem(source.readParcelable(ArticleItem::class.java.classLoader) ?: ArticleItem())

        override fun newArray(size: Int): Array<MenuArticleItem?> = arrayOfNulls(size)
    }
}
