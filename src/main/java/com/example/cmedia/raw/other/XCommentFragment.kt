/*
 * Shows a paged list of comments for one article in a pull-to-refresh list, and lets the user post
 * new comments or replies through a popup. initView reads the fragment arguments, finds the views,
 * builds the adapter and sets up the popup, and initOther creates the data invoker and requests
 * page 1. After that, refresh, load-more, clicks and bus events all go through getNewsComment, and
 * the inner callback fills the adapter and switches between the list and the empty or error views.
 * The shared page counter is moved before each request and moved back when a request fails.
 * adapter and commentPop are lateinit and only set in initView, so clicks, replies, bus events and
 * onDestroy all depend on initView having run first.
 */
package com.example.cmedia.raw.other

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.ArrayList
import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment acts as its own refresh, load-more, reply and click listener, and every view it
 * wires up reports back to this one instance.
 */
open class XCommentFragment : BaseFragment(), OnRefreshListener, OnLoadmoreListener,
    IButtonClickComment, CommentReplyListener, View.OnClickListener {
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mRecyclerView: RecyclerView? = null
    lateinit var adapter: CommentAdapter
    var mEmptyContent: View? = null
    private var emptyTipsText: TextView? = null
    private var commentIco: ImageView? = null
    private var lemesaylinly: View? = null
    /**
     * 1-based page number. onLoadmore raises it before the request, and the callback lowers it
     * again on failure so the next attempt asks for the same page.
     */
    private var page = 1
    lateinit var commentPop: CommentPopupWindow
    private var articleItem: ArticleItem? = null
    private var componentItem: ComponentItem? = null
    /**
     * Overwritten in getBundleData by getInt("type"), which gives 0 when the key is absent. It is
     * passed on to the adapter, the popup and getCommentList.
     */
    private var type = 1
    private var hideCommentIco = false
    var commentListCallBack: CommentListCallBack? = null
    private var commentListInvoker: CommentListDataInvoker? = null
    private var mShareViewHolder: ShareViewHolder? = null
    override fun getLayoutResID(): Int {
        return R.layout.fragment_comment_x
    }

    /**
     * Called at the end of setRecyclerView, after the adapter exists. It copies isSpider and type
     * into the adapter, and sets the widget only when a componentItem was passed; otherwise
     * componentWidget stays -1.
     */
    open fun setAdapter() {
        adapter.isSpider = isSpider
        adapter.type = type
        if (null != componentItem) {
            componentWidget = componentItem!!.widget
            adapter.componentWidget = componentItem!!.widget
        }
    }

    /**
     * Must run before setRecyclerView and initView's popup setup, because they read articleItem,
     * type and isSpider from these fields.
     */
    private fun getBundleData() {
        articleItem = fragmentArguments.getParcelable("data")
        isSpider = fragmentArguments.getBoolean("isSpider", false)
        componentItem = fragmentArguments.getParcelable("componentItem")
        type = fragmentArguments.getInt("type")
        hideCommentIco = fragmentArguments.getBoolean("HIDE_COMMENT_ICO", false)
    }

    private fun findView() {
        mRefreshLayout = Utility.findViewById(mRootView, R.id.mRefreshLayout) as SmartRefreshLayout?
        mRecyclerView = Utility.findViewById(mRootView, R.id.mRecyclerView) as RecyclerView?
        emptyTipsText = Utility.findViewById(mRootView, R.id.emptyTipsText) as TextView?
        mEmptyContent = Utility.findViewById(mRootView, R.id.mEmptyContent)
        lemesaylinly = Utility.findViewById(mRootView, R.id.lemesaylinly)
        commentIco = Utility.findViewById(mRootView, R.id.letmeSaybtn) as ImageView?
        loadingView = Utility.findViewById(mRootView, R.id.mLoadingView)
    }

    private fun setRecyclerView() {
        mRefreshLayout?.setOnLoadmoreListener(this)
        mRefreshLayout?.setOnRefreshListener(this)
        // Blocks touches on the list while a reload or next page is in flight, so the user cannot
        // act on rows that are about to be replaced.
        mRefreshLayout?.setDisableContentWhenRefresh(true)
        mRefreshLayout?.setDisableContentWhenLoading(true)
        mRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
        adapter = CommentAdapter(requireContext())
        adapter.articleId = articleItem?.getId().toString()
        adapter.uuid = uuid
        adapter.commentReplyListener = this
        adapter.mShareUrl = articleItem?.getUrl()
        adapter.newsTitle = articleItem?.getTitle()
        mShareViewHolder = ShareViewHolder(mRootView)
        adapter.mShareViewHolder = mShareViewHolder
        mRecyclerView?.adapter = adapter
        setAdapter()
    }

    private var isSpider = false
    private var componentWidget = -1
    /**
     * A random id for this fragment instance. It is given to the adapter and checked in
     * OnRefreshComment so that events carrying this instance's own id are skipped.
     */
    private var uuid: String = UUID.randomUUID().toString()

    /**
     * Picks the action by view id. The icon opens the full comment screen, the loading view
     * reloads only when it is not already loading, the empty view reloads, and the input bar opens
     * the popup for a new top-level comment anchored to the window's decor view.
     */
    override fun onClick(v: View?) {
        val id = R.id.letmeSaybtn
        if (id == v?.id) {
            gotoCommentActivity()
        } else {
            val refreshing = R.id.mLoadingView
            if (refreshing == v?.id) {
                if (TYPE_LOADING != currentState) {
                    showStateView(TYPE_LOADING, false)
                    if (null != mRefreshLayout) {
                        onRefresh(mRefreshLayout!!)
                    }
                }
            } else {
                val id1 = R.id.mEmptyContent
                if (id1 == v?.id) {
                    if (null != mRefreshLayout) {
                        onRefresh(mRefreshLayout!!)
                    }
                } else {
                    val id2 = R.id.lemesaylinly
                    if (id2 == v?.id) {
                        commentPop.isReply = false
                        commentPop.show(activity?.window?.decorView)
                    }
                }
            }
        }
    }

    override fun initView() {
        // Registers with the bus here, and onDestroy unregisters. Until initView runs, no comment
        // events reach this fragment.
        EventBus.getDefault().register(this)
        getBundleData()
        findView()
        setRecyclerView()
        commentIco?.visibility = if (hideCommentIco) View.GONE else View.VISIBLE
        commentIco?.setOnClickListener(this)
        loadingView?.setOnClickListener(this)
        mEmptyContent?.setOnClickListener(this)
        lemesaylinly?.setOnClickListener(this)
        commentPop = CommentPopupWindow(activity)
        // Whatever the popup submits is passed on to collectComment; the second and third values
        // are turned into strings first.
        commentPop.setOnCommentListener { s, s1, s2 -> collectComment(s, s1.toString(), s2.toString()) }
        commentPop.type = type
        commentPop.isSpider = isSpider
        commentPop.access_token = fragmentArguments.getString("access_token", null)
        commentPop.setAnonymousView()
        initStateView()
        commentPop.articleItem = articleItem
        CommentPopFactroy.articleItem = articleItem
        // When a submission succeeds, the popup is closed and the list reloads from page 1 so the
        // new comment shows up.
        commentPop.commentListener = object : CommentPopupWindow.SubmitCommentListener {
            override fun success() {
                hideInputComment()
                if (null != mRefreshLayout) {
                    onRefresh(mRefreshLayout!!)
                }
            }

            override fun failed() {}
        }
        // However the popup is closed, hideInputComment shows the input bar again.
        commentPop.setOnDismissListener(PopupWindow.OnDismissListener { hideInputComment() })
        setMicroLiveNeeds()
    }

    /**
     * The callback has to exist before the invoker that is built with it. The page is then reset
     * to 1 and the first request is sent.
     */
    override fun initOther() {
        commentListCallBack = CommentListCallBack()
        commentListInvoker = CommentListDataInvoker(commentListCallBack)
        page = 1
        emptyTipsText?.text = ""
        getNewsComment()
    }

    protected fun hideInputComment() {
        lemesaylinly?.visibility = View.VISIBLE
        commentPop.dismiss()
    }

    /**
     * Does nothing when no article was passed. Spider content uses the community list without a
     * user, and anything else uses the typed list with the current user's id.
     */
    open fun getNewsComment() {
        if (articleItem == null) return
        if (isSpider) {
            commentListInvoker?.getCommunityCommentList(articleItem?.getId().toString(), page)
        } else {
            val userInfo = UserInfo.getUserInfo(context)
            commentListInvoker?.getCommentList(
                type,
                articleItem?.getId().toString(),
                page,
                userInfo.userid
            )
        }
    }

    /**
     * Any OnCommentUpdate event reloads the list from page 1, whatever the handler's name
     * suggests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPause(commentUpdate: OnCommentUpdate) {
        if (null != mRefreshLayout) {
            onRefresh(mRefreshLayout!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnRefreshComment(event: OnRefreshComment) {
        // Reacts only to events for the same article id that came from another instance. It
        // rebinds every row without fetching anything.
        if (event.uuid != uuid && event.id == articleItem?.getId()?.toString()) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount())
        }
    }

    /**
     * Unregisters from the bus and releases the invoker and the popup.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        commentListInvoker?.destory()
        commentPop.dismiss()
        commentPop.destory()
    }

    /**
     * Returns without doing anything when the fragment is detached or the user is not logged in.
     * Otherwise it records the comment, including who was replied to.
     */
    override fun collectComment(content: String, beReplayUserName: String, beReplayUserId: String) {
        if (activity == null) {
            return
        }
        val userInfo = UserInfo.getUserInfo(activity)
        if (!userInfo.isLogin()) return
        DataCollectRequestButtonClickExpansion.operateComment(
            activity?.javaClass?.name.toString(),
            1,
            articleItem?.catalogId.toString() + "",
            articleItem?.getId().toString() + "",
            content,
            userInfo.nickname,
            beReplayUserName,
            userInfo.userid,
            beReplayUserId
        )
    }

    /**
     * The page goes up before the request. If the request fails, the callback lowers it again, so
     * a failed load from page 2 to 3 leaves page at 2.
     */
    override fun onLoadmore(refreshLayout: RefreshLayout) {
        page++
        emptyTipsText?.text = ""
        getNewsComment()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        Log.e("AAAAAAA", "onLoadMore")
        // Going back to page 1 makes the callback clear the list instead of appending to it.
        page = 1
        emptyTipsText?.text = ""
        getNewsComment()
    }

    /**
     * Reply popups are anchored to the fragment's root view and carry the target item so the reply
     * is attached to it.
     */
    override fun onCommentReply(item: NewsCommentItem) {
        commentPop.isReply = true
        commentPop.setReplyData(item)
        commentPop.show(mRootView)
    }

    override fun onCommentReply(item: ReplyCommentItem) {
        commentPop.isReply = true
        commentPop.setReplyData(item)
        commentPop.show(mRootView)
    }

    /**
     * Opens XCommentActivity, passing the article under the "data" key.
     */
    private fun gotoCommentActivity() {
        val intent = Intent()
        intent.putExtra("data", articleItem as android.os.Parcelable?)
        intent.setClass(this.requireContext(), XCommentActivity::class.java)
        startActivity(intent)
    }

    /**
     * Only the article and the icon flag are saved; type, spider and component values are not
     * included.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("data", articleItem)
        outState.putBoolean("HIDE_COMMENT_ICO", hideCommentIco)
        super.onSaveInstanceState(outState)
    }

    inner class CommentListCallBack : DataInvokeCallBack<CommentListDataReciver> {
        override fun success(data: CommentListDataReciver) {
            mRefreshLayout?.finishLoadmore()
            mRefreshLayout?.finishRefresh()
            // Load-more follows data.more on every successful response, before the response's
            // state is checked.
            mRefreshLayout?.setEnableLoadmore(data.more)
            if (data.state) {
                // The total is given to the subclass hook only when the response state is true.
                setMicroCommentNumbers(data.total.toInt())
            }
            if (data.state && null != data.commentList) {
                // Page 1 replaces the current rows and later pages append to them.
                if (page == 1) {
                    adapter.dataList.clear()
                }
                val comments: List<Any>? = buildListDate(data.commentList!!)
                if (null != comments) {
                    adapter.dataList.addAll(comments)
                }
                adapter.notifyDataSetChanged()
                // For logged-in users, like states for this page are requested after the rows are
                // drawn, and the list is redrawn when the result arrives.
                if (UserInfo.isLogin(requireContext())) {
                    val manager = SupportManager
                    manager.commentListSupports(
                        3,
                        data.commentList,
                        UserInfo.getUserInfo(requireContext()).userid,
                        object : SupportManager.ICommentSupportCall {
                            override fun onResult() {
                                adapter.notifyDataSetChanged()
                            }
                        }
                    )
                }
                // A successful response that leaves no rows shows the no-content view and turns
                // off load-more.
                if (adapter.dataList.size > 0) {
                    closeStateView()
                } else {
                    emptyTipsText?.setText(R.string.empty_comment)
                    showStateView(TYPE_NO_CONTENT, false)
                    mRefreshLayout?.setEnableLoadmore(false)
                }
            } else {
                // A bad response with nothing on screen is handled as a fault, which also lowers
                // the page. If rows are already shown, they stay and only the page is stepped
                // back.
                if (0 == adapter.dataList.size) {
                    fault(null)
                } else {
                    page--
                }
            }
        }

        /**
         * A null argument shows the no-content view, and any other value shows the network view.
         * If page 1 fails, page drops to 0 until the next refresh sets it back to 1.
         */
        override fun fault(data: Any?) {
            page--
            if (null == data) {
                showStateView(TYPE_NO_CONTENT, false)
            } else {
                showStateView(TYPE_NET_NOT_GIVE_FORCE, false)
            }
            emptyTipsText?.setText(R.string.empty_comment)
            mRefreshLayout?.finishLoadmore()
            mRefreshLayout?.finishRefresh()
            mRefreshLayout?.setEnableLoadmore(false)
        }

        // Flattens each comment with at most two of its replies, followed by a "more replies" entry
        private fun buildListDate(commentList: List<NewsCommentItem>): List<Any>? {
            val list: MutableList<Any> = ArrayList()
            for (newsCommentItem in commentList) {
                list.add(newsCommentItem)
                val replayList = newsCommentItem.replays
                if (replayList != null && replayList.size > 0) {
                    // For example, a comment with 5 replies gives 4 entries: the comment, replies
                    // 0 and 1, and MoreReplyItem(5, comment). The more entry is added whenever
                    // there is at least one reply.
                    val size = Math.min(replayList.size, 2)
                    for (i in 0 until size) {
                        val replyCommentItem = replayList[i]
                        // Each reply that is shown gets its parent's id and text so that reply
                        // rows can refer to the main comment.
                        replyCommentItem.parentCid = newsCommentItem.commentid
                        replyCommentItem.mainComment = newsCommentItem.content
                        list.add(replyCommentItem)
                    }
                    list.add(MoreReplyItem(replayList.size, newsCommentItem))
                }
            }
            return list
        }
    }

    /**
     * Empty hooks for subclasses. setMicroLiveNeeds runs at the end of initView, and
     * setMicroCommentNumbers runs on successful responses.
     */
    open fun setMicroCommentNumbers(total: Int) {}
    open fun setMicroLiveNeeds() {}
}
