/*
 * Runs a horizontal-style video-on-demand page: a top player, a list header with title, date, play
 * count and author, and a paged list of more videos below it. onCreate binds the views, reads the
 * article and catalog from the intent, then starts three loads: article detail on an IO thread,
 * read statistics, and the first page of the list. Tapping a list item's play icon pauses the top
 * player and saves play history for whichever video was playing last. It then hands playback to
 * VideoListPlayerUtil, and onStop saves history in the same way. The bottom-bar overrides reorder
 * and restyle the toolbar provided by StyleSetActivity.
 */
package com.example.cmedia.raw.other

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.mmkv.MMKV

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONObject

/**
 * 闪视频，视频点播-横版
 */
class ShanShiPinVideoVodHorizontalStyleActivity : StyleSetActivity(), PlayClickListener {
    lateinit var videoPlayer: VideoPlayer
    lateinit var recyclerView: RecyclerView
    lateinit var mLoadingView: RelativeLayout
    lateinit var bottomBackLayoutContainer: ConstraintLayout//底部的映衬视图
    lateinit var refresh: XSmartRefreshLayout
    lateinit var HeadImg: ImageView
    lateinit var nameTv: TextView
    lateinit var attention: ImageView
    /**
     * Page index starts at 1. A successful response for page 1 clears the list. Load-more raises
     * the index before the request, and a failed request lowers it again.
     */
    var page = 1
    var perPage = 10
    /**
     * setRecycler hands this same list instance to the adapter, so getVideoList fills it in place
     * and then calls notifyDataSetChanged.
     */
    var mArticleItems = ArrayList<ArticleItem>()
    /**
     * These three header views are set in setRecycler, and the getData and readStatus callbacks
     * write to them. setRecycler must therefore run before either request can return.
     */
    private lateinit var _titleTv: TextView
    private lateinit var _dateTv: TextView
    private lateinit var _hitCountTv: TextView

    /**
     * When this is null, the top player is the source of play history. Otherwise the list item
     * whose play icon was tapped last is recorded, using the list player's position.
     */
    private var lastArticleItem: ArticleItem? = null
    private var articleDisposable: Disposable? = null
    /**
     * Lazy, so recyclerView is already bound when the helper is first created. Its first use
     * happens only in callbacks, after onCreate has bound the views.
     */
    val videoPlayerListenerUtil: VideoListPlayerUtil by lazy {
        VideoListPlayerUtil(this, recyclerView)
    }

    override fun getStatusBarColor(): Int {
        return Color.BLACK
    }

    override fun getBarTextColorIsDefault(): Boolean {
        return false
    }

    override fun getLayoutResID(): Int {
        return R.layout.shanshipin_horizontal_video
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoPlayer = findViewById(R.id.videoPlayer)
        bottomBackLayoutContainer = findViewById(R.id.bottomBackLayoutContainer)
        refresh = findViewById(R.id.refresh)
        recyclerView = findViewById(R.id.recyclerView)
        mLoadingView = findViewById(R.id.mLoadingView)
        articleItem = intent.getParcelableExtra<ArticleItem>("data")
        catalogItem = intent.getParcelableExtra<CatalogItem>("catalog")
        val defaultMMKV = MMKV.defaultMMKV()
        // Auto-play is off when the AUTO_PLAY key has never been stored.
        isAutoPlay = defaultMMKV.decodeBool("AUTO_PLAY", false)
        // The order matters: the player listeners come first, then the list and header views, then
        // the requests whose callbacks fill those header views.
        setVideoplayer()
        setRecycler()
        getData(articleItem.id.toString())
        readStatus()
        getVideoList()
    }

    var isAutoPlay = false

