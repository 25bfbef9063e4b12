/*
 * Paged response: Data holds one page of PageList records, the current page, the page count and
 * whether another page follows.
 */
package com.example.cmedia.raw.other

data class HeBeiLiveImageTextListData(
    val data: Data,
    val message: String,
    val state: Int
)
{
    data class Data(
        val pageRecords: List<PageList>,
        val currentPage: Int,
        val pageCount: Int,
        val hasNextPage: Boolean
    )
}
