/*
 * Shows one navigation entry's content in a RecyclerView and pages through Net's getContentList.
 * Every request goes through load, whether from the first view, a retry tap or a scroll to the
 * end. The loading, hasMore and page fields are shared by load, the scroll listener and the
 * observer callbacks. Only page 1 drives the LoadingView states.
 */
package com.example.cmedia.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import com.example.cmedia.model.ComponentBean
import com.example.cmedia.util.net.Net
import com.example.cmedia.view.view.LoadingView
import com.example.cmedia.viewmodel.adapter.ComponentAdapter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The news list of one navigation entry (api/content/list/{id}), page by page: scrolling to the
 * end loads the next page.
 */
open class NewsListFragment : BaseFragment() {
    protected var navigateId: String = ""
        private set
    /**
     * The last page loaded successfully; it moves only when a reply arrives.
     */
    private var page = 1
    private var loading = false
    private var hasMore = true
    private val adapter = ComponentAdapter()
    private var disposable: Disposable? = null
    private lateinit var loadingView: LoadingView

    fun setNavigateId(id: String) {
        navigateId = id
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_cmedia_news_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.cmedia_list_loading)
        val list = view.findViewById<RecyclerView>(R.id.cmedia_list)
        val manager = LinearLayoutManager(context)
        list.layoutManager = manager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls that reach the last item ask for page+1. The guards in
                // load drop the repeats while a request is running.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= adapter.itemCount - 1) load(page + 1)
            }
        })
        // Tapping the state view, for instance after a network error, reloads page 1.
        loadingView.setOnClickListener { load(1) }
        load(1)
    }

    private fun load(target: Int) {
        // Nothing loads until setNavigateId has given an id. Setting it later does not reload by
        // itself. Once a page comes back empty, later pages are refused.
        if (loading || navigateId.isEmpty() || (target > 1 && !hasMore)) return
        loading = true
        if (target == 1) loadingView.result = LoadingView.RESULT_LOADING
        Net.getInstance().getContentList(navigateId, target)
            .compose(Net.observableToMain())
            .subscribe(object : Observer<ComponentBean> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(bean: ComponentBean) {
                    val meta = bean.data?.meta ?: mutableListOf()
                    // An empty page stops paging; only a non-empty page reply sets hasMore true
                    // again.
                    hasMore = meta.isNotEmpty()
                    // page follows successful replies only, so after a failed page 3 the next
                    // scroll asks for page 3 again.
                    page = target
                    // The target page number goes along with the items, so the adapter can tell a
                    // first page from an appended one.
                    adapter.addList(meta, target)
                    if (target == 1 && meta.isEmpty()) loadingView.result = LoadingView.RESULT_NO_CONTENT
                    else loadingView.visibility = View.GONE
                }

                override fun onError(e: Throwable) {
                    // RxJava calls only one of onError and onComplete, so each must clear loading
                    // or no further request could start.
                    loading = false
                    if (target == 1) loadingView.result = LoadingView.RESULT_NET_ERROR
                }

                override fun onComplete() {
                    loading = false
                }
            })
    }

    override fun onDestroyView() {
        // Disposing stops the callbacks from reaching a destroyed view. loading is cleared because
        // onComplete will not arrive.
        disposable?.dispose()
        loading = false
        super.onDestroyView()
    }
}
