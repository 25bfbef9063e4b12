/*
 * Shows a paged list of accounts in a RecyclerView with pull-to-refresh and load-more. Without an
 * authorTagId it lists the logged-in user's followed accounts and listens on EventBus for
 * attention and login events; with a tag id it lists the accounts for that tag. Refresh and
 * load-more first set currentPage, then call getPublicNumberTypeByTagId, and results come back
 * through the onRefresh/onLoadMore success and failure callbacks. A centered overlay
 * (attention_bg) appears when the user is logged out, the followed list is empty or a refresh
 * fails, and its button opens login or the subscribe screen.
 */
package com.example.cmedia.raw.other

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubscribeListFragment : BaseFragment(), OnRefreshLoadmoreListener, IGetSpecialNumberTypeCallback<PublicNumberList> {
    private var authorTagId: String? = null
    lateinit var xSmartRefreshLayout: XSmartRefreshLayout
    lateinit var mRecyclerView: RecyclerView
    private var adapter: SubscribeMoreAdapter<PublicNumber>? = null
    var ziMeiTiDetailController: ZiMeiTiDetailController? = null
    lateinit var framelayout: FrameLayout
    lateinit var backImage: ImageView
    /**
     * One-based page index sent with each request: reset to 1 on refresh, raised before load-more
     * and lowered again if load-more fails.
     */
    private var currentPage = 1
    /**
     * Page size sent with every request.
     */
    private val replyCount = 20
    private lateinit var attention_bg: View

    companion object {
        /**
         * The tag travels in the arguments bundle and is read back in initView; an instance built
         * without it has a null authorTagId and shows the followed list.
         */
        fun newInstance(authorTagId: String): SubscribeListFragment {
            val fragment = SubscribeListFragment()
            val bundle = Bundle()
            bundle.putString("authorTagId", authorTagId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_x_subscribe_list
    }

    override fun initView() {
        framelayout = findViewById(R.id.framelayout)
        xSmartRefreshLayout = findViewById(R.id.xSmartRefreshLayout)
        mRecyclerView = findViewById(R.id.mRecyclerView)
        backImage = findViewById(R.id.backImage)
        authorTagId = arguments?.getString("authorTagId")
        ziMeiTiDetailController = ZiMeiTiDetailController()
        // Inflated with no parent, then added to framelayout centered at wrap-content size; it
        // stays hidden until a callback or login check shows it.
        attention_bg = View.inflate(activity, R.layout.zimeiti2_attention_bg, null)
        attention_bg.setVisibility(View.GONE)
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        framelayout.addView(attention_bg, params)
        attention_bg.findViewById<View>(R.id.attentionButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val mActivity = activity
                if (mActivity == null) {
                    Log.e(TAG, "zimeiti2_attention_bg onClick activity is null")
                    return
                }
                val mUserInfo = UserInfo.getUserInfo(mActivity)
                if (mUserInfo.isLogin()) { //如果已经登录了，进入自媒体选择页

                    // Inside XSubscribeMoreActivity the host's selectTag(1) is called instead of
                    // launching that activity again.
                    if (mActivity is XSubscribeMoreActivity) {
                        mActivity.selectTag(1)
                    } else {
                        // The subscribe screen is opened only while the list has no account: its
                        // first row is the placeholder title row (onRefreshSuccess).
                        if (adapter != null && adapter!!.itemCount <= 1) {
                            val intent = Intent()
                            intent.setClass(mActivity, XSubscribeMoreActivity::class.java)
                            intent.putExtra("fromMySubscribe", false)
                            startActivity(intent)
                        }
                    }
                } else { //如果没登陆，弹登录浮层
                    LoginUtils.invokeLogin(mActivity)
                }
            }
        })
        xSmartRefreshLayout.setOnRefreshListener(this)
        xSmartRefreshLayout.setOnLoadmoreListener(this)
        // The adapter is set before the first request, so the result callbacks find it non-null.
        adapter = SubscribeMoreAdapter<PublicNumber>(requireContext(), false)
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = adapter
        getPublicNumberTypeByTagId()
    }

    /**
     * Runs on every first load, refresh, load-more and event, so EventBus registration is guarded
     * against registering twice.
     */
    private fun getPublicNumberTypeByTagId() {
        val mUserInfo = UserInfo.getUserInfo(requireContext())
        if (authorTagId == null) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            if (UserInfo.isLogin(context)) {
                ziMeiTiDetailController!!.getMyAttentionPublicNumberList(mUserInfo.getAccess_token(),
                        currentPage, replyCount, this)
            } else {
                // No request is made when logged out, so both refresh and load-more indicators are
                // finished here.
                attention_bg.setVisibility(View.VISIBLE)
                xSmartRefreshLayout.finishRefresh()
                xSmartRefreshLayout.finishLoadmore()
            }
        } else {
            // The tag request takes page and size as strings.
            ziMeiTiDetailController!!.getPublicNumberTypeByTagId(mUserInfo.getAccess_token(),
                    "" + currentPage, "" + replyCount, authorTagId.toString(), this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun attention(event: AttentionEvent) {
        // Attention events only reload the followed list, starting again from page 1.
        if (authorTagId == null) {
            currentPage = 1
            getPublicNumberTypeByTagId()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        attention_bg.setVisibility(View.GONE)
        getPublicNumberTypeByTagId()
    }

    override fun onLoadmore(refreshLayout: RefreshLayout) {
        currentPage++
        getPublicNumberTypeByTagId()
    }

    override fun onLoadMoreSuccess(publicNumberList: PublicNumberList?, tagObj: Any?) {
        xSmartRefreshLayout.finishLoadmore()
        // Appended rows are marked type 2, while rows from a refresh get type 1.
        val meta = publicNumberList?.data?.meta as List<PublicNumber>
        for (item in meta) {
            item.type = 2
        }
        adapter?.apply {
            val data = this.data
            data?.addAll(meta)
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onRefreshSuccess(publicNumberList: PublicNumberList?, tagObj: Any?) {
        xSmartRefreshLayout.finishRefresh()
        // Index 0 is a PublicNumber(0) placeholder row that keeps its own type; the loop sets type
        // 1 only from index 1. Example: 3 accounts returned gives 4 rows, rows 1 to 3 typed 1, and
        // the overlay hidden.
        val objs = arrayListOf<PublicNumber>(PublicNumber(0))
        objs.addAll(publicNumberList?.data?.meta as List<PublicNumber>)
        var count = objs.size
        for (i in 0 until count) {
            if (i > 0) {
                objs[i].type = 1
            }
        }
        adapter?.apply {
            // A refresh replaces the whole list instead of appending.
            data = objs
        }
        adapter?.notifyDataSetChanged()
        // A size of 1 means only the placeholder, so no accounts came back and the overlay is
        // shown.
        if (objs.size <= 1) {
            attention_bg.setVisibility(View.VISIBLE)
        } else {
            showBackImage(false)
        }
    }

    override fun onRefreshFailed(tagObj: Any?) {
        xSmartRefreshLayout.finishRefresh()
        showBackImage(true)
    }

    override fun onLoadMoreFailed(tagObj: Any?) {
        xSmartRefreshLayout.finishLoadmore()
        // Undoes the increment from onLoadmore so the next attempt asks for the same page, never
        // going below 1.
        if (currentPage > 1) {
            currentPage--
        }
    }

    /**
     * Toggles attention_bg, not the backImage view.
     */
    private fun showBackImage(show: Boolean) {
        if (show) {
            attention_bg.setVisibility(View.VISIBLE)
        } else {
            attention_bg.setVisibility(View.GONE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        ziMeiTiDetailController?.destory()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvrnt(event: ZIMeiTINoteLogin) {
        if (UserInfo.isLogin(context)) {
            attention_bg.setVisibility(View.GONE)
            getPublicNumberTypeByTagId()
        } else {
            attention_bg.setVisibility(View.VISIBLE)
        }
    }
}
