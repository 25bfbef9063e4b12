/*
 * A fragment that loads a user's score log from the server page by page into a ScoreLogAdapter,
 * inside a pull-to-refresh layout. Refresh resets to page 1 and load-more moves page forward; both
 * call getData. getData records the page it asked for and a sequence number, so only the newest
 * request updates the views. Page 1 replaces the list and later pages are appended; when a later
 * page fails, page is rolled back so the next load-more asks for it again. The first load starts
 * from onCreateView.
 */
package com.example.cmedia.raw.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenralia.app.user.model.UserInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.lang.reflect.Type

class ScoreLogFragment : Fragment(), OnRefreshListener, OnLoadmoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clearing the no-more-data state lets load-more work again after the end was reached
        // earlier.
        mRefreshLayout?.resetNoMoreData()
        page = 1
        getData()
    }

    override fun onLoadmore(refreshLayout: RefreshLayout) {
        // The page moves forward before the request is sent and is moved back if that request
        // fails.
        page++
        getData()
    }

    /**
     * Does the same as onRefresh but can be called without a RefreshLayout.
     */
    fun refresh() {
        mRefreshLayout?.resetNoMoreData()
        page = 1
        getData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_score_log, container, false)
        mLoadingView = view.findViewById(R.id.mLoadingView)
        mRefreshLayout = view.findViewById<XSmartRefreshLayout>(R.id.mRefreshLayout)
        mRefreshLayout?.setOnRefreshListener(this)
        mRefreshLayout?.setOnLoadmoreListener(this)
        view.findViewById<RecyclerView>(R.id.mRecyclerView).let { mRecyclerView ->
            mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            adapter = ScoreLogAdapter(requireContext())
            mRecyclerView.adapter = adapter
        }
        // The views and the adapter are assigned before this, so the callbacks can hide the
        // loading view and fill the list.
        getData()
        return view
    }

    var page = 1
    /**
     * Goes up by one for each request; a callback acts only if its number is still the latest.
     */
    private var requestSeq = 0
    var mRefreshLayout: XSmartRefreshLayout? = null
    var mLoadingView: View? = null
    var adapter: ScoreLogAdapter? = null
    
    private fun <T> jsonToArrayList(json: String, clazz: Class<T>): ArrayList<T> {
        // Parses into JsonObject elements first and then converts each one to clazz, because the
        // type T is erased at runtime and cannot be built into a TypeToken.
        val type: Type = object : TypeToken<ArrayList<JsonObject?>?>() {}.type
        val jsonObjecList: ArrayList<JsonObject> = Gson().fromJson(json, type)
        val arrayList = ArrayList<T>()
        for (jsonObject in jsonObjecList) {
            arrayList.add(Gson().fromJson(jsonObject, clazz))
        }
        return arrayList
    }
    
    fun getData() {
        val userInfo = UserInfo.getUserInfo(requireContext())
        // Copied here because page can change before the reply arrives. For example, a refresh
        // (seq 1, page 1) followed by load-more (seq 2, page 2) leaves only the page 2 reply in
        // effect.
        val requestPage = page
        val seq = ++requestSeq
        DataInvokeUtil.integralList(
            userInfo.token,
            userInfo.userid,
            "2",
            requestPage,
            10,
            object : LoadNetworkBack<BaseMessageReciver> {
                // Every callback of the latest request stops both the refresh and load-more
                // indicators, since either one may have started this request. Callbacks of older
                // requests are ignored.
                override fun Success(result: BaseMessageReciver) {
                    if (seq != requestSeq) return
                    mLoadingView?.visibility = View.GONE
                    mRefreshLayout?.finishRefresh()
                    mRefreshLayout?.finishLoadmore()
                    if (result.state) {
                        val data = result.orginData.optJSONObject("data")
                        data?.optJSONArray("meta")?.let {
                            val list = jsonToArrayList(it.toString(), ScoreLogMeta::class.java)
                            // The page this request asked for decides replace or append.
                            if (requestPage == 1) {
                                adapter?.setData(list)
                            } else {
                                adapter?.addData(list)
                            }
                        }
                        data?.optJSONObject("paging")?.let {
                            // If a paging object has neither field, both default to 0 and compare
                            // equal, so no more data is assumed.
                            if (it.optInt("lastPage", 0) == it.optInt("currentPage", 0)) {
                                mRefreshLayout?.finishLoadmoreWithNoMoreData()
                            }
                        }
                    } else if (requestPage > 1) {
                        // An unsuccessful state on a later page rolls back the counter; for
                        // example, a failed page 3 sets page to 2, so the next load-more asks for
                        // 3 again.
                        page = requestPage - 1
                    }
                }

                override fun Failure(obj: Any?) {
                    if (seq != requestSeq) return
                    // Same rollback as in Success, so a failed load-more does not skip a page.
                    if (requestPage > 1) page = requestPage - 1
                    mLoadingView?.visibility = View.GONE
                    mRefreshLayout?.finishRefresh()
                    mRefreshLayout?.finishLoadmore()
                }

                override fun otherData(result: String?) {
                    if (seq != requestSeq) return
                    // A reply of other data is handled the same way as a failure.
                    if (requestPage > 1) page = requestPage - 1
                    mLoadingView?.visibility = View.GONE
                    mRefreshLayout?.finishRefresh()
                    mRefreshLayout?.finishLoadmore()
                }

            },
            BaseMessageReciver()
        )
    }
}
