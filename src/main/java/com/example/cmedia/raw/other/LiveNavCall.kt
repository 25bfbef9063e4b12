/*
 * Callback with two outcomes: success delivers ArticleListData, and fault carries no detail.
 */
package com.example.cmedia.raw.other

open interface LiveNavCall {
    fun success(data: ArticleListData)
    fun fault()
}
