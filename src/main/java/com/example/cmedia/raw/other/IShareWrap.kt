/*
 * Share popup contract: init with optional items, then show, query state or dismiss.
 */
package com.example.cmedia.raw.other

import android.view.View

interface IShareWrap {
    fun init(item: ArticleItem?, channelItem: CatalogItem?)

    fun isShowing(): Boolean

    fun dismiss()

    fun show(view: View)
}
