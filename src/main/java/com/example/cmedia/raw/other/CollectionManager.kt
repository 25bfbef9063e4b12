/*
 * Keeps an in-memory record of which items the user has collected, keyed by the source number
 * joined to the source ID as a string. The first successful getMyCollection call fills
 * collectionIds from the server. Until that happens, collect and unCollect write to the local
 * collectionIds2 map. The init flag chooses which map every read and write uses. Each change
 * through collect or unCollect pushes the new count to the optional listener.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.util.Log

import com.fenralia.app.user.model.UserInfo

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

object CollectionManager {
    /**
     * Only used while init is true; an entry's presence means collected, and unCollect removes it.
     */
    val collectionIds: MutableMap<String, Int> = HashMap() // key:收藏源+源ID    value:收藏ID
    /**
     * Used while init is false; unCollect stores 0 instead of removing, so "known not collected"
     * (0) stays distinct from "no record" (missing).
     */
    val collectionIds2: MutableMap<String, Int> = HashMap()
    var listener: CollectionCountListener? = null
    var init = false
    const val UNKNOWN_STATE_ID = -1

    fun reset(){
        init = false
        collectionIds.clear()
        collectionIds2.clear()
    }

    interface CollectionCountListener {
        fun onCollectionCountChange(count: Int)
    }

    /**
     * Uncollected entries in collectionIds2 hold 0, so only positive IDs are counted there, while
     * collectionIds holds only collected entries and its size is used directly.
     */
    fun getCollectCount(): Int {
        return if (init) {
            collectionIds.size
        } else {
            var count = 0
            for ((_, value) in collectionIds2) {
                if (value.toInt() > 0) {
                    count++
                }
            }
            count
        }
    }

    /**
     * Keys join the two parts with no separator, e.g. source 1 and sourceId "23" give "123".
     */
    fun collect(source: Int, sourceId: String, collectId: Int) {
        if (init) {
            collectionIds[source.toString() + sourceId] = collectId
        } else {
            collectionIds2[source.toString() + sourceId] = collectId
        }
        if (listener != null) {
            listener!!.onCollectionCountChange(getCollectCount())
        }
    }

    /**
     * Marking 0 instead of removing lets getCollectId return 0 rather than UNKNOWN_STATE_ID for an
     * item the user has explicitly uncollected before the server list arrives.
     */
    fun unCollect(source: Int, sourceId: String) {
        if (init) {
            collectionIds.remove(source.toString() + sourceId)
        } else {
            collectionIds2[source.toString() + sourceId] = 0
        }
        if (listener != null) {
            listener!!.onCollectionCountChange(getCollectCount())
        }
    }

    fun isCollect(source: Int, sourceId: String): Boolean {
        return if (init) {
            collectionIds.containsKey(source.toString() + sourceId)
        } else {
            (collectionIds2[source.toString() + sourceId] ?: 0) != 0
        }
    }

    /**
     * 获取收藏ID
     * @return 未初始化且无本地记录时返回 UNKNOWN_STATE_ID
     */
    fun getCollectId(source: Int, sourceId: String): Int {
        // After init, a missing entry means not collected, so 0 is returned rather than
        // UNKNOWN_STATE_ID.
        return if (init) {
            collectionIds[source.toString() + sourceId] ?: 0
        } else {
            collectionIds2[source.toString() + sourceId] ?: UNKNOWN_STATE_ID
        }
    }

    fun getMyCollection(context: Context) {
        Log.d("CollectionManager", "获取我的收藏列表 ${!init}")
        if (init) return

        // Set before the request so repeated calls return early while it is in flight; reads and
        // writes use collectionIds (still empty) until the response lands.
        init = true

        val map: MutableMap<String, Any> = HashMap()
        map["page"] = "1"
        // Only the first page, up to 1000 entries, is requested.
        map["perPage"] = "1000"
        map["no_cache"] = "yes"
        map["mcloud_appfacapi_random"] = System.currentTimeMillis().toString()
        // Results are observed on the main thread, so the maps are mutated there; each collect
        // call in the loop also fires the listener once per item.
        DataInvokeUtil.getZiMeiTiApi()
            .getCollectionList(UserInfo.getUserInfo(context).userid, map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JSONObject> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: JSONObject) {
                    try {
                        if (t.optBoolean("state")) {
                            val data = t.optJSONObject("data")
                            if (data != null) {
                                val meta = data.optJSONArray("meta")
                                if (meta != null) {
                                    val length = meta.length()
                                    for (i in 0 until length) {
                                        val obj = meta.optJSONObject(i)
                                        val source = obj.optInt("source")
                                        val sourceId = obj.optString("source_id")
                                        // Because init is already true, these entries go into
                                        // collectionIds, not collectionIds2.
                                        collect(source, sourceId, obj.optInt("id"))
                                    }
                                }
                            }
                            // This runs after any response that parses with state true.
                            collectionIds2.clear()
                        } else {
                            // Resetting init on any failure lets the next getMyCollection call
                            // retry, and collectionIds2 is left intact so local state still
                            // answers queries.
                            collectionIds.clear()
                            init = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        collectionIds.clear()
                        init = false
                    }
                }

                override fun onError(e: Throwable) {
                    collectionIds.clear()
                    init = false
                }

                override fun onComplete() {}
            })
    }
}
