/*
 * Shows an article's comments in a bottom-sheet dialog, one page at a time, with up to two replies
 * under each comment and a "more replies" entry, and lets the user post a comment or a reply
 * through a popup. initView reads the fragment arguments, binds the views, builds the adapter and
 * popup and registers with EventBus; initOther then creates the callback and invoker and asks for
 * page 1. Refresh, load-more, taps on the state views, a successful submit and an OnCommentUpdate
 * event all reset or advance the shared page counter and call getNewsComment. CommentListCallBack
 * receives the result, fills or clears the adapter depending on page, and switches between
 * content, empty and network-error states. onDestroy unregisters and releases the invoker and
 * popup.
 */
package com.example.cmedia.raw.other

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenralia.app.user.model.UserInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class XCommentDialogFragment : BaseDialogFragment(), OnRefreshListener, OnLoadmoreListener
    , IButtonClickComment, CommentReplyListener, View.OnClickListener {
    // The article whose comments are listed, read from the "data" argument; while it is null,
    // getNewsComment sends no request.
    private var articleItem: ArticleItem? = null
    // Starts at 1 but is overwritten by getInt("type"), which gives 0 when the argument is absent;
    // it is passed on to the adapter, the popup and getCommentList.
    private var type = 1
    lateinit var commentPop: CommentPopupWindow

    var commentListCallBack: CommentListCallBack? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var componentItem: ComponentItem? = null
    // One-based page number shared by the requests and CommentListCallBack: refresh sets it to 1,
    // load-more increments it before asking, and failures decrement it again.
    private var page = 1
    private var lemesaylinly: View? = null
    private var emptyTipsText: TextView? = null
    private var commentIco: ImageView? = null
    private var mShareViewHolder: ShareViewHolder? = null
    var mEmptyContent: View? = null

    lateinit var adapter: CommentAdapter
    private var commentListInvoker: CommentListDataInvoker? = null

    // Stays -1 unless a componentItem argument is present when setAdapter runs.
    private var componentWidget = -1
    // When true, comments come from the community list request instead of the type-based one.
    private var isSpider = false
    private var hideCommentIco = false
    var onFragmentCloseCallBack: (() -> Unit)? = null

    // The top offset of 400 is set as a side effect each time the layout id is requested.
    override fun getLayoutResID(): Int {
        setTopOffset(400)
        return R.layout.fragment_comment_x_dialog
    }

    // Open hook, called at the end of setRecyclerView once the adapter exists, so overrides may
    // use adapter; it copies the argument-derived flags onto it.
    open fun setAdapter() {
        adapter.isSpider = isSpider
        adapter.type = type
        componentItem?.also {
            componentWidget = it.widget
            adapter.componentWidget = it.widget
        }
    }

    // Must run before setRecyclerView, because the adapter takes its share url and title from
    // articleItem; absent booleans default to false.
    private fun getBundleData() {
        articleItem = fragmentArguments.getParcelable("data")
        isSpider = fragmentArguments.getBoolean("isSpider", false)
        componentItem = fragmentArguments.getParcelable("componentItem")
        type = fragmentArguments.getInt("type")
        hideCommentIco = fragmentArguments.getBoolean("HIDE_COMMENT_ICO", false)
    }

    // Needs mRootView to be set, since the !! lookups throw otherwise.
    private fun findView() {
        mRefreshLayout = Utility.findViewById(mRootView as View, R.id.mRefreshLayout)
        mRecyclerView = Utility.findViewById(mRootView!!, R.id.mRecyclerView)
        emptyTipsText = Utility.findViewById(mRootView!!, R.id.emptyTipsText)
        mEmptyContent = Utility.findViewById(mRootView!!, R.id.mEmptyContent)
        lemesaylinly = Utility.findViewById(mRootView!!, R.id.lemesaylinly)
        commentIco = Utility.findViewById(mRootView!!, R.id.letmeSaybtn)
        loadingView = Utility.findViewById(mRootView!!, R.id.mLoadingView)

        val back = findViewById<View>(R.id.iv_back) as ImageView
        tv_title = findViewById(R.id.tv_comment_title)
        back.setOnClickListener {
            // Hiding the sheet through its behavior comes first, then the optional close callback
            // is invoked.
            behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            onFragmentCloseCallBack?.invoke()
        }
    }


    private fun setRecyclerView() {
        mRefreshLayout?.setOnLoadmoreListener(this);
        mRefreshLayout?.setOnRefreshListener(this);
        mRefreshLayout?.setDisableContentWhenRefresh(true)// 设置刷新时，禁用内容触摸。
        mRefreshLayout?.setDisableContentWhenLoading(true)// 设置加载时，禁用内容触摸。

        mRecyclerView?.layoutManager = LinearLayoutManager(requireContext())

        //添加适配器
        adapter = CommentAdapter(requireContext())
        adapter.commentReplyListener = this
        adapter.mShareUrl = articleItem?.url
        adapter.newsTitle = articleItem?.title
        mShareViewHolder = ShareViewHolder(mRootView as View)
        adapter.mShareViewHolder = mShareViewHolder
        mRecyclerView?.adapter = adapter

        setAdapter()
    }

    override fun onClick(v: View?) {
        val id = v?.id;
        if (id == R.id.letmeSaybtn) {
            gotoCommentActivity()
        } else if (id == R.id.mLoadingView) {
            // Tapping the loading view starts a reload only when it is not already loading, so
            // repeated taps do not stack requests.
            if (TYPE_LOADING != currentState) {
                showStateView(TYPE_LOADING, false)
                mRefreshLayout?.also { onRefresh(it) }
            }
        } else if (id == R.id.mEmptyContent) {
            mRefreshLayout?.also { onRefresh(it) }
        } else if (id == R.id.lemesaylinly) {
            // Clearing isReply makes the popup post a top-level comment rather than a reply to an
            // earlier one.
            commentPop.isReply = false
            commentPop.show(mRootView)
        }
    }

    override fun initView() {
        // Registered first and unregistered in onDestroy, so onVideoPause only fires while the
        // fragment lives.
        EventBus.getDefault().register(this);

        getBundleData();
        findView();

        setRecyclerView();

        commentIco?.visibility = if (hideCommentIco) View.GONE else View.VISIBLE
        commentIco?.setOnClickListener(this);
        loadingView?.setOnClickListener(this);
        mEmptyContent?.setOnClickListener(this)
        lemesaylinly?.setOnClickListener(this);
        commentPop = CommentPopupWindow(activity)
        commentPop.setOnCommentListener(object : CommentPopupWindow.OnCommentListener {
            override fun onComment(content: String, beReplayUserName: String?, beReplayUserId: String?) {
                // The reply name and id may be null; toString turns a null into the text "null"
                // before it is passed on.
                collectComment(content, beReplayUserName.toString(), beReplayUserId.toString());
            }
        })
        commentPop.type = type
        commentPop.isSpider = isSpider
        // A missing token is stored as null.
        commentPop.access_token = fragmentArguments.getString("access_token", null)
        commentPop.setAnonymousView()

        initStateView();

        commentPop.articleItem = articleItem
        // The article is also stored on CommentPopFactroy, not only on this popup.
        CommentPopFactroy.articleItem = articleItem
        commentPop.commentListener = object : CommentPopupWindow.SubmitCommentListener {
            // After a successful submit the input is closed and page 1 is reloaded so the new
            // comment shows up.
            override fun success() {
                hideInputComment()
                mRefreshLayout?.also { onRefresh(it) }
            }

            override fun failed() {

            }

        }

        commentPop.setOnDismissListener {
            hideInputComment();
        };

        // Runs last, so subclass setup sees every view, the adapter and the popup already
        // configured.
        setMicroLiveNeeds()
    }

    open fun setMicroLiveNeeds() {

    }

    // Called with the total count whenever a response reports state true, even when its list is
    // null.
    open fun setMicroCommentNumbers(comments: Int) {

    }


    // The invoker only exists from here on; any getNewsComment call before this does nothing
    // because of the safe call.
    override fun initOther() {
        commentListCallBack = CommentListCallBack();
        commentListInvoker = CommentListDataInvoker(commentListCallBack);

        page = 1;
        emptyTipsText?.setText("");
        getNewsComment();
    }


    protected fun hideInputComment() {
        lemesaylinly?.visibility = View.VISIBLE
        commentPop.dismiss()
    }


    // Community articles are requested by id and page only; other articles also send the type and
    // the current user's id.
    open fun getNewsComment() {
        articleItem?.also { articleItem ->
            if (isSpider) {
                commentListInvoker?.getCommunityCommentList(articleItem.id.toString(), page)
            } else {
                val userInfo: UserInfo = UserInfo.getUserInfo(context)
                commentListInvoker?.getCommentList(
                    type,
                    articleItem.id.toString(),
                    page,
                    userInfo.userid
                );
            }
        }
    }

    // Any OnCommentUpdate event, delivered on the main thread, reloads the list from page 1.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPause(commentUpdate: OnCommentUpdate) {
        mRefreshLayout?.also { onRefresh(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        commentListInvoker?.destory()
        commentPop?.dismiss()
        commentPop?.destory()
    }

    // Records a comment only when the fragment is attached and the user is logged in; ids are sent
    // as strings, so a null catalog id or article id becomes "null".
    override fun collectComment(content: String, beReplayUserName: String, beReplayUserId: String) {
        if (activity != null) {
            val userInfo: UserInfo = UserInfo.getUserInfo(activity)
            if (!userInfo.isLogin) {
                return
            }
            DataCollectRequestButtonClickExpansion.operateComment(
                activity?.javaClass?.name.toString(), 1, articleItem?.catalogId.toString() + "",
                articleItem?.id.toString() + "", content, userInfo.nickname, beReplayUserName,
                userInfo.userid, beReplayUserId
            )
        }
    }

    // page is raised before the request; the callback lowers it again if this page fails.
    override fun onLoadmore(refreshLayout: RefreshLayout) {
        page++;
        emptyTipsText?.setText("");
        getNewsComment();
    }


    // Going back to page 1 is what makes the callback clear the old list before adding the new
    // one.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        Log.e("AAAAAAA", "onLoadMore");
        page = 1;
        emptyTipsText?.setText("");
        getNewsComment();
    }


    // isReply must be set before setReplyData so the popup treats the input as a reply to this
    // comment.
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


    // Opens the full comment screen with the same article under the "data" key.
    private fun gotoCommentActivity() {
        var intent = Intent().also { intent ->
            intent.putExtra("data", articleItem as android.os.Parcelable?)
            intent.setClass(requireContext(), XCommentActivity::class.java)
            startActivity(intent)
        }
    }

    // Only the article and the hide-icon flag are saved; the other arguments are not written to
    // the saved state.
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("data", articleItem);
        outState.putBoolean("HIDE_COMMENT_ICO", hideCommentIco);
        super.onSaveInstanceState(outState)
    }


    // Inner class, so it reads and changes the fragment's page, adapter and views directly.
    inner class CommentListCallBack : DataInvokeCallBack<CommentListDataReciver> {
        /**
         * Flattens comments into adapter rows: a comment with 5 replies gives comment, reply 0,
         * reply 1, MoreReplyItem(5, comment), four rows in all; a comment with no replies gives
         * one row. A null list returns null.
         */
        private fun buildListDate(list: List<NewsCommentItem>?): List<Any>? {
            list?.also {
                val retList = ArrayList<Any>()
                it.forEach { comment ->
                    retList.add(comment)
                    val replays: List<ReplyCommentItem>? = comment.replays
                    var num = 0
                    replays?.also { list ->
                        val max = 2
                        val size = list.size
                        // num is the smaller of 2 and the reply count.
                        num = if (max < size) max else size
                    }
                    if (num > 0) {
                        for (j in 0 until num) {
                            replays?.get(j)?.also { reply ->
                                reply.parentCid = comment.commentid
                                retList.add(reply)
                            }
                        }
                    }
                    if (replays != null && replays.size > 0) {
                        retList.add(MoreReplyItem(replays.size, comment))
                    }
                }
                return retList;
            }
            return null;
        }

        override fun success(data: CommentListDataReciver) {
            // Both spinners are stopped on every response, and load-more stays on only while the
            // server reports more.
            mRefreshLayout?.finishLoadmore()
            mRefreshLayout?.finishRefresh()
            mRefreshLayout?.setEnableLoadmore(data.more)
            if (data.state) {
                setMicroCommentNumbers(data.total.toInt())
            }
            if (data.state && data.commentList != null) {
                // Page 1 replaces the list; later pages are appended.
                if (page == 1) {
                    adapter.dataList.clear()
                }

                buildListDate(data.commentList)?.also {
                    adapter.dataList.addAll(it)
                }
                adapter.notifyDataSetChanged()
                // For a logged-in user the support state of the new comments is looked up, and the
                // list is redrawn once that result arrives.
                if (UserInfo.isLogin(requireContext())) {
                    val commentList = data.commentList
                    val userInfo = UserInfo.getUserInfo(requireContext())
                    val myUid: String = userInfo.userid
                    SupportManager.commentListSupports(
                        3,
                        commentList,
                        myUid,
                        object : SupportManager.ICommentSupportCall {
                            override fun onResult() {
                                adapter.notifyDataSetChanged()
                            }
                        })
                }
                // With rows present the title shows the total; with none, the empty state is shown
                // and load-more is turned off.
                if (adapter.dataList.size > 0) {
                    tv_title?.text = "${data.total.toInt()}条评论"
                    closeStateView()
                } else {
                    emptyTipsText?.setText(R.string.empty_comment);
                    tv_title?.setText(R.string.empty_comment)
                    showStateView(TYPE_NO_CONTENT, false)
                    mRefreshLayout?.setEnableLoadmore(false)
                }
            } else {
                // A failed state with nothing on screen is handled as empty through fault(null);
                // otherwise page is lowered so the next load-more asks for the same page again.
                if (adapter.dataList.size == 0) {
                    fault(null)
                } else {
                    page--
                }
            }
        }

        /**
         * A null argument shows the no-content state and any other value shows the network state;
         * either way loading stops and load-more is turned off.
         */
        override fun fault(data: Any?) {
            page--;
            if (data == null) {
                showStateView(TYPE_NO_CONTENT, false)
            } else {
                showStateView(TYPE_NET_NOT_GIVE_FORCE, false)
            }
            emptyTipsText?.setText(R.string.empty_comment)
            mRefreshLayout?.finishLoadmore();
            mRefreshLayout?.finishRefresh();
            mRefreshLayout?.setEnableLoadmore(false);
        }
    }

    // Assigned in findView and read by the callback when setting the comment count title.
    private lateinit var tv_title: TextView


}
