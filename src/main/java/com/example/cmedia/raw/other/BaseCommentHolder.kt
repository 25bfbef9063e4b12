/*
 * Base view holder for comment rows that owns the shared action menu: tapping the comment's main
 * info or content opens PressCommentShowDialog, sets which actions it shows, and makes this holder
 * the dialog's select listener, so the praise, share, poster-share and copy callbacks come back
 * here. Subclasses supply the comment's data and views through the abstract getters. setBaseInfo
 * must run before any click, because the dialog, server config, share holder and share URL are
 * read from the fields it fills. Praise and cancel-praise are network calls whose success updates
 * SupportManager and then calls the subclass's onPraiseResult.
 */
package com.example.cmedia.raw.other

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

abstract class BaseCommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener, CommentPopFactroy.OnSelectListener {
    var refreshAdapter: RefreshAdapter? = null
    /**
     * Read in performPraiseRule, where cancelSupport == 1 lets a second praise on an
     * already-praised comment become a cancel.
     */
    var serverInfo: AppFactoryGlobalConfig.ServerAppConfigInfo? = null //服务器配置信息
    var pressCommentShowDialog //弹出框对象
            : PressCommentShowDialog? = null
    var microLive: Boolean = false	//是否属于直播间评论
    var commentReplyListener: CommentReplyListener? = null
    /**
     * Both share actions require this and mShareUrl to be non-null; if either is missing, onShare
     * shows a toast and onSharePoster does nothing.
     */
    var mShareViewHolder: ShareViewHolder? = null
    var areaTypes: Array<String>? = null
    var newsTitle: String? = null
    var commentInvoker //点赞及回复请求
            : UpvoteCommentDataInvoker? = null
    var mShareUrl: String? = null
    var isSpider: Boolean = false
    /**
     * Stays -1 until setBaseInfo supplies a value.
     */
    var componentWidget = -1  //页面配置主题样式

    /**
     * 此方法应该在请求数据之后，初始化 Holder 之前调用
     *
     * 提取每一项评论都会用到的一些参数，这样不用每一个类型的 Holder 去做一次
     */
    fun setBaseInfo(
        refreshAdapter: RefreshAdapter?,
        serverInfo: AppFactoryGlobalConfig.ServerAppConfigInfo,
        pressCommentShowDialog: PressCommentShowDialog?,
        commentReplyListener: CommentReplyListener?,
        mShareViewHolder: ShareViewHolder?,
        commentInvoker: UpvoteCommentDataInvoker?,
        areaTypes: Array<String>?,
        newsTitle: String?,
        mShareUrl: String?,
        microLive: Boolean,
        isSpider: Boolean,
        componentWidget: Int
    ) {
        // Only assigns fields; it makes no calls, so it can safely run again when a holder is
        // rebound.
        this.refreshAdapter = refreshAdapter
        this.serverInfo = serverInfo
        this.pressCommentShowDialog = pressCommentShowDialog
        this.commentReplyListener = commentReplyListener
        this.mShareViewHolder = mShareViewHolder
        this.commentInvoker = commentInvoker
        this.areaTypes = areaTypes
        this.newsTitle = newsTitle
        this.mShareUrl = mShareUrl
        this.microLive = microLive
        this.isSpider = isSpider
        this.componentWidget = componentWidget
    }

    /**
     * Shows a toast first, then hands off to LoginUtils; performPraiseRule uses this when no user
     * is logged in.
     */
    fun intoLogin() {
        ToastUtil.show(
            itemView.context,
            R.string.please_login
        )
        LoginUtils.invokeLogin(itemView.context)
    }

