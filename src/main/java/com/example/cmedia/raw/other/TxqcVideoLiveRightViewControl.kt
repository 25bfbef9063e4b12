/*
 * Drives a two-column panel: a catalog column (channelList) and a paged article list
 * (recyclerview) in a refresh layout, both fed by TxqcLiveNavVM. The first showVideoVodProgram
 * call observes the catalog LiveData and requests catalogs. When they arrive, the first catid
 * becomes childId and onRefresh requests page 1. Article pages come back through
 * channelChildListObs into onChanged, which replaces the list on page 1 and appends on later
 * pages. catalogTouchFlag blocks catalog clicks while a load is pending, and loadingView shows
 * loading, empty or error states.
 */
package com.example.cmedia.raw.other

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import com.example.cmedia.databinding.LibRequestLoadingLayoutBinding
import com.example.cmedia.databinding.TxqcVideoliveRightviewLayoutBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import org.jetbrains.anko.bundleOf

class TxqcVideoLiveRightViewControl(
    lifeOwner: LifecycleOwner,
    binding: TxqcVideoliveRightviewLayoutBinding,
    txqcLiveNavVm: TxqcLiveNavVM,
    catalogId: String?
) : OnRefreshLoadmoreListener, Observer<ArticleListData>, LiveNavCall {
    private lateinit var lifeOwner: LifecycleOwner
    private lateinit var binding: TxqcVideoliveRightviewLayoutBinding
    private lateinit var txqcLiveNavVm: TxqcLiveNavVM
    var catalogId: String? = null
    var loadingView: LibRequestLoadingLayoutBinding? = null
    var catalogAdapter: TxqcVideoVodChannelItemAdapter
    var catalogChildAdapter: TxqcVideoVodCatalogChildAdapter
    //分类列表接口只请求一次
    var catalogInvokeFlag = false
    /**
     * While true, the touch listener on channelList intercepts every event, so catalog clicks are
     * ignored; onChanged, success and fault clear it.
     */
    var catalogTouchFlag = true

    /**
     * catid of the selected catalog, sent with every content request; empty until catalogs arrive.
     */
    var childId = ""
    /**
     * Last requested page; when it is 1, onChanged replaces the list instead of appending to it.
     */
    private var pageIndex = 1
    var contentListFragment: BaseNewsListFragment? = null
    private fun showContentListView(index: Int) {
        var fragmentManager: FragmentManager? = null
        if (lifeOwner is Fragment) {
            fragmentManager = (lifeOwner as Fragment).childFragmentManager
        }
        if (fragmentManager == null) return
        if (null != contentListFragment) {
            try {
                fragmentManager.beginTransaction()
                    .remove(contentListFragment as Fragment)
                    .commitNowAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        contentListFragment = BaseNewsListFragment()
        val catalog = catalogAdapter.data.get(index)
        val bundle = bundleOf(Pair("id", childId), Pair("catalog", catalog))
        contentListFragment!!.arguments = bundle
        contentListFragment?.setLiveCall(this)

        try {
            fragmentManager.beginTransaction()
                .add(R.id.contentListView, contentListFragment as Fragment)
                .commitNowAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The response is appended in onChanged because pageIndex is then above 1.
     */
    override fun onLoadmore(refreshLayout: RefreshLayout) {
        pageIndex++
        txqcLiveNavVm.getNavContentList(childId, pageIndex, 3)
    }

    /**
     * Resetting to page 1 makes onChanged clear the old articles before adding new ones.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        txqcLiveNavVm.getNavContentList(childId, pageIndex, 3)
    }

    init {
        this.lifeOwner = lifeOwner
        this.binding = binding
        this.txqcLiveNavVm = txqcLiveNavVm
        this.catalogId = catalogId
        // The bound layout is nullable, so every use below goes through loadingView?.let.
        loadingView = DataBindingUtil.bind(binding.root.findViewById(R.id.rightLoading))
        catalogAdapter = TxqcVideoVodChannelItemAdapter(this.binding.root.context)
        catalogChildAdapter = TxqcVideoVodCatalogChildAdapter(this.binding.root.context)
        this.binding.channelList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Returning true sends the gesture to the empty onTouchEvent, so rows never see it
            // while a load is pending.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return catalogTouchFlag
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }

        })
        this.binding.channelList.adapter = catalogAdapter
        this.binding.channelList.setBackgroundColor(0xffEEEEEE.toInt())
        catalogAdapter.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener {
            override fun onItemClick(
                position: Int,
                isDoubleClick: Boolean,
                adapter: BaseRecyclerAdapter<Any>
            ) {
                // Re-tapping the selected catalog sends no duplicate request.
                if (position == catalogAdapter.currentIndex) return
                catalogTouchFlag = true
                catalogAdapter.currentIndex = position
                this@TxqcVideoLiveRightViewControl.childId = catalogAdapter.data.get(position).catid
                catalogAdapter.notifyDataSetChanged()
                // Clearing first keeps the old catalog's articles from showing during the load;
                // pending refresh indicators are stopped before onRefresh restarts at page 1.
                catalogChildAdapter.data.clear()
                catalogChildAdapter.notifyDataSetChanged()
                loadingView?.let { it.showLoading() }
                this@TxqcVideoLiveRightViewControl.binding.refresh.finishLoadmore()
                this@TxqcVideoLiveRightViewControl.binding.refresh.finishRefresh()
                onRefresh(this@TxqcVideoLiveRightViewControl.binding.refresh)
            }

        })
        catalogChildAdapter.setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener {
            override fun onItemClick(
                position: Int,
                isDoubleClick: Boolean,
                adapter: BaseRecyclerAdapter<Any>
            ) {
                // The opened item gets a CatalogItem carrying only the current childId; item.type
                // picks how NewsItemClickUtils opens it.
                val item = catalogChildAdapter.data.get(position)
                val catalog = CatalogItem().also {
                    it.catid = this@TxqcVideoLiveRightViewControl.childId.toString()
                }
                NewsItemClickUtils.OpenItemNewsHandle(this@TxqcVideoLiveRightViewControl.binding.root.context,item.type,item,catalog)
            }

        })
        this.binding.recyclerview.adapter = catalogChildAdapter
        this.txqcLiveNavVm.channelChildListObs.observe(lifeOwner, this)
        pageIndex = 1
        catalogTouchFlag=true
    }

    fun showVideoVodProgram() {
        this@TxqcVideoLiveRightViewControl.binding.root.visibility = View.VISIBLE
        // The observer is added only on the first call; a second observer would append the
        // catalogs twice per emission.
        if (!catalogInvokeFlag) {
            catalogInvokeFlag = true
            txqcLiveNavVm.channelCatalogItemObs.observe(lifeOwner, Observer {
                // A null or empty result leaves childId empty, so no article request is made.
                if (it != null && !it.catalogs.isNullOrEmpty()) {
                    catalogAdapter.data.addAll(it.catalogs)
                    catalogAdapter.notifyDataSetChanged()
                    // Selecting index 0 matches the adapter's initial currentIndex of 0.
                    this.childId = catalogAdapter.data.get(0).catid
                    onRefresh(binding.refresh)
                    offLoadingViewLeftMargin()
                } else {
                    loadingView?.let { it.showNoContent() }
                }
            })
            txqcLiveNavVm.getChannelCatalogItem(catalogId.toString())
        } else {
            // Later calls do not re-request; they only show the empty state again when no catalogs
            // loaded.
            if (catalogAdapter.itemCount == 0) {
                loadingView?.let { it.showNoContent() }
            }
        }
    }

    /**
     * Shifts the loading view right by the catalog column's measured width so it covers only the
     * article area; an unmeasured channelList gives a margin of 0.
     */
    private fun offLoadingViewLeftMargin() {
        val layoutParams =
            loadingView?.root?.layoutParams as ViewGroup.MarginLayoutParams?
        layoutParams?.let {
            it.leftMargin = this@TxqcVideoLiveRightViewControl.binding.channelList.measuredWidth
            loadingView?.root?.requestLayout()
        }
    }

    fun hideView() {
        this@TxqcVideoLiveRightViewControl.binding.root.visibility = View.GONE
    }


    /**
     * Any response, even null, re-enables catalog clicks and stops every indicator.
     */
    override fun onChanged(t: ArticleListData?) {
        catalogTouchFlag = false
        loadingView?.let { it.closeLoading() }
        binding.refresh.finishRefresh()
        binding.refresh.finishLoadmore()
        // With articles already on screen, a failed load-more leaves them in place and shows no
        // error.
        if (t == null) {
            if (this.catalogChildAdapter.itemCount == 0) loadingView?.let { it.showNetError() }
            return
        }
        // A null articleList changes nothing; with pageIndex 2, the page is appended to page 1.
        t.articleList?.let {
            if (pageIndex == 1) {
                catalogChildAdapter.data.clear()
            }
            catalogChildAdapter.data.addAll(it)
            catalogChildAdapter.notifyDataSetChanged()
        }
        if (this.catalogChildAdapter.itemCount == 0)
            loadingView?.let { it.showNoContent() }
    }



    //contentListFragment回调内容
    override fun success(data: ArticleListData) {
        // success and fault end a load the same way; the data passed in is not used here.
        catalogTouchFlag = false
        loadingView?.let { it.closeLoading() }
    }

    override fun fault() {
        catalogTouchFlag = false
        loadingView?.let { it.closeLoading() }
    }
}
