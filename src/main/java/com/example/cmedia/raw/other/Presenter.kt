/*
 * Loads an author list, filtered by optional search text and tag, and a classification group list
 * through the ZiMeiTi API, and reports each result to the RefreshView. Responses are parsed with
 * fastjson and passed through RxUtils' scheduler transformer before reaching the view callbacks.
 */
package com.example.cmedia.raw.other

import android.text.TextUtils
import android.util.Log
import com.fenralia.app.user.utils.RxUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class Presenter(val refreshView: RefreshView) : BaseRefreshContract.BaseRefreshPresenter{
    /**
     * Both filters default to empty, and an empty value is left out of the request.
     */
    var tagId:String="";
    var searchString:String = "";

    override fun refresh() {
        // Example: searchString "ab" with tagId "" sends only username_by_like = "ab".
        val map = HashMap<String, Any>()
        if(!TextUtils.isEmpty(searchString)){
            map["username_by_like"] = searchString
        }
        if(!TextUtils.isEmpty(tagId)){
            map["tag_id"] = tagId
        }
        DataInvokeUtil.getZiMeiTiApi().getPoliticsAuthorList(map)
            .compose(TransUtils.fastJSonTransform(AuthorListResult::class.java))
            .compose(RxUtils.schedulersTransformer())
            .subscribe(object : Observer<AuthorListResult> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: AuthorListResult) {
                    // A response whose state flag is false counts as a failure with a null
                    // message, the same callback as a network error but without text.
                    if (t.isState) {
                        refreshView.onRefreshSuccess(t)
                    } else {
                        refreshView.onRefreshFailed(null)
                    }
                }

                override fun onError(e: Throwable) {
                    refreshView.onRefreshFailed("net not give force")
                }

                override fun onComplete() {}

            })
    }

    private val TAG:String="Presenter"
    override fun start() {
        val zimeiApi = DataInvokeUtil.getZiMeiTiApi()
        zimeiApi.getPoliticsMediaNumberTypeGroup()
            .compose(TransUtils.fastJSonTransform(PoliticsMediaNumberTypeGroupListData::class.java))
            .compose(RxUtils.schedulersTransformer())
            .subscribe(object : Consumer<PoliticsMediaNumberTypeGroupListData> {
                override fun accept(authorResult: PoliticsMediaNumberTypeGroupListData) {
                    // Success needs state true and a non-empty meta list; an empty meta gives
                    // onGetClassifyFailed(null), while state false calls neither callback.
                    if (authorResult.isState) {
                        if (!authorResult.data.meta.isEmpty()) {
                            refreshView.onGetClassifySuccess(authorResult)
                        } else {
                            refreshView.onGetClassifyFailed(null)
                        }
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    // Errors are logged and then passed to the view with the throwable text
                    // appended.
                    Log.d(TAG, "result $throwable")
                    refreshView.onGetClassifyFailed("net not give force $throwable")
                }
            })
    }

    override fun loadMore() {

    }
}
