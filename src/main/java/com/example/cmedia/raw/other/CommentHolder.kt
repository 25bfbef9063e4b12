/*
 * Binds one news comment (a NewsCommentItem) into a list row and answers the base holder's queries
 * about it. setData must run first: it stores the item in the lateinit field that every getter and
 * action reads, fills the text, avatar, author and pinned badges, and draws the like button. When
 * a praise outcome arrives, onPraiseResult adjusts the item's count and flag, posts an
 * OnRefreshComment event and redraws the like button through setSupportView, which may swap in
 * server-configured icons. Delete, reply and dialog actions also work from the same bound item.
 */
package com.example.cmedia.raw.other

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

import org.greenrobot.eventbus.EventBus

class CommentHolder(itemView: View) : BaseCommentHolder(itemView) {
    /**
     * articleId and uuid are read here only to build the OnRefreshComment event after a like
     * change, and either may still be null when it is posted.
     */
    var articleId: String? = null
    var uuid: String? = null
    val header_icon: CircularImageViewX
    val commentMainInfo: View
    val commentUser: TextView
    val mAuthorLogo: ImageView
    val mTopLogo: ImageView
    val likeNum: TextView
    val likeAction: ImageView
    val commentArea: TextView

    // JVM getter renamed so it does not clash with getCommentContent(): String
    @get:JvmName("getCommentContent_2")
    val commentContent: TextView
    val commentTime: TextView
    /**
     * Tint colour resolved once at construction from likeAction's context; it tints the pinned
     * badge and colours the like count while the item is liked.
     */
    var mainColor: Int
    /**
     * Assigned only in setData; any override below that reads it before the first setData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: NewsCommentItem

    init {
        header_icon = itemView.findViewById(R.id.header_icon) as CircularImageViewX
        commentMainInfo = itemView.findViewById(R.id.commentMainInfo)
        commentUser = itemView.findViewById(R.id.commentUser) as TextView
        mAuthorLogo = itemView.findViewById(R.id.authorLogo) as ImageView
        mTopLogo = itemView.findViewById(R.id.top_logo) as ImageView
        likeNum = itemView.findViewById(R.id.likeNum) as TextView
        likeAction = itemView.findViewById(R.id.likeAction) as ImageView
        commentArea = itemView.findViewById(R.id.commentArea) as TextView
        commentTime = itemView.findViewById(R.id.commentTime) as TextView
        commentContent = itemView.findViewById(R.id.commentContent) as TextView
        mainColor = DefaultBgUtil.getTintColor(likeAction.context)
    }

    override fun getContentTextView(): TextView {
        return commentContent
    }

    override fun getUid(): String {
        return item.uid
    }

    /**
     * Applies the outcome locally without refetching: with supports 4, a true result gives 5 and
     * issupport 1, a false one gives 3 and issupport 0.
     */
    override fun onPraiseResult(supported: Boolean) {
        if (supported) {
            item.supports = item.supports + 1
            item.issupport = 1
        } else {
            item.supports = item.supports - 1
            item.issupport = 0
        }
        // Listeners are notified first; setSupportView then redraws the icon and count from the
        // already updated item.
        EventBus.getDefault().post(OnRefreshComment(articleId, uuid))
        setSupportView(supported)
    }

    override fun getCommentId(): String {
        return item.commentid.toString()
    }

    override fun getCommentUserAvatar(): String {
        return item.avatar
    }

    override fun getCommentUserName(): String {
        return item.nickname
    }

    override fun getCommentPublishDate(): String {
        return item.created
    }

    override fun getCommentContent(): String {
        return item.content
    }

