/*
 * Lets the user pick one letter-type item from a server-fetched list and hands it back to the
 * caller in two ways: as an activity result, and through a static callback. startActivity stores
 * the callback and passes an ICatalogNav. onCreate wires the views, disables both pull gestures
 * and calls request. request fetches the types for politics_type and fills the adapter, or shows a
 * state view. onItemClick sets the result, fires the callback once, clears it and finishes.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import com.example.cmedia.raw.other.AppfacLetterResult.LetterItem
import com.fenralia.app.user.utils.RxUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class AppfacLetterTypeActivity : BaseBackActivity(), OnRefreshLoadmoreListener,
    BaseAdapter.OnItemClickListener<LetterItem> {
    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: XSmartRefreshLayout

    companion object {

        /**
         * Kept in the companion, so only one callback is pending at a time and a second
         * startActivity replaces the first.
         */
        private var pendingCallBack: ((LetterItem) -> Unit)? = null

        /**
         * The picked item reaches the caller's onActivityResult with request code 20, stored under
         * Intent.ACTION_ATTACH_DATA.
         */
        fun startActivity(
            context: FragmentActivity,
            navigate: ICatalogNav,
            callBack: (LetterItem) -> Unit
        ) {
            pendingCallBack = callBack
            with(Intent(context, AppfacLetterTypeActivity::class.java)) {
                putExtra(Intent.ACTION_ATTACH_DATA, navigate)
                context.startActivityForResult(this, 20)
            }
        }
    }

    /**
     * Lazy, so the adapter is first built in onCreate, when the activity can serve as its context.
     */
    val adapter: AppfacLetterTypeAdapter by lazy {
        AppfacLetterTypeAdapter(this)
    }

    override fun getLayoutResID(): Int {
        return com.example.cmedia.R.layout.appfaclettertypeactivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingView = Utility.findViewById(mRootView, R.id.mLoadingView)
        initStateView()
        // Tapping the state view retries: it switches back to the loading state and requests
        // again.
        loadingView.setOnClickListener {
            showStateView("loading", false)
            request()
        }

        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        refreshLayout.setOnRefreshLoadmoreListener(this)
        // Both gestures are disabled, so the list loads once and the listener methods below never
        // need to do anything.
        refreshLayout.setEnableLoadmore(false)
        refreshLayout.setEnableRefresh(false)
        recyclerView.adapter = adapter
        adapter.itemClickListener = this
        request()

        // When the extra is missing, null is passed as the format argument of the title string.
        var parcelableExtra = intent.getParcelableExtra<ICatalogNav>(Intent.ACTION_ATTACH_DATA)
        title = getResources().getString(
            R.string.choose_appfac_tytpe_title,
            parcelableExtra?.politics_identification
        )

    }


    private fun request() {
        var parcelableExtra = intent.getParcelableExtra<ICatalogNav>(Intent.ACTION_ATTACH_DATA)
        // The type falls back to 1 when no ICatalogNav extra was passed.
        DataInvokeUtil.getZiMeiTiApi()
            .getPoliticsType(parcelableExtra?.politics_type ?: 1)
            .compose(RxUtils.schedulersTransformer())
            .compose(
                TransUtils.fastJSonTransform(
                    AppfacLetterResult::class.java
                )
            )
            .subscribe({ result: AppfacLetterResult ->
                if (isFinish) return@subscribe
                // This runs only when the activity is not finishing; the loading view is closed
                // before choosing between the empty view and the list.
                closeStateView()
                // Null data, null meta and an empty meta list all count as no content.
                if (result.data == null || result.data?.meta == null || result.data?.meta!!.isEmpty()) {
                    showStateView("noContent", false)
                } else {
                    var listData = adapter.listData
                    // Items are appended to the adapter's list, not swapped in; nothing is added
                    // if listData is null.
                    listData?.addAll(result.data?.meta!!)
                    adapter.notifyDataSetChanged()
                }
            }) { throwable: Throwable? ->
                if (isFinish) return@subscribe
                closeStateView()
                // Any error shows the network state, and tapping it retries through the click
                // handler set in onCreate.
                showStateView("network", false)
            }
    }

    override fun onDestroy() {
        // While not finishing, the activity is only being recreated, so the callback is kept for
        // the new instance.
        if (isFinishing) pendingCallBack = null
        super.onDestroy()
    }

    override fun onLoadmore(refreshLayout: RefreshLayout) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
    }


    override fun onItemClick(
        clickView: View,
        position: Int,
        data: LetterItem,
        adapter: BaseAdapter<LetterItem>
    ) {
        if (data != null) {
            // setResult comes before finish so the caller's onActivityResult gets the item;
            // clearing the callback right after invoking it makes it fire at most once.
            Intent().apply {
                putExtra(Intent.ACTION_ATTACH_DATA, data)
                setResult(Activity.RESULT_OK, this)
                pendingCallBack?.invoke(data)
                pendingCallBack = null
                finish()
            }
        }
    }


}
