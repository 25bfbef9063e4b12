/*
 * Contract for receiving articles to share; Java sees List<ArticleItem>, without wildcards.
 */
package com.example.cmedia.raw.other

interface ArticleShareActivity {
    fun setShareData(data: List<@JvmSuppressWildcards ArticleItem>)
}