    /**
     * The item is stored before anything else because setSupportView and the click handlers read
     * it.
     */
    fun setData(item: NewsCommentItem) {
        this.item = item
        // When either base flag is set, both like views are hidden; the rest of the row is still
        // bound.
        if (isSpider || microLive) {
            likeNum.visibility = View.GONE
            likeAction.visibility = View.GONE
        }
        commentMainInfo.setOnClickListener(this)
        commentContent.setOnClickListener(this)
        // The transparent background and default drawable are applied before load, so the default
        // image is in place before the avatar request starts.
        header_icon.defaultBackGroundColor = Color.TRANSPARENT
        header_icon.defaultRes = R.drawable.new_user_logo_login
        header_icon.setDefaultRes()
        header_icon.load(item.avatar)
        commentContent.text = item.content
        commentTime.text = item.created_format
        commentUser.text = item.nickname
        // Putting the literal first is null-safe: null or any value other than "1" hides the
        // author badge.
        if ("1" == item.addUserLeaveFlag) {
            mAuthorLogo.visibility = View.VISIBLE
        } else {
            mAuthorLogo.visibility = View.GONE
        }
        if (item.isTopFlag) {
            // The badge's current background is tinted with mainColor on each bind that shows it.
            mTopLogo.background = Utility.tintDrawable(mainColor, mTopLogo.background)
            mTopLogo.visibility = View.VISIBLE
        } else {
            mTopLogo.visibility = View.GONE
        }
        // Only issupport equal to 1 counts as liked; 0 or any other value draws the unliked state.
        setSupportView(item.issupport == 1)
        likeAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@CommentHolder.performPraiseRule()
            }
        })
    }

    /**
     * getDimension returns pixels while the textSize setter takes scaled units, so the value is
     * divided by density; a 24px dimension at density 2.0 gives 12.
     */
    private fun setViewStyle() {
        val metrics = itemView.resources.displayMetrics
        val density = metrics.density
        commentUser.textSize = itemView.resources.getDimension(R.dimen.textsize_twelve) / density
        commentUser.setTextColor(itemView.resources.getColor(R.color._333))
        commentContent.textSize = itemView.resources.getDimension(R.dimen.textsize_twelve) / density
        commentContent.setTextColor(itemView.resources.getColor(R.color._666))
        commentTime.textSize = itemView.resources.getDimension(R.dimen.textsize_twelve) / density
        commentTime.setTextColor(itemView.resources.getColor(R.color._999))
        likeNum.setTextColor(itemView.resources.getColor(R.color._666))
    }

    override fun isSupport(): Boolean {
        return item.issupport == 1
    }

    /**
     * Draws one like state. The server config's icon string picks the source: empty means the
     * bundled drawable, otherwise the icon is fetched through otherLoad with the bundled drawable
     * passed along as fallback.
     */
    private fun setSupportView(isSupport: Boolean) {
        val info = AppFactoryGlobalConfig.getAppServerConfigInfo(
            likeNum.context
        )
        val newsDetailConfig = info.newsDetailConfig
        if (!isSupport) {
            val no = ContextCompat.getDrawable(
                likeAction.context,
                R.drawable.common_like_no
            )
            if (TextUtils.isEmpty(newsDetailConfig.showIcon.good_button_un_icon)) {
                likeAction.setImageDrawable(no)
            } else {
                otherLoad(
                    likeAction.context, newsDetailConfig.showIcon.good_button_un_icon, no,
                    object : RequestListener<Drawable> {
                        // A failed fetch falls back to the bundled unliked drawable; returning
                        // false leaves Glide's own failure handling in place.
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable?>, isFirstRes: Boolean): Boolean {
                            likeAction.setImageDrawable(no)
                            return false
                        }

                        // Returning false lets Glide also deliver the resource to its target as
                        // usual.
                        override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstRes: Boolean): Boolean {
                            likeAction.setImageDrawable(resource)
                            return false
                        }
                    })
            }
            likeNum.setTextColor(Color.parseColor("#666666"))
        } else {
            // The liked drawable is tinted with a freshly read tint colour rather than the cached
            // mainColor.
            val yes: Drawable = Utility.tintDrawable(
                DefaultBgUtil.getTintColor(
                    likeAction.context
                ), ContextCompat.getDrawable(
                    likeAction.context,
                    R.drawable.common_like_yes
                )
            )
            if (TextUtils.isEmpty(newsDetailConfig.showIcon.good_button_on_icon)) {
                likeAction.setImageDrawable(yes)
            } else {
                otherLoad(
                    likeAction.context, newsDetailConfig.showIcon.good_button_on_icon, yes,
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable?>, isFirstRes: Boolean): Boolean {
                            likeAction.setImageDrawable(yes)
                            return false
                        }

                        override fun onResourceReady(resource: Drawable?, model: Any, target: Target<Drawable?>, dataSource: DataSource, isFirstRes: Boolean): Boolean {
                            likeAction.setImageDrawable(resource)
                            return false
                        }
                    })
            }
            likeNum.setTextColor(mainColor)
        }
        // Any count of zero or below shows "0"; for example supports of -1 displays "0".
        likeNum.text = if (item.supports > 0) item.supports.toString() else "0"
    }

    override fun onReply() {
        // Copying the property to a local lets the null check smart-cast it; with no listener set,
        // a reply does nothing.
        val commentReplyListener = commentReplyListener
        if (null != commentReplyListener) {
            commentReplyListener.onCommentReply(item)
        }
    }

    override fun getCommentType(): Int {
        return 3
    }

    // 删除自己的评论或回复
    override fun onDelete() {
        // Deleting needs a logged-in user; otherwise intoLogin is called and no request is sent.
        val userInfo = UserInfo.getUserInfo(
            itemView.context
        )
        if (userInfo.isLogin) {
            val refreshAdapter = refreshAdapter
            if (refreshAdapter != null) {
                // The adapter is told whether this item is a reply list header before the delete
                // request goes out.
                refreshAdapter.isReplyListHeader(item.isReplyListHeader)
            }
            val commentInvoker = commentInvoker
            if (commentInvoker != null) {
                // Sends the comment id as text with the current user's id, read again from
                // UserInfo; a missing invoker skips the request silently.
                commentInvoker.deleteComment(
                    item.commentid.toString(),
                    UserInfo.getUserInfo(itemView.context).userid
                )
            }
        } else {
            intoLogin()
        }
    }

    override fun onShowCommentDialog() {
        // Stores this item's issupport on the shared CommentPopFactroy instance as pKey, replacing
        // whatever value a previous row set.
        val factroy = CommentPopFactroy.getInstance()
        factroy.pKey = item.issupport
    }
}
