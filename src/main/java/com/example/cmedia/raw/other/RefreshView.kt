/*
 * Extends the base refresh view with success and failure callbacks for classify data.
 */
package com.example.cmedia.raw.other

interface RefreshView : BaseRefreshContract.BaseRefreshView<AuthorListResult> {
    fun onGetClassifySuccess(classifyData: PoliticsMediaNumberTypeGroupListData?)
    fun onGetClassifyFailed(data: Any?)
}
