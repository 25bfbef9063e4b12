/*
 * Binds one feed card for an article, video or live entry into pre-inflated views and wires every
 * tap on it. The constructor looks up the child views, installs click handlers that read the
 * current `item`, and prepares the selectable like icon. setBaseNewsItemData must run before any
 * tap, since some handlers dereference `item` with `!!`. Binding stores the item as the like
 * badge's tag, which updateLikesSuccess later reads back to adjust counts. Follow-state changes
 * arrive through onChanged after binding registers the holder with SpiderKit, and destroy
 * unregisters it.
 */
package com.example.cmedia.raw.other

import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.yalantis.ucrop.util.SelectedStateListDrawable

import org.json.JSONObject

class ShanShiPinVideoStyle : BaseViewHolder, ILikesNumUpdate,
    Observer<SpiderStatus>, SpiderObserver {
    var logo: CornerBlurView
    var title: TextView
    var liveStatus: TextView
    var viewCount: TextView
    var timeLabel: TextView
    var videoPlayIcon: View
    var more: View
    var comment: BadgeView
    /**
     * Set only by setBaseNewsItemData and null until then, so the click handlers either use safe
     * calls or fail on `!!`.
     */
    var item: IMenuItemList? = null
    /**
     * Replaced by showLikeBtn on every bind and null before the first bind, in which case the like
     * initialisation in setBaseNewsItemData is skipped.
     */
    internal var newsLikePresenter: NewsLikePresenter? = null

    var likeBadgeView: LikeBadgeView
    var authorIcon: ImageView
    var authorName: TextView
    var attentionAction: TextView
    /**
     * Rounded-corner transform sized from the dimen2 resource and built once per holder.
     */
    var trans: GlideRoundTransform

    //----------视频播放参数
    var playerListener: PlayClickListener? = null
    /**
     * Passed to the play listener as the target view for inline playback.
     */
    var videoContainer: ViewGroup

    /**
     * playerListener is optional; without it, a tap on the logo of a type 5 or type 3 item does
     * nothing.
     */
    constructor(view: View, playerListener: PlayClickListener? = null) : super(
        view
    ) {
        this.playerListener = playerListener
        logo = view.findViewById(R.id.logo) as CornerBlurView
        title = view.findViewById(R.id.title)
        liveStatus = view.findViewById(R.id.liveStatus)
        viewCount = view.findViewById(R.id.viewCount)
        timeLabel = view.findViewById(R.id.timeLabel)
        videoPlayIcon = view.findViewById(R.id.videoPlayIcon)
        more = view.findViewById(R.id.more)
        comment = view.findViewById(R.id.comment) as BadgeView
        likeBadgeView = view.findViewById(R.id.like) as LikeBadgeView

        authorIcon = view.findViewById(R.id.authorIcon) as ImageView
        authorName = view.findViewById(R.id.authorName) as TextView
        attentionAction= view.findViewById(R.id.attentionAction) as TextView


        trans = GlideRoundTransform(
            itemView.context,
            itemView.resources.getDimension(R.dimen.dimen2)
        )
        videoContainer = view.findViewById(R.id.videoContainer) as ViewGroup

        // Does nothing while no item is bound or the bound item has no article; otherwise it
        // passes the article as the "data" extra.
        comment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                item?.getArticleItem?.also {
                    val intent = Intent()
                    intent.putExtra("data", it as Parcelable)
                    intent.setClass(itemView.context, XCommentActivity::class.java)
                    itemView.context.startActivity(intent)
                }
            }
        })

        attentionAction?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The follow state shown on this button is not changed here; onChanged updates it.
                SpiderKit.attention(context,item?.spider_user?.userId,null,authorIcon)
            }
        })

        // The avatar and the name both open the author page with the author's user id as
        // "author_id", and that id is null when no author is attached.
        authorIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemView.context.startActivity(Intent(itemView.context, MediaAuthorDetailActivity::class.java).also {
                    it.putExtra("author_id",item?.spider_user?.userId);
                });
            }
        })

        authorName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemView.context.startActivity(Intent(itemView.context, MediaAuthorDetailActivity::class.java).also {
                    it.putExtra("author_id",item?.spider_user?.userId);
                });
            }
        })

        more?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Resolves the host activity from a possibly wrapped context so that the share
                // popup can anchor on its decor view.
                var activity: FragmentActivity =
                    ViewUtils.searchTintContextHostActivity(itemView.context)
                ShareGridPopUtils.show(
                    itemView.context,
                    item!!.getArticleItem,
                    CatalogItem(),
                    false,
                    false,
                    activity.window.decorView
                )
            }
        }
        )

        logo.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Types 5 and 3 play inline through the listener. When login_play is 1, a
                    // logged-out user is sent to login first and playback does not start.
                    if (item?.type == 5 || item?.type == 3) {
                        this@ShanShiPinVideoStyle.playerListener?.also {
                            if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.login_play == 1) {
                                if (!UserInfo.isLogin(itemView.context)) {
                                    LoginUtils.invokeLogin(itemView.context)
                                    return
                                }
                            }
                            it.onPlayIcoClick(
                                view,
                                videoContainer, item!!.getArticleItem
                            )
                        }
                        return
                    }

                    // Inside a RecyclerView the item's own click handling takes over
                    var mRecyclerView =
                        Utility.invokeFiled(this@ShanShiPinVideoStyle, "mOwnerRecyclerView") as RecyclerView?
                    if (mRecyclerView != null) {
                        itemView.performClick()
                        return
                    }

                    // Outside a RecyclerView, the item is opened directly according to its type,
                    // with an empty CatalogItem.
                    NewsItemClickUtils.OpenItemNewsHandle(
                        itemView.context,
                        item!!.type,
                        item as Parcelable?,
                        CatalogItem()
                    )
                }
            }
        )
        // Wraps the like icon in a selected-state drawable tinted with the app colour, so the icon
        // follows likeBadgeView's selected state.
        var drawabale = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.shanshipin_item_like
        )
        var bgSelDrawable = SelectedStateListDrawable(
            drawabale, DefaultBgUtil.getTintColor(itemView.context)
        )
        likeBadgeView.needNewIcon = true
        likeBadgeView.badgeImageView.setImageDrawable(bgSelDrawable)
    }

    /**
     * showComment and isLeftImgMode are not read.
     */
    fun setBaseNewsItemData(articleItem: IMenuItemList, showComment: Boolean, isLeftImgMode: Boolean) {
        item = articleItem

        comment.setBadgeText("" + articleItem.commentCount)
        // Counts show only when positive: with commentCount 0 the badge text is still set to "0"
        // but hidden.
        if (articleItem.commentCount.compareTo(0) > 0) {
            comment.showBadgeText(true)
        } else {
            comment.showBadgeText(false)
        }

        likeBadgeView.setBadgeText(articleItem.supportCount.toString())

        if (articleItem.supportCount > 0) {
            likeBadgeView.showBadgeText(true)
        } else {
            likeBadgeView.showBadgeText(false)
        }

        // Marks the item as rendered in this card style.
        articleItem.isShanShiPinVideoStyle = true

        logo.load(articleItem.logo)
        title.setText(articleItem.title)
        // Types 5, 3 and 15 show the play icon, but only type 5 with a non-empty prop4 shows the
        // time label, so type 3 always hides it.
        if (articleItem!!.type == 5 || articleItem!!.type == 3 || articleItem!!.type == 15) {
            if (articleItem!!.type == 5 && !TextUtils.isEmpty(articleItem!!.prop4)) {
                timeLabel.setVisibility(View.VISIBLE)
                timeLabel.setText(articleItem!!.prop4)
            } else {
                timeLabel.setVisibility(View.GONE)
            }
            videoPlayIcon.setVisibility(View.VISIBLE)
        } else {
            timeLabel.setVisibility(View.GONE)
            videoPlayIcon.setVisibility(View.GONE)
        }


        // Type 15 is shown as live, with the viewer count built from hitCount plus a suffix and
        // the live type read from the "movie" object in appCustomParams.
        if (articleItem!!.type == 15) {
            this.liveStatus.visibility = View.VISIBLE
            this.viewCount.visibility = View.VISIBLE

            viewCount.text = "" + articleItem.hitCount + "人正在观看"
            // If appCustomParams is missing, is not JSON or has no "movie" object, the exception
            // is swallowed and liveStatus is cleared.
            try {
                var json = JSONObject(articleItem.getArticleItem.appCustomParams)

                liveStatus.setText(json.optJSONObject("movie").optString("livetype"))
            } catch (e: Exception) {
                liveStatus.setText("")
            }
        } else {
            this.liveStatus.visibility = View.GONE
            this.viewCount.visibility = View.GONE
        }

        // When an author is attached, the holder registers with SpiderKit for that author's follow
        // state, tied to the host activity's lifecycle. Without an author, all three author views
        // are hidden.
        if (articleItem!!.spider_user != null) {
            this.authorIcon.visibility = View.VISIBLE

            authorName.visibility = View.VISIBLE
            attentionAction.visibility = View.VISIBLE
            SpiderKit.observer(
                ViewUtils.searchTintContextHostActivity(itemView.context) as LifecycleOwner,
                this,
                item?.spider_user?.userId)
            authorIcon.loadRound(articleItem!!.spider_user!!.userImage, AppFactoryGlobalConfig.getDefaultImageLoadDrawable())
            authorName.text = articleItem!!.spider_user!!.userNickName
        } else {
            this.authorIcon.visibility = View.GONE

            authorName.visibility = View.GONE
            attentionAction.visibility = View.GONE
        }
        // updateLikesSuccess reads this tag back to update the bound item's like count.
        likeBadgeView.setTag(item)
        var showLike = showLikeBtn(articleItem.getArticleItem)
        if (showLike) {
            likeBadgeView.visibility = View.VISIBLE

            // Initialises likeBadgeView's count and selected state from the article, and runs only
            // when a presenter exists.
            newsLikePresenter?.also {
                NewsLikePresenter.initLikes(
                    it.addLikeDataInvoke,
                    likeBadgeView,
                    null,
                    articleItem.getArticleItem,
                    itemView.context,
                    1
                )

                SupportManager.initSupportViewState(
                    itemView.context,
                    1,
                    "" + articleItem.id,
                    null,
                    likeBadgeView
                )
            }
        }
    }

    /**
     * Removes this holder from SpiderKit so that follow updates stop reaching it.
     */
    override fun destroy() {
        SpiderKit.unObserver(this)
    }

    /**
     * Makes the like badge visible and creates a fresh NewsLikePresenter with this holder as its
     * callback, which setBaseNewsItemData then passes to initLikes.
     */
    fun showLikeBtn(item: ArticleItem): Boolean {
        var showLike = false
        if (item.tagsflag == 1) {
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.context).otherFunction != null) {
                AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.context).otherFunction.support
            }
        }
        likeBadgeView.visibility = View.VISIBLE
        newsLikePresenter = NewsLikePresenter(itemView.context, this)
        showLike = true
        return showLike
    }

    /**
     * Shows a failure toast, and is also called from updateLikesSuccess when the returned state is
     * false.
     */
    override fun updateLikesFault(data: Any?) {
        ToastUtil.show(itemView.context, "\u70b9\u8d5e\u5931\u8d25")
    }

    /**
     * Toggles according to the badge's current selection. Unselected means a like was added, so
     * the count rises by one and the item is marked supported. Selected means the like was
     * removed, so the count drops by one and the badge is deselected. For example, supportCount 4
     * while unselected becomes 5. Any exception is caught and printed.
     */
    override fun updateLikesSuccess(data: AddLikeDataInvoke.AddLikeDataReciver) {
        try {
            `likeBadgeView`.tag ?: throw NullPointerException("null cannot be cast to non-null type com.example.cmedia.raw.other.ArticleItem")

            var articleItem: ArticleItem = `likeBadgeView`.tag as ArticleItem

            var supportCount = `articleItem`.supportCount
            if (!`likeBadgeView`.`isSelected`) {
                if (!data.`state`) {
                    updateLikesFault(null)
                    return
                }
                ++supportCount
                `likeBadgeView`.setBadgeText(`supportCount`.toString())
                ToastUtil.show(`itemView`.context, R.string.dianzan_true)
                var articleItem = `likeBadgeView`.tag as ArticleItem
                `articleItem`.isSupport = 1
                SupportManager.setSupportViewWithState(`itemView`.context, `articleItem`.`isSupport`, `likeBadgeView`)
            } else {
                if (!data.`state`) {
                    updateLikesFault(null)
                    return
                }
                --supportCount
                `likeBadgeView`.setBadgeText(`supportCount`.toString())
                ToastUtil.show(`itemView`.context, R.string.dianzan_fase)
                `likeBadgeView`.`isSelected` = false
                var articleItem = `likeBadgeView`.tag as ArticleItem
                `articleItem`.isSupport = 0
            }
            // Counts of zero or below hide the number: removing the only like leaves 0 and hides
            // it.
            if (`supportCount` <= 0) {
                `likeBadgeView`.showBadgeText(false)
            } else {
                `likeBadgeView`.showBadgeText(true)
            }

            `articleItem`.supportCount = `supportCount`
            // Re-creates the presenter after the count change.
            showLikeBtn(`articleItem`)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Has no body; count changes are handled in updateLikesSuccess.
     */
    override fun updateLikesNum(value: Int) {

    }

    /**
     * Ignores updates for other users. For the bound author, it copies the status into the
     * button's selected state and sets the followed or not-followed label to match.
     */
    override fun onChanged(status: SpiderStatus?) {
        if (item?.spider_user?.userId == status?.id) {
            attentionAction.isSelected = status!!.status
            if (attentionAction.isSelected) {
                attentionAction.setText("已关注")
            } else {
                attentionAction.setText("关注")
            }
        }
    }
}