    private fun setVideoplayer() {
        videoPlayer.setAutoPlay(isAutoPlay)
        if (videoPlayer != null) {
            videoPlayer.setSmallView(0)
        }

        if (videoPlayer != null) {
            videoPlayer.setSmallBacBtnActivity(this)
        }

        // The isShare argument is ignored; any share click from the player opens the share panel
        // over the root view.
        videoPlayer?.setOnShareClickListener(object : ShareListener {
            override fun share(isShare: Boolean) {
                val shareWrap = shareWrap
                val mRootView = mRootView
                shareWrap.show(mRootView)
            }
        })

        videoPlayer.setOnPlayerListener(object : VideoPlayerListenerImpl() {
            // Full screen shows the article title over the video and hides the bottom bar
            // container; leaving full screen reverses both.
            override fun ontoggleFullScreen(currentMediaIndex: Int, isFullScreen: Boolean) {
                super.ontoggleFullScreen(currentMediaIndex, isFullScreen)
                if (isFullScreen) {//是否全屏，显示屏幕上部的标题
                    videoPlayer.showVideoTitleInfo(articleItem.title)
                } else {
                    videoPlayer.hideVideoTitle()
                }
                bottomBackLayoutContainer.visibility = if (isFullScreen) View.GONE else View.VISIBLE
            }

            override fun onResume(currentMediaIndex: Int) {
                super.onResume(currentMediaIndex)
                // Stopping the list player here keeps the top player and a list item from playing
                // at the same time.
                videoPlayerListenerUtil.stopPlay()//播放视频时，取消recyclerView中视频的播放状态
            }
        })
    }


