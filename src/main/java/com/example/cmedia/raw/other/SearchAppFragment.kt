/*
 * Shows paged app search results for a keyword in a RecyclerView that loads more pages on demand.
 * A keyword arrives through getInstance or updateKeyword. initView binds the views, sets up the
 * adapter and listeners, and makes the first getData call. getData sends the request, and the
 * reply comes back to resultData or fault. resultData replaces or appends adapter data, and fault
 * steps pageIndex back one page. An item tap only records the chosen item in the public result
 * fields.
 */
package com.example.cmedia.raw.other

import android.view.View
import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 搜索结果中的 hao应用fragment
 */
class SearchAppFragment: BaseFragment(), DataInvokeCallBack<SearchMsgReciver>,
    SearchDataInvoker.SearchCallBack, ISearch {

    /** The page under the results (white while there are none). */
    private val contentLayout: View?
        get() = findViewById(R.id.contentLayout)
    private lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: XSmartRefreshLayout
    private lateinit var searchAppAdapter: SearchAppAdapter
    /**
     * One-based page number sent with each request: load-more raises it, a new keyword or a
     * refresh resets it to 1, and fault steps it back.
     */
    private var pageIndex: Int = 1
    private val perPage: Int = 10
    private var keyWord: String? = null
    private var searchDataInvoker: SearchDataInvoker? = null
    var searched = false
    var result_content_id: String? = null
    var result_content_title: String? = null
    var result_content_type: String? = null

    /**
     * Resets paging and the no-more-data flag so the new keyword's results replace the old list.
     * refreshLayout is lateinit, so this must not run before initView.
     */
    override fun updateKeyword(keyWord: String) {
       SearchHaoResultFragment()
        this.keyWord = keyWord
        pageIndex = 1
        refreshLayout.resetNoMoreData()
        getData(keyWord)
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_search_result
    }

    override fun initView() {
        loadingView = findViewById(R.id.mLoadingView)
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        initRecycler()
        initRefresh()
        showStateView(BaseFragment.TYPE_LOADING, false)
        // Uses the keyword from getInstance; if it is null, getData sends nothing and the loading
        // view stays up.
        getData(keyWord)

    }

    private fun initRefresh() {
        // Pull-to-refresh is off, so in practice only load-more drives paging.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                getData(keyWord)
            }
        })
        refreshLayout.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // Example: with page 1 shown, load-more requests page 2; if that fails, fault sets
                // pageIndex back to 1, so the next load-more asks for page 2 again.
                pageIndex++
                getData(keyWord)
            }
        })
    }

    /**
     * Creates the invoker once with the user's mobile number and reuses it; no request is made
     * while keyWord is null.
     */
    private fun getData(keyWord: String?) {
        if (searchDataInvoker == null) {
            searchDataInvoker =  SearchDataInvoker(
                this as DataInvokeCallBack<SearchMsgReciver>?,
                UserInfo.getUserInfo(context).mobile
            )
        }
        if (keyWord != null && searchDataInvoker !=null) {
            searchDataInvoker!!.searchNewsAndApp(
                keyWord, pageIndex, perPage, false, true,
                this
            )
        }
    }

    private fun initRecycler() {
        recyclerView.layoutManager =
            LinearLayoutManager(getActivity())
        searchAppAdapter =
            SearchAppAdapter(requireActivity().applicationContext, R.layout.voice_search_appitem)
        searchAppAdapter.onItemClickListenerV2 = object : SearchAppAdapter.OnItemClickListenerV2 {
            override fun onItemClick(position: Int, item: SearchAppItem?) {
                searched = true
                // When item is null, toString yields the text "null".
                result_content_id = item?.id.toString()
                result_content_title = item?.name
                result_content_type = ""
            }
        }

    }

    /**
     * The news argument is ignored. Page 1 replaces the list and attaches the adapter; later pages
     * append, and haveMore decides whether load-more stays available.
     */
    override fun resultData(news: SearchMsgReciver?, app: SearchAppResult?) {
        closeStateView()
        refreshLayout.finishRefresh()
        if (app != null) {
            if (pageIndex == 1) {
                searchAppAdapter.data = app.data.meta
                recyclerView.setAdapter(searchAppAdapter)
            } else {
                searchAppAdapter.data.addAll(app.data.meta)
            }
            if (app.haveMore()) {
                refreshLayout.finishLoadmore()
            } else {
                refreshLayout.finishLoadmoreWithNoMoreData()
            }
            searchAppAdapter.notifyDataSetChanged()
        }
        // Checked even when app is null, so an empty or missing first page turns the background
        // white and shows the no-content state.
        if (searchAppAdapter.data == null || searchAppAdapter.data.size == 0) {
            contentLayout?.setBackgroundColor(Color.parseColor("#ffffff"))
            showStateView(BaseFragment.TYPE_NO_CONTENT, false)
        }
    }

    override fun fault() {
        showStateView(BaseFragment.TYPE_NET_NOT_GIVE_FORCE, false)
        // Only pages after the first are rolled back, so pageIndex never drops below 1.
        if (pageIndex > 1) {
            pageIndex--
        }
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the invoker when the fragment is destroyed.
        if (searchDataInvoker !=null){
            searchDataInvoker?.destory()
        }
    }

    override fun fault(data: Any?) {}
    override fun success(data: SearchMsgReciver?) {}

    companion object {
        fun getInstance(keyWord: String?): SearchAppFragment {
            val fragment = SearchAppFragment()
            fragment.keyWord = keyWord
            return fragment
        }
    }
}
