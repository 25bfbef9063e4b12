/*
 * Parcelable controller that fetches a page of politics items; only operationStatus and pageNumber
 * lack defaults, and the PoliticsListListener is optional.
 */
package com.example.cmedia.raw.other

import android.os.Parcelable

interface IPoliticListController : Parcelable {
    fun destory()
    fun getPoliticList(
        operationStatus: String, pageNumber: Int, orderField: String = "pushTime",
        authorId: String? = null,
        listListener: PoliticsListListener? = null,
        navId: String? = null, title: String? = null, type: Int = 1
    )
}
