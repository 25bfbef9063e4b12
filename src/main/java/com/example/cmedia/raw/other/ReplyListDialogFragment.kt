/*
 * Shows one comment and its paged replies in a dialog, with pull-to-refresh, load-more and a popup
 * for writing replies. initView reads the comment and flags from the arguments, puts the main
 * comment in the adapter and requests page 1. Every fetch goes through getNetInfo, and the inner
 * callback either rebuilds the list on page 1 or appends later pages. The page counter is shared
 * state: refresh resets it, load-more increments it before the request, and a failed request
 * decrements it. Update events reload the list, and removal events close the dialog.
 */
package com.example.cmedia.raw.other

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc   : 评论回复列表弹窗
 */
class ReplyListDialogFragment : BaseDialogFragment(),

    OnLoadmoreListener, OnRefreshListener, CommentReplyListener,
    CommentPopupWindow.SubmitCommentListener {
    lateinit var mRecyclerView: RecyclerView
    lateinit var mRefreshLayout: XSmartRefreshLayout
    lateinit var mLoadingView: RelativeLayout
    /**
     * One-based page number. When it is 1, the next result replaces the list instead of extending
     * it.
     */
    private var page = 1
    private lateinit var invoker: ReplyCommentListDataInvoker //回复列表数据
    private lateinit var adapter: CommentAdapter
    private lateinit var commentPop: CommentPopupWindow
    private lateinit var mCommentItem: NewsCommentItem
    lateinit var iv_back: ImageView
    /**
     * Picks between the community reply request and the user-specific one in getNetInfo, and is
     * also passed to the adapter.
     */
    private var isSpider = false
    private var type = 0
    private var articleId: String? = null
    override fun getLayoutResID(): Int {
        setTopOffset(100)
        return R.layout.aappfactory_dialog_reply
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRecyclerView = findViewById(R.id.mRecyclerView)
        mRefreshLayout = findViewById(R.id.mRefreshLayout)
        mLoadingView = findViewById(R.id.mLoadingView)
        iv_back = findViewById(R.id.iv_back)
        // Paired with the unregister in onDestroy so the event bus stops delivering to this
        // fragment once it is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        arguments?.let { bundle ->
            mCommentItem = bundle.getParcelable("NEWS_COMMENT_ITEM")!!
            isSpider = bundle.getBoolean("isSpider", false)
            // Defaults to 1 when absent, unlike the field's initial 0.
            type = bundle.getInt("type", 1)
            articleId = bundle.getString("articleId", null)
        }
        commentPop = CommentPopupWindow(requireActivity())
        commentPop.commentListener = this
        commentPop.articleItem = mCommentItem
        commentPop.type = type
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = CommentAdapter(requireContext())
        adapter.articleId = articleId
        adapter.isReplyDetail = true
        adapter.commentReplyListener = this
        arguments?.let {
            adapter.mShareUrl = it.getString("shareUrl")
            adapter.newsTitle = it.getString("newsTitle")
            adapter.microLive = it.getBoolean("microLive", false)// 微直播回复
        }
        adapter.isSpider = isSpider
        adapter.mShareViewHolder = ShareViewHolder(Utility.findViewById(mRootView, R.id.commentShareLayer))//分享工具布局

        // The list starts with only the main comment, so it shows before any replies arrive.
        adapter.dataList.clear()
        adapter.dataList.add(mCommentItem)
        mRecyclerView.adapter = adapter
        mRefreshLayout.setOnLoadmoreListener(this)
        mRefreshLayout.setOnRefreshListener(this)
        // Content is disabled while a refresh or load-more is pending.
        mRefreshLayout.setDisableContentWhenRefresh(true)
        mRefreshLayout.setDisableContentWhenLoading(true)
        // Replaces the item assigned to articleItem earlier, so the value held by
        // CommentPopFactroy is the one the popup keeps.
        commentPop.articleItem = CommentPopFactroy.articleItem as ICommentObj?
        invoker = ReplyCommentListDataInvoker(ReplyCommentDataCallBack())
        getNetInfo()
        iv_back.setOnClickListener {
            dismiss()
        }
    }

    override fun onLoadmore(refreshLayout: RefreshLayout) {
        // Incremented before the request; fault rolls it back if the page cannot be fetched.
        page += 1
        getNetInfo()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getNetInfo()
    }

    override fun onCommentReply(item: NewsCommentItem) { //回复主评论
        commentPop.isReply = true
        commentPop.setReplyData(item)
        commentPop.show(mRootView)
    }

    override fun onCommentReply(item: ReplyCommentItem) {
        commentPop.isReply = true
        commentPop.setReplyData(item)
        commentPop.show(mRootView)
    }

    private fun getNetInfo() {
        if (isSpider) {
            // The comment id becomes a string by concatenation. This request takes no user id.
            invoker.getCommunityReplyCommentList("" + mCommentItem.commentid, page)
        } else {
            invoker.getReplyCommentList(UserInfo.getUserInfo(requireContext()).userid, type, "" + mCommentItem.commentid, page)
        }
    }

    /**
     * Runs after a reply is submitted: it closes the popup and reloads from page 1, so the new
     * reply is fetched.
     */
    override fun success() {
        commentPop.dismiss()
        onRefresh(mRefreshLayout)
    }

    /**
     * 评论更新后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPause(commentUpdate: OnCommentUpdate?) {
        onRefresh(mRefreshLayout)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveComment(commentRemove: OnCommentRemove?) {
        // Removing the comment closes the whole dialog.
        dismiss()
    }

    inner class ReplyCommentDataCallBack : DataInvokeCallBack<ReplyListHelper> {
        override fun success(result: ReplyListHelper) {
            mRefreshLayout.finishLoadmore()
            mRefreshLayout.finishRefresh()
            mLoadingView.visibility = View.GONE
            // Load-more stays enabled only while pages remain. For example, page 2 of 3 enables
            // it, and page 3 of 3 disables it.
            mRefreshLayout.setEnableLoadmore(result.page < result.pages)

            // Page 1 rebuilds the list as main comment, reply header, then replies. Later pages
            // only append.
            if (page == 1) {
                adapter.dataList.clear()
                adapter.dataList.add(mCommentItem) //主评论
                adapter.dataList.add(ReplyAllTag()) //回复
            }
            for (commentItem in result.replyCommentItemList) { //主评论实体
                // Each reply is given the main comment's content.
                commentItem.mainComment = mCommentItem.content
            }

            adapter.dataList.addAll(result.replyCommentItemList) //回复
            adapter.notifyDataSetChanged()
            // If the fragment is detached when the result arrives, the support lookup is skipped.
            val ctx = context ?: return
            if (UserInfo.isLogin(ctx)) {
                // For a logged-in user, support state is requested for the new replies, and the
                // adapter redraws when that call reports back.
                SupportManager.commentListSupports(
                    4, result.replyCommentItemList, UserInfo.getUserInfo(ctx).userid,
                    object : SupportManager.ICommentSupportCall {
                        override fun onResult() {
                            adapter.notifyDataSetChanged()
                        }
                    })
            }
        }

        override fun fault(data: Any) {
            // Undoes the increment from onLoadmore. It also turns off further loading until a
            // later success enables it again.
            page--
            mRefreshLayout.finishLoadmore()
            mRefreshLayout.finishRefresh()
            mRefreshLayout.setEnableLoadmore(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun failed() {

    }
}
