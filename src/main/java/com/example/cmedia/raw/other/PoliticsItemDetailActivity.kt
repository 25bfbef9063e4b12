/*
 * Shows the detail of one politics item and lets the user comment on it, like it, share it and
 * rate it. onCreate reads the item id from a deep-link Uri or from Intent extras and wires up the
 * views. Each onResume calls refresh, which asks the controller for the detail. The result arrives
 * in getPoliticDetailResult, which rebuilds the adapter list and copies title, content, url, logo
 * and counts into articleItem. The comment, like and share actions later read articleItem. The
 * raise field carries a pending rating dialog from that result handler to the scroll listener that
 * shows it.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 问政 detail
 */
class PoliticsItemDetailActivity : HandleDataCollectActivity(), PoliticsDetailListener, AdapterView.OnItemClickListener,
    ILikesNumUpdate {
    /**
     * Starts at -1, which stays when the extras path has no id; the Uri path uses 0 when the query
     * parameter is missing.
     */
    var id: Long = -1
    var authorId: String? = ""
    /**
     * Holds the rating dialog built in getPoliticDetailResult until the list is scrolled to the
     * bottom; it is null once shown, after a rating callback, or when no rating is due.
     */
    private var raise: RaiseBottomDialog? = null
    lateinit var refreshLayout: SmartRefreshLayout

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: PoliticsDetailAdapter
    lateinit var controller: PoliticsListController
    lateinit var sayLayout: View

    var fromUCenter: Boolean = false
    /**
     * Type code shared by the comment dialog, the comment list screen, the support-state query and
     * like initialisation, so all of them address the same kind of content.
     */
    val commentType = 6

    lateinit var likeBadgeView: LikeBadgeView
    lateinit var mCommentBadgeView: BadgeView
    lateinit var newsLikePresenter: NewsLikePresenter

    protected lateinit var sharePopWindow: SharePopGridWindow
    protected lateinit var shareGridDataUtil: ShareGridDataUtil
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var navigation: ICatalogNav = CatalogItem()
        if (intent != null) {
            // Falls back to a plain CatalogItem when no navigation extra was passed; a passed
            // extra must implement ICatalogNav or the cast throws.
            if (intent.getParcelableExtra<Parcelable>(NavigateArg) != null) {
                navigation = intent.getParcelableExtra<Parcelable>(NavigateArg)!! as ICatalogNav
            }
        }
        title = ""
        sayLayout = findViewById(R.id.sayLayout)
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only after scrolling stops at the bottom is the pending rating dialog shown;
                // clearing raise afterwards means it appears once per loaded result.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) if (recyclerView.isSlideToBottom()) if (raise != null) {
                    raise!!.show()
                    raise = null
                }
            }
        })
        controller = PoliticsListController()
        refreshLayout.setEnableLoadmore(false)
        refreshLayout.setEnableRefresh(false)
        adapter = PoliticsDetailAdapter(this, navigation)
        recyclerView.setLayoutManager(
            ViewUtils.generateRecyclerLinearLayoutManager(
                this,
                true
            )
        )
        // A deep link supplies id, share url and author through query parameters; otherwise they
        // come from extras. On the Uri path fromUCenter keeps its default false.
        var uri: Uri? = intent.data
        if (uri != null) {
            var p = uri.getQueryParameter(ID)
            id = p?.toLong() ?: 0
            articleItem.url = uri.getQueryParameter(SHARE_URL)
            authorId = uri.getQueryParameter(AUTHORID)
        } else {
            fromUCenter = intent.getBooleanExtra(FROM_UCENTER, false)
            authorId = intent.getStringExtra(AUTHORID)
            id = intent.getLongExtra(ID, -1)
            articleItem.url = intent.getStringExtra(SHARE_URL)
        }
        recyclerView.setAdapter(adapter)
        commentDialogFram.type = commentType
        commentDialogFram.commentListener = object : CommentPopupWindow.SubmitCommentListener {
            override fun success() {
                Log.d(TAG, "commentListener   success")
            }

            override fun failed() {
                Log.d(TAG, "commentListener   failed")
            }
        }
        // Runs after both branches so articleItem carries whichever id was resolved before the
        // comment dialog or comment list uses it.
        articleItem.id = (id)
        findViewById<View>(R.id.letmeSay)
            .setOnClickListener(View.OnClickListener {
                commentDialogFram.articleItem = articleItem
                commentDialogFram.show(mRootView)
            })
        val letmeSaybtn = findViewById<View>(R.id.letmeSaybtn)
        letmeSaybtn.visibility = View.GONE
        // The comment badge replaces the hidden letmeSaybtn; its icon depends on server config
        // (see showCommentIcon).
        mCommentBadgeView = findViewById(R.id.badgeView_comments)
        mCommentBadgeView.visibility = View.VISIBLE
        showCommentIcon()
        // Opens the comment list with the current articleItem, so it reflects the fields filled by
        // the most recent detail result.
        mCommentBadgeView.setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.putExtra(
                "data", articleItem as Parcelable
            )
            intent.putExtra("type", commentType)
            intent.setClass(this@PoliticsItemDetailActivity, XCommentActivity::class.java)
            startActivity(intent)
        })
        likeBadgeView = findViewById(R.id.likeBadgeView)
        likeBadgeView.setResDiss()
        newsLikePresenter = NewsLikePresenter(this, this)
        mTitlebar_MoreContainer.visibility = View.VISIBLE
        sharePopWindow = SharePopGridWindow(this)
        sharePopWindow.setShareGirdListener(this)
        shareGridDataUtil = SBShareUtils()
        shareGridDataUtil.initBaseShareGridData(this)
        // True only when server config has otherFunction and its support value is above 0; only
        // then is the like badge visible.
        val isGoneCollectionNum = AppFactoryGlobalConfig.getAppServerConfigInfo(this)
            .otherFunction != null && AppFactoryGlobalConfig
            .getAppServerConfigInfo(this)
            .otherFunction
            .support > 0
        if (isGoneCollectionNum) {
            likeBadgeView.visibility = View.VISIBLE
            likeBadgeView.needNewIcon = true
            likeBadgeView.needNewVideoIco = true
        } else {
            likeBadgeView.visibility = View.GONE
        }
        onPageStart()
        val movie = articleItem.movie
        // Passes "1" only when articleItem.movie exists and its isStudyContent is "1"; a null
        // movie or any other value gives "0".
        Addintegral.addintegral(
            this, 2,
            if ("1" == movie?.isStudyContent) "1" else "0"
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads the detail on every resume, including returning from the comment list or the
        // share window, so counts and status stay current.
        refresh()
    }

    /**
     * Sends the logged-in user's id, or an empty string when logged out, together with the item id
     * and authorId.
     */
    fun refresh() {
        val info = UserInfo.getUserInfo(this)
        var userId = ""
        if (info.isLogin) {
            userId = info.userid
        }
        // Passes the activity as listener; the outcome arrives in getPoliticDetailResult or
        // getPoliticDetailError.
        controller!!.getDetail(id, this, userId, authorId)
    }

    //获取点赞信息和点赞状态
    fun getLike() {
        // Fetches the current user's support state for this item, stores it in
        // articleItem.isSupport, then fills the like badge from articleItem. Called only for
        // logged-in users when the like badge is enabled.
        SupportManager.initSupportViewState(
            this@PoliticsItemDetailActivity,
            commentType,
            articleItem.id.toString() + "",
            object : SupportManager.ISupportCall {
                override fun onSupportState(articleId: String, support: Int) {
                    articleItem.isSupport = support
                    likeBadgeView.setArticleItem(articleItem)
                    likeBadgeView.setLikeNum(articleItem)
                    NewsLikePresenter.initLikes(
                        newsLikePresenter.addLikeDataInvoke, likeBadgeView,
                        likeBadgeView.badgeTextView, articleItem, this@PoliticsItemDetailActivity,
                        commentType
                    )
                }
            }, likeBadgeView
        )
    }

    override fun getPoliticDetailError(msg: String?) {
        ToastUtil.show(this, msg)
    }

    override fun getPoliticDetailResult(result: PoliticsDetailResult) {
        // On a failed state the adapter is not cleared, so any previously shown content stays on
        // screen.
        if (!result.isState) { //failed
            ToastUtil.show(this, R.string.getpolitics_error)
            sayLayout.visibility = View.GONE
            return
        }

        // The say layout shows only for status 1; a null data or any other status hides it.
        if (result.data?.status == 1) {
            sayLayout.visibility = View.VISIBLE
        } else {
            sayLayout.visibility = View.GONE
        }

        // The list is rebuilt from scratch on each result; with null data the adapter ends up
        // empty.
        adapter.data.clear()
        val dlist: MutableList<Any> = ArrayList()
        val data: PoliticsListItem? = result.data
        if (data != null) {
            dlist.add(data)
            // Reads the launch extra rather than the fromUCenter field. The more menu is hidden
            // only when opened from the user centre and the status is not 1.
            if (intent.getBooleanExtra(FROM_UCENTER, false)) {
                if (data.status == 1) {
                    mTitlebar_MoreContainer.visibility = View.VISIBLE
                } else {
                    mTitlebar_MoreContainer.visibility = View.GONE
                }
            } else {
                mTitlebar_MoreContainer.visibility = View.VISIBLE
            }

            adapter.currentPoliticsPublishUserId=data.userId
            articleItem.title = data.title + ""
            articleItem.content = "${data.content}"
            articleItem.url = data.url
            articleItem.logo = data.logo
            // String form of operationStatus; only "4" triggers the rating logic below.
            val status = data.operationStatus.toString() + ""

            if (data.interactionprocessList != null && !data.interactionprocessList
                    .isEmpty()
            ) {
                dlist.add(PoliticsProgressHeader())
                // Reverses the process list in place on the result object before it is added, so
                // those rows appear in the opposite order to how they arrived.
                data.interactionprocessList.reverse()
                dlist.addAll(data.interactionprocessList)
            }

            if (data.interactionReplyDtoList != null && !data.interactionReplyDtoList
                    .isEmpty()
            ) {
                dlist.add(PoliticsReplyHeader())
                dlist.addAll(data.interactionReplyDtoList)
            }

            articleItem.supportCount = data.praiseCount
            if (articleItem.customColumns != null) {
                articleItem.customColumns.share_logo = data.logo
            } else {
                val customColumns = CustomColumns()
                customColumns.share_logo = data.logo
                articleItem.customColumns = customColumns
            }
            // The count badge shows only for a non-empty formatted count other than "0", e.g. "12"
            // shows and "0" hides.
            if (!TextUtils.isEmpty(data.commentCount_format) && "0" != data.commentCount_format) {
                mCommentBadgeView.setBadgeText(data.commentCount_format)
                mCommentBadgeView.showBadgeText(true)
            } else {
                mCommentBadgeView.showBadgeText(false)
            }
            val info = UserInfo.getUserInfo(this)
            var userId = ""
            if (info.isLogin) {
                userId = info.userid
            }
            val isGoneCollectionNum = AppFactoryGlobalConfig.getAppServerConfigInfo(this)
                .otherFunction != null && AppFactoryGlobalConfig
                .getAppServerConfigInfo(this)
                .otherFunction
                .support > 0
            //点赞数据
            if (info.isLogin) {
                if (isGoneCollectionNum) {
                    getLike()
                }
            } else if (isGoneCollectionNum) {
                likeBadgeView.setLikeNum(articleItem)
                likeBadgeView.setArticleItem(articleItem)
                NewsLikePresenter.initLikes(
                    newsLikePresenter.addLikeDataInvoke, likeBadgeView,
                    likeBadgeView.badgeTextView, articleItem, this@PoliticsItemDetailActivity,
                    commentType
                )
            }
            if ("4" == status) {
                // An unrated item (score below 1) owned by the current user prepares the rating
                // dialog. When logged out, userId is "", so this matches only an empty publisher
                // id.
                if (data.score < 1 && userId == data.userId) {
                    var navi =
                        (if (intent.getParcelableExtra<Parcelable>(NavigateArg) != null) intent.getParcelableExtra<Parcelable>(
                            NavigateArg
                        )!! else CatalogItem()) as ICatalogNav
                    raise = RaiseBottomDialog(
                        this,
                        data.id.toString() + "",
                        object : RaiseBottomDialog.RaiseStatusListener {
                            override fun raiseStatusCall(success: Boolean) {
                                // Cleared in both outcomes so the scroll listener cannot show a
                                // used dialog; on success refresh reloads the detail, and the
                                // saved score then takes the branch below.
                                raise = null
                                if (success) {
                                    ToastUtil.show(this@PoliticsItemDetailActivity, "评价成功")
                                    refresh()
                                } else ToastUtil.show(this@PoliticsItemDetailActivity, "评价失败")
                            }
                        }, navi
                    )
                } else if (data.score > 0) {
                    // An item that already has a score, e.g. 3, gets a rating row appended after
                    // any progress and reply rows.
                    dlist.add(PoliticsAppRaise(data.score))
                }
            }
        }
        // Every element added to dlist must implement IPoliticsDetail; the list cast itself does
        // not check its elements.
        adapter.addAll(dlist as MutableList<IPoliticsDetail>)
    }

    override fun finish() {
        super.finish()
        // Releases the controller after the activity is told to finish.
        controller!!.destory()
    }

    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, itemId: Long) {
    }

    /**
     * Fills the share window with the base share entries set up in onCreate before showing it.
     */
    override fun moreClicked() {
        super.moreClicked()
        sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData)
        sharePopWindow.show(this)
    }

    /**
     * Works from the number displayed on the badge. Example: badge "12", not selected, success
     * gives 13. Then cancelSupport 0 leaves the badge unselected with isSupport 0, and any other
     * value selects it with isSupport 1. When selected, success gives 11 and unselects. A failed
     * state reports through updateLikesFault and returns before supportCount changes. Non-numeric
     * badge text throws in toLong and is caught, leaving everything unchanged.
     */
    override fun updateLikesSuccess(aldr: AddLikeDataInvoke.AddLikeDataReciver) {
        try {
            //更新点赞状态
            val likes = likeBadgeView.badgeTextView.text.toString()
            var likeNum = likes.toLong()
            if (!likeBadgeView.isSelected) { //没点赞
                if (aldr.state) { //点赞成功
                    likeNum = likeNum + 1
                    likeBadgeView.setBadgeText(likeNum.toString() + "")
                    ToastUtil.show(
                        this@PoliticsItemDetailActivity,
                        R.string.dianzan_true
                    )
                    val cancelSupport = AppFactoryGlobalConfig.getAppServerConfigInfo(
                        this@PoliticsItemDetailActivity
                    ).cancelSupport
                    if (cancelSupport == 0) {
                        likeBadgeView.isSelected = false
                        articleItem.isSupport = 0
                    } else {
                        likeBadgeView.isSelected = true
                        articleItem.isSupport = 1
                    }
                } else {
                    updateLikesFault(null)
                    return
                }
            } else { //已经点赞
                if (aldr.state) { //取消点赞成功
                    likeNum = likeNum -1
                    likeBadgeView.setBadgeText(likeNum.toString() + "")
                    ToastUtil.show(this@PoliticsItemDetailActivity, R.string.dianzan_fase)
                    likeBadgeView.isSelected = false
                    articleItem.isSupport = 0
                } else {
                    updateLikesFault(null)
                    return
                }
            }
            articleItem.supportCount = likeNum
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

    override fun updateLikesFault(data: Any?) {
        // The selection state decides the message: a selected badge means a cancel attempt failed,
        // otherwise a like attempt failed.
        if (likeBadgeView.isSelected) {
            ToastUtil.show(this, R.string.cancel_dianzan_fase)
        } else {
            ToastUtil.show(this, R.string.dianzan_fail)
        }
    }

    fun showCommentIcon() {
        val appServerConfigInfoFrom =
            AppFactoryGlobalConfig.getAppServerConfigInfo(this)
        val newsDetailConfig = appServerConfigInfoFrom.newsDetailConfig
        val res = ContextCompat.getDrawable(this, R.drawable.common_comments)
        // An empty configured icon uses the bundled comments drawable; otherwise the configured
        // icon is loaded into the badge image.
        if (TextUtils.isEmpty(newsDetailConfig.showIcon.comment_button_un_icon)) {
            mCommentBadgeView.setsetBadgeImageDrawable(res)
        } else {
            load(
                mCommentBadgeView.badgeImageView,
                newsDetailConfig.showIcon.comment_button_un_icon,
                0,
                res,
                object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Falls back to the bundled drawable on failure; returning false lets
                        // Glide still run its own target handling.
                        mCommentBadgeView.setsetBadgeImageDrawable(res)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Sets the loaded drawable on the badge explicitly; returning false also
                        // lets Glide deliver it to the target.
                        mCommentBadgeView.setsetBadgeImageDrawable(resource)
                        return false
                    }
                })
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.politics_itemdetail
    }

    companion object {
        const val TYPE: String = "TYPE"
        const val SUPPORT_COUNT: String = "SUPPORT_COUNT"
        const val FROM_UCENTER: String = "FROM_UCENTER"
        const val ID: String = "id"
        const val SHARE_URL: String = "share_url"
        const val AUTHORID: String = "authorId"
        const val NavigateArg =
            "NavigateArg"

        /**
         * Delegates with fromUCenter false and an empty authorId.
         */
        @JvmStatic
        fun startActivity(id: Long, context: Context, shareUrl: String, navigate: ICatalogNav) {
            startActivity(
                id, context, false, shareUrl,
                "", navigate
            )
        }

        @JvmStatic
        fun startActivity(
            id: Long,
            context: Context,
            fromUCenter: Boolean,
            shareUrl: String,
            navigate: ICatalogNav,
        ) {
            // Same as above but keeps the caller's fromUCenter.
            startActivity(
                id, context, fromUCenter, shareUrl,
                "", navigate
            )
        }

        /**
         * Every overload ends here; the keys written match those read in onCreate's extras branch.
         */
        @JvmStatic
        fun startActivity(
            id: Long,
            context: Context,
            fromUCenter: Boolean = false,
            shareUrl: String?,
            authorId: String?="",
            navigate: ICatalogNav
        ) {
            val intent = Intent(
                context,
                PoliticsItemDetailActivity::class.java
            )
            intent.putExtra(ID, id)
            // navigate must also implement Parcelable or this cast throws.
            intent.putExtra(NavigateArg, navigate as Parcelable)
            intent.putExtra(AUTHORID, authorId)
            intent.putExtra(FROM_UCENTER, fromUCenter)
            intent.putExtra(SHARE_URL, shareUrl)
            NewsItemClickUtils.startActivity(context, intent)
        }
    }

    override fun updateLikesNum(num: Int) {
    }
}
