/*
 * Shows a paged list of articles for one catalog. initView reads the menu item and user id from
 * the arguments, wires the list, adapter and refresh layout, then loads page 1. loadData requests
 * the page for menuItem's id and turns the JSON body into an AuthorMenuItemResult2 by hand.
 * showList then replaces or extends the adapter rows and sets the refresh footer. Pull-to-refresh
 * resets pageIndex to 1, load-more increments it, and a failed load steps it back.
 */
package com.example.cmedia.raw.other

import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.example.cmedia.R
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.fenralia.app.user.utils.RxUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.bundleOf
import org.json.JSONObject

class XZiMeiTiFragment : BaseFragment(), OnRefreshLoadmoreListener,PlayClickListener ,AdapterView.OnItemClickListener{


    /**
     * A default instance shared with the adapter and passed along when an item is opened.
     */
    val catalogItem: CatalogItem = CatalogItem()

    /**
     * 展示进来的菜单项目
     */
    var menuItem: AuthorMenuItem? = null

    var user_id: String? = null

    /**
     * One-based page number sent as "page"; showList compares it with paging.lastPage to decide
     * whether more pages remain.
     */
    protected var pageIndex = 1

    protected var perPageSize = 15

    /**
     * 服务端的配置信息：是否显示浏览数、互动数、发布时间、来源、评论
     */
    lateinit var serverAppConfigInfo : AppFactoryGlobalConfig.ServerAppConfigInfo

    /**
     * 新闻列表
     */
    lateinit var listView: EmbedListView

    lateinit var refreshLayout: XSmartRefreshLayout

    lateinit var adapter: NewsListItemStyleAdaptor

    /**
     * Created in initView, stopped by isChecked(false) and released in onDestroy.
     */
    var videoPlayerListenerUtil: VideoListPlayerUtil? = null

    override fun initView() {

        loadingView = findViewById(R.id.mLoadingView);

        listView = findViewById<View>(R.id.listView) as EmbedListView
        refreshLayout = findViewById<View>(R.id.refreshLayout) as XSmartRefreshLayout
        serverAppConfigInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(context)

        // The "data" and "user_id" keys match the bundle built in newInstance; a missing user id
        // becomes an empty string.
        menuItem =  arguments?.getParcelable("data")

        user_id = arguments?.getString("user_id", "")


        /**
         * 列表适配器
         */
        adapter = NewsListItemStyleAdaptor(requireContext(),this).apply {
            // Gives the adapter the same catalogItem object this fragment holds, not a copy.
            this.catalogItem = this@XZiMeiTiFragment.catalogItem

        }

        videoPlayerListenerUtil = VideoListPlayerUtil(getActivity(), listView)


        adapter.listView = listView
        listView.adapter = adapter
        listView.onItemClickListener = this

        refreshLayout.setOnRefreshLoadmoreListener(this)

        // First request goes out with pageIndex still 1, so the list starts from the first page.
        loadData()


    }


    override fun onLoadmore(refreshLayout: RefreshLayout) {
        // Increments before requesting; if the request fails, onError steps back, so a failed page
        // 2 leaves pageIndex at 1 and the next load-more asks for 2 again.
        pageIndex++
        loadData()
    }

