/*
 * Shows a paged list of politics items loaded through an IPoliticListController, with a strip of
 * sort tabs and a filter button above it. initOther picks the controller and starts the first
 * load; onRefresh and onLoadmore set pageIndex and call refresh, which works out userId and asks
 * the controller for a page with this fragment as the listener. Results come back through
 * getPoliticListResult or getPoliticListError, which fill the adapter's data and close the refresh
 * and load-more spinners. refresh reads pageIndex, orderField, currentCondition,
 * currentSearchTitle and userId, which tab clicks, the filter screen result and doSearch change
 * first. Outside author and user-center screens, page 1 gets a TopSearchItemData header row whose
 * initEvent builds its own tab strip each time it is bound.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Each request goes out through controller.getPoliticList, and its answer comes back to this
 * fragment through the PoliticsListListener callbacks.
 */
class PoliticsListFragment : RecyclerListFragmentDataFromContentList<ArticleListDataWithAdv, PoliticsListAdapter>(), PoliticsListListener {
    /**
     * Position of the tab last picked in the header row; initEvent selects it again each time the
     * header is bound, so the highlight follows the sort order in use.
     */
    var topSearchItemDataSelectIndex = 0
    /**
     * Set in initOther from the CONTROLLER argument or a new PoliticsListController, and released
     * in onDestroy.
     */
    var controller: IPoliticListController? = null
    /**
     * Assigned in initView from the fragment's root view and again in TopSearchItemData.initEvent
     * from the header row, so it points at whichever strip was wired last; helper below follows
     * the same rule.
     */
    var table: MagicIndicator? = null
    var helper: FragmentContainerHelper? = null
    var politicsFilter: View? = null
    /**
     * Read from the "CURRENT_AUTHORID" argument in initOther; in author screens refresh sends it
     * as userId and gives it to the adapter.
     */
    var mediaAuthorId: String? = null
    /**
     * Set only by doSearch and sent with every later request until the next search.
     */
    var currentSearchTitle: String? = null
    var emptySearchItemHeight = 0 //空view的高度，在TopSearchItemData的initEvent中设置
    /**
     * Read from FROM_USER_CENTER in onCreate; when true, refresh sends the logged-in user's id,
     * and no header row is added to page 1.
     */
    var fromeUserCenter = false
    var authorName: String = ""
    /**
     * Copied from catalogItem.catalogStyle in initView and passed to the adapter; 1 picks the
     * image-tab variant of the header strip.
     */
    var style: Int = 0
    /**
     * Built on first use; shown before reloads that come from the filter screen or a header tab,
     * and dismissed in both result callbacks.
     */
    val simpleDialog by lazy {
        SimpleDialog(activity)
    }

