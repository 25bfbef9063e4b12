/*
 * Requests navigation content pages and a second-level navigation catalog, then publishes each
 * result through observable holders. getNavContentList builds one request chain and uses
 * invokeType to pick its target: 1 receives the raw JSON, while 2 to 4 receive an ArticleListData
 * read from it, and 2 also filters the items by type. Failures are logged, and in cases 2 to 4 and
 * for the catalog they also post null, so observers must handle null.
 */
package com.example.cmedia.raw.other

import androidx.lifecycle.ViewModel

import com.fenralia.app.user.utils.LogUtil
import com.fenralia.app.user.utils.RxUtils

import org.json.JSONObject

class TxqcLiveNavVM : ViewModel() {
    var contentIdObserver = MutableLiveDataX<JSONObject>()
    var videoLiveContentList = MutableLiveDataX<ArticleListData>()
    var channelChildListObs = MutableLiveDataX<ArticleListData>()
    var radioLiveListObs = MutableLiveDataX<ArticleListData>()
    var channelCatalogItemObs = MutableLiveDataX<NavigateListReciver>()
    /**
     * Every content request sends this fixed size of 60, and only pageNumber varies between calls.
     */
    private var pageSize = 60

    fun getNavContentList(navId: String, pageNumber: Int, invokeType: Int) {
        val ob = DataInvokeUtil.getZiMeiTiApi().getContentList(navId, pageNumber, pageSize, "android")
                .compose(RxUtils.schedulersTransformer())
                .compose(RxTransformerUtils.rsj2j())
        // Any invokeType other than 1 to 4 matches no branch, so nothing subscribes and no holder
        // is updated.
        when (invokeType) {
            1 -> ob.subscribe({
                LogUtil.logw("AppFac", it.toString())
                contentIdObserver.postValue(it)
            }, {
                LogUtil.logw("AppFac", it.toString())
            })
            2 -> ob.map {
                LogUtil.logw("AppFac", it.toString())
                val data = ArticleListData()
                data.readFromJson(it)
                // keep only items whose type is below 9999
                val typeLess9999 = data.articleList?.filter { item -> item.type < 9999 }
                // The result is null when articleList is null, and then the list is left
                // untouched.
                if (typeLess9999 != null) {
                    // Clearing and refilling replaces the items inside the same list object rather
                    // than assigning a new list.
                    data.articleList.clear()
                    data.articleList.addAll(typeLess9999)
                }
                data
            }.subscribe({
                videoLiveContentList.postValue(it)
            }, {
                LogUtil.logw("AppFac", it.toString())
                videoLiveContentList.postValue(null)
            })
            3 -> ob.map {
                LogUtil.logw("AppFac", it.toString())
                val data = ArticleListData()
                data.readFromJson(it)
                data
            }.subscribe({
                channelChildListObs.postValue(it)
            }, {
                LogUtil.logw("AppFac", it.toString())
                channelChildListObs.postValue(null)
            })
            4 -> ob.map {
                LogUtil.logw("AppFac", it.toString())
                val data = ArticleListData()
                data.readFromJson(it)
                data
            }.subscribe({
                radioLiveListObs.postValue(it)
            }, {
                LogUtil.logw("AppFac", it.toString())
                radioLiveListObs.postValue(null)
            })
        }
    }

    fun getChannelCatalogItem(catalogId: String) {
        // The second argument is always 1 here.
        DataInvokeUtil.getZiMeiTiApi().getSecondNav(catalogId, 1)
                .map {
                    val item = NavigateListReciver()
                    item.readFromJson(it)
                    item
                }
                .compose(RxUtils.schedulersTransformer())
                .subscribe({
                    channelCatalogItemObs.postValue(it)
                }, { channelCatalogItemObs.postValue(null) })
    }


}
