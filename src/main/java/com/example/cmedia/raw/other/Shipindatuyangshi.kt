/*
 * Binds one video list entry (an ArticleItem) to a RecyclerView row and routes its clicks to
 * sharing, comments, author pages, following and playback. The update method stores the item in
 * the item field and in view tags, and the click handlers read it back from there, so update must
 * run before any of them fires. Likes go through a NewsLikePresenter that showLikeBtn creates,
 * which reports back through updateLikesSuccess and updateLikesFault. Follow state comes in
 * through onChanged, which SpiderKit.observer registers in update for the bound author's id.
 */
package com.example.cmedia.raw.other

import android.os.Parcelable
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

/**
 * listener may be null, and every play path checks it before calling onPlayIcoClick.
 */
class Shipindatuyangshi(itemView: View, var listener: PlayClickListener?) : RecyclerView.ViewHolder(itemView),
    ILikesNumUpdate, Observer<SpiderStatus> {
    /**
     * Stays null until the first update call, so the follow and author handlers use safe calls and
     * may pass a null userId.
     */
    var item: ArticleItem? = null
    private lateinit var container:ViewGroup
    private lateinit  var titleView:TextView
    private  lateinit var videoDurationView:TextView
    private  lateinit var hintnum:TextView
    private  lateinit var cbLayout:LinearLayout
    private lateinit  var commentButton:TextView
    private  lateinit var lbLyaout:LinearLayout
    private  lateinit var lbImage:ImageView
    private  lateinit var likeCountView:TextView
    private lateinit  var shareButton:ImageView
    private lateinit var logo:CornerBlurView
    lateinit var authorIcon:ImageView
    lateinit var authorName:TextView
    lateinit var referName:TextView
    lateinit var attentionAction:TextView

    /**
     * Created at the end of init and wired to gl, which is built with v set to null; Gl's tap
     * handler reads its item from v's recyclerItemData tag.
     */
    var gestureDetector: Gd
    var gl: Gl

    init {
        container = itemView.findViewById(R.id.ctn)
        logo = itemView.findViewById(R.id.logo)
        titleView = itemView.findViewById(R.id.tle)
        videoDurationView = itemView.findViewById(R.id.vd)
        hintnum = itemView.findViewById(R.id.tv_hint)
        cbLayout = itemView.findViewById(R.id.cb_ll)
        commentButton = itemView.findViewById(R.id.cb)
        lbLyaout = itemView.findViewById(R.id.lb_ll)
        lbImage = itemView.findViewById(R.id.iv_lb)
        likeCountView = itemView.findViewById(R.id.lb)
        shareButton = itemView.findViewById(R.id.sb)

        authorIcon = itemView.findViewById(R.id.authorIcon)
        authorName = itemView.findViewById(R.id.authorName)
        referName = itemView.findViewById(R.id.referName)
        attentionAction = itemView.findViewById(R.id.attentionAction)


        titleView.setOnClickListener(
            object :View.OnClickListener{
                // Climbs from itemView's parent until it reaches an ancestor whose own parent is
                // an AbsListView, then clicks that ancestor's position in the list. For example,
                // with itemView inside a wrapper inside a ListView, the loop stops at the wrapper.
                // If no such ancestor exists, curr becomes null and nothing happens.
                override fun onClick(view: View?) {
                    //模拟触发list item点击
                    var curr: ViewParent? = itemView.getParent()
                    while (curr != null) {
                        if (curr.getParent() is AbsListView) break
                        curr = curr.getParent()
                    }
                    if (curr != null) {
                        val listView = curr.getParent() as AbsListView
                        val pos = listView.getPositionForView(curr as View?)
                        listView.performItemClick(curr, pos, listView.getItemIdAtPosition(pos))
                    }
                }
            }
        )

        shareButton.setOnClickListener(object :View.OnClickListener{
            // Reads the item from the plain tag that update sets; a missing tag or a failed cast
            // is caught and only printed.
            override fun onClick(view: View?) {
                try {
                    val item = view!!.tag as ArticleItem
                    ShareGridPopUtils.show(view.context, item, null, false, false,
                        ViewUtils.searchTintContextHostActivity(view.context).window.decorView)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        })


        // Follows the bound author, and authorIcon is passed along with the request.
        attentionAction?.setOnClickListener {
            SpiderKit.attention(attentionAction.context,item?.spider_user?.userId,null, authorIcon)
        }

        // Opens the author page with the bound author's id under "author_id". The authorName
        // handler below does the same.
        authorIcon.setOnClickListener {
            val starter = Intent(itemView.context,MediaAuthorDetailActivity::class.java)
            starter.putExtra("author_id",item?.spider_user?.userId)
            itemView.context.startActivity(starter)
        }

        authorName.setOnClickListener {
            val starter = Intent(itemView.context,MediaAuthorDetailActivity::class.java)
            starter.putExtra("author_id",item?.spider_user?.userId)
            itemView.context.startActivity(starter)
        }

        cbLayout.setOnClickListener(
            object :View.OnClickListener{
                override fun onClick(view: View?) {
                    try {
                        val item = view!!.tag as ArticleItem
                        val `in` = Intent()
                        // cbLayout.tag holds the same object that update bound, so clearing
                        // content here also clears it on the row's item before it is parcelled.
                        item.content = null
                        `in`.putExtra("data", item as Parcelable)
                        `in`.setClass(itemView.context, XCommentActivity::class.java)
                        itemView.context.startActivity(`in`)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
        )
        gl = Gl(null)
        gestureDetector = Gd(itemView.context, gl)
    }

    /**
     * Sets the selected state only when the status id matches the bound author's userId. The label
     * is refreshed from the current selected state either way, so a status for another author
     * still rewrites the text.
     */
    override fun onChanged(t: SpiderStatus?) {
        if(item!=null){
            if(item?.spider_user!=null && item?.spider_user?.userId == t?.id)
                attentionAction!!.isSelected = t!!.status
        }
        if (attentionAction.isSelected) {
            attentionAction.text = "已关注"
        } else {
            attentionAction.text = "关注"
        }
    }

    /**
     * Reads the item from likeCountView's tag and parses the displayed count. An unselected heart
     * means a like and a selected heart means an unlike: "12" becomes "13" with isSupport 1, or
     * "11" with isSupport 0. If data.state is false, the fault toast shows and nothing changes.
     * Text that does not parse as a number throws, which is caught.
     */
    override fun updateLikesSuccess(data: AddLikeDataInvoke.AddLikeDataReciver) {
        try {
            val item = likeCountView.tag as ArticleItem
            var support = likeCountView.text.toString().toLong()
            if (!lbImage.isSelected) {
                if (!data.state) {
                    updateLikesFault(null)
                    return
                }
                support++
                likeCountView.text = support.toString()
                ToastUtil.show(likeCountView.context, R.string.dianzan_true)
                item.isSupport =  1
                SupportManager.setSupportViewWithState(itemView.context,item.isSupport,lbImage)
            } else {
                if (!data.state) {
                    updateLikesFault(null)
                    return
                }
                --support
                likeCountView.text = support.toString()
                ToastUtil.show(itemView.context, R.string.dianzan_fase)
                lbImage.isSelected = false
                item.setIsSupport(0)
            }
            item.supportCount = support
            // showLikeBtn also replaces newsLikePresenter with a fresh instance.
            this.showLikeBtn(item)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun updateLikesFault(data: Any?) {
        ToastUtil.show(itemView.context,"点赞失败")
    }

    internal var newsLikePresenter: NewsLikePresenter? = null
    /**
     * Called on every bind; it reattaches tags and listeners and registers this holder as an
     * observer again for the new author.
     */
    fun update(item: ArticleItem) {
        this.item = item
        logo.load(item.logo)
        logo.setOnClickListener(
            object :View.OnClickListener{
                override fun onClick(view: View?) {
                    try {
                        // When login_play is 1, a logged-out user is sent to login and playback is
                        // skipped.
                        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.login_play == 1) {
                            if (!UserInfo.isLogin(view!!.context)) {
                                LoginUtils.invokeLogin(view!!.context)
                                return
                            }
                        }
                        val item = view!!.getTag(R.id.recyclerItemData) as ArticleItem
                        if (listener != null) {
                            listener!!.onPlayIcoClick(itemView, container, item)
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
        )
        logo.setTag(R.id.recyclerItemData, item)
        shareButton.setTag(item)
        likeCountView.setTag(item)

        commentButton.tag = item
        cbLayout.tag = item

        titleView.text = item.title
        videoDurationView.text = item.prop4
        // isComment equal to "0" hides the whole comment layout; any other value, including null,
        // shows it.
        cbLayout.setVisibility(if (item.isComment == "0") View.GONE else View.VISIBLE)
        hintnum.text = item.hitCount.toString() + "播放"
        commentButton.text = item.commentCount_format
        likeCountView.text = item.interactionCount.toString()

        // showLikeBtn always returns true and always creates a presenter, so the like setup below
        // and the visible like count apply on every bind.
        val showLike = showLikeBtn(item)
        if (newsLikePresenter != null) {
            likeCountView.tag = item // likes
            NewsLikePresenter.initLikes(
                newsLikePresenter!!.addLikeDataInvoke,
                lbLyaout,
                likeCountView,
                item,
                itemView.context,
                1
            )
            SupportManager.setSupportViewWithState(itemView.context,item.isSupport,lbImage)
        }
        if (showLike) {
            likeCountView.setVisibility(View.VISIBLE)
        }

        // Replaces the formatted count set earlier, so the raw comment count is what shows.
        commentButton.text = item.getCommentCount().toString()
        commentButton.visibility = View.VISIBLE


        if(item.spider_user!=null) {
            authorIcon.visibility = View.VISIBLE
            authorName.visibility = View.VISIBLE
            // The follow action stays hidden in both branches, though onChanged keeps updating its
            // text.
            attentionAction.visibility = View.GONE
            referName.visibility = View.GONE

            // The host activity is cast to LifecycleOwner, and a failed cast is not caught here.
            SpiderKit.observer(
                ViewUtils.searchTintContextHostActivity(
                    itemView.context
                ) as LifecycleOwner,
                this,
                item.spider_user.userId
            )

            authorIcon.loadRound(
                item.spider_user.userImage,
                AppFactoryGlobalConfig.defaultImageLoadDrawable
            )
            authorName.text = item.spider_user.userNickName
        }else{
            authorIcon.visibility = View.GONE
            authorName.visibility = View.GONE
            attentionAction.visibility = View.GONE
            // The reference name shows only for items without an author and with a non-empty
            // referName.
            if(!TextUtils.isEmpty(item.referName)){
                referName.text = item.referName
                referName.visibility = View.VISIBLE
            }else{
                referName.visibility = View.GONE
            }
        }
    }


    /**
     * Builds a new NewsLikePresenter bound to this holder on each call, dropping the previous one.
     */
    fun showLikeBtn(item: ArticleItem): Boolean {
        val show = true
        newsLikePresenter =
            NewsLikePresenter(itemView.context, this)
        return show
    }


    /**
     * Like counts are changed only through updateLikesSuccess; this callback does nothing.
     */
    override fun updateLikesNum(value: Int) {}

    /**
     * Plain GestureDetector subclass; init supplies gl as its listener.
     */
    inner class Gd(context: Context?, listener: GestureDetector.OnGestureListener) :
        GestureDetector(context, listener)

    inner class Gl(var v: View? = null) : GestureDetector.SimpleOnGestureListener() {
        /**
         * The rectangle uses the title's size at origin (0,0), not the title's position, and tests
         * it against the event's coordinates. With a 300x40 title, a tap at (100,20) returns
         * false, while one at (100,60) goes on to the login gate and play callback.
         */
        override fun onSingleTapConfirmed(ev: MotionEvent): Boolean {
            val recTitle = Rect(0, 0, titleView.measuredWidth, titleView.measuredHeight)
            if (recTitle.contains(ev.x.toInt(), ev.y.toInt())) {
                return false
            }
            try {
                if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.login_play == 1) {
                    if (!UserInfo.isLogin(v!!.context)) {
                        LoginUtils.invokeLogin(v!!.context)
                        return true
                    }
                }
                val item = v!!.getTag(R.id.recyclerItemData) as ArticleItem
                if (listener != null) {
                    listener!!.onPlayIcoClick(itemView, container, item)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            return true
        }

        /**
         * Returning true on down lets GestureDetector keep tracking the gesture so it can later
         * report a confirmed single tap.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    }
}
