/*
 * Shows a vertically paged list of videos that arrives as ArticleItem objects in the launching
 * intent. One shared VideoView plays the current page and is moved into the selected page's
 * container by startPlay. A second player, mBaiduPlayer, takes over in full screen, and the
 * playback position is passed between the two players when full screen is toggled. After a page is
 * chosen, setVideoInfo refreshes the title, likes, collect state and author row, and asks for the
 * next data page when the viewer is within two items of the end; that page comes back through
 * success or fault. mCurPos is the shared index that ties together the pager, mVideoList and every
 * button handler.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.util.L
import com.example.cmedia.CMedia
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.tencent.mm.opensdk.utils.Log

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.math.ceil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Serves as the page-list callback (success/fault), the like-result callback, the observer of
 * SpiderStatus for the follow button and the collection listener; collection replies are matched
 * against collectSourceId so replies for a previously shown video are ignored.
 */
class TikTokActivity : HandleDataCollectActivity(), DataInvokeCallBack<ArticleListData>,
    ILikesNumUpdate, Observer<SpiderStatus>, CollectionController.CollectStatusListener {
    var collectionController: CollectionController? = null
    lateinit var collectImage: ImageView
    lateinit var mBaiduPlayer: VideoPlayer
    /**
     * Backing list shared with TiktokAdapter, so list indices are pager positions; success appends
     * to it and the detail callback may replace an entry in place.
     */
    val mVideoList = ArrayList<ArticleItem>()
    /**
     * Preload state is paused while the pager moves and resumed when it settles, always keyed by
     * mCurPos.
     */
    private lateinit var mPreloadManager: PreloadManager
    lateinit var mViewPager: VerticalViewPager
    lateinit var mTiktokAdapter: TiktokAdapter
    lateinit var seekbar: SeekBar
    var dataInvoker: NewsListDataInvoker? = null
    var newsLikePresenter: NewsLikePresenter? = null
    lateinit var likeImage: ImageView
    lateinit var likeCount: TextView
    lateinit var comment: ImageView
    lateinit var commentCount: TextView
    lateinit var share: LinearLayout
    var mCommentButtonLayout: LinearLayout? = null
    var mCommentInputLayout: RelativeLayout? = null
    lateinit var iv_isplay: ImageView
    lateinit var topMore: ImageView
    lateinit var userIcon: de.hdodenhof.circleimageview.CircleImageView
    lateinit var attention: TextView
    /**
     * Used as the request size in preloadNextPageData and as the threshold in success when
     * deciding how much of a capped page to add.
     */
    val pageSize = 15
    /**
     * Cleared when success reports no more data or when onCreate gets an empty navigateId; while
     * false, preloadNextPageData does nothing.
     */
    var haveMore = true
    var navigateId: String? = null
    /**
     * Starts from the intent (default -1), is incremented before each page request and is
     * decremented in fault, so the next attempt asks for the same page again.
     */
    var pageIndex = -1
    lateinit var thumb: View
    /**
     * Chooses which of the two players onPause and onResume drive.
     */
    private var isFullscreen = false
    lateinit var mController: TikTokController
    var isSupport = false
    /**
     * Collection id of the item shown now; callbacks that carry any other id leave the collect
     * button untouched.
     */
    private var collectSourceId: String? = null
    lateinit var videoDuration: TextView
    lateinit var titleText: TextView
    lateinit var summary: TextView
    lateinit var shareWrap: ShareWrap
    lateinit var mVideoView: VideoView<AbstractPlayer>
    lateinit var portrait_layout: ConstraintLayout
    /**
     * 0 means no cap. Otherwise initViewPager adds the initial list size, turning it into a cap on
     * the total list, e.g. 5 with 10 items passed in becomes 15.
     */
    var limitVideoCount = 0
    override fun getFitSystemWindow(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun getLayoutResID(): Int {
        return R.layout.xxqa_activity_douhuier_2
    }

    /**
     * Re-enables the button only for a reply about the current item; a reply about an earlier item
     * leaves it disabled until the matching one arrives.
     */
    override fun onCollectionOk(sourceId: String?, collected: Boolean, msg: String?) {
        if (sourceId == collectSourceId) {
            collectImage.isEnabled = true
            collectImage.isSelected = collected
        }
    }

    /**
     * Carries no source id, so it re-enables the button whatever item is shown and leaves the
     * selected state as it was.
     */
    override fun onCollectionErr(msg: String?) {
        collectImage.isEnabled = true
    }

    override fun onCollectionStatus(sourceId: String?, collected: Boolean) {
        if (sourceId == collectSourceId) {
            collectImage.isEnabled = true
            collectImage.isSelected = collected
        }
    }

    /**
     * Binds the views used across the activity, so onCreate must call it before anything touches
     * them, and configures the full-screen player with danmaku off and autoplay on.
     */
    private fun initVideoPlayer() {
        mBaiduPlayer = findViewById<View>(R.id.mBaiduPlayer) as VideoPlayer
        collectImage = findViewById<View>(R.id.collectImage) as ImageView
        mViewPager = findViewById<VerticalViewPager>(R.id.mViewPager)
        portrait_layout = findViewById(R.id.portrait_layout)
        seekbar = findViewById<View>(R.id.progressSeekbar) as SeekBar
        iv_isplay = findViewById<View>(R.id.iv_isplay) as ImageView
        likeImage = findViewById<View>(R.id.likeImage) as ImageView
        comment = findViewById<View>(R.id.comment) as ImageView
        likeCount = findViewById<View>(R.id.likeCount) as TextView
        commentCount = findViewById<View>(R.id.commentCount) as TextView
        share = findViewById<View>(R.id.share) as LinearLayout
        topMore = findViewById<View>(R.id.topMore) as ImageView
        userIcon = findViewById<View>(R.id.userIcon) as CircleImageView
        attention = findViewById<View>(R.id.attention) as TextView
        videoDuration = findViewById(R.id.videoDuration)
        titleText = findViewById(R.id.titleText)
        summary = findViewById(R.id.summary)
        mBaiduPlayer.setNonWifiTipsMainColor(DefaultBgUtil.getTintColor(this))
        //关闭弹幕功能
        mBaiduPlayer.setDamuEnable(false)
        mBaiduPlayer.stop()
        mBaiduPlayer.setAutoPlay(true)
        mBaiduPlayer.setSmallView(0)
        mBaiduPlayer.setSmallBacBtnActivity(this)
        mBaiduPlayer.setOnShareClickListener(InitVideoPlayerShareListener(this))
        mBaiduPlayer.setQualityVisible(true)
        mBaiduPlayer.setOnPlayerListener(object : VideoPlayerListenerImpl() {
            // The VideoView reports milliseconds and mBaiduPlayer is sought in whole seconds:
            // 12,345 ms divides to 12 before ceil runs, so the player seeks to 12. Going back, 12
            // becomes 12,000 ms for seekTo.
            override fun ontoggleFullScreen(currentMediaIndex: Int, isFullScreen: Boolean) {
                super.ontoggleFullScreen(currentMediaIndex, isFullScreen)
                // Entering full screen hides the pager and portrait overlay and pauses the
                // VideoView, so only one player runs at a time.
                if(isFullScreen){
                    mViewPager.visibility = View.GONE
                    portrait_layout.visibility = View.GONE
                    mBaiduPlayer.visibility = View.VISIBLE
                    mVideoView.visibility = View.GONE
                    mVideoView.pause()
                    val currentPlayPosition = mBaiduPlayer.currentPlayPosition
                    val currentPosition = mVideoView.currentPosition
                    mBaiduPlayer.seek(ceil((currentPosition / 1000).toDouble()).toLong())
                    mBaiduPlayer.resume()
                    isFullscreen = true
                    Log.e("currentPosition", "$currentPlayPosition       $currentPosition")
                }else{
                    mViewPager.visibility = View.VISIBLE
                    portrait_layout.visibility = View.VISIBLE
                    mBaiduPlayer.visibility = View.GONE
                    mBaiduPlayer.pause()
                    mVideoView.visibility = View.VISIBLE
                    val currentPlayPosition = mBaiduPlayer.currentPlayPosition
                    mVideoView.seekTo((currentPlayPosition * 1000).toLong())
                    mVideoView.resume()
                    isFullscreen = false
                }
            }

            // Parses articleItem.prop4 as "ss", "mm:ss" or "hh:mm:ss" into seconds; e.g. "1:02:03"
            // gives 3600 + 120 + 3 = 3723. Any other number of parts leaves the total at 0, and a
            // part that is not a number throws and is caught.
            override fun onPrepared(currentMediaIndex: Int) {
                super.onPrepared(currentMediaIndex)
                try {
                    val dutring = articleItem.prop4
                    var totalTime = 0
                    var hours = 0
                    var minute = 0
                    var second = 0
                    val splits =
                        dutring.split(":".toRegex()).toTypedArray()
                    when (splits.size) {
                        1 -> second = Integer.valueOf("" + splits[0])
                        2 -> {
                            minute = Integer.valueOf("" + splits[0])
                            second = Integer.valueOf("" + splits[1])
                        }
                        3 -> {
                            hours = Integer.valueOf("" + splits[0])
                            minute = Integer.valueOf("" + splits[1])
                            second = Integer.valueOf("" + splits[2])
                        }
                    }
                    totalTime = hours * 60 * 60 + minute * 60 + second
                    // Only a positive total is passed on, so "0:00" or an unparsed value leaves
                    // the player's own duration in place.
                    if (totalTime > 0) {
                        mBaiduPlayer.setConfigDuration(totalTime)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Back first leaves full screen, and only a second press reaches the default handling.
     */
    override fun onBackPressed() {
        if (mBaiduPlayer.isFullScreen()) {
            mBaiduPlayer.toggleFullScreen()
            return
        }
        super.onBackPressed()
    }

    /**
     * Creates the single VideoView that startPlay moves between pages; it loops, and its
     * controller feeds the seekbar.
     */
    private fun initVideoView() {
        mVideoView = VideoView(this)
        mVideoView.setLooping(true)
        val renderViewFactory = TikTokRenderViewFactory.create(object : IVideoSizeChange {
            override fun onVideoSize(videoWidth: Int, videoHeight: Int) {
                // When the video size becomes known, the view is reset to full width, wrap-content
                // height and vertical centering, replacing the 0×0 size startPlay gives it.
                val layoutParams = mVideoView.layoutParams as FrameLayout.LayoutParams?
                if (layoutParams != null) {
                    layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
                    layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                    mVideoView.layoutParams = layoutParams
                }
            }
        })
        mVideoView.setRenderViewFactory(renderViewFactory)
        mController = TikTokController(this)
        mController.timeProgressListener = object : TimeProgressListener {
            override fun onTimeProgress(duration: Int, position: Int) {
                // The seekbar range follows the controller's duration, and its progress is passed
                // straight to seekTo, so both use the player's position units.
                seekbar.max = duration
                seekbar.progress = position
            }
        }
        mVideoView.addOnStateChangeListener(VideoStateListener(this));
        mVideoView.setVideoController(mController)
    }

    /**
     * Needs mVideoView and mController from initVideoView and mCurPos and limitVideoCount from the
     * intent, which is why onCreate calls it after both.
     */
    private fun initViewPager() {
        mPreloadManager = PreloadManager.getInstance(this)
        // Keeps neighbouring pages attached; startPlay can only start a position whose page is
        // among the pager's current children.
        mViewPager.setOffscreenPageLimit(4)
        //获取数据
        val datas =
            intent.getParcelableArrayListExtra<ArticleItem>(Intent.ACTION_ATTACH_DATA)
        if (datas != null) {
            mVideoList.clear()
            mVideoList.addAll(datas)
        }
        // Turns a nonzero extra cap into a total cap by counting the items passed in.
        if (limitVideoCount != 0) {
            limitVideoCount += mVideoList.size
        }
        mTiktokAdapter = TiktokAdapter(this, mVideoList)
        mViewPager.setAdapter(mTiktokAdapter)
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER)
        mViewPager.setCurrentItem(mCurPos)
        // Deferred until the pager has laid out its pages; otherwise startPlay would find no child
        // with a ViewHolder for mCurPos.
        mViewPager.post(object : Runnable {
            override fun run() {
                startPlay(mCurPos);
            }
        })
        mViewPager.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            private var mCurItem = 0
            private var mIsReverseScroll = false

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                // Records whether the drag is heading to a lower position, which the preload
                // manager uses as the scroll direction.
                if (position == mCurItem) {
                    return
                }
                mIsReverseScroll = position < mCurItem
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Skips re-selecting the page that is already playing, so that video is not
                // restarted.
                if (position == mCurPos) return
                startPlay(position)
                setVideoInfo()
                Log.e("YYYYYY", "onPageSelected")
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                Log.e("YYYYYY", "onPageScrollStateChanged $state")
                // The start of a drag takes a snapshot of the page it began from, so
                // onPageScrolled can compare against it.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem()
                }
                // Preloading runs only while the pager is idle and is paused for any dragging or
                // settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll)
                } else {
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll)
                }
            }
        })
    }

    /**
     * Detaches the view only when its parent is a FrameLayout; any other parent is left as it is.
     */
    private fun removeViewFormParent(v: View?) {
        if (v == null) return
        val parent = v.parent
        if (parent is FrameLayout) {
            (v.parent as FrameLayout).removeView(v)
        }
    }

    /**
     * Index into mVideoList of the video being played. It is set from the intent and afterwards
     * only once a page's URL has been resolved in startPlay.
     */
    var mCurPos = 0

    /**
     * Finds the attached page whose ViewHolder.mPosition equals position. If no attached page
     * matches, nothing is released and nothing plays.
     */
    private fun startPlay(position: Int) {
        //播放前一定要remove videoView
        val childCount = mViewPager.childCount
        for (childAt in 0 until childCount) {
            val view = mViewPager.getChildAt(childAt)
            // Every pager child must carry a TiktokAdapter.ViewHolder as its tag, or this cast
            // throws.
            val viewHolder = view.tag as TiktokAdapter.ViewHolder
            if (viewHolder.mPosition == position) {
                // Release and detach happen before the URL lookup, so the previous page goes
                // silent at once even if the lookup is slow.
                mVideoView.release()
                removeViewFormParent(mVideoView)
                val article = mVideoList.get(position)
                TikTokUtils.optVideoInfo(
                    this@TikTokActivity,
                    article,
                    object : UrlCallBack {
                        override fun onFinalUrl(url: String) {
                            thumb = viewHolder.mThumb
                            //预加载功能
                            val playUrl = mPreloadManager.getPlayUrl(url)
                            L.i("startPlay: position: $position  url: $playUrl")
                            mVideoView.setUrl(playUrl)
                            mController.addControlComponent(
                                viewHolder.mTikTokView,
                                true
                            )
                            // Index 1 puts the player above the container's first child.
                            viewHolder.mPlayerContainer.addView(mVideoView, 1);
                            //代码改变VideoView的宽高
                            mVideoView?.let {
                                val layoutParams =
                                    it.layoutParams as FrameLayout.LayoutParams?
                                if (layoutParams != null) {
                                    // Zero size hides the player until the render factory's
                                    // onVideoSize callback sets real layout params.
                                    layoutParams.height = 0
                                    layoutParams.width = 0
                                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                                    mVideoView?.layoutParams = layoutParams
                                }
                            }

                            mVideoView.start()
                            // mCurPos moves only after the URL arrives, so handlers that read it
                            // keep pointing at the previous item until then.
                            mCurPos = position
                        }
                    })
                // Stops after the first matching page, so only one container ever receives the
                // shared VideoView.
                break
            }
        }
    }

    /**
     * Builds a VideoPlayObj for mBaiduPlayer from a video JSON that carries a poster,
     * cdnConfigEncrypt and an address list.
     */
    private fun setVideoContent(videoStr: String) {
        try {
            val vido = JSONObject(videoStr)
            val cdnConfigEncrypt = vido.optString("cdnConfigEncrypt")
            val thumb = vido.optString("poster", "")
            // A missing or empty poster falls back to the item's logo.
            if (TextUtils.isEmpty(thumb)) {
                mBaiduPlayer.setPoster(
                    articleItem.logo, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),
                    AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut
                );
            } else {
                mBaiduPlayer.setPoster(
                    thumb, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),
                    AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut
                );
            }

            val videoArray = VideoAddressGet.getAddress(vido)

            val movies = VideoPlayObj()
            movies.title = articleItem.title
            movies.setVID(articleItem.vid)
            movies.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv)
            movies.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key)
            mBaiduPlayer.setVolume(0)
            var i = 0
            // A null address array yields no lines. An entry becomes a line only when its "url" is
            // not empty, with "title" used as the quality label.
            while (videoArray != null && i < videoArray.length()) {
                val src = videoArray.optJSONObject(i)
                val item = VideoPlayObj.VideoLineItem()
                item.address = src.optString("url")
                item.quality = src.optString("title")
                item.setCdnEncypt(cdnConfigEncrypt)
                if (!TextUtils.isEmpty(item.address)) {
                    movies.mediaItem.add(item)
                }
                i++
            }

            // The player's list is cleared first, so it holds only this one video.
            mBaiduPlayer.mediaObjs.clear()
            mBaiduPlayer.addMediaObjs(movies)
            if (movies.mediaItem.size > 0) {
                mBaiduPlayer.showLoadingView()
                mBaiduPlayer.playVideobj(0)
            } else {
                mBaiduPlayer.setErrorViewVisible(0)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            mBaiduPlayer.setErrorViewVisible(0)
        }

    }

    /**
     * Setup order matters: views are bound first, intent extras are read before initViewPager uses
     * mCurPos, and the detail invoker exists before setVideoInfo requests details.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initVideoPlayer()
        // Starts with an empty CatalogItem; setVideoInfo gives it the current articleItem before
        // every check.
        collectionController = CollectionController(
            this,
            CatalogItem(),
            null,
            this
        )
        // These intent keys are the ones the companion startActivity writes.
        navigateId = intent.getStringExtra(Intent.EXTRA_ASSIST_UID)
        pageIndex = intent.getIntExtra(Intent.EXTRA_INDEX, -1)
        // Defaults to -1 when the extra is missing, which makes the check further down skip
        // setVideoInfo and the later listeners.
        mCurPos = intent.getIntExtra(Intent.EXTRA_UID, -1)
        limitVideoCount = intent.getIntExtra("limitVideoCount", 0)
        val likeNormal = ContextCompat.getDrawable(this, R.drawable.douhuier_like_normal)
        val likeSelect = ContextCompat.getDrawable(this, R.drawable.douhuier_like_select)
        val selectStateDrawable =
            SelectStateDrawable(likeNormal!!, likeSelect!!, DefaultBgUtil.getTintColor(this))
        likeImage.setImageDrawable(selectStateDrawable)
        newsLikePresenter = NewsLikePresenter(this, this)


        val collectNormal =
            ContextCompat.getDrawable(this, R.drawable.liteav_start0)
        val collectSelect =
            ContextCompat.getDrawable(this, R.drawable.liteav_start1)
        val mediaSelectStateDrawable =
            SelectStateDrawable(collectNormal!!, collectSelect!!, DefaultBgUtil.getTintColor(this))
        collectImage.setImageDrawable(mediaSelectStateDrawable)
        collectImage.setOnClickListener {
            if (UserInfo.isLogin(this@TikTokActivity)) {
                // This blocks repeated taps while the request is pending. A matching
                // onCollectionOk or onCollectionStatus, or onCollectionErr, re-enables the button.
                collectImage.isEnabled = false
                collectionController?.collection();
            } else {
                LoginUtils.invokeLogin(this@TikTokActivity)
            }
        }

        shareWrap = ShareWrap(this, true, false, true, true, true)
        initVideoView()
        StatusBarUtil.setDarkMode(this)
        initViewPager()

        findViewById<View>(R.id.image_top_back)?.setOnClickListener {
            this@TikTokActivity.finish()
        }
        // Only an empty navigateId stops paging; a null one leaves haveMore true.
        if (navigateId != null && navigateId?.isEmpty()!!) {
            //如果没更多分页了
            this.haveMore = false
        }
        comment.setOnClickListener(CommentClickListener(this))
        val letmesayRootContainer =
            findViewById<LinearLayout>(R.id.letmesayRootContainer)
        mCommentButtonLayout = findViewById(R.id.commentLayout)
        mCommentInputLayout = findViewById(R.id.comment_layout)
        val commentTextView = findViewById<TextView>(R.id.letmeSay)
        commentTextView.setTextColor(Color.parseColor("#6F95F7"))
        commentTextView.setBackgroundResource(R.drawable.edtextbiankuang_transparent_audio)
        letmesayRootContainer?.setOnClickListener(CommentDialogClickListener(this))
        dataInvoker = NewsListDataInvoker(this)
        // The detail reply for the current item updates comment visibility and like count. When
        // the current item only carries an id, the full item replaces it in the list and playback
        // restarts. A reply for an item already paged away from only updates that item's
        // supportCount.
        newsDetailDataInvoker = NewsDetailInvoker(object : DataInvokeCallBack<ArticleItemReciver> {
            override fun success(t: ArticleItemReciver?) {
                t?.let {
                    it.articleItem?.let { articleItem ->
                        if (articleItem.id == this@TikTokActivity.articleItem.id) {
                            showCommentView(this@TikTokActivity.articleItem.isComment)
                            this@TikTokActivity.articleItem.supportCount =
                                articleItem.supportCount
                            if (articleItem.supportCount <= 0) {
                                // "赞" stands for zero; updateLikesSuccess reads this label back as
                                // 0.
                                likeCount.text = "赞"
                            } else {
                                likeCount.text = articleItem.supportCount.toString()
                            }
                            commentCount?.text =
                                if ("0" == articleItem.commentCount_format) "评论" else articleItem.commentCount_format
                            if (this@TikTokActivity.articleItem.isOnlyId) {
                                this@TikTokActivity.articleItem = articleItem
                                mVideoList[mCurPos] = articleItem
                                startPlay(mCurPos)
                            }
                        } else {
                            for (item in mVideoList) {
                                if (item.id == articleItem.id) {
                                    item.supportCount = articleItem.supportCount
                                }
                            }
                        }
                    }
                }
            }

            override fun fault(fault: Any?) {

            }

        })
        // With mCurPos at -1 or equal to the list size (e.g. 10 of 10), onCreate ends here and no
        // seekbar, share or more listener is set.
        if (mCurPos < 0 || mCurPos == mVideoList.size) {
            return
        }

        setVideoInfo()
        // progress is reset to -1 at touch start, so a seek happens only after a drag moved the
        // thumb, and never to 0.
        seekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            var progress = -1

            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                this.progress = progress
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
                this.progress = -1
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                if (progress > 0 ){
                    mVideoView.seekTo(progress.toLong())
                }
            }

        })
        share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The popup shares the item at mCurPos. Otherwise the share link is htmlUrl,
                // falling back to url and then to "", and nothing happens when
                // CMedia.onShareListener is null.
                if (CMedia.isShowShareDialog) {
                    ShareGridPopUtils.show(
                        this@TikTokActivity,
                        mVideoList[mCurPos],
                        CatalogItem(),
                        true,
                        false,
                        window.decorView.rootView
                    )
                } else {
                    val shareUrl = articleItem?.htmlUrl.let {
                        if (it.isNullOrEmpty()) {
                            articleItem?.url
                        } else
                            articleItem?.htmlUrl
                    } ?: ""
                    val listener = CMedia.onShareListener
                    listener?.let {
                        val title: String = articleItem?.title ?: ""
                        val shareContent: String = articleItem.summary ?: ""
                        val shareImage: String? = articleItem.logo
                        it.onShareListener("", title, shareContent, shareImage ?: "", shareUrl)
                    }
                }
            }
        })
        //更多
        topMore.setOnClickListener {
            ShareGridPopUtils.show(
                this,
                mVideoList[mCurPos],
                CatalogItem(),
                true,
                false,
                window.decorView.rootView
            )
        }
        onPageStart()
    }

    /**
     * The comment button and comment box each need their key in the server's news-detail config
     * and an isComment of "1". The button is removed with GONE, while the box is hidden with
     * INVISIBLE and keeps its space.
     */
    private fun showCommentView(articleItemIsComment: String) {
        val newsDetailConfig =
            AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNewsDetailConfig()
        if (newsDetailConfig.getLinkedHashSet().contains("comment_button")) {
            mCommentButtonLayout?.setVisibility(if ("1" == articleItemIsComment) View.VISIBLE else View.GONE)
        } else {
            mCommentButtonLayout?.setVisibility(View.GONE)
        }
        if (newsDetailConfig.getLinkedHashSet().contains("comment_box")) {
            mCommentInputLayout?.setVisibility(if ("1" == articleItemIsComment) View.VISIBLE else View.INVISIBLE)
        } else {
            mCommentInputLayout?.setVisibility(View.INVISIBLE)
        }
    }

    var newsDetailDataInvoker: NewsDetailInvoker? = null
    /**
     * Id of the item last shown by setVideoInfo.
     */
    var currentId = -1L
    /**
     * Its callbacks only log; readStatistics is called once per shown item.
     */
    var readStatusInvoker: ReadStatusInvoker =
        ReadStatusInvoker(object : DataInvokeCallBack<BaseMessageReciver> {
            override fun success(data: BaseMessageReciver?) {
                Log.d(TAG, "readStatusInvoker success")
            }

            override fun fault(data: Any) {
                Log.d(TAG, "readStatusInvoker fault")
            }

        })

    /**
     * The avatar and follow button show only when the item has a spider_user. The avatar click
     * reads articleItem when tapped, does nothing for an empty spiderId and otherwise opens
     * MediaAuthorDetailActivity with it.
     */
    private fun showSpiderInfo() {
        if (articleItem?.spider_user != null) {
            userIcon.visibility = View.VISIBLE
            attention.visibility = View.VISIBLE
            ContextCompat.getDrawable(this, R.drawable.new_user_logo_login)?.let {
                this@TikTokActivity.userIcon.load(
                    this@TikTokActivity.articleItem!!.spider_user.userImage,
                    it
                )
            }!!

            userIcon.setOnClickListener {
                if (TextUtils.isEmpty(articleItem.spiderId)) {
                    return@setOnClickListener
                } else {
                    val intent: Intent = Intent(
                        this,
                        MediaAuthorDetailActivity::class.java
                    )
                    intent.putExtra("author_id", articleItem.spiderId)
                    startActivity(intent)
                }
            }
        } else {
            userIcon.visibility = View.GONE
            attention.visibility = View.GONE
        }

    }

    /**
     * Sets the follow state from isFollowed: "-" on grey when followed, "+" on orange otherwise.
     * onChanged later changes only isSelected, not this text or color.
     */
    private fun setAttention() {
        attention.isSelected = articleItem?.isFollowed ?: false
        if (attention.isSelected) {
            attention.text = "-"
            attention.setBackgroundColor(Color.parseColor("#999999"))
        } else {
            attention.text = "+"
            attention.setBackgroundColor(Color.parseColor("#FF5100"))
        }

        attention.setOnClickListener(AttentionClickListener(this))
    }

    /**
     * Each call advances pageIndex before the request, so repeated calls ask for later pages, and
     * success drops items that are already in the list.
     */
    private fun preloadNextPageData() {
        if (!haveMore) {
            return
        }
        Log.w("XXQA", "预加载下一页数据")
        pageIndex++
        dataInvoker?.getArticleListById(navigateId, pageIndex, pageSize)
    }

    /**
     * Reads mCurPos rather than a parameter and returns when it is past the end of the list.
     */
    fun setVideoInfo() {
        if (mCurPos >= mVideoList.size) {
            return
        }
        val item = mVideoList[mCurPos];
        item.spider_user?.let {
            SpiderKit.observer(this, this, item.spider_user.userId)
        }
        //数据分页
        if (mCurPos >= mVideoList.size - 2) {
            preloadNextPageData()
        }
        // Resets the progress display until the controller reports the new video's time.
        seekbar.max = 0
        seekbar.progress = 0
        videoDuration.text = "00:00/00:00"
        titleText.text = item.title
        if (item.summary.isNullOrEmpty()) {
            summary.visibility = View.GONE
        } else {
            summary.visibility = View.VISIBLE
            summary.text = item.summary
        }
        readStatusInvoker.readStatistics(item.id.toString(), 1, 0)
        // From here on, articleItem is the item the callbacks, sharing and collection code act on.
        articleItem = item
        // The collect button stays disabled until onCollectionStatus or onCollectionOk reports for
        // this collectSourceId, or onCollectionErr is called.
        collectImage.isEnabled = false;
        collectSourceId = CollectionController.convertappfacSourceId(articleItem)
        collectionController?.articleItem = articleItem
        collectionController?.checkCollection()
        showSpiderInfo()
        setAttention()
        currentId = item.id
        // The reply lands in newsDetailDataInvoker's callback, which compares its id against
        // articleItem.
        newsDetailDataInvoker?.getArticleById(item.id.toString(), "", "")
        NewsLikePresenter.initLikes(
            newsLikePresenter!!.addLikeDataInvoke,
            likeImage,
            likeCount,
            item,
            this,
            1
        )
        SupportManager.initSupportViewState(
            this,
            1,
            item.id.toString(),
            null,
            likeImage
        )
        likeCount.visibility = View.VISIBLE
        if (item.supportCount <= 0) {
            likeCount.text = "赞"
        } else {
            likeCount.text = item.supportCount.toString()
        }
        NewsItemClickUtils.addHistory(this, articleItem)
    }

    /**
     * Pauses whichever player is on screen according to isFullscreen.
     */
    override fun onPause() {
        super.onPause()
        if (isFullscreen) {
            mBaiduPlayer.pause()
        } else {
            mVideoView?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFullscreen) {
            mBaiduPlayer.resume()
        } else {
            mVideoView?.resume()
        }
    }

    /**
     * Releases the shared VideoView and the invokers before the activity finishes, and stops the
     * full-screen player afterwards.
     */
    override fun finish() {
        mVideoView?.release()
        dataInvoker?.destory()
        newsDetailDataInvoker?.destory()
        if (commentDialogFram != null) {
            commentDialogFram.destory()
        }
        super.finish()
        mBaiduPlayer!!.stop()
        mBaiduPlayer!!.onUnregisterReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        SpiderKit.unObserver(this)
    }

    /**
     * A reply with state false only shows its message and leaves haveMore unchanged; a null reply
     * sets haveMore to false.
     */
    override fun success(data: ArticleListData?) {
        if (data != null && !data.state) {
            toast(data.message)
            return
        }
        haveMore = data?.more ?: false
        if (!haveMore) {
            Log.w("XXQA", "没有更多数据了")
        }
        data?.articleList?.let {
            // Items already in the list, by equals, are removed from the reply itself, so a page
            // requested twice adds nothing new.
            var iter = it.iterator()
            while (iter.hasNext()) {
                if (mVideoList.contains(iter.next())) {
                    iter.remove()
                }
            }
        }

        data?.articleList?.let {
            if (limitVideoCount == 0) {
                //如果没有限定获取视频数，则取满视频分页
                mVideoList.addAll(it)
            } else {
                //如果限定视频数，则取分页大小或剩余limitVideoCount个数据
                val sub = limitVideoCount - mVideoList.size
                if (sub <= 0) {
                    //如果限定数已经加载完、直接返回不再刷新数据
                    return
                } else {
                    //如果限定数大于分页数，则添加分页数
                    if (sub > pageSize) {
                        mVideoList.addAll(it)
                    } else {
                        //如果限定数不大于分页数、添加限定数
                        if (it.size > sub) {
                            mVideoList.addAll(it.subList(0, sub))
                        } else {
                            mVideoList.addAll(it)
                        }
                    }
                }
            }
            mTiktokAdapter.notifyDataSetChanged()
            Log.w("XXQA", "添加刷新数据")
        }
    }

    /**
     * Undoes the increment from preloadNextPageData so the failed page is requested again next
     * time.
     */
    override fun fault(data: Any?) {
        pageIndex--;
    }

    override fun updateLikesFault(data: Any?) {
        ToastUtil.show(this, "点赞失败");
    }

    /**
     * The current count is parsed from the label, with "赞" read as 0. A selected like icon means
     * this reply was for an unlike, so the count drops by 1; otherwise it rises by 1. A reply with
     * a failed state shows the fault toast and changes nothing, and a label that does not parse is
     * caught.
     */
    override fun updateLikesSuccess(data: AddLikeDataInvoke.AddLikeDataReciver?) {
        val item = mVideoList[mCurPos]
        try {
            var supportCount: Long =
                if (likeCount.text.toString() == "赞") 0 else likeCount.text.toString().toLong()
            if (likeImage.isSelected) {
                if (data == null || !data.state) {
                    updateLikesFault(null);
                    return;
                }
                supportCount -= 1;
                if (supportCount <= 0) {
                    likeCount.text = "赞"
                } else {
                    likeCount.text = supportCount.toString()
                }
                ToastUtil.show(this, R.string.dianzan_fase)
                likeImage.isSelected = false
                item.isSupport = 0
            } else {
                if (data == null || !data.state) {
                    updateLikesFault(null);
                    return;
                }
                supportCount += 1;
                likeCount.text = supportCount.toString();
                ToastUtil.show(this, R.string.dianzan_true);
                item.isSupport = 1;
                // articleItem normally is the same object as item, so this applies the isSupport
                // of 1 set just above.
                SupportManager.setSupportViewWithState(
                    this,
                    articleItem.isSupport,
                    likeImage
                );
            }
            item.supportCount = supportCount;
            isSupport = item.isSupport == 1;
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    override fun updateLikesNum(value: Int) {
        ToastUtil.show(this, "更新数量");
    }

    /**
     * Applies a follow status only when it belongs to the current item's spider user.
     */
    override fun onChanged(s: SpiderStatus?) {
        val item = mVideoList[mCurPos]
        if (s != null && item.spider_user?.userId == s.id) {
            attention.isSelected = s!!.status
        }
    }

    companion object {

        /**
         * Before putting the list in the intent, this nulls content, customColumns, customColumn
         * and movie on each passed item, and the caller's own objects lose those fields as well.
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            videoArray: java.util.ArrayList<ArticleItem>,
            mCurPos: Int,
            navigateId: String,
            pageIndex: Int,
            limitVideoCount: Int) {
            val intent = Intent(context, TikTokActivity::class.java)
            videoArray.let {
                for (video in it) {
                    video.content = null
                    video.customColumns = null
                    video.customColumn = null
                    video.movie = null
                }
            }
            intent.putExtra(Intent.ACTION_ATTACH_DATA, videoArray)
            intent.putExtra(Intent.EXTRA_ASSIST_UID, navigateId)
            intent.putExtra(Intent.EXTRA_INDEX, pageIndex)
            intent.putExtra(Intent.EXTRA_UID, mCurPos)
            intent.putExtra("limitVideoCount", limitVideoCount)
            context.startActivity(intent)
        }
    }

    /**
     * After a login event, the collect state of the current item is checked again.
     */
    @Subscribe
    fun loginState(loginEvent: LoginEvent?) {
        if (UserInfo.isLogin(this)) {
            collectionController?.checkCollection()
        }
    }

}
