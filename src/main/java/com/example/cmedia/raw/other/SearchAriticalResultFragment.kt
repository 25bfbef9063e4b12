/*
 * Shows paged article search results for a keyword and handles clicks on them. getData sends each
 * request through a SearchDataInvoker that is created on the first call. onSuccess and onError
 * read pageIndex to decide whether to replace the list, append to it, or roll the page back. An
 * item click opens the article, queues a browse statistic and stores the item's id, title and type
 * in public fields before telling the host activity. Child clicks follow an author, which needs a
 * login, or open the author's page.
 */
package com.example.cmedia.raw.other

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout

//  搜索结果-自媒体
class SearchAriticalResultFragment : BaseFragment(), ISearch, DataInvokeCallBack<SearchMsgReciver>, SearchDataInvoker.SearchSpiderCallback {

    companion object {
        /**
         * The keyword is stored before the view exists, so the first getData call in initView can
         * use it.
         */
        fun getInstance(keyWord: String): SearchAriticalResultFragment {
            val searchResultFragment = SearchAriticalResultFragment()
            searchResultFragment.keyWord = keyWord
            return searchResultFragment
        }
    }

    /**
     * When this is null, getData sends no request, so the loading view stays on screen.
     */
    private var keyWord: String? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Assigned in initView, so calling updateKeyword before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var refreshLayout: XSmartRefreshLayout
    private lateinit var searchResultAdapter: SearchResultAdapter2
    /**
     * Set to true on each item click, together with the result_content fields.
     */
    var searched = false
    /**
     * The 1-based page sent with each request; page 1 makes onSuccess replace the list instead of
     * appending to it.
     */
    private var pageIndex = 1
    private val perPage = 10

    /**
     * These hold the last clicked item's id, title and type as strings.
     */
    var result_content_id: String? = null
    var result_content_title: String? = null
    var result_content_type: String? = null

    //  更新关键词
    override fun updateKeyword(keyWord: String) {
        SearchAriticalResultFragment()
        this.keyWord = keyWord
        // Going back to page 1 clears the old keyword's results. resetNoMoreData turns load-more
        // back on if the previous keyword had run out of pages.
        pageIndex = 1
        refreshLayout.resetNoMoreData()
        getData(keyWord)
    }

    /**
     * Created only when null, so it keeps the mobile number read on the first fetch. It is
     * released in onDestroy.
     */
    private var searchDataInvoker: SearchDataInvoker? = null

    override fun getLayoutResID(): Int {
        return R.layout.fragment_search_result
    }

    override fun initView() {
        loadingView = findViewById(R.id.mLoadingView)
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        initRecycler()
        initRefresh()
        // This loading state lasts until onSuccess closes it or onError replaces it.
        showStateView(BaseFragment.TYPE_LOADING, false)
        getData(keyWord)
    }

    //  获取数据
    private fun getData(keyWord: String?) {
        val userInfo = UserInfo.getUserInfo(activity)
        if (searchDataInvoker == null)
            searchDataInvoker = SearchDataInvoker(this, UserInfo.getUserInfo(context).mobile)
        // A null keyword skips the request without any message.
        keyWord?.let {
            searchResultAdapter.keyWord = keyWord
            // Logged-in users send their spider_userid; everyone else sends null.
            if (userInfo.isLogin)
                searchDataInvoker?.searchArticleListNew(it, userInfo.spider_userid, pageIndex, perPage, this)
            else
                searchDataInvoker?.searchArticleListNew(it, null, pageIndex, perPage, this)
        }
    }

