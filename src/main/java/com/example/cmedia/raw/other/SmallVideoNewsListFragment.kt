/*
 * Shows a category's article list as a two-column video grid, with pull-to-refresh and load-more
 * paging. initArgs builds a callback and then a data invoker that reports into it, and refresh or
 * loadMore set the shared pageIndex before load asks the invoker for that page. The inner
 * callback's success merges each page into the adapter and settles the refresh layout, while fault
 * rolls the page back and shows an empty or error state. Tapping an item opens TikTokActivity with
 * the whole loaded list and the current page.
 */
package com.example.cmedia.raw.other

import com.fenralia.app.user.utils.LogUtil
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import com.scwang.smartrefresh.layout.api.RefreshLayout

class SmallVideoNewsListFragment : BaseRecyclerListFragment<SmallVideoListAdapterX>(), BaseRecyclerAdapter.ItemClickListener {

    override fun getRecyclerAdapter(): SmallVideoListAdapterX {
        return SmallVideoListAdapterX(requireActivity())
            .apply {
                itemClickListener = this@SmallVideoNewsListFragment
            }
    }

    /**
     * Two spans in a vertical grid, so items fill rows of two from left to right.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(activity, 2).apply {
            orientation = GridLayoutManager.VERTICAL
        }
    }

    override fun initView() {
        super.initView()
        val decoration = SpaceItemDecoration(requireActivity().resources.getDimensionPixelSize(R.dimen.dimen3))
        recyclerView.addItemDecoration(decoration)
        recyclerView.setHasFixedSize(true)
        // With no item animator, appended pages and full reloads appear without insert or change
        // animations.
        recyclerView.itemAnimator = null
        loadingImage.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // When Mode equals LOGIN, tapping the state image opens login instead of retrying;
                // otherwise it shows the loading state and reloads the first page.
                if (Mode == LOGIN) {
                    LoginUtils.invokeLogin(activity)
                } else {
                    showStateView(TYPE_LOADING, false)
                    refresh()
                }
            }
        })
        // Loads page one as soon as the views are ready.
        refresh()
    }

    override fun initArgs() {
        super.initArgs()
        // The callback must exist before the invoker, because initDataInvoker passes dataCallback
        // into the invoker's constructor; the other order would hand it null.
        initCallBackInstance()
        initDataInvoker()
    }

    var dataInvoker: NewsListDataInvoker? = null
    var dataCallback: BaseDataInvokeCallBack<out BaseMessageReciver?>? = null
    val LOGIN = 1

    val REFRESH = 2


    var Mode = REFRESH

    /**
     * Resets to the first page, which success treats as a full replace of the list.
     */
    protected fun refresh() {
        pageIndex = 1
        load()
    }

    protected fun loadMore() {
        pageIndex++
        load()
    }

    private fun load() {
        Mode = REFRESH
        // Needs initDataInvoker to have run first, or the !! throws.
        dataInvoker!!.getArticleListById(catalogID, pageIndex, perPageSize)
    }

    protected fun initDataInvoker() {
        dataInvoker = NewsListDataInvoker(dataCallback as DataInvokeCallBack<ArticleListData>?)
    }

    protected val dataInvokeCallBackClass: Class<out BaseDataInvokeCallBack<out BaseMessageReciver?>>
        get() = BaseNewsDataInvokeCallBack::class.java

    private fun initCallBackInstance() {
        try {
            dataCallback = BaseNewsDataInvokeCallBack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemClick(index: Int, isFromAdaptor: Boolean, adapter: BaseRecyclerAdapter<*>) {
        val data = recyclerAdapter.data as ArrayList<ArticleItem>
        // Passes the full loaded list, the tapped index, the category id and the current
        // pageIndex.
        TikTokActivity.startActivity(
            requireContext(),
            recyclerAdapter.data as ArrayList<ArticleItem>,
            index, catalogItem.catid, pageIndex, 0
        )
    }

    inner class BaseNewsDataInvokeCallBack : BaseDataInvokeCallBack<ArticleListData?>() {
        override fun success(result: ArticleListData?) {
            // Only page one came from pull-to-refresh, so only it finishes the refresh header.
            if (pageIndex == 1) {
                refreshLayout.finishRefresh()
            }
            if (result?.state!!) {
                if (result == null) {
                    return
                } else if (!result.more) {
                    // If more is false, the footer is told there are no further pages and stops
                    // offering load-more.
                    refreshLayout.finishLoadmoreWithNoMoreData()
                } else {
                    refreshLayout.finishLoadmore()
                }
                val jData = result.orginData.optJSONObject("data")
                // Float button fields are read only from the first page's "data" object; later
                // pages leave the float window as it is.
                if (pageIndex == 1) {
                    if (FloatButtonGroup.haveFloatField(jData)) {
                        initFloatWin(jData)
                    } else {
                        hideFloatWin()
                    }
                }
                if (result.articleList != null) {
                    closeStateView()

                    if (pageIndex == 1) {
                        recyclerAdapter.data.clear()
                    }
                    // The count before appending sets the insert range; for example, 20 shown
                    // items plus a 10-item page gives notifyItemRangeInserted(20, 10).
                    val beforeDataCount = recyclerAdapter.itemCount
                    recyclerAdapter.data.addAll(result.articleList!!)

                    LogUtil.i("result.componentItems " + (result?.componentItems?.size ?: "null"))


                    if (pageIndex == 1) {
                        recyclerView.notifyDataSetChanged()
                    } else {
                        recyclerView.notifyItemRangeInserted(beforeDataCount, result.articleList!!.size)
                    }
                } else {
                    fault(null)
                }
                // Components are added only when the list is present and non-empty.
                if (result.componentItems != null && result.componentItems.size != 0) {
                    addComponent(result.componentItems)
                }
            } else {
                fault(null)
                return
            }
        }
    }

    abstract inner class BaseDataInvokeCallBack<T> : DataInvokeCallBack<T> {
        override fun fault(data: Any?) {
            // Passing false marks the refresh as failed, and load-more is also ended so neither
            // indicator keeps spinning.
            refreshLayout.finishRefresh(false)
            refreshLayout.finishLoadmore()
            // Undoes the page step, so the next loadMore asks again for the page that failed.
            pageIndex--
            if (data != null && recyclerAdapter != null
                && (recyclerAdapter.data == null || recyclerAdapter.data.size == 0)
            ) {
                showStateView(TYPE_NET_NOT_GIVE_FORCE, false)
            } else if (recyclerAdapter != null
                && (recyclerAdapter.data == null || recyclerAdapter.data.size == 0)
            ) {
                showStateView(TYPE_NO_CONTENT, false)
            } else {
                showStateView(TYPE_NO_CONTENT, false)
            }
            ViewUtils.showToast(activity, "获取数据失败")
        }
    }

    override fun onLoadmore(refreshLayout: RefreshLayout) {
        loadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        dataInvoker?.destory()
    }

    override fun onResume() {
        super.onResume()
    }
}
