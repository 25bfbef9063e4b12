/*
 * Caches content-list pages in two maps keyed by pageNum. preload fetches through the ZiMeiTi API
 * and stores the mapCall result in pageCache. preload2 goes through NewsListDataInvoker, which
 * reports back to success, and success fills cache2. Set catalogId, pageNum and pageSize before
 * calling either one.
 */
package com.example.cmedia.raw.other

import com.fenralia.app.user.utils.RxUtils
import org.json.JSONObject

class ContentListCache<T>( var mapCall: ((JSONObject) -> T)? = null) :
    DataInvokeCallBack<ArticleListData?> {

    var pageCache: HashMap<Int, T> = HashMap()
    var cache2: HashMap<Int, ArticleListData?> = HashMap()

    var dataInvoker: NewsListDataInvoker = NewsListDataInvoker(this)

    var catalogId: String=""
    var pageNum: Int = 1
    var pageSize: Int = 10

    public fun preload() {

        DataInvokeUtil.getZiMeiTiApi().getContentList(catalogId, pageNum, pageSize, "android")
            .compose(RxUtils.schedulersTransformer())
            .compose(RxTransformerUtils.rsj2j())
            .map { mapCall?.invoke(it) }
            .subscribe({ pageCache.put(pageNum, it as T) }, { })


    }

    public fun preload2() {
        dataInvoker.getArticleListById(catalogId, pageNum, pageSize)
    }


    fun clear() {
        pageCache.clear();
        cache2.clear();
    }

    /**
     * Returns null for any page not yet stored in pageCache; cache2 is never read here.
     */
    fun getCache(page: Int): T? {
        if (pageCache.containsKey(page)) {
            return pageCache.get(page)
        }
        return null;
    }

    override fun success(data: ArticleListData?) {
        cache2.put(pageNum, data);
    }

    /**
     * Failures are ignored, so nothing is added to cache2.
     */
    override fun fault(data: Any?) {

    }


}