    /**
     * "-1" means no filter: refresh then sends an empty condition. onActivityResult replaces it
     * with the filter screen's result.
     */
    var currentCondition: String = "-1"
    /**
     * Sort key sent with each request; a tab click sets it to the part after "|" in that tab's
     * string-array entry.
     */
    var orderField: String = "pushTime"
    /**
     * Resolved in refresh for user-center and author screens; elsewhere it keeps the value
     * returned by the filter screen.
     */
    var userId: String? = null
    protected override fun createReceiver(): ArticleListDataWithAdv {
        return ArticleListDataWithAdv()
    }
    /**
     * Set in success on page 1: false only when the result is non-null and its componentItems list
     * is empty. A null result or null list leaves it true.
     */
    private var haveComponent = false
    /**
     * Adds the header and placeholder rows, replaces or appends the adapter data by page, then
     * closes the spinners based on paging.
     */
    override fun getPoliticListResult(result: PoliticListListResult) {
        simpleDialog.dismiss()
        Log.w("APPTAG", "success PoliticsListFragment")
        // Page 1 outside author and user-center screens gets the search header at index 0, so it
        // scrolls with the list; meta is created when missing so that insert can run.
        if (pageIndex == 1 && !isInMediaAuthorActivity && !fromeUserCenter) {
            if (result.data != null && result.data!!.meta == null) {
                result.data!!.meta = ArrayList()
            }
            val topSearchItemData = TopSearchItemData()
            result.data?.meta?.add(0, topSearchItemData)
        }
        // On a failed state or an empty list, both spinners close. Page 1 then returns early;
        // later pages fall through and append nothing.
        if (!result.isState || result.data?.meta?.isEmpty() == true) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadmore()
            recyclerView.notifyDataSetChanged()
            if (pageIndex == 1) {
                // When base-class components were added, the page still has content, so the state
                // view closes and load-more stops instead of showing the no-content view.
                if (!haveComponent) {
                    showStateView(TYPE_NO_CONTENT, false)
                } else {
                    closeStateView()
                    refreshLayout.finishLoadmoreWithNoMoreData()
                }
                return
            }
        }
        // If page 1 holds exactly one entry (outside author and user-center screens, that is just
        // the header), a placeholder row of height 100 is appended there. In every screen,
        // load-more is turned off because there is nothing to page.
        if (pageIndex == 1 && result.data?.meta?.size == 1) {
            if (!isInMediaAuthorActivity && !fromeUserCenter) {
                if (result.data != null && result.data!!.meta == null) {
                    result.data!!.meta = ArrayList()
                }
                val emptySearchItemData = EmptySearchItemData()
                emptySearchItemData.height = 100
                result.data!!.meta.add(emptySearchItemData)
            }
            refreshLayout.setEnableLoadmore(false)
        }
        // Page 1 replaces the adapter data with this list; later pages are appended to what is
        // already shown.
        result.data?.meta?.let { meta ->
            if (pageIndex == 1) {
                recyclerAdapter.data = meta
                if (recyclerAdapter?.data?.isEmpty() == true) {
                    showStateView(TYPE_NO_CONTENT, false)
                } else {
                    closeStateView()
                }
                recyclerView.notifyDataSetChanged()
            } else {
                recyclerAdapter.data.addAll(meta)
                recyclerView.notifyDataSetChanged()
            }
        }
        // Example: currentPage 3 and lastPage 3 marks the end, so load-more shows no more data;
        // currentPage 2 of 3 only closes the spinner.
        result.data?.paging?.let { paging ->
            refreshLayout.finishRefresh()
            if (paging.lastPage == paging.currentPage) {
                refreshLayout.finishLoadmoreWithNoMoreData()
            } else {
                refreshLayout.finishLoadmore()
            }
        }
        // Without paging info, only the spinner that started this request is closed: refresh for
        // page 1, load-more for the rest.
        if (result.data?.paging == null) {
            if (pageIndex == 1) {
                refreshLayout.finishRefresh()
            } else {
                refreshLayout.finishLoadmore()
            }
        }
    }

    /**
     * Closes the dialog and both spinners, then either keeps the search header usable or shows a
     * state view.
     */
    override fun getPoliticListError(msg: String) {
        simpleDialog.dismiss()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
        // On a page-1 failure in the normal screens, the list becomes just the header plus a
        // placeholder sized by emptySearchItemHeight, so search and tabs stay reachable.
        // Pull-to-refresh and load-more are both turned off.
        if (pageIndex == 1 && !isInMediaAuthorActivity && !fromeUserCenter) {
            val list = ArrayList<IPoliticsListItem?>()
            val topSearchItemData = TopSearchItemData()
            list.add(topSearchItemData)
            val emptySearchItemData = EmptySearchItemData()
            emptySearchItemData.height = emptySearchItemHeight
            list.add(emptySearchItemData)
            (recyclerAdapter as PoliticsListAdapter).data.clear()
            (recyclerAdapter as PoliticsListAdapter).data.addAll(list)
            recyclerView.notifyDataSetChanged()
            refreshLayout.setEnableLoadmore(false)
            refreshLayout.setEnableRefresh(false)
        } else {
            // Otherwise an empty adapter shows the network state view; a list that already has
            // items shows the no-content view.
            if (recyclerAdapter?.data?.isEmpty() == true) {
                showStateView(TYPE_NET_NOT_GIVE_FORCE, false)
            } else {
                showStateView(TYPE_NO_CONTENT, false)
            }
        }
        // The failed page is asked for again on the next load-more.
        if (pageIndex > 1) pageIndex--
    }

    /**
     * Author screens use their own layout; which layout is inflated decides whether initView finds
     * a table strip.
     */
    override fun getLayoutResID(): Int {
        return if (isInMediaAuthorActivity) {
            R.layout.author_fragment_politics_list
        } else {
            R.layout.fragment_politics_list
        }
    }

    /**
     * fromeUserCenter is read here, before isInMediaAuthorActivity and refresh rely on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromeUserCenter = fragmentArguments.getBoolean(FROM_USER_CENTER, false)
        fragmentArguments.getString(MEDIA_AUTHOR_NAME, "")?.let {
            authorName = it
        }
    }

    /**
     * The controller must be in place before autoRefresh, because the first refresh calls it.
     */
    override fun initOther() {
        super.initOther()
        // A controller given through arguments is cast to IPoliticListController; without one, the
        // default PoliticsListController is used.
        val parcelable = fragmentArguments.getParcelable<Parcelable?>(CONTROLLER)
        if (parcelable == null) {
            controller = PoliticsListController()
        } else {
            controller = parcelable as IPoliticListController?
        }
        mediaAuthorId = fragmentArguments.getString("CURRENT_AUTHORID", null)
        // The adapter learns whether it is shown in the user center before any data arrives.
        recyclerAdapter.fromUserCenter = fromeUserCenter
        refreshLayout.autoRefresh()
    }

    /**
     * Reads the catalog before the base setup, wires the state view and, when the layout has a
     * table, builds the filter button and sort tabs.
     */
    public override fun initView() {
        // Arguments are copied into saveInstanceArguments, so a later pass without arguments can
        // still read "id" and "catalog" from them.
        if (fragmentArguments != null) {
            saveInstanceArguments = fragmentArguments
            catalogID = saveInstanceArguments?.getString("id", "")
            catalogItem = saveInstanceArguments?.getParcelable<CatalogItem>("catalog")
        } else {
            if (saveInstanceArguments != null) {
                catalogID = saveInstanceArguments!!.getString("id", "")
                catalogItem = saveInstanceArguments!!.getParcelable<CatalogItem>("catalog")
            }
        }
        Log.e("wywywy", catalogItem?.catalogStyle.toString())
        // catalogItem must be present here: a missing "catalog" argument throws before
        // super.initView runs.
        style = catalogItem?.catalogStyle!!
        super.initView()
        recyclerView.setNestedScrollingEnabled(true)
        loadingView = findViewById(R.id.mLoadingView)
        initStateView()
        // The state view starts in loading mode while the separate loadingView is hidden.
        showStateView(TYPE_LOADING, false)
        loadingView?.setVisibility(View.GONE)
        // Tapping the loading image retries through onRefresh, unless a load is already showing.
        loadingImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (currentState != TYPE_LOADING) {
                    showStateView(TYPE_LOADING, false)
                    this@PoliticsListFragment.onRefresh(refreshLayout)
                }
            }
        })
        // Only layouts that contain a table get the filter button and sort tabs wired here.
        table = mRootView.findViewById(R.id.table) as MagicIndicator?
        if (table != null) {
            politicsFilter = mRootView.findViewById(R.id.politicsFilter)
            politicsFilter?.run {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Request code 28 is the one onActivityResult checks. The boolean passed
                        // is true outside MediaAuthorDetailActivity.
                        PoliticsFilterActivity.startActivityForResult(
                            requireActivity(),
                            28,
                            currentCondition,
                            userId,
                            activity !is MediaAuthorDetailActivity,
                            catalogItem as ICatalogNav
                        )
                    }
                })
            }
            val navigator = CommonNavigator(activity)
            this.helper = FragmentContainerHelper(table)
            navigator.setAdjustMode(true)
            // Each entry has the form "label|orderField", and the label is a format string filled
            // with politics_identification.
            val list: MutableList<String> =
                requireActivity().resources.getStringArray(R.array.politics_table_names).toMutableList()
            // Other screens drop the last entry; author screens drop the second-to-last. For
            // entries A, B, C, D, other screens keep A, B, C and author screens keep A, B, D, so D
            // is last there.
            if (!isInMediaAuthorActivity) {
                list.removeAt(list.size - 1)
            } else {
                list.removeAt(list.size - 2)
            }
            // When the tenantid resource equals tenant_shunyi, the entry at index 1 is also
            // removed, so the entries after it move down one position.
            if (requireActivity().resources.getString(R.string.tenantid) == requireActivity().resources.getString(R.string.tenant_shunyi)) {
                list.removeAt(1)
            }
            navigator.setAdapter(object : CommonNavigatorAdapter() {
                override fun getTitleView(context: Context, position: Int): IMeasurablePagerTitleView {

                    val titleView = ColorTransitionPagerTitleView(context)
                    titleView.setTextViewFont()

                    titleView.setSelectedColor(DefaultBgUtil.getTintColor(this@PoliticsListFragment.context))
                    titleView.setNormalColor(Color.parseColor("#999999"))
                    if (!list.isEmpty()) {
                        titleView.setText(String.format(list[position].split("|")[0],
                            catalogItem?.politics_identification))
                        titleView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // In author screens the last tab opens
                                // NeedToAskingPoliticsActivity for this author instead of changing
                                // the sort.
                                if (isInMediaAuthorActivity && position + 1 == list.size) {
                                    NeedToAskingPoliticsActivity.startActivity(activity!!,
                                        authorName,
                                        authorName,
                                        mediaAuthorId.toString(),
                                        false,
                                        catalogItem)
                                } else {
                                    if (helper != null) {
                                        helper!!.handlePageSelected(position)
                                    }
                                    // The new sort key comes from the entry's second part; the
                                    // list scrolls to the top and autoRefresh reloads it through
                                    // onRefresh.
                                    orderField = list[position].split("|")[1]
                                    recyclerView.scrollToPosition(0)
                                    refreshLayout.autoRefresh()
                                }
                            }
                        })
                    }
                    return titleView
                }

                // A rounded fill behind the selected title, padded sideways by dimen24.
                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = WrapPagerIndicator(context)
                    indicator.setRoundRadius(context.resources.getDimensionPixelOffset(R.dimen.dimen21))
                    indicator.setFillColor(Color.parseColor("#F8F9FE"))
                    indicator.setHorizontalPadding(context.resources.getDimensionPixelOffset(R.dimen.dimen24))
                    return indicator
                }

                override fun getCount(): Int {
                    return list.size
                }
            })
            if (table != null) {
                table!!.setNavigator(navigator)
            }
        }
        loadingView?.setVisibility(View.GONE)
        loadingImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (currentState != TYPE_LOADING) {
                    showStateView(TYPE_LOADING, false)
                    this@PoliticsListFragment.onRefresh(refreshLayout)
                }
            }
        })
    }

    /**
     * True in MediaAuthorDetailActivity, or in PoliticsListActivity when not opened from the user
     * center; it decides the layout, the header row and the meaning of the last tab.
     */
    val isInMediaAuthorActivity: Boolean
        get() = activity != null && (activity is MediaAuthorDetailActivity || !fromeUserCenter && activity is PoliticsListActivity)

    /**
     * Load-more is turned back on because earlier results may have turned it off. Both listed
     * activities restart at page 1 and call refresh directly, even when opened from the user
     * center; other hosts use the base class refresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.setEnableLoadmore(true)
        if (activity != null && (activity is MediaAuthorDetailActivity || activity is PoliticsListActivity)) {
            pageIndex = 1
            refresh()
        } else {
            super.onRefresh(refreshLayout)
        }
    }

    /**
     * Moves to the next page before the request; getPoliticListError steps it back if the request
     * fails.
     */
    override fun onLoadmore(refreshLayout: RefreshLayout) {
        pageIndex++
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (controller != null) {
            controller!!.destory()
        }
    }

    /**
     * Runs only while attached. On page 1 it sets up the float window from the "data" object and
     * adds components, then loads the politics list through refresh.
     */
    override fun success(result: ArticleListDataWithAdv?) {
        if (activity != null && !isDetached) {
            if (pageIndex == 1) {
                val json = result?.orginData?.optJSONObject("data")
                if (FloatButtonGroup.haveFloatField(json)) {
                    initFloatWin(json)
                } else {
                    hideFloatWin()
                }
                try {
                    // Component errors are caught, so a bad component block still lets refresh run
                    // below.
                    haveComponent = !(result != null && result.componentItems?.size == 0)
                    addComponent(result?.componentItems)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            refresh()
        }
    }

    /**
     * Builds the request from the current fragment state; the answer arrives through
     * getPoliticListResult or getPoliticListError.
     */
    fun refresh() {
        val condition = if (currentCondition == "-1") "" else currentCondition
        // User-center screens use the logged-in user's id and author screens use mediaAuthorId;
        // any other screen keeps the userId from the filter result.
        if (fromeUserCenter) {
            val model: UserInfo = UserInfo.getUserInfo(requireActivity())
            userId = model.userid
        } else if (isInMediaAuthorActivity) {
            userId = mediaAuthorId
            recyclerAdapter.authorId = mediaAuthorId
        }
        // catalogItem must be non-null here, because its politics_type is read with a non-null
        // assertion.
        controller?.getPoliticList(condition,
            pageIndex,
            orderField,
            userId,
            this,
            catalogItem?.catid,
            currentSearchTitle,
            catalogItem!!.politics_type
        )
    }

    override fun getRecyclerAdapter(): PoliticsListAdapter {
        // Passes the catalog as its navigation item together with the style read in initView.
        return PoliticsListAdapter(requireActivity(), catalogItem as ICatalogNav, style)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return ViewUtils.generateRecyclerLinearLayoutManager(activity, true)!!
    }

    /**
     * Only an OK result for request 28 with data is used: the new condition and author id are
     * stored, and the list reloads through onRefresh behind the dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 28 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing condition extra becomes an empty string, not "-1".
            currentCondition = data.getStringExtra("POLITICS_FILTER_CONDITION").orEmpty()
            userId = data.getStringExtra("CURRENT_AUTHORID")
            simpleDialog.show()
            onRefresh(refreshLayout)
        }
    }

    /**
     * Header row at position 0 of page 1, with content type 3. It holds the search entry point and
     * a second tab strip wired in initEvent.
     */
    inner class TopSearchItemData : PoliticsListItem() {
        override val contentType: Int
            get() = 3
        /**
         * Wires the filter button and tabs found in the row view, restores the chosen tab and
         * records how much height is left below the row.
         */
        fun initEvent(rootView: View) {
                table = rootView.findViewById(R.id.table) as MagicIndicator?
                if (table != null) {
                    politicsFilter = rootView.findViewById(R.id.politicsFilter)
                    politicsFilter?.run {
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // The filter screen is opened with request code 28, matched in
                                // onActivityResult, and here always with true for the boolean
                                // flag.
                                PoliticsFilterActivity.startActivityForResult(activity!!,
                                    28,
                                    currentCondition,
                                    userId,
                                    true,
                                    catalogItem as ICatalogNav)
                            }
                        })
                    }
                    val navigator = CommonNavigator(activity)
                    helper = FragmentContainerHelper(table)
                    navigator.setAdjustMode(true)
                    // The tab list is trimmed by the same rules as in initView, so positions match
                    // the initView strip.
                    val list: MutableList<String> =
                        activity!!.resources.getStringArray(R.array.politics_table_names).toMutableList()
                    if (!isInMediaAuthorActivity) {
                        list.removeAt(list.size - 1)
                    } else {
                        list.removeAt(list.size - 2)
                    }
                    if (requireActivity().resources.getString(R.string.tenantid) == requireActivity().resources.getString(R.string.tenant_shunyi)) {
                        list.removeAt(1)
                    }

                    // Style 1 uses image tabs with fixed colours and a line indicator; other
                    // styles use theme-tinted text tabs with a rounded fill.
                    if (style == 1) {
                        navigator.setAdapter(object : CommonNavigatorAdapter() {
                            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                                val titleView = ImageColorTransitionPagerTitleView(context)
                                titleView.setTextViewFont()
                                titleView.setSelectedColor(-0x15bec4)
                                titleView.setNormalColor(-0x99999a)
                                if (style == 1) {
                                    // Positions 0 to 2 get their own selected and unselected
                                    // drawables; any later position uses the reply-selected
                                    // drawable for both states.
                                    when (position) {
                                        0 -> {
                                            titleView.setOnDrawable(resources.getDrawable(R.drawable.politics_fabu_selected))
                                            titleView.setUnDrawable(
                                                resources.getDrawable(R.drawable.politics_fabu_unselected))
                                        }
                                        1 -> {
                                            titleView.setOnDrawable(resources.getDrawable(R.drawable.politics_hot_selected))
                                            titleView.setUnDrawable(resources.getDrawable(R.drawable.politics_hot_unselected))
                                        }
                                        2 -> {
                                            titleView.setOnDrawable(resources.getDrawable(R.drawable.politics_reply_selected))
                                            titleView.setUnDrawable(
                                                resources.getDrawable(R.drawable.politics_reply_unselected))
                                        }
                                        else -> {
                                            titleView.setOnDrawable(resources.getDrawable(R.drawable.politics_reply_selected))
                                            titleView.setUnDrawable(
                                                resources.getDrawable(R.drawable.politics_reply_selected))
                                        }
                                    }
                                }
                                if (!list.isEmpty()) {
                                    titleView.setText(String.format(list[position].split("|")[0],
                                        catalogItem?.politics_identification))
                                    titleView.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View) {
                                            if (isInMediaAuthorActivity && position + 1 == list.size) {
                                                NeedToAskingPoliticsActivity.startActivity(activity!!,
                                                    authorName,
                                                    authorName,
                                                    mediaAuthorId.toString(),
                                                    false,
                                                    catalogItem)
                                            } else {
                                                // Header tabs remember the chosen index and restart
                                                // at page 1 with the dialog shown, calling refresh
                                                // directly instead of through autoRefresh.
                                                if (helper != null) {
                                                    helper!!.handlePageSelected(position)
                                                }
                                                orderField = list[position].split("|")[1]
                                                topSearchItemDataSelectIndex = position
                                                pageIndex = 1
                                                refresh()
                                                simpleDialog.show()
                                            }
                                        }
                                    })
                                }
                                return titleView
                            }

                            override fun getIndicator(context: Context): IPagerIndicator {
                                // MODE_EXACTLY gives the line the fixed width set below; its
                                // height and width come from dimen0.
                                val indicator = LinePagerIndicator(context)
                                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                                indicator.setLineHeight(context.resources.getDimensionPixelOffset(R.dimen.dimen0)
                                    .toFloat())
                                indicator.setLineWidth(context.resources.getDimensionPixelOffset(R.dimen.dimen0)
                                    .toFloat())
                                indicator.setRoundRadius(context.resources.getDimensionPixelOffset(R.dimen.dimen3)
                                    .toFloat())
                                indicator.setStartInterpolator(AccelerateInterpolator())
                                indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
                                indicator.setColors(-0x15bec4)
                                return indicator
                            }

                            override fun getCount(): Int {
                                return list.size
                            }
                        })
                    } else {
                        // Text tabs tinted with the theme colour; selection works as in the
                        // style-1 branch.
                        navigator.setAdapter(object : CommonNavigatorAdapter() {
                            override fun getTitleView(context: Context, position: Int): IMeasurablePagerTitleView {
                                val titleView = ImageColorTransitionPagerTitleView(context)
                                titleView.setTextViewFont()
                                titleView.setSelectedColor(DefaultBgUtil.getTintColor(this@PoliticsListFragment.context))
                                titleView.setNormalColor(Color.parseColor("#999999"))
                                if (!list.isEmpty()) {
                                    titleView.setText(String.format(list[position].split("|")[0],
                                        catalogItem?.politics_identification))
                                    titleView.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(v: View) {
                                            if (isInMediaAuthorActivity && position + 1 == list.size) {
                                                NeedToAskingPoliticsActivity.startActivity(activity!!,
                                                    authorName,
                                                    authorName,
                                                    mediaAuthorId.toString(),
                                                    false,
                                                    catalogItem)
                                            } else {
                                                if (helper != null) {
                                                    helper!!.handlePageSelected(position)
                                                }
                                                orderField = list[position].split("|")[1]
                                                topSearchItemDataSelectIndex = position
                                                pageIndex = 1
                                                refresh()
                                                simpleDialog.show()
                                            }
                                        }
                                    })
                                }
                                return titleView
                            }

                            override fun getIndicator(context: Context): IPagerIndicator {
                                val indicator = WrapPagerIndicator(context)
                                indicator.setRoundRadius(context.resources.getDimensionPixelOffset(R.dimen.dimen21))
                                // The fill is the theme tint at 0.1 alpha, so it follows the tint
                                // colour.
                                indicator.setFillColor(DefaultBgUtil.getColorWithAlpha(0.1f,
                                    DefaultBgUtil.getTintColor(context)))
                                indicator.setHorizontalPadding(context.resources.getDimensionPixelOffset(R.dimen.dimen24))
                                return indicator
                            }

                            override fun getCount(): Int {
                                return list.size
                            }
                        })
                    }

                    if (table != null) {
                        table!!.setNavigator(navigator)
                    }
                }
            // A new navigator starts with no selection, so the stored index is selected again on
            // every bind.
            table?.navigator?.onPageSelected(topSearchItemDataSelectIndex)
            // Example: a 1600 px list with a 400 px header row gives 1200, the height the error
            // path gives its placeholder so it fills the space under the header.
            emptySearchItemHeight = recyclerView.height - rootView.height
        }

        /**
         * Stores the search text, which refresh sends with every later request, and reloads
         * through onRefresh.
         */
        fun doSearch(title: String) {
            currentSearchTitle = title
            onRefresh(refreshLayout)
        }
    }

    /**
     * Placeholder row with content type 4: height is set to 100 when page 1 has only one entry,
     * and to emptySearchItemHeight after a page-1 error.
     */
    inner class EmptySearchItemData : PoliticsListItem() {
        var height = 0
        override val contentType: Int
            get() = 4

    }

    companion object {
        const val CONTROLLER = "CONTROLLER"
        const val MEDIA_AUTHOR_NAME = "MEDIA_AUTHOR_NAME"
        const val FROM_USER_CENTER = "FROM_USER_CENTER"
        @JvmStatic
        @JvmOverloads
        fun newInstance(mediaAuthorId: String? = null, mediaAuthorName: String? = null, fromUserCenter:Boolean = false, controller:IPoliticListController ? = null, navigate: CatalogItem
        ): PoliticsListFragment {
            val fragment = PoliticsListFragment()
            val bundle = Bundle()
            bundle.putParcelable("catalog", navigate as Parcelable)
            bundle.putString("CURRENT_AUTHORID", mediaAuthorId)
            bundle.putString(MEDIA_AUTHOR_NAME, mediaAuthorName)
            bundle.putBoolean(FROM_USER_CENTER, fromUserCenter)
            bundle.putParcelable(CONTROLLER, controller as Parcelable?)
            fragment.arguments = bundle
            return fragment
        }
    }
}
