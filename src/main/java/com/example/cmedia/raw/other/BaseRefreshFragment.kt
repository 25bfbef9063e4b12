package com.example.cmedia.raw.other

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class BaseRefreshFragment<P : BaseRefreshContract.BaseRefreshPresenter, D, I> :
        HqyNavFragment(), BaseRefreshContract.BaseRefreshView<D>, INaviateState {
    /**
     * Holds the getPresenter() result from initView and stays null until then, so the safe calls
     * in the listeners do nothing before it is set.
     */
    protected var p : P? = null
    protected var baseAdapter : BaseAdapter<I>? = null
    protected var smartRefreshLayout : SmartRefreshLayout? = null
    protected var recyclerView : RecyclerView? = null
    /**
     * Set to true by choosed and to false by unChosoed.
     */
    protected var choesd  = false

    override fun getLayoutResID(): Int {
        return R.layout.fragment_base_refresh
    }

    

    /**
     * The presenter is fetched first so the listeners registered below have a target. initView
     * itself starts no refresh; it ends by only showing the loading state.
     */
    override fun initView() {
        p = getPresenter()
        loadingView = findViewById(R.id.loadingLayout)

        initStateView()

        smartRefreshLayout = findViewById(R.id.ptrLayout) as SmartRefreshLayout?
        smartRefreshLayout?.setEnableRefresh(true)
        smartRefreshLayout?.setEnableLoadmore(true)

        smartRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                p?.refresh()
            }
        })

        smartRefreshLayout?.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                p?.loadMore()
            }
        })

        recyclerView = findViewById(R.id.mRecyclerView) as RecyclerView?
        baseAdapter = getAdapter()
        recyclerView?.adapter = baseAdapter
        recyclerView?.layoutManager = getLayoutManager()

        loadingImage?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Ignores the tap while the loading state is already showing, so repeated taps do
                // not start overlapping refreshes.
                if(currentState != TYPE_LOADING){
                    showStateView(TYPE_LOADING,false)
                    p?.refresh()
                }
            }

        })

        showStateView(TYPE_LOADING,false)
    }

    override fun choosed() {
        this.choesd = true
    }

    override fun unChosoed() {
        this.choesd = false
    }

    abstract fun getLayoutManager() : RecyclerView.LayoutManager

    abstract fun getAdapter() : BaseAdapter<I>

    abstract fun getPresenter() : P

}