    /**
     * 此方法里处理通用的动作
     * 比如菜单的弹出、数据的设置、资源的引入、设置监听之类
     */
    override fun onClick(v: View?) {
        val id: Int? = v?.id
        // Clicks on any other view id are ignored.
        if (id == R.id.commentMainInfo || id == R.id.commentContent) {
            // The subclass hook runs before the dialog's listener and visibility flags are set and
            // before it is shown.
            onShowCommentDialog()
            // Set again on every click, so a dialog passed to several holders reports its
            // selection to the holder that was tapped last.
            pressCommentShowDialog?.selectListen = this@BaseCommentHolder
            val userInfo: UserInfo = UserInfo.getUserInfo(itemView.context)
            // Delete shows only if the logged-in user's id equals getUid(); when nobody is logged
            // in, delete visibility is not touched and keeps whatever state it had before.
            if (userInfo.isLogin) {
                pressCommentShowDialog?.setDeleteVisible(UserInfo.getUserInfo(itemView.context).userid == getUid())
            }

            var isShow = false
            val otherFunction: OtherFunctionBean = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.context).otherFunction
            // Any one enabled channel is enough; for example wechat = 1, weibo = 0, qq = 0 makes
            // isShow true.
            if (otherFunction.share.wechat > 0 || otherFunction.share.weibo > 0 || otherFunction.share.qq > 0) {
                //分享按钮是否显示
                isShow = true
            }
            // Share also needs a share URL; for example wechat = 1 with mShareUrl "" hides the
            // share action.
            pressCommentShowDialog?.setShareVisible(isShow && !TextUtils.isEmpty(mShareUrl))
            // Holders that are ReplyHolder instances get no reply action.
            pressCommentShowDialog?.setReplayVisible(this !is ReplyHolder)
            pressCommentShowDialog?.show()
        }
    }

    /**
     * 评论数据的类型
     */
    abstract fun getCommentType(): Int
    /**
     * 评论数据的ID
     */
    abstract fun getCommentId() : String?
    /**
     * 评论数据的内容
     */
    abstract fun getCommentContent(): String?
    /**
     * 操作是否展示 Dialog，只有子类知道自己的 View
     */
    abstract override fun onShowCommentDialog()
    /***********************************************************PressCommentShowDialog********************************************************/
    override fun onPraise() {
        performPraiseRule()
    }

    override fun onShare() {
        // Both the share view holder and the URL are required; otherwise a toast says the comment
        // cannot be shared.
        if (mShareViewHolder != null && mShareUrl != null) {
            val item = ShareCommentItem.create(
                newsTitle,
                mShareUrl,
                getCommentContent(),
                getCommentPublishDate(),
                getCommentUserName(),
                getCommentUserAvatar()
            )

            var sharePoster = false
            val server = AppFactoryGlobalConfig.getAppServerConfigInfo(
                itemView.context
            )
            // A missing share_poster block leaves sharePoster false; only is_poster == 1 turns it
            // on.
            if (server.share_poster != null) {
                sharePoster = (server.share_poster.is_poster == 1)
            }
            // The instance is not stored; the share behaviour comes from constructing it with this
            // item and flag.
            CommentShareTask(
                itemView.context,
                mShareViewHolder,
                item,
                sharePoster
            )
        } else {
            ToastUtil.show(
                itemView.context,
                "问答评论无法分享"
            )
        }
    }

    override fun onSharePoster() {
        // Same data as onShare, but the poster flag is forced to true, and a missing holder or URL
        // is a silent no-op.
        if (mShareViewHolder != null && mShareUrl != null) {
            val item = ShareCommentItem.create(
                newsTitle,
                mShareUrl,
                getCommentContent(),
                getCommentPublishDate(),
                getCommentUserName(),
                getCommentUserAvatar()
            )
            CommentShareTask(
                itemView.context,
                mShareViewHolder,
                item,
                true
            )
        }
    }

    /**
     * 评论数据的发布时间
     */
    abstract fun getCommentPublishDate(): String?
    /**
     * 评论是否已点赞
     */
    abstract fun isSupport(): Boolean

    /**
     * 点赞结果对每条评论的影响, 子类处理
     */
    abstract fun onPraiseResult(isPraise: Boolean)
    /**
     * 评论数据的uid
     */
    abstract fun getUid() : String?
    override fun onCopy() {
        // Copies the text currently shown in getContentTextView(), not getCommentContent(); any
        // exception is only logged, and the success toast is skipped.
        try {
            val data = ClipData.newPlainText(
                "text",
                getContentTextView().text.toString()
            )
            val cm = itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(data)
            ToastUtil.show(
                itemView.context,
                R.string.copycommenttips
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 显示评论内容的 TextView
     */
    abstract fun getContentTextView(): TextView
    /**
     * 评论数据的用户名称
     */
    abstract fun getCommentUserName() : String?
    abstract fun getCommentUserAvatar(): String?
    /***************************************************************点赞**************************************************************/
    fun performPraiseRule() {
        // Not logged in: prompt login and send no request.
        if (!UserInfo.isLogin(itemView.context)) {
            intoLogin()
        } else {
            // Already praised with cancelSupport == 1 leads to cancel; already praised with any
            // other value, or not yet praised, sends a praise request.
            if (isSupport()) {
                if (serverInfo!!.cancelSupport == 1) {
                    performCancelPraise()
                } else {
                    performPraise()
                }
            } else {
                performPraise()
            }
        }
    }

    private fun performPraise() {
        val user = UserInfo.getUserInfo(itemView.context)
        // The user id comes from the stored UserInfo; the request is identified by the subclass's
        // comment id and type.
        DataInvokeUtil.commentSupport(getCommentId(),
            user.userid, getCommentType(),
            object : LoadNetworkBack<ReplyListHelper> {
                override fun Success(result: ReplyListHelper) {
                    // Only state == true changes local state; otherwise the server's errorMsg is
                    // shown and the view stays as it was.
                    if (result.state) {
                        // SupportManager is updated before onPraiseResult, so the subclass sees
                        // the new state when it redraws.
                        SupportManager.changeSupportState(getCommentType(), getCommentId()!!)
                        onPraiseResult(true)
                        //采集点赞
                        AcquisitionManager.getInstance().favor(
                            user,
                            getCommentId(), "",
                            "", "",
                            getCommentContent()
                        )
                        ReportManager.getInstance().likeComment(
                            getCommentType().toString(),
                            getCommentContent(), getCommentId()
                        )
                    } else {
                        Toast.makeText(itemView.context, result.errorMsg, Toast.LENGTH_SHORT).show()
                    }
                }

                // Network failures are ignored: no toast and no state change.
                override fun Failure(obj: Any?) {

                }

                override fun otherData(result: String?) {

                }
            },
            ReplyListHelper()
        )
    }

    private fun performCancelPraise() {
        val userInfo = UserInfo.getUserInfo(itemView.context)
        DataInvokeUtil.commentCancelSupport(getCommentId(),
            userInfo.userid, getCommentType(),
            object : LoadNetworkBack<ReplyListHelper> {
                override fun Success(result: ReplyListHelper) {
                    // On success the support state is updated and the subclass is told the comment
                    // is no longer praised; on state false only a toast appears.
                    if (result.state) {
                        SupportManager.changeSupportState(getCommentType(), getCommentId()!!)
                        Toast.makeText(itemView.context, itemView.context.getString(R.string.dianzan_fase), Toast.LENGTH_SHORT)
                            .show()
                        onPraiseResult(false)
                    } else {
                        Toast.makeText(itemView.context, itemView.context.getString(R.string.cancel_dianzan_fase), Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                // As in performPraise, failures leave the UI unchanged.
                override fun Failure(obj: Any?) {

                }

                override fun otherData(result: String?) {

                }
            },
            ReplyListHelper()
        )
    }
}
