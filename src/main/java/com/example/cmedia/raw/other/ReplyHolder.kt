/*
 * Binds one ReplyCommentItem into a list row and answers the inherited BaseCommentHolder callbacks
 * from that item's fields. Callers choose the display mode with setPrivateInfo and then call
 * setData. setData stores the item, picks visibility and layout for either the detailed reply view
 * or a compact gray block, and builds the colored content text. setSupportView redraws the like
 * icon and count, both on bind and whenever onPraiseResult updates the item's stored count and
 * flag. Every getter and action reads the lateinit item, so none of them may run before setData.
 */
package com.example.cmedia.raw.other

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenralia.app.user.model.UserInfo

class ReplyHolder(itemView: View) :
    BaseCommentHolder(itemView) {
    /**
     * Chooses between the full reply layout (true) and the compact block (false). setData is the
     * only place that reads it, so it must be set through setPrivateInfo before binding.
     */
    private var isReplyDetail: Boolean = false
    /**
     * Replaced on each setData call; onPraiseResult changes its supports and issupport in place.
     */
    lateinit var item: ReplyCommentItem
    var header_icon: ImageView
    var commentUser: TextView
    var likeAction: ImageView
    var likeNum: TextView
    var commentTime: TextView
    var replyTag: TextView
    var commentContent: TextView
    var commentMainInfo: View
    /**
     * Light gray fill for the compact block, applied only in the non-detail branch of setData.
     */
    val backColor: Int = Color.parseColor("#fffbfbfb")
    /**
     * Color for the liked state, read once in init from the same source that tints the liked icon.
     */
    var mainColor: Int
    /**
     * Gray used for the span around the replied-to name; it is the same value as the unliked count
     * color.
     */
    val color: Int = Color.parseColor("#666666")

    override fun getCommentContent(): String {
        return item.content
    }

    override fun getContentTextView(): TextView {
        return commentContent
    }

    fun setPrivateInfo(isReplyDetail: Boolean) {
        this.isReplyDetail = isReplyDetail
    }

    /**
     * Visibility is set in layers and the last write wins. Spider mode hides the like controls,
     * the detail branch shows them and the avatar again, and micro-live mode finally hides the
     * like controls once more. The avatar hidden for micro-live is shown again in detail mode.
     */
    fun setData(item: ReplyCommentItem) {
        this.item = item
        if (this.isSpider) {
            likeNum.setVisibility(View.GONE)
            likeAction.setVisibility(View.GONE)
        } else {
            likeNum.setVisibility(View.VISIBLE)
            likeAction.setVisibility(View.VISIBLE)
        }
        if (this.isSpider) {
            likeNum.setVisibility(View.GONE)
            likeAction.setVisibility(View.GONE)
        }

        if (microLive) header_icon.setVisibility(View.GONE)
        if (isReplyDetail) {
            commentTime.setVisibility(View.VISIBLE)
            replyTag.setVisibility(View.GONE)
            likeAction.setVisibility(View.VISIBLE)
            likeNum.setVisibility(View.VISIBLE)
            likeNum.setText(item.supports.toString())
            header_icon.setVisibility(View.VISIBLE)
            // The local logo is the placeholder passed to the inherited loader; if it cannot be
            // resolved, the avatar is not loaded at all.
            ContextCompat.getDrawable(
                itemView.context,
                com.example.cmedia.R.drawable.new_user_logo_login
            )?.let {
                load(
                    header_icon, item.avatar,
                    it
                )
            }
        } else {
            commentTime.setVisibility(View.GONE)
            replyTag.setVisibility(View.GONE)
            likeAction.setVisibility(View.GONE)
            likeNum.setVisibility(View.GONE)
            header_icon.setVisibility(View.GONE)
            commentMainInfo.setBackgroundColor(backColor)
            commentMainInfo.setPadding(
                itemView.resources.getDimensionPixelOffset(com.example.cmedia.R.dimen.dimen10),
                itemView.resources.getDimensionPixelOffset(com.example.cmedia.R.dimen.dimen5),
                0,
                0
            )
            // The cast requires the parent of commentMainInfo to be a ConstraintLayout; any other
            // parent throws ClassCastException here.
            val layoutParams =
                commentMainInfo.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.marginEnd =
                itemView.resources.getDimensionPixelOffset(com.example.cmedia.R.dimen.dimen20)

            // Setting the params back makes the view apply the new end margin on the next layout.
            commentMainInfo.setLayoutParams(layoutParams)
        }
        // Runs after the detail branch so that micro-live mode hides the like controls even when
        // that branch has just shown them.
        if (microLive) {
            likeNum.setVisibility(View.GONE)
            likeAction.setVisibility(View.GONE)
        }
        commentUser.setText(item.nickName)
        // Draws the icon and count from the stored state; 1 means liked and any other value means
        // unliked.
        setSupportView(item.issupport == 1)
        likeAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                performPraiseRule()
            }
        })

        val builder = SpannableStringBuilder()
        // The holder itself is passed as the listener, so taps on the text and on the block go to
        // the click handling of the base class.
        commentContent.setOnClickListener(this)
        commentMainInfo.setOnClickListener(this)
        commentTime.text = item.create_format
        // The text reads content, separator, "@name:", then the main comment; for example, content
        // "hi" and name "Bo" give "hi // @Bo:".
        val sourceContent: String = item.content + " // "
        val replyContent: String = "@" + item.reply_nickname + ":"
        builder.append(sourceContent).append(replyContent)

        // A null main comment simply ends the text after the colon; the span indices do not depend
        // on it.
        val mainComment = item.mainComment
        if (mainComment != null) {
            builder.append(mainComment)
        }

        //回复人的个人信息
        builder.setSpan(
            ForegroundColorSpan(color),
            sourceContent.length - 1, sourceContent.length +
                    replyContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The gray span above runs from the last character of sourceContent to the end of
        // replyContent. With "hi // " (length 6) and "@Bo:" (length 4) it covers indices 5 to 9:
        // the space before the @ and all of "@Bo:". The content and the main comment stay
        // uncolored.
        commentContent.text = builder
    }

    override fun getUid(): String {
        return item.uid
    }

    override fun getCommentUserName(): String {
        return item.nickName
    }

    override fun getCommentUserAvatar(): String {
        return item.avatar
    }

    override fun getCommentPublishDate(): String {
        return item.create
    }

    /**
     * The reply id serves as the comment id, and it is the same id that onDelete sends.
     */
    override fun getCommentId(): String {
        return item.reply_id
    }

    override fun isSupport(): Boolean {
        return item.issupport == 1
    }

    /**
     * Updates the item's count and flag before redrawing, so isSupport and later binds see the new
     * state. An unlike at 0 supports takes the count to -1, which setSupportView displays as 0.
     */
    override fun onPraiseResult(isPraise: Boolean) {
        if (isPraise) {
            ++item.supports
            item.issupport = 1
        } else {
            --item.supports
            item.issupport = 0
        }
        setSupportView(isPraise)
    }

    /**
     * The unliked state uses common_like_no with gray count text. The liked state tints
     * common_like_yes with the DefaultBgUtil color and uses mainColor. In both cases a non-empty
     * server icon URL replaces the local drawable, which stays as the fallback.
     */
    private fun setSupportView(support: Boolean) {
        val serverAppConfigInfo: AppFactoryGlobalConfig.ServerAppConfigInfo =
            AppFactoryGlobalConfig.getAppServerConfigInfo(likeNum.getContext())
        val newsDetailConfig = serverAppConfigInfo.newsDetailConfig
        if (!support) {
            var normalDrawable: Drawable?
            normalDrawable =
                ContextCompat.getDrawable(likeAction.context, com.example.cmedia.R.drawable.common_like_no)
            // An empty configured URL skips the network load and shows the local drawable at once.
            if (TextUtils.isEmpty(newsDetailConfig.showIcon.good_button_un_icon)) {
                likeAction.setImageDrawable(normalDrawable)
            } else {
                otherLoad(
                    likeAction.context,
                    newsDetailConfig.showIcon.good_button_un_icon,
                    normalDrawable,
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // On failure the local drawable is shown; returning false leaves
                            // Glide's own failure handling of the target in place.
                            likeAction.setImageDrawable(normalDrawable)


                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any,
                            target: Target<Drawable?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning false lets Glide also deliver the resource to its target
                            // as usual.
                            likeAction.setImageDrawable(resource)
                            return false
                        }
                    })
            }
            likeNum.setTextColor(Color.parseColor("#666666"))
        } else {
            val dra = ContextCompat.getDrawable(
                likeAction.getContext(),
                com.example.cmedia.R.drawable.common_like_yes
            )
            val drawable = Utility.tintDrawable(
                DefaultBgUtil.getTintColor(
                    likeAction.getContext()
                ), dra
            )

            if (TextUtils.isEmpty(newsDetailConfig.showIcon.good_button_on_icon)) {
                likeAction.setImageDrawable(drawable)
            } else {
                otherLoad(
                    likeAction.getContext(),
                    newsDetailConfig.showIcon.good_button_on_icon,
                    drawable,
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            likeAction.setImageDrawable(drawable)


                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any,
                            target: Target<Drawable?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            likeAction.setImageDrawable(resource)
                            return false
                        }
                    })
            }

            likeNum.setTextColor(mainColor)
        }

        // A count of zero or below displays as "0"; for example, supports of -1 shows "0".
        likeNum.setText(if (item.supports > 0) item.supports.toString() else "0")
    }

    /**
     * Hands the whole item to the listener; when no listener is set, nothing happens.
     */
    override fun onReply() {
        val listener = commentReplyListener
        listener?.onCommentReply(item)
    }

    override fun getCommentType(): Int {
        return 4
    }

    /**
     * Intentionally empty, so this holder shows no comment dialog.
     */
    override fun onShowCommentDialog() {}
    /**
     * Deletes by reply_id for the logged-in user; a logged-out user is sent to login instead. When
     * no invoker is set, the delete is dropped silently.
     */
    override fun onDelete() {
        val userInfo: UserInfo = UserInfo.getUserInfo(itemView.context)
        if (userInfo.isLogin()) {
            val invoker = commentInvoker
            invoker?.deleteComment(
                item.reply_id,
                UserInfo.getUserInfo(itemView.context).userid
            )
        } else {
            intoLogin()
        }
    }


    /**
     * Runs after the field initializers above, so backColor and color are already set. mainColor
     * must come after the likeAction lookup because it reads that view's context.
     */
    init {
        header_icon = itemView.findViewById<ImageView>(com.example.cmedia.R.id.header_icon)
        commentUser = itemView.findViewById<TextView>(com.example.cmedia.R.id.commentUser)
        likeAction = itemView.findViewById<ImageView>(com.example.cmedia.R.id.likeAction)
        likeNum = itemView.findViewById<TextView>(com.example.cmedia.R.id.likeNum)
        commentTime = itemView.findViewById<TextView>(com.example.cmedia.R.id.commentTime)
        replyTag = itemView.findViewById<TextView>(com.example.cmedia.R.id.replyTag)
        commentContent = itemView.findViewById<TextView>(com.example.cmedia.R.id.commentContent)
        commentMainInfo = itemView.findViewById<View>(com.example.cmedia.R.id.commentMainInfo)
        mainColor = DefaultBgUtil.getTintColor(likeAction.getContext())
    }
}
