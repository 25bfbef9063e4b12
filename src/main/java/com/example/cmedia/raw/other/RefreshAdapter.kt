/*
 * Declares callbacks to set a reply-list header flag and to reload data.
 */
package com.example.cmedia.raw.other

interface RefreshAdapter {
    fun isReplyListHeader(isReplyHeader: Boolean)
    fun onRefreshData()
}
