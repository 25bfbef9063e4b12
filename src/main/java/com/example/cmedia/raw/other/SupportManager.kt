/*
 * Tracks whether the logged-in user has marked articles or comments as supported, and fills views
 * and list items with that state. All reads go through supportsMap, a cache keyed first by type
 * and then by id string. A missing entry triggers a getArticleSupport request, and its answer is
 * written back into the cache. Single lookups (isSupport) answer through ISupportCall. List
 * lookups (articleListSupports, commentListSupports) send one batched request for all uncached ids
 * and set the state on each item. changeSupportState flips a cached value so the UI can stay in
 * step without a new request.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.util.Log
import android.view.View
import com.fenralia.app.user.model.UserInfo
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SupportManager {

    const val TAG = "SUPPORT_TAG"

    // Cache of support states: type -> (id -> support state)
    val supportsMap: MutableMap<Int, MutableMap<String, Int>> = HashMap()

    interface ISupportCall {
        fun onSupportState(articleId: String, support: Int)
    }

    interface ICommentSupportCall {
        fun onResult()
    }

    fun optType() {

    }

    /**
     * Only changes an id that is already cached: 1 becomes 0 and any other value becomes 1. An
     * uncached id is left alone, so its next lookup still goes to the network.
     */
    fun changeSupportState(type: Int, articleId: String) {
        supportsMap[type]?.get(articleId)?.let {
            if (it == 1) {
                supportsMap[type]?.set(articleId, 0)
            } else {
                supportsMap[type]?.set(articleId, 1)
            }
        }
    }

    /**
     * Calls getArticleSupport with a single id and a last argument of 0. The list methods pass 1
     * there instead.
     */
    private fun getSupportState(articleId: String, uid: String, type: Int, stateCall: ISupportCall?) {
        Log.d(TAG, "SupportManager getSupportState type=$type id=$articleId 无缓存 获取数据")
        DataInvokeUtil.getZiMeiTiApi().getArticleSupport(articleId, uid, type, 0)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    try {
                        val body = response.body()
                        // A missing body, a false state flag, a parse exception or a network
                        // failure all report 0 to the caller and write nothing to the cache. A
                        // later lookup will therefore ask the server again.
                        if (body != null && body.optBoolean("state")) {
                            val data = body.optJSONObject("data")
                            if (data != null) {
                                val support = data.optInt("isSupport")
                                // The caller is notified before the value is cached, so the
                                // callback runs even if creating the map below were to fail.
                                stateCall?.onSupportState(articleId, support)
                                if (supportsMap[type] == null){
                                    supportsMap[type] = HashMap()
                                }
                                Log.d(TAG, "SupportManager getSupportState type=$type id=$articleId support=$support")
                                supportsMap[type]?.put(articleId, support)
                            }
                        } else {
                            stateCall?.onSupportState(articleId, 0)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        stateCall?.onSupportState(articleId, 0)
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    stateCall?.onSupportState(articleId, 0)
                }
            })
    }

    /**
     * A null articleId does nothing, and stateCall is never invoked. A cached value is delivered
     * synchronously on the calling thread, while an uncached one arrives later in the Retrofit
     * callback.
     */
    fun isSupport(
        articleId: String?, uid: String, type: Int, stateCall: ISupportCall?
    ) {
        articleId?.let {
            val support = supportsMap[type]?.get(articleId)
            if (support != null) {
                Log.d(TAG, "SupportManager isSupport type=$type id=$it 使用缓存 support=$support")
                stateCall?.onSupportState(articleId, support)
            } else {
                getSupportState(articleId, uid, type, stateCall)
            }
        }
    }

    fun initSupportViewState(
        context: Context, type: Int, articleId: String, stateCall: ISupportCall?, vararg views: View
    ) {
        // Support state is only looked up when the server config has cancelSupport equal to 1. If
        // the user is not logged in, the views and stateCall are left untouched.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(context.applicationContext).cancelSupport == 1) {
            val userInfo = UserInfo.getUserInfo(context.applicationContext)
            if (userInfo.isLogin) {
                isSupport(
                    "" + articleId,
                    userInfo.userid,
                    type,
                    object : ISupportCall { override fun onSupportState(articleId: String, support: Int) {
                        views.forEach {
                            it.isSelected = (support == 1)
                        }
                        stateCall?.onSupportState(articleId, support)
                    }
                    })
            }
        } else {
            views.forEach {
                it.isSelected = false
            }
            stateCall?.onSupportState(articleId, 1)
        }
    }

    /**
     * Works like initSupportViewState but ignores the cancelSupport setting, so it only depends on
     * login.
     */
    fun initLiveSupportViewState(
        context: Context, type: Int, articleId: String, stateCall: ISupportCall?, vararg views: View
    ) {
        val userInfo = UserInfo.getUserInfo(context.applicationContext)
        if (userInfo.isLogin) {
            isSupport("" + articleId,
                userInfo.userid,
                type,
                object : ISupportCall {
                    override fun onSupportState(articleId: String, support: Int) {
                        views.forEach {
                            it.isSelected = (support == 1)
                        }
                        stateCall?.onSupportState(articleId, support)
                    }
                })
        }
    }

    /**
     * Applies an already known state without any lookup. A null support deselects the views, just
     * like 0.
     */
    fun setSupportViewWithState(context: Context, support: Int?, vararg views: View) {
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(context.applicationContext).cancelSupport == 1) {
            val userInfo = UserInfo.getUserInfo(context.applicationContext)
            if (userInfo.isLogin) {
                views.forEach {
                    it.isSelected = (support != null && support == 1)
                }
            }
        } else {
            views.forEach {
                it.isSelected = false
            }
        }
    }

    /**
     * Splits the list into items that already have a cached state, which are set immediately, and
     * the rest. The rest go into one comma-separated id request.
     */
    fun articleListSupports(type: Int, articleList: MutableList<ArticleItem>?, uid: String) {
        if (articleList == null)  return
        Log.d(
            TAG, "SupportManager articleListSupports type=$type "
        )
        val articleMap = supportsMap[type]
        val ids = StringBuffer()
        val noSupportArticleList = mutableListOf<ArticleItem>()
        if (articleMap != null) {
            articleList.forEach {
                // Type 6 keys items by referTargetLong and every other type keys them by id. The
                // response loop below must use the same rule, or the cache keys would not match.
                val id = if (type == 6) {
                    it.referTargetLong.toString()
                } else {
                    it.id.toString()
                }
                articleMap[id]?.let { support ->
                    Log.d(TAG, "SupportManager articleListSupports type=$type  $id 使用缓存 support=$support")
                    it.isSupport = support

                } ?: kotlin.run {
                    noSupportArticleList.add(it)
                    // Each id gets a trailing comma that is removed later: "12,34," is trimmed to
                    // "12,34" at the request.
                    ids.append("$id,")
                }
            }

        } else {
            articleList.forEach {
                ids.append("${if (type == 6) {
                    it.referTargetLong.toString()
                } else {
                    it.id.toString()
                }},")
                noSupportArticleList.add(it)
            }
        }
        // When every item was found in the cache, no request is made.
        if (noSupportArticleList.isEmpty()) return
        DataInvokeUtil.getZiMeiTiApi().getArticleSupport(
            ids.toString().trimEnd(','), uid, type, 1
        ).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                try {
                    val body = response.body()
                    if (body != null && body.optBoolean("state")) {
                        val data = body.optJSONObject("data")
                        if (data != null) {
                            // The map is created again here because it may not have existed when
                            // the list was split, or another call may have created it since then.
                            if (supportsMap[type] == null){
                                supportsMap[type] = HashMap()
                            }
                            val map = supportsMap[type]!!
                            noSupportArticleList.forEach {
                                val id = if (type == 6) {
                                    it.referTargetLong.toString()
                                } else {
                                    it.id.toString()
                                }
                                // optInt returns 0 for an id the server left out of data, so such
                                // items are cached and shown as not supported.
                                val support = data.optInt(id)
                                Log.d(TAG, "SupportManager articleListSupports type=$type  $id 使用网络数据 support=$support")
                                map[id] = support
                                // Only isSupport on each item is changed. Nothing in this method
                                // notifies the caller, so the UI has to be refreshed elsewhere.
                                it.isSupport = support
                            }

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {

            }
        })
    }

    /**
     * Same flow as articleListSupports, but ids come from getSupportId() with no type-based rule.
     * Completion is signalled through listener.
     */
    fun commentListSupports(
        type: Int, iSupports: List<ISupportStatus>?, uid: String, listener: ICommentSupportCall?
    ) {
        // A null or empty list returns without calling listener.
        if (iSupports == null || iSupports.size == 0) return
        Log.d(TAG, "SupportManager commentListSupports type=$type ")
        val articleMap = supportsMap[type]
        val ids = StringBuffer()
        val noSupportArticleList = mutableListOf<ISupportStatus>()
        if (articleMap != null) {
            iSupports.forEach {
                articleMap[it.getSupportId()]?.let { support ->
                    Log.d(TAG, "SupportManager commentListSupports type=$type  ${it.getSupportId()} 使用缓存 support=$support")
                    it.setSupportStatus(support)
                } ?: kotlin.run {
                    noSupportArticleList.add(it)
                    ids.append("${it.getSupportId()},")
                }
            }

        } else {
            iSupports.forEach {
                ids.append("${it.getSupportId()},")
                noSupportArticleList.add(it)
            }
        }
        // The listener still fires when everything was cached, so callers get onResult for any
        // non-empty list, even without a network request.
        if (noSupportArticleList.isEmpty()) {
            listener?.onResult()
            return
        }
        DataInvokeUtil.getZiMeiTiApi().getArticleSupport(
            ids.toString().trimEnd(','), uid, type, 1
        ).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                try {
                    val body = response.body()
                    if (body != null && body.optBoolean("state")) {
                        val data = body.optJSONObject("data")
                        if (data != null) {
                            if (supportsMap[type] == null){
                                supportsMap[type] = HashMap()
                            }
                            val map = supportsMap[type]!!
                            noSupportArticleList.forEach {
                                // An id missing from data becomes 0 through optInt, and that value
                                // is cached.
                                val support = data.optInt(it.getSupportId())
                                Log.d(TAG, "SupportManager commentListSupports type=$type  ${it.getSupportId()} 使用网络数据 support=$support")
                                map[it.getSupportId()] = support
                                it.setSupportStatus(support)
                            }
                        }
                    }
                    // The listener runs whether or not the body was usable, so a rejected response
                    // ends the same way as a successful one.
                    listener?.onResult()
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onResult()
                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                listener?.onResult()
            }
        })
    }

}
