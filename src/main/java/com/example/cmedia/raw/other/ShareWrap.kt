/*
 * Chooses one share implementation in the constructor and forwards every IShareWrap call to it. A
 * poster-capable PosterShareWrap is used when hasPoster is true, otherwise a SimpleShareWrap. The
 * extra init overload casts to PosterShareWrap, so it only works on instances built with hasPoster
 * true.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.View

class ShareWrap : IShareWrap {

    val share: IShareWrap
    val context: Context

    /**
     * Passes false for praise, comment and collect.
     */
    constructor(context: Context,
                hasPoster: Boolean,
                showReport: Boolean) : this(context, hasPoster, showReport, false, false, false) {}

    /**
     * The praise, comment and collect flags reach only PosterShareWrap; SimpleShareWrap receives
     * just showReport.
     */
    constructor(context: Context,
                hasPoster: Boolean,
                showReport: Boolean = false, praise: Boolean = false, comment: Boolean = false, collect: Boolean = false) {
        this.context = context
        this.share = if (hasPoster) {
            PosterShareWrap(context, showReport, praise, comment, collect)
        } else {
            SimpleShareWrap(context, showReport)
        }
    }

    override fun init(mNewItem: ArticleItem?, mItem: CatalogItem?) {
        share.init(mNewItem, mItem)
    }


    fun init(mNewItem: ArticleItem?, mItem: CatalogItem?, praise: Boolean, collect: Boolean, click: OnShareClickListener) {
        // Throws ClassCastException if this wrapper was built with hasPoster false.
        var ps = share as PosterShareWrap
        ps.init(mNewItem, mItem, praise, collect, click)
    }

    override fun show(view: View) {
        // A second show call is ignored while the share view is already visible.
        if (isShowing()) return
        share.show(view)
    }

    override fun isShowing(): Boolean {
        return share.isShowing()
    }

    override fun dismiss() {
        share.dismiss()
    }

}