    /**
     * Only false has an effect, stopping any playing video; true does nothing.
     */
    fun isChecked(value: Boolean) {
        if (!value) {
            videoPlayerListenerUtil?.stopPlay()
        }
    }



    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        loadData()
    }


    override fun getLayoutResID(): Int {
        return R.layout.fragment_baserecyclerlist_view
    }


    private fun loadData() {
        val listener: (AuthorMenuItemResult2) -> Unit = {
            if (getActivity() != null) {
                refreshLayout.finishRefresh()
                closeStateView()
                if (pageIndex == (it.data as BaseData<Meta>).paging.lastPage) {
                    refreshLayout.finishLoadmoreWithNoMoreData()
                } else {
                    refreshLayout.finishLoadmore()
                }
                if (it.isState) {
                    when (menuItem?.type) {
                        1 -> {
                            when {
                                pageIndex == 1 -> {
                                    adapter.listContentData?.clear()
                                }
                            }
                            when {
                                adapter.listContentData == null -> {
                                    adapter.listContentData =
                                        setShowSwitch((it.data as BaseData<Meta>).meta.article)
                                }
                                else -> {
                                    adapter.listContentData.addAll(
                                        setShowSwitch((it.data as BaseData<Meta>).meta.article)
                                    )
                                }
                            }
                            adapter.notifyDataSetChanged()

                            getActivity().let { activity ->
                                if (activity is ArticleShareActivity)
                                    activity.setShareData(adapter.listContentData.toMutableList())
                            }
                        }
                        2, 3 -> {
                          Log.w("APPTAG", "no action")
                        }

                    }
                }
                if (adapter.listContentData != null && adapter.listContentData.isEmpty())
                    showStateView(TYPE_NO_CONTENT, false)
            }
        }

        val onErrorListener: (Throwable) -> Unit = {
            Log.w("APPTAG", it.message.toString())
            showStateView(TYPE_NET_NOT_GIVE_FORCE, false)
        }
        val api = DataInvokeUtil.getZiMeiTiApi()
        // catalog_id comes from menuItem and is null when no menu item was passed.
        api.getArticleCmsList(
            mapOf("catalog_id" to menuItem?.id, "page" to pageIndex)
        ).map { it.body()!! }.compose(RxUtils.schedulersTransformer()).subscribe(object : Observer<JSONObject> {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                // Rolls back only past the first page, so pageIndex never drops below 1.
                if (pageIndex > 1) {
                    pageIndex--
                }
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadmore()
                // Shows the network-error state view after both refresh indicators are closed.
                onErrorListener(e)
            }


            override fun onSubscribe(d: Disposable) {

            }

            // The result object is filled field by field from the JSON rather than mapped as a
            // whole.
            override fun onNext(it: JSONObject) {
                try {
                    val data = AuthorMenuItemResult2()
                    // A missing "state" counts as false, and showList then leaves the rows
                    // untouched.
                    data.isState = it.optBoolean("state",false)
                    data.data ?: run {
                        data.data = BaseData<Meta>()
                    }
                    if ((data.data as BaseData<Meta>).paging == null){
                        (data.data as BaseData<Meta>).paging = Paging().apply {
                            // lastPage falls back to 1 when "data" or "paging" is absent, so page
                            // 1 is then treated as the last page.
                            lastPage = it.optJSONObject("data")
                                ?.optJSONObject("paging")?.optInt("lastPage", 1) ?: 1
                        }
                    }

                    if ((data.data as BaseData<Meta>).meta == null) {
                        (data.data as BaseData<Meta>).meta = Meta()
                    }
                    // A missing "data" object makes this line throw, and the catch below routes
                    // that to onError.
                    val dataJson = it.optJSONObject("data").optJSONArray("meta")

                    // Fields named keyword or AppCustomParams are skipped in every class Gson
                    // reads here, not only in ArticleItem.
                    val gson = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
                        override fun shouldSkipField(f: FieldAttributes): Boolean {
                            //直接排除某个字段
                            return f.name.equals("keyword") || f.name.equals("AppCustomParams")
                        }

                        override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                            return false
                        }
                    }).create()
                    // The TypeToken keeps the generic element type so Gson builds ArticleItem
                    // objects rather than maps.
                    val myBean: List<ArticleItem> =
                        gson.fromJson(
                            dataJson.toString(),
                            object : TypeToken<List<ArticleItem>?>() {}.type
                        )
                    ( data.data as BaseData<Meta>).meta.article = myBean
                    showList(data)
                } catch (e: Exception) {
                    // Parse failures share the network-error path: page rollback, closed
                    // indicators and the error view.
                    onError(e)
                }

            }

        })
    }


    /**
     * For example, with lastPage 3, loading page 3 turns the footer into no-more-data, while page
     * 2 just ends the load-more. Menu types 2 and 3 only log; every other type, and a null
     * menuItem, fills the list.
     */
    fun showList(result: AuthorMenuItemResult2) {
        if (getActivity() != null) {
            refreshLayout.finishRefresh()
            closeStateView()
            if (pageIndex == (result.data as BaseData<Meta>).paging.lastPage) {
                refreshLayout.finishLoadmoreWithNoMoreData()
            } else {
                refreshLayout.finishLoadmore()
            }
            if (result.isState) {
                when (menuItem?.type) {
                    2, 3 -> {
                     Log.w("APPTAG", "no action")
                    }
                    else -> {
                        when {
                            pageIndex == 1 -> {
                                // Clearing on page 1 before the append makes a refresh replace the
                                // rows, while later pages add to the end.
                                adapter.listContentData?.clear()
                            }
                        }
                        when {
                            adapter.listContentData == null -> {
                                adapter.listContentData =
                                    setShowSwitch((result.data as BaseData<Meta>).meta.article)
                            }
                            else -> {
                                adapter.listContentData.addAll(
                                    setShowSwitch((result.data as BaseData<Meta>).meta.article)
                                )
                            }
                        }
                        adapter.notifyDataSetChanged()

                        // let on the nullable activity; the share activity receives a copy of the
                        // rows, so later appends do not change what it holds.
                        getActivity().let { activity ->
                            if (activity is ArticleShareActivity)
                                activity.setShareData(adapter.listContentData.toMutableList())
                        }
                    }
                }
            }
            // The no-content view appears only for an empty list; a list that is still null shows
            // nothing.
            if (adapter.listContentData != null && adapter.listContentData.isEmpty())
                showStateView(TYPE_NO_CONTENT, false)
        }
    }

    /**
     * Changes the given items in place and returns the same list; each flag is true only when its
     * server config value is exactly 1.
     */
    fun setShowSwitch(items: List<ArticleItem>): List<ArticleItem> {
        items.forEach {
            it.mShowSwitch = ShowSwitch()
            it.mShowSwitch.allowShowHitCount = serverAppConfigInfo.show_hit_count == 1
            it.mShowSwitch.allowShowInteractionCount = serverAppConfigInfo.show_interaction_count == 1
            it.mShowSwitch.allowShowPublishDate = serverAppConfigInfo.show_publish_date == 1
            it.mShowSwitch.allowShowSource = serverAppConfigInfo.show_source ==1
            it.mShowSwitch.allowShowComment = serverAppConfigInfo.show_comment ==1
        }
        return items
    }

    override fun onPlayIcoClick(rootView: View, container: ViewGroup, item: ArticleItem) {

    }


    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val newsItem = adapter.getItem(position)
        // The item's own type decides how NewsItemClickUtils opens it.
        NewsItemClickUtils.OpenItemNewsHandle(getActivity(), newsItem.type, newsItem as Parcelable?, catalogItem)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter and the video helper after the base class has handled its own
        // teardown.
        adapter.onDestroy()
        videoPlayerListenerUtil?.onDestroy()
    }
    companion object {
        /**
         * JvmOverloads gives Java callers a two-argument overload that uses false for
         * isShanShiPinStyle.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(mentItem : AuthorMenuItem, user_id: String, isShanShiPinStyle: Boolean =false) =
            XZiMeiTiFragment().apply {
                arguments = bundleOf(
                    "data" to mentItem,
                    "user_id" to user_id,
                    "IS_SHANSHIPIN_STYLE" to isShanShiPinStyle
                )
            }
    }

}
