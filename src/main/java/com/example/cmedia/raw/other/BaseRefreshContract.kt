/*
 * Pairs a refresh view, which receives typed D results or untyped failure payloads for refresh and
 * load-more, with a presenter exposing refresh and loadMore.
 */
package com.example.cmedia.raw.other

interface BaseRefreshContract {
    interface BaseRefreshView<D> : BaseView<BaseRefreshPresenter>{
        // 刷新成功
        fun onRefreshSuccess(data : D)
        fun onRefreshFailed(data : Any?)

        fun onLoadMoreSuccess(data : D)
        fun onLoadMoreFailed(data : Any?)
    }

    interface BaseRefreshPresenter : BasePresenter{

        fun refresh()
        fun loadMore()
    }
}