    /**
     * On success the play count text is built from data.reads: 120 gives "120次播放". Both outcomes
     * report a read to AnalysisUtils; a failure reports an increment of 1.
     */
    fun readStatus() {
        ReadStatusInvoker(object : DataInvokeCallBack<ReadDataReciver> {
            override fun success(data: ReadDataReciver) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, data.virtualIncrement)
                _hitCountTv.setText(data.reads.toString() + "次播放")
            }

            override fun fault(data: Any) {
                AnalysisUtils.readsAnalysis(applicationContext, articleItem, 1L)
            }
        }).readStatistics("" + articleItem.id, 1)
    }

    /**
     * 获取视频分列的列表
     */
    private fun getVideoList() {
        // Fetches page `page` of the list with `perPage` items for the current article id. The
        // same callback serves the first load, pull-to-refresh and load-more.
        DataInvokeUtil.getShanShiPinVideos(
            articleItem.id.toString(), page, perPage,
            object : LoadNetworkBack<ArticleItemReciver> {
                override fun Success(result: ArticleItemReciver) {
                    // Both indicators are finished whichever gesture started the request, so
                    // neither spinner stays visible.
                    refresh.finishRefresh()
                    refresh.finishLoadmore()
                    try {
                        if (page == 1) {
                            mArticleItems.clear()
                        }
                        // Items are read from data.meta of the raw response. A missing array adds
                        // nothing, so page 1 then leaves an empty list.
                        val jsonArray: JSONArray? =
                            result.orginData.optJSONObject("data").optJSONArray("meta")

                        var i = 0
                        while (jsonArray != null && i < jsonArray.length()) {
                            val jsongObject = jsonArray.optJSONObject(i)
                            // Entries that are not JSON objects are skipped, not counted.
                            if (jsongObject != null) {
                                val item = ArticleItem.parse(jsongObject)
                                mArticleItems.add(item)
                            }
                            i = i + 1
                        }
                        mAdapter.loginState(null)
                        mAdapter.notifyDataSetChanged()
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }

                override fun Failure(obj: Any) {
                    refresh.finishRefresh()
                    refresh.finishLoadmore()
                    // Page 1 is never lowered. If page 3 fails, page drops to 2, and the next
                    // load-more asks for page 3 again.
                    if (page > 1) {
                        page--
                    }
                }

                override fun otherData(result: String) {

                }
            }, ArticleItemReciver()
        )
    }

    /**
     * Built at field initialisation with the activity as context and as the play-icon listener,
     * before any view is bound.
     */
    val mAdapter = ShanShiPinVideoHorizontalAdapter(this,this)
    private fun setRecycler() {
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.setAdapter(mAdapter)
        mAdapter.data = mArticleItems

        // Inflated with the RecyclerView as parent but not attached, so its layout params resolve;
        // the adapter places it as a header.
        var headerView = LayoutInflater.from(this).inflate(
            R.layout.header_horizontal_video_activity,
            recyclerView,
            false
        )
        HeadImg = headerView.findViewById(R.id.header_view)
        nameTv = headerView.findViewById(R.id.text_name)
        var btnFocus = headerView.findViewById<TextView>(R.id.btn_focus)
        attention = headerView.findViewById(R.id.attention)
        // These locals shadow the fields of the same names and are copied into them further down.
        var _titleTv = headerView.findViewById<TextView>(R.id.text_title)
        var _dateTv = headerView.findViewById<TextView>(R.id.text_date)
        var _hitCountTv = headerView.findViewById<TextView>(R.id.text_hitcount)

        // The author row appears only when the article carries spider_user. Tapping the avatar
        // opens that author's detail page with author_id.
        if (articleItem?.spider_user != null) {//作者
            HeadImg.visibility = View.VISIBLE
            nameTv.visibility = View.VISIBLE
            attention.visibility = View.VISIBLE
            setAttention()
            load(
                HeadImg,
                articleItem?.spider_user?.userImage
            )
            val temp_spider_user = articleItem.spider_user
            nameTv.text = temp_spider_user.userNickName
            HeadImg.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val intent = Intent(
                        this@ShanShiPinVideoVodHorizontalStyleActivity,
                        MediaAuthorDetailActivity::class.java
                    )
                    val spider_user = articleItem.spider_user
                    intent.putExtra("author_id", spider_user.userId)
                    startActivity(intent)
                }
            })
        } else {
            HeadImg.visibility = View.GONE
            nameTv.visibility = View.GONE
            attention.visibility = View.GONE
        }
        this._titleTv = _titleTv
        this._dateTv = _dateTv
        this._hitCountTv = _hitCountTv
        // This first title comes from the intent article; getData replaces it with the fetched
        // one.
        _titleTv.setText(articleItem.getTitle())


        //adapter
        mAdapter.setHeaderView(headerView)
        refresh.setOnRefreshListener(object : OnRefreshListener {//刷新
            override fun onRefresh(v: RefreshLayout) {
                // Refresh always restarts at page 1, so the success handler clears the old items.
                page = 1
                getVideoList()
            }
        })
        refresh.setOnLoadmoreListener(object : OnLoadmoreListener {//加载更多
            override fun onLoadmore(v: RefreshLayout) {
                page++
                getVideoList()
            }
        })
    }

    /**
     * The follow icon's selected state mirrors articleItem.isFollowed. A click passes the author's
     * user id, or null when there is no author, to SpiderKit with the icon to update.
     */
    fun setAttention() {
        attention.setSelected(articleItem.isFollowed)
        attention.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var userId: String? = null
                if (null != articleItem) {
                    userId = articleItem?.spider_user?.getUserId()
                }
                SpiderKit.attention(this@ShanShiPinVideoVodHorizontalStyleActivity, userId, null, attention)
            }
        })
    }

    private fun getData(id: String) {
        // The blocking article request runs inside the subscribe body on Schedulers.io(). An
        // exception thrown there reaches onError; only one value is emitted.
        val observable = Observable.create(object : ObservableOnSubscribe<String> {
            override fun subscribe(emitter: ObservableEmitter<String>) {
                emitter.onNext(
                    DataInvokeUtil.sysGetArticleByIdWithUid(
                        id,
                        "",
                        UserInfo.getUserInfo(this@ShanShiPinVideoVodHorizontalStyleActivity).getUserid(),
                        1,
                        1
                    )
                )
            }
        })
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so onDestroy can dispose it and stop a late result from touching views
                    // after the activity is gone.
                    articleDisposable = d
                }
                override fun onNext(s: String) {
                    val reciver = ArticleItemReciver()
                    try {
                        // The player is configured from the fetched item before articleItem is
                        // replaced. The header and bottom bar are then refreshed from the new
                        // article.
                        reciver.readFromJson(JSONObject(s))
                        setVideoPlayer(reciver.articleItem)
                        articleItem = reciver.articleItem
                        refreshBottomStyle(articleItem, 1)

                        _titleTv.setText(reciver.articleItem.title)
                        _dateTv.setText(reciver.articleItem.publishdate_format)

                        // Repeats the author-row logic from setRecycler with the fetched article,
                        // so the header follows the server data, not the intent copy.
                        if (articleItem?.spider_user != null) {
                            HeadImg.visibility = View.VISIBLE
                            nameTv.visibility = View.VISIBLE
                            attention.visibility = View.VISIBLE
                            setAttention()
                            load(
                                HeadImg,
                                articleItem?.spider_user?.userImage
                            )
                            val temp_spider_user =
                                articleItem.spider_user
                            nameTv.text = temp_spider_user.userNickName
                            HeadImg.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    val intent = Intent(
                                        this@ShanShiPinVideoVodHorizontalStyleActivity,
                                        MediaAuthorDetailActivity::class.java
                                    )
                                    val spider_user = articleItem.spider_user
                                    intent.putExtra("author_id", spider_user.userId)
                                    startActivity(intent)
                                }
                            })
                        } else {
                            HeadImg.visibility = View.GONE
                            nameTv.visibility = View.GONE
                            attention.visibility = View.GONE
                        }
                        mLoadingView.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mLoadingView.visibility = View.GONE
                    }
                }

                override fun onError(e: Throwable) {
                    mLoadingView.visibility = View.GONE
                }

                override fun onComplete() {
                    mLoadingView.visibility = View.GONE
                }
            })
    }

    /**
     * 添加历史记录
     *
     * @param position     播放位置
     * @param mArticleItem 数据对象
     */
    private fun addViewHistory(position: Long, mArticleItem: ArticleItem) {
        // Reuses any stored read or collect record, so the earlier history object is updated, not
        // replaced. The date is always refreshed. The time changes only for a positive position,
        // so a 0 from an unstarted player keeps the earlier resume point. The result is stored as
        // JSON text in extendField and saved with the catalog id as parentId.
        val curItem =
            CollectionUtils.getReadItem(this, mArticleItem)//获取收藏和阅读记录
        var history: VideoPlayHistory? = null
        if (curItem != null) {//存在阅读或者收藏记录
            val extendField: ArticleItem =
                ArticleItem.parse(curItem.newsContent)
            history = VideoPlayHistory.parse("" + extendField.extendField)
        } else {//不存在阅读或者收藏记录
            history = VideoPlayHistory()
        }
        history!!.date = DateParse.getNowDate(null)
        if (position > 0) {
            history.time = position
        }
        mArticleItem.extendField = history.toString()
        mArticleItem.parentId = catalogItem?.getCatid()
        CollectionUtils.addReadRecord(this, mArticleItem)
    }

    //视频播放
    private fun setVideoPlayer(articleItem: ArticleItem) {
        if (articleItem == null) return
        val videoStr: String = articleItem.video
        var vodObj: JSONObject? = null
        // The video field may hold a JSON array, of which only the first object is used, or a
        // single JSON object.
        if (videoStr.startsWith("[")) {
            val vodArray: JSONArray = JSONArray(articleItem.video)
            vodObj = vodArray.optJSONObject(0)
        } else {
            vodObj = JSONObject(articleItem.video)
        }
        // The same cdnConfigEncrypt value is attached to every quality line built below.
        val cdnConfigEncrypt: String = vodObj.optString("cdnConfigEncrypt")//加密信息
        val videoCover: String = vodObj.optString("poster", "")
        //设置封面图片
        videoPlayer.setPoster(
            videoCover,
            AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),
            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut
        )
        val media: JSONArray? = VideoAddressGet.getAddress(vodObj)
        val obj = VideoPlayObj()
        obj.title = articleItem.getTitle()//视频标题
        obj.setVID(articleItem.vid)
        obj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv)
        obj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key)
        videoPlayer.showVideoTitleInfo(articleItem.getTitle())//设置显示视频的标题
        var i = 0
        // Each media entry becomes one quality line with its URL and label. Entries with an empty
        // URL are dropped, so an article with no usable URLs adds an object with no lines.
        while (media != null && i < media.length()) {
            val mediaItem = media.optJSONObject(i)
            val item = VideoPlayObj.VideoLineItem()//视频清晰度的播放地址；如流畅，高清等
            item.address = mediaItem.optString("url")//视频播放url
            item.quality = mediaItem.optString("title")//视频播放title
            item.setCdnEncypt(cdnConfigEncrypt)
            if (!TextUtils.isEmpty(item.address)) {
                obj.mediaItem.add(item)
            }
            i++
        }
        // Clearing first leaves the player holding only this article's object, at index 0.
        videoPlayer.getMediaObjs().clear()
        videoPlayer.addMediaObjs(obj)
        // Playback of index 0 is requested only when at least one quality line exists.
        if (obj.mediaItem.size > 0) {
            videoPlayer.playVideobj(0)
        }
    }

    override fun onPause() {
        super.onPause()
        if (videoPlayer != null) {
            // pagePause is set before pause(), marking the pause as caused by the page and not by
            // the user.
            videoPlayer.pagePause = true
            videoPlayer.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the article request stops its observer from updating views after destruction.
        articleDisposable?.dispose()
        if (videoPlayer != null) {
            videoPlayer.stop()
        }
    }

    override fun finish() {
        super.finish()
        // The list player is released on finish, not in onDestroy.
        videoPlayerListenerUtil.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Saves history when the page stops, for either the top player or the list item played
        // last. The list branch is skipped when the helper has no player.
        if (null == lastArticleItem) {///最后一次停止播放数据操作
            val position = videoPlayer.getcurrentPlayPosition()
            addViewHistory(position, articleItem)
        } else {
            if (videoPlayerListenerUtil.player != null) {
                val position = videoPlayerListenerUtil.player.getcurrentPlayPosition()
                addViewHistory(position, lastArticleItem!!)
            }
        }
    }

    /**
     * Pauses the top player and saves history for whatever was playing before this tap, then
     * records the tapped item as the new source. The list player is then attached to the item's
     * container. A non-empty goodsID turns on the extra button, whose click opens the item's
     * detail with the catalog id as parentId.
     */
    override fun onPlayIcoClick(rootView: View, container: ViewGroup, item: ArticleItem) {
        if (videoPlayer != null) {
            videoPlayer.pagePause = true
            videoPlayer.pause()

            if (null == lastArticleItem) {///最后一次停止播放数据操作
                val position = videoPlayer.getcurrentPlayPosition()
                addViewHistory(position, this.articleItem)
            } else {
                val position = videoPlayerListenerUtil.player.getcurrentPlayPosition()
                addViewHistory(position, lastArticleItem!!)
            }
            lastArticleItem = item
        }

        videoPlayerListenerUtil.setPlayerContainer(rootView, container, !TextUtils.isEmpty(item.goodsID),
            View.OnClickListener {
                item.parentId = catalogItem?.getCatid()
                NewsItemClickUtils.OpenItemNewsHandle(this, item.type, item, catalogItem)
            }, item)

        // "" + a null catalogItem?.getCatid() gives the text "null", not an empty string.
        videoPlayerListenerUtil.setVideoDetail("" + catalogItem?.getCatid(), item)
    }



    /**
     * 设置自定义底部布局
     */
    override fun layoutBottomView(laymeSayShow:Boolean) {
        // The show argument is not used. Each of the four bottom blocks is set to wrap its content
        // with weight 0, so they stop sharing the row's width and size to their contents.
        val bottom_bar_layout = findViewById<LinearLayout>(R.id.linear_comment_layout)
        bottom_bar_layout.setMinimumWidth(0)
        val linearParams = bottom_bar_layout.layoutParams as LinearLayout.LayoutParams
        linearParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        linearParams.weight = 0f
        bottom_bar_layout.layoutParams = linearParams

        val bottom_bar_layout2 = findViewById<LinearLayout>(R.id.linear_like_layout)
        bottom_bar_layout2.setMinimumWidth(0)
        val linearParam2 = bottom_bar_layout2.layoutParams as LinearLayout.LayoutParams
        linearParam2.width = ViewGroup.LayoutParams.WRAP_CONTENT
        linearParam2.weight = 0f
        bottom_bar_layout2.layoutParams = linearParam2

        val bottom_bar_layout3 = findViewById<LinearLayout>(R.id.linear_collect_layout)
        bottom_bar_layout3.setMinimumWidth(0)
        val linearParam3 = bottom_bar_layout3.layoutParams as LinearLayout.LayoutParams
        linearParam3.width = ViewGroup.LayoutParams.WRAP_CONTENT
        linearParam3.weight = 0f
        bottom_bar_layout3.layoutParams = linearParam3

        val  bottom_bar_layout4 = findViewById<LinearLayout>(R.id.linear_share_layout)
        bottom_bar_layout4.setMinimumWidth(0)
        val linearParam4 = bottom_bar_layout4.layoutParams as LinearLayout.LayoutParams
        linearParam4.width = ViewGroup.LayoutParams.WRAP_CONTENT
        linearParam4.weight = 0f
        bottom_bar_layout4.layoutParams = linearParam4
    }

    /**
     * 重置bottomview的顺序
     */
    override fun orderView() {
        // The toolbar is emptied and rebuilt in the fixed order below. Keys with no matching view
        // are skipped, and views whose keys are not in this set are not added back.
        val viewHashMap = prepareOriginalViewMap()
        bottomBarLayout.removeAllViews()
        var orderViews = LinkedHashSet<String>().apply {
            add("good_button")
            add("comment_box")
            add("comment_button")
            add("collection_button")
            add("share_button")
        }
        for (orderView in orderViews) {//布局顺序调整
            // Removing from the map means each view can be added only once.
            val view = viewHashMap.remove(orderView)
            if (view != null) {
                bottomBarLayout.addView(view)
            }
        }
    }

    /**
     * 是否显示返回按键
     * 隐藏视频返回按键
     */
    override fun showBottomBack(show: Boolean) {
        // The inherited back button is always hidden, whatever show is.
        showView(false, bottomBack)
    }

    /**
     * 始终显示评论按钮
     */
    override fun showCommentButtonWithConfig(show: Boolean) {
        // The comment button is always shown, whatever the config says.
        showView(true, bottomBarLayout.findViewById<View>(R.id.linear_comment_layout))
    }

    /**
     * 隐藏底部分享按键
     * 显示视频分享按键
     */
    override fun showShareWithConfig(show: Boolean) {
        // Sharing moves from the bottom bar to the player's control bar: the bar's share block is
        // hidden and the player's share icon is always made visible.
        showView(false, bottomBarLayout.findViewById<View>(R.id.linear_share_layout))

        //显示视频横向的播放的分享键
        val shareIco: View = videoPlayer.controlBarViewControl.shareIco
        shareIco.visibility = View.VISIBLE
    }

    /**
     * 显示还是隐藏收藏
     */
    override fun showCollectWithConfig(show: Boolean) {
        // The collect block is always shown, whatever show is.
        showView(true, bottomBarLayout.findViewById<View>(R.id.linear_collect_layout))
    }

    /**
     * 设置"说点什么"的位置信息
     */
    override fun showLetMeSayWithConfig(show: Boolean) {

        // The prompt is always shown, with its margins removed, text left-aligned and vertically
        // centred, and a grey text size taken in pixels from dimen12. layoutBottomView then
        // shrinks the other blocks to their content.
        showView(true, tvLetmeSay)
        val linearParams = tvLetmeSay.layoutParams as LinearLayout.LayoutParams
        linearParams.marginStart = 0
        linearParams.marginEnd = 0
        tvLetmeSay.layoutParams = linearParams
        tvLetmeSay.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        tvLetmeSay.background = ContextCompat.getDrawable(this, R.drawable.ssp_say_shape)
        tvLetmeSay.setTextColor(Color.parseColor("#FF999999"))
        tvLetmeSay.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.dimen12)
        )
        layoutBottomView(show)
    }

    /**
     * Always true, so the like views are requested whatever the config says.
     */
    override fun showLikeViews(): Boolean {
        return true
    }

}