    private fun initRefresh() {
        // Pull-to-refresh is off, so paging comes from load-more. If the refresh listener ever
        // fires, it still restarts at page 1.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            pageIndex = 1
            getData(keyWord)
        }
        refreshLayout.setOnLoadmoreListener {
            // The page is raised before the request and onError lowers it again. For example,
            // load-more moves from 2 to 3; if that fails, pageIndex goes back to 2 and the next
            // attempt asks for page 3 again.
            pageIndex++
            getData(keyWord)
        }
    }

    private fun initRecycler() {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        searchResultAdapter = SearchResultAdapter2(R.layout.adaptor_item_search_result)
        searchResultAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        searchResultAdapter.bindToRecyclerView(recyclerView)
        searchResultAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // The cast assumes every adapter entry is a SpiderArticleItem.
                val spiderArticleItem: SpiderArticleItem = adapter.data[i] as SpiderArticleItem

                //  统计
                val articleItem = ArticleItem()
                articleItem.type = spiderArticleItem.type
                articleItem.setTitle(spiderArticleItem.title)
                articleItem.url = spiderArticleItem.url
                articleItem.logo = spiderArticleItem.logo
                articleItem.id = spiderArticleItem.id.toLong()

                // The article opens with an empty CatalogItem.
                NewsItemClickUtils.OpenItemNewsHandle(context, spiderArticleItem.type, articleItem, CatalogItem())

                // The browse statistic is sent only when an ISydstProvider can be found.
                val provider = ARouter.getInstance().navigation(ISydstProvider::class.java)
                if (provider != null) {
                    var url: String? = ""
                    // Because url starts empty, it always takes the catalogId as text. The "0"
                    // fallback applies only when that text is empty.
                    if (TextUtils.isEmpty(url)) url = "" + spiderArticleItem.catalogId
                    if (TextUtils.isEmpty(url)) url = "0"
                    SdkRun.addTask(Runnable {
                        provider.statisticsBrowseOpen(url ?: "0", "" + articleItem.id, articleItem.type, articleItem.publishDate_format, articleItem.title, articleItem.url)
                    })
                }
                // These fields are filled before the host's searching() runs. If the host is not a
                // SearchResultActivity, only the fields change.
                searched = true
                result_content_id = spiderArticleItem.id.toString()
                result_content_title = spiderArticleItem.title
                result_content_type = spiderArticleItem.type.toString()

                (activity as? SearchResultActivity)?.searching()
            }
        }

        searchResultAdapter.setOnItemChildClickListener { adapter, view, position ->
            var userInfo = UserInfo.getUserInfo(requireContext())
            val spiderArticleItem: SpiderArticleItem = adapter.data[position] as SpiderArticleItem
            when (view.id) {
                //  关注
                R.id.btn_focus -> {
                    // A user who is not logged in is sent to the login screen with request code
                    // 123. onActivityResult only calls super, so the follow is not retried after
                    // login.
                    if (!userInfo.isLogin) {
                        ToastUtil.show(activity, R.string.please_login)
                        val intent = Intent()
                        activity?.let {
                            intent.setClassName(it, ModuleReferenceConfig.LoginActivity)
                            startActivityForResult(intent, 123)
                        }
                    } else {
                        //  关注业务
                        val spiderInfo = spiderArticleItem.spiderInfo
                        if (spiderInfo != null) {
                            // The current follow state is stored as 1 for followed and 0 for not,
                            // before SpiderKit.attention is called.
                            SpiderCollection.statusMap.put(spiderInfo.userId, if (spiderInfo.attention) 1 else 0)
                            SpiderKit.attention(requireContext(), spiderInfo.userId, object : IAttentionCall {
                                override fun onAttentionResult(attention: Boolean) {
                                    // Both outcomes only close the state view; the list item is
                                    // not refreshed here.
                                    closeStateView()
                                }

                                override fun onAttentionFail() {
                                    closeStateView()
                                }
                            })
                        }
                    }
                }
                // Opens the author's page with the author_id extra. Nothing happens when the item
                // has no spiderInfo.
                R.id.author_layout -> {
                    spiderArticleItem.spiderInfo?.let {
                        val intent = Intent(activity, MediaAuthorDetailActivity::class.java)
                        intent.putExtra("author_id", it.userId)
                        activity?.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * The DataInvokeCallBack methods do nothing here.
     */
    override fun fault(data: Any?) {
    }

    override fun success(data: SearchMsgReciver?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A null result only stops the refresh and load-more indicators.
     */
    override fun onSuccess(data: SearchSpiderArticleResult?) {
        closeStateView()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
        data?.let {
            if (pageIndex == 1) {
                searchResultAdapter.data.clear()
                // An empty first page shows the no-content state. An empty later page just adds
                // nothing.
                if (data.data.meta.isEmpty()) {
                    showStateView(BaseFragment.TYPE_NO_CONTENT, false)
                } else {
                    searchResultAdapter.data.addAll(data.data.meta)
                }
            } else {
                searchResultAdapter.data.addAll(data.data.meta)
            }
            // haveMore decides whether load-more stays enabled.
            if (data.haveMore())
                refreshLayout.finishLoadmore()
            else
                refreshLayout.finishLoadmoreWithNoMoreData()
            // The adapter's list is changed in place, so a full refresh of the list is needed.
            searchResultAdapter.notifyDataSetChanged()
        }
    }

    override fun onError() {
        // The network error state is shown even when earlier pages are already displayed.
        showStateView(BaseFragment.TYPE_NET_NOT_GIVE_FORCE, false)
        if (pageIndex > 1) pageIndex--
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the invoker created in getData.
        searchDataInvoker?.destory()
    }
}
