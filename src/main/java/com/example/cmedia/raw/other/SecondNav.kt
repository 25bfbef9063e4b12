/*
 * Builds a second-level tab navigation: catalog items come from fragment arguments or the
 * launching intent, or from a child-catalog request sent through NavigateDataInvoker, and each
 * becomes a ViewPager page with a MagicIndicator tab strip above it. initView reads the arguments
 * via getArgs. initOther then either requests the child catalogs or calls success directly, and
 * success leads through setUpTableView, initTableView and setTabLayoutData to
 * setCatalogItemContentList, which creates the adapter, binds the indicator and selects the home
 * page. Page slots in list start as nulls and are filled the first time the adapter's getItem is
 * asked for them. Page selection drives colors, chosen state and scroll-range listener
 * registration, toolbar actions go to the current child, and edits in EditColumnViewX rebuild the
 * pages through onChange.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.example.cmedia.R

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync

/**
 * Open class whose setCatalogItemContentList and onInterceptScroller can be overridden; it listens
 * to its own ViewPager, to the edit panel's change and channel-select callbacks and to
 * scroll-range changes of the chosen child page.
 */
open class SecondNav : HqyNavFragment(),
    ISecondFragment,
    DataInvokeCallBack<NavigateListReciver>,
    ViewPager.OnPageChangeListener,
    EditColumnViewX.OnChangeListener,
    EditColumnViewX.OnChannelSelectLisener,
    View.OnClickListener,
    ToolBarActionF5OrTop,
    IListItemScrollerParent,
    IScrollerRangeChangeListener {
    var viewPager: XViewPager? = null
    var mCatalogItemContainer: MagicIndicator? = null
    /**
     * Its visibility decides the data source of the tabs: when GONE the full navigateItems list is
     * used, otherwise the edit panel's showData is used.
     */
    var mShowEdit: RelativeLayout? = null
    var mEditColumnView: EditColumnViewX? = null
    var expand_Btn: ImageView? = null
    lateinit var commonNavigator: CommonNavigator
    /**
     * Full catalog list, filled by getArgs, replaced by fetched catalogs in success with the own
     * catalog item at index 0, saved in onSaveInstanceState and cleared in onDestroy.
     */
    private var navigateItems: MutableList<CatalogItem>? = null
    /**
     * Read from the "navigate" parcelable only when still null; the shown code uses it only to
     * give the edit panel its catalog id.
     */
    protected var mNavigate: Navigate? = null
    /**
     * Tabs currently shown; its indexes line up with the slots in list, the adapter pages and
     * mDataList.
     */
    protected var mShowMenuData: ArrayList<CatalogItem>? = null

    /**
     * Set by choosed and cleared by unChosoed; while false, choosedIndexNavigate does nothing.
     */
    protected var isChoosed = false
    /**
     * Filled by setTableColor; first tints the expand button and the rect-style indicator, second
     * is the selected title color.
     */
    var secondTabColors: Pair<Int, Int>? = null
    var tabView: View? = null
    /**
     * Inflated only when the second tab row is not placed on the toolbar.
     */
    private var tabLayoutStub: ViewStub? = null
    var contentFragmentAdapter: CatalogContentFragmentAdapter? = null
    /**
     * Stays -1 until setTableColor computes the indicator line color.
     */
    var lineColor: Int = -1
    var isDefaultColor: Boolean = true
    var style: Int = 1
    /**
     * Set to true only in setUpTableView. It gates the tab height, the tab top margin, the
     * expand-button tint and the table background color.
     */
    var secondTabIsNotOnToolBar: Boolean = false
        private set

    /**
     * Looks the view up lazily and caches it; while R.id.table_layout is absent (for example
     * before the stub is inflated) it returns null and searches again on the next call.
     */
    fun tabView(): View? {
        if (tabView == null) {
            tabView = mRootView.findViewById(R.id.table_layout)
        }
        return tabView
    }

    fun setTableBottomDivideVisible(visible: Boolean) {
    }


    /**
     * Called by the chosen child page, the only one this fragment is registered on, and hands the
     * new flag to setScrollerFlag.
     */
    override fun onScrollRangeChange(scrollFlag: Int) {
        setScrollerFlag(scrollFlag)
    }

    /**
     * Gives scrolling to the current child page first and falls back to the base class only when
     * the child did not scroll or is not an IListItemScroller. Subclasses can take over completely
     * by returning true from onInterceptScroller.
     */
    override fun dispatchScroller(): Boolean {
        if (onInterceptScroller()) {
            return handleScroller()
        }
        var scrolled = false
        val adapter = this.contentFragmentAdapter
        // The count and bounds checks keep getItem from being asked for an index the adapter does
        // not have.
        if (adapter != null && viewPager != null && adapter.getCount() > 0 && viewPager!!.getCurrentItem() < adapter.getCount()) {
            val fragment =
                if (contentFragmentAdapter != null) contentFragmentAdapter!!.getItem(viewPager!!.getCurrentItem()) else null
            if (fragment != null && fragment is IListItemScroller) {
                scrolled = (fragment as IListItemScroller).dispatchScroller()
            }
        }
        // A page that is not an IListItemScroller, or one that reports no scroll, leaves the work
        // to HqyNavFragment.
        if (!scrolled) {
            scrolled = super.dispatchScroller()
        }
        return scrolled
    }

    override fun onInterceptScroller(): Boolean {
        return false
    }

    var navigateDatInvoker: NavigateDataInvoker? = null

    /**
     * The invoker must exist before any fetch or loading-view retry, so it is created first.
     * Without a navigate nothing is built here; without a second navigate the tabs are built at
     * once from the items that are already known.
     */
    override fun initOther() {
        super.initOther()
        navigateDatInvoker = NavigateDataInvoker(this);
        val target = navigate
        if (target != null) {
            if (target.haveSecondNavigate()) {
                // Items that already came with the arguments or the intent make the child-catalog
                // request unnecessary.
                if (navigateItems != null && navigateItems!!.size > 0) {
                    success(null)
                } else {
                    // The result arrives through success or fault, and both end in setUpTableView.
                    navigateDatInvoker?.invokeChildNavigate(target.id, activity)
                }
            } else {
                success(null)
            }
        }
    }

    /**
     * While the edit panel is open, a key press closes and hides it and is consumed, so it never
     * reaches the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (mEditColumnView != null && mEditColumnView!!.visibility == View.VISIBLE) {
            mEditColumnView!!.close()
            mEditColumnView!!.visibility = View.GONE
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    var fromNavigateActivity: Boolean = false

    /**
     * Merges fetched catalogs with this fragment's own catalog item, then builds the tab UI. With
     * fetched catalogs [A, B] and own item X, navigateItems becomes [X, A, B]. With no data it
     * prepends X to the existing list only if the list does not already contain it (by CatalogItem
     * equality). If both data and navigateItems are null, the list is left as it is. X's catname
     * is replaced by its navigate's sname whenever that sname is non-empty.
     */
    override fun success(data: NavigateListReciver?) {
        val catalogItem = AppModuleUtils.getNavigateArgs(navigate)
        if (catalogItem != null) {
            catalogItem.navigate = navigate
        }
        if (data?.catalogs != null) {
            if (catalogItem != null) {
                if (!TextUtils.isEmpty(catalogItem.navigate.sname)) {
                    catalogItem.catname = catalogItem.navigate.sname
                }
                data.catalogs.add(0, catalogItem)
            }
            navigateItems = data.catalogs
        } else if (navigateItems != null
        ) {
            // Calls that come again through fault or a retry reach this branch, and the contains
            // check keeps a single copy of X at the front.
            if (catalogItem != null) {
                if (!TextUtils.isEmpty(catalogItem.navigate.sname)) {
                    catalogItem.catname = catalogItem.navigate.sname
                }
                if (navigateItems != null && !navigateItems!!.contains(catalogItem)) {
                    navigateItems!!.add(0, catalogItem)
                }
            }
        }

        setUpTableView()
    }

    /**
     * When the second tab row is off the toolbar, its stub layout is inflated before initTableView
     * looks up the indicator and edit views. ViewStub.inflate works only once, so this path
     * expects one call per view.
     */
    private fun setUpTableView() {
        val target: Navigate? = this.navigate
        if (target != null && target.secondNavOnToolBar()) {
            initTableView()
        } else {
            secondTabIsNotOnToolBar = true
            // The flag set on the line before also makes later padding, height and color code
            // treat the tab row as a separate bar.
            tabLayoutStub?.inflate()
            initTableView()
        }
    }

    /**
     * Returns the second_tablelayout_height dimension only when the tab view exists, is not GONE
     * and sits off the toolbar; otherwise it returns 0.
     */
    fun getTableLayoutHeight(): Int {
        val tabView = tabView()
        var height = 0
        if (tabView != null && tabView.visibility != View.GONE && secondTabIsNotOnToolBar) {
            height =
                tabView.context.resources.getDimensionPixelOffset(R.dimen.second_tablelayout_height)
        }
        return height
    }

    /**
     * Tints the expand button white in immersion mode, otherwise with secondTabColors.first.
     * Nothing changes for the rect style (style 2) or when tabs are on the toolbar. The
     * non-immersion branch needs setTableColor to have run first, because it unwraps
     * secondTabColors.
     */
    fun updateEditColor(immersion: Boolean) {
        val target: Navigate? = this.navigate
        val secondStyle: NavigateTableStyle? = target?.second_navigate
        val isRectTabStyle = target != null && secondStyle != null && secondStyle.style == 2
        if (!isRectTabStyle && secondTabIsNotOnToolBar) {
            if (immersion) {
                if (expand_Btn != null) {
                    expand_Btn!!.setImageDrawable(
                        Utility.tintDrawable(
                            Color.WHITE,
                            ContextCompat.getDrawable(context!!, R.drawable.new_expand_ico)
                        )
                    )
                }
            } else {
                if (expand_Btn != null) {
                    expand_Btn!!.setImageDrawable(
                        Utility.tintDrawable(
                            secondTabColors!!.first!!,
                            ContextCompat.getDrawable(activity!!, R.drawable.new_expand_ico)
                        )
                    )
                }
            }
        }
    }

    /**
     * A failed child-catalog request still builds tabs, from whatever navigateItems already holds.
     */
    override fun fault(data: Any?) {
        Log.w("APPTAG", "get second navigate error")
        success(null)
    }

    /**
     * Toggles the edit panel from the expand container. Opening it brings it to the front, scrolls
     * it to the top, hands it the shown tabs and the current page index, then plays the show
     * animation. Clicking while it is shown closes it instead.
     */
    override fun onClick(v: View?) {
        val viewid = v?.id
        when (viewid) {
            R.id.expand_container_taps -> {
                if (mEditColumnView != null) {
                    if (!mEditColumnView!!.isShown) {
                        mEditColumnView!!.bringToFront()
                        mEditColumnView!!.mScrollView?.scrollTo(0, 0)
                        mEditColumnView!!.visibility = View.VISIBLE
                        mEditColumnView!!.setCurrShowData(mShowMenuData)
                        mEditColumnView!!.currPage(viewPager?.currentItem ?: 0)
                        mEditColumnView!!.setTagView()
                        val animation = AnimationUtils.loadAnimation(activity, R.anim.edit_nav_show)
                        animation.setAnimationListener(EditNavAnimationListener())
                        mEditColumnView!!.startAnimation(animation)
                    } else {
                        // Only close is called here; the back-key path in onKeyDown also sets the
                        // panel GONE.
                        mEditColumnView!!.close()
                    }
                }

            }
        }

    }

    override fun getLayoutResID(): Int {
        return R.layout._newfs2rdnavbk
    }


    var secondHomeIndex: Int = -1
    var hadChooseZero = false

    /**
     * Sets up the loading view, finds the pager and tab stub, then reads the arguments and
     * registers the page listener. getArgs must run here so navigateItems is ready when initOther
     * checks it.
     */
    override fun initView() {
        loadingView = findViewById(R.id.loadingLayout)
        loadingView?.setBackgroundColor(Color.TRANSPARENT)
        initStateView()
        // Tapping the loading view repeats the child-catalog request, unless a request is already
        // in progress.
        loadingView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // If navigateDatInvoker is still null, the safe call below sends no request, but
                // the loading state is still shown.
                if (!currentState.equals(TYPE_LOADING)) {
                    val target: Navigate? = this@SecondNav.navigate
                    target?.let { navigateDatInvoker?.invokeChildNavigate(it.id, activity) }
                    showStateView(TYPE_LOADING, false)
                }
            }
        })

        viewPager = Utility.findViewById(mRootView, R.id.mContentViewPager)
        tabLayoutStub = mRootView.findViewById(R.id.tabLayoutStub)

        // Arguments are read before the page listener is attached; neither depends on the tabs
        // existing yet.
        getArgs()
        setListener()
    }

    /**
     * Places a separate tab row below the toolbar and status bar. For example, a 144 px toolbar
     * and a 72 px status bar give topMargin 216. When the tab view's params are not
     * MarginLayoutParams, the margin is left alone.
     */
    override fun setRelayContentViewPadding() {
        if (showToolBar && secondTabIsNotOnToolBar) {
            val tabView = tabView()
            if (tabView != null) {
                var pms: ViewGroup.MarginLayoutParams? =
                    tabView.layoutParams as? ViewGroup.MarginLayoutParams
                val toolBarHeight: Int = toolbarLayoutHeight
                // toolbarLayoutHeight can be 0 before layout, which is why
                // setCatalogItemContentList defers this call to a pre-draw listener in that case.
                pms?.topMargin =
                    toolBarHeight + ViewUtils.getStatusBarHeight(tabView.context.resources)
                Log.d(TAG, "actionBarHeight :" + toolBarHeight + "  topMargin： " + pms?.topMargin)
                tabView.requestLayout()
            }
        }
        Log.w(TAG, "不重写 交给真实的去设置")
    }

    /**
     * Chooses the tab source, trims it for the rect style, gives each tab its own Navigate copy,
     * then resets the page slots and hands them to setCatalogItemContentList. mShowMenuData is
     * rebuilt from scratch on every call.
     */
    protected fun setTabLayoutData() {
        setTableColor()
        var navigateItems: List<CatalogItem>
        // If mShowEdit is null or visible, the edit panel's showData is used, and a missing panel
        // gives an empty tab list.
        if (mShowEdit != null && mShowEdit!!.visibility == View.GONE) {
            navigateItems = this.navigateItems!!
        } else {
            navigateItems = mEditColumnView?.showData ?: mutableListOf()
        }
        mShowMenuData = ArrayList()
        val target: Navigate? = this.navigate
        if (target != null) {
            val secondStyle: NavigateTableStyle? = target.second_navigate
            // Only the rect style (style 2) limits how many tabs are shown.
            if (secondStyle != null && secondStyle.style == 2) {
                // 是否有最大显示个数
                val maxStyleNum: Int = this.navigate?.second_navigate?.navigate_num ?: 0
                // With navigate_num 3 and 5 items, the first 3 are shown; 0, a negative value or a
                // value above the item count shows all.
                if (maxStyleNum > 0 && maxStyleNum <= navigateItems.size) {
                    mShowMenuData!!.addAll(navigateItems.subList(0, maxStyleNum))
                    Log.w("APPTAG", "最大显示" + maxStyleNum + " 个导航")
                } else {
                    mShowMenuData!!.addAll(navigateItems)
                }
            } else {
                mShowMenuData!!.addAll(navigateItems)
            }
        } else {
            mShowMenuData!!.addAll(navigateItems)
        }

        val maxIndex = mShowMenuData!!.size - 1
        if (maxIndex >= 0) {
            (0..maxIndex).forEach {
                val pos: Int = it
                val catalogItem: CatalogItem = mShowMenuData!!.get(pos)
                Log.e("#CM", "navigate count" + pos + ": " + catalogItem.catname)
                // Items opened from the navigate activity keep their own navigate, and
                // secondHomeIndex is not searched for them.
                if (navigate != null && !fromNavigateActivity) {
                    // Each tab gets a clone of the host navigate with the item's name, sname,
                    // style and other fields copied over, so changes to one tab do not reach the
                    // host or other tabs.
                    val newItemNavigate: Navigate = navigate!!.clone() as Navigate
                    // The first item with second_is_home above 0 becomes the home page; later
                    // matches are ignored once the index is set.
                    if (secondHomeIndex == -1 && catalogItem.second_is_home > 0) {
                        secondHomeIndex = pos
                    }
                    if (catalogItem.navigate != null) {
                        newItemNavigate.name = (catalogItem.navigate.name)
                        newItemNavigate.sname = (catalogItem.navigate.sname)
                        newItemNavigate.style = (catalogItem.navigate.style)
                    }
                    if (catalogItem.navigate != null && catalogItem.navigate.quanguodangmei_tag != null && catalogItem.navigate.quanguodangmei_tag.length > 0 && newItemNavigate != null) {
                        newItemNavigate.quanguodangmei_tag =
                            catalogItem.navigate.quanguodangmei_tag
                    }
                    if (catalogItem.navigate != null && catalogItem.navigate.map_lng_lat != null && catalogItem.navigate.map_lng_lat.length > 0 && newItemNavigate != null) {
                        newItemNavigate.map_lng_lat = catalogItem.navigate.map_lng_lat
                    }
                    newItemNavigate.politics_type = catalogItem.politics_type
                    newItemNavigate.politics_identification =
                        catalogItem.politics_identification
                    newItemNavigate.politics_class_show = catalogItem.politics_class_show
                    // A missing item navigate leaves special_effect at 0.
                    newItemNavigate.special_effect = catalogItem.navigate?.special_effect ?: 0
                    val itemThreeNav = catalogItem.navigate.three_navigate
                    newItemNavigate.three_navigate = (itemThreeNav)
                    // The clone replaces the item's navigate on the shared CatalogItem object, so
                    // navigateItems sees it too, and any later pass copies from the clone.
                    catalogItem.navigate = newItemNavigate
                }
            }
        }

        // Slots are reset to nulls, one per shown tab; the adapter's getItem fills each slot on
        // first use.
        list.clear()
        list.addAll(arrayOfNulls<Fragment>(mShowMenuData!!.size).asList())
        // An exception while the pages are built is printed, and the state view below is still
        // closed.
        try {
            if (list.size > 0) {
                val mDataLists: ArrayList<IAdapterTitle> = ArrayList()
                mDataLists.addAll(mShowMenuData!!)
                if (contentFragmentAdapter != null) {
                    contentFragmentAdapter!!.titleList = mDataLists
                }
                mDataList = mDataLists
                setCatalogItemContentList(childFragmentManager, list)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Runs even when there are no tabs, so the loading view never stays up after the data has
        // been handled.
        closeStateView()
    }

    /**
     * Finds the indicator, edit panel and expand container, then decides whether the edit feature
     * is offered. Editing is offered only for a non-rect style where second_navigate is missing or
     * its navigate_edit is not 0.
     */
    protected fun initTableView() {
        Log.w("APPTAG", "initTabLayout start")
        mCatalogItemContainer = mRootView.findViewById(R.id.mCatalogItemContainer)
        mEditColumnView = findViewById(R.id.editcolumnview) as EditColumnViewX?
        mShowEdit = findViewById(R.id.expand_container_taps) as RelativeLayout?
        val target: Navigate? = this.navigate
        // True means editing is turned off, which happens only when navigate_edit is exactly 0.
        val navigateEdit: Boolean =
            target != null && target.second_navigate != null && target.second_navigate.navigate_edit == 0
        val secondStyle: NavigateTableStyle? = target?.second_navigate
        val isRectTabStyle: Boolean = target != null && secondStyle != null && secondStyle.style == 2
        if (!isRectTabStyle && !navigateEdit) {  // 改样式没有编辑
            if (mNavigate != null) {
                mEditColumnView?.setCataLogId(mNavigate!!.id)
            }
            // The panel needs its data before setTabLayoutData, because a visible mShowEdit makes
            // that method read the panel's showData.
            mEditColumnView?.initData(navigateItems)
            mEditColumnView?.setOnChangeListener(this)
            mEditColumnView?.setOnChannelSelectLisener(this)
            mShowEdit?.visibility = View.VISIBLE
            mShowEdit?.setOnClickListener(this)
            expand_Btn =
                Utility.findViewById(mRootView, R.id.expand_Btn) as ImageView
            Log.e("AACCAAXA", "1")
            // mShowEdit is already VISIBLE at this point, so the tabs come from the edit panel.
            setTabLayoutData()

            // Runs after setTabLayoutData, once the pages and indicator are in place.
            mEditColumnView?.setAdapters()

            Log.e("AACCAAXA", "2")
            // Anko's doAsync runs saveChannel on a background thread; exceptions thrown there are
            // not seen by this method.
            doAsync {
                mEditColumnView?.saveChannel()
            }
        } else {
            // Hiding mShowEdit makes setTabLayoutData and choosedIndexNavigate use navigateItems
            // directly.
            mShowEdit?.visibility = View.GONE
            setTabLayoutData()
        }
    }

    /**
     * 获取保存的数据
     */
    protected fun getArgs() {
        // Fragment arguments take priority over the activity intent, and the intent is read only
        // when there are no arguments. When no list is stored under Catatlogs, a single "catalog"
        // item is used, and when there is none of that either, the list stays empty. The flag
        // stored under the Intent.ACTION_INSERT key becomes fromNavigateActivity. An exception is
        // logged and leaves the fields as they were set up to that point.
        try {
            if (fragmentArguments != null) {
                navigateItems = fragmentArguments!!.getParcelableArrayList<CatalogItem>(Catatlogs)
                fromNavigateActivity =
                    fragmentArguments!!.getBoolean(Intent.ACTION_INSERT, false)
            } else if (activity != null) {
                navigateItems =
                    activity!!.intent.getParcelableArrayListExtra(Catatlogs)
                fromNavigateActivity =
                    activity!!.intent.getBooleanExtra(Intent.ACTION_INSERT, false)
            }

            // After this block, navigateItems is non-null unless an exception was thrown before
            // it.
            if (navigateItems == null) {
                navigateItems = ArrayList()
                if (fragmentArguments != null) {
                    val catalogItem: CatalogItem? =
                        fragmentArguments!!.getParcelable<CatalogItem>("catalog") as CatalogItem?
                    if (catalogItem != null) {
                        navigateItems!!.add(catalogItem)
                    }
                } else if (activity != null) {
                    val catalogItem: CatalogItem? =
                        activity!!.intent.getParcelableExtra<CatalogItem>("catalog") as CatalogItem?
                    if (catalogItem != null) {
                        navigateItems!!.add(catalogItem)
                    }
                }
            }

            // An mNavigate that is already set is never overwritten by the arguments.
            if (mNavigate == null) {
                mNavigate = if (fragmentArguments != null) fragmentArguments!!.getParcelable<Navigate>("navigate")
                else activity?.intent?.getParcelableExtra<Navigate>("navigate")
            }

            Log.i("#CM", "getArgs finish")

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, e.message.toString())
        }

    }

    protected fun setListener() {
        viewPager?.addOnPageChangeListener(this)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    var icmP26Holder: ICMP26Holder? = null

    /**
     * Records the selected index, restyles unless the new page reports hasCMP26, then pauses list
     * videos through EventBus and updates chosen state. If the adapter or its list is null,
     * icmP26Holder keeps its value from the previous selection.
     */
    override fun onPageSelected(position: Int) {
        SearchNavigateActivity.setCatalogId(position)
        // 也要判断当前页面是否需要下沉+白化
        if (contentFragmentAdapter != null && contentFragmentAdapter!!.list != null) {
            // Reads the slot directly; a slot that has not been created yet is null, so
            // icmP26Holder becomes null and the default style is applied.
            val currFragment = contentFragmentAdapter!!.list[position]
            icmP26Holder = currFragment as? ICMP26Holder
        }

        // A page whose hasCMP26 returns true keeps the current styling; all other pages go back to
        // the non-immersion colors.
        if (icmP26Holder != null) {
            val loading = icmP26Holder!!.hasCMP26()
            if (!loading) {
                resetStyle()
            }
        } else {
            resetStyle()
        }

        // The pause event and the chosen-state update both depend on an adapter existing.
        if (contentFragmentAdapter != null) {
            EventBus.getDefault().post(OnPauseBaoliaoViedeoList())
            choosedIndexNavigate(position)
        }
    }

    /**
     * Switches to non-immersion colors, recomputes the table colors and, when the toolbar is
     * shown, reapplies the navigate's top background.
     */
    private fun resetStyle() {
        setTabAndEditViewColorWithImmersion(false)
        setTableColor()
        val target: Navigate? = this.navigate
        if (target != null) {
            val backgroud: NavBarBackground? = target.top_background
            if (backgroud != null && showToolBar) {
                setTopBackground2(backgroud!!)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Marks the page at index as chosen and every other page as unchosen, and moves the
     * scroll-range registration to the chosen page. It has no effect while isChoosed is false or
     * the adapter is missing.
     */
    protected fun choosedIndexNavigate(index: Int) {
        if (isChoosed
        ) {
            if (contentFragmentAdapter != null) {
                val choosefragment = contentFragmentAdapter!!.getItem(index)
                var metaArray: List<CatalogItem> = if ((mShowEdit != null && mShowEdit!!.visibility == View.GONE)
                ) navigateItems!! else (mEditColumnView?.showData ?: mutableListOf())

                // If the chosen page is not an INaviateState, the other pages are neither unmarked
                // nor unregistered.
                if (choosefragment != null && choosefragment is INaviateState) {
                    (choosefragment as INaviateState).choosed()
                    for (fragment in contentFragmentAdapter!!.list) {
                        if (fragment != null && fragment is INaviateState && fragment != choosefragment) {
                            (fragment as INaviateState).unChosoed()
                        }
                        if (fragment is IScrollerRangeChangeObserver && fragment != choosefragment) {
                            (fragment as IScrollerRangeChangeObserver)
                                .unregisterScrollerRangeChangeListener(this)
                        }
                    }

                    // Only the chosen page has this fragment registered as its scroll-range
                    // listener. It is removed from every other page in the loop.
                    if (choosefragment is IScrollerRangeChangeObserver) {
                        (choosefragment as IScrollerRangeChangeObserver)
                            .registerScrollerRangeChangeListener(this)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds every page from the edited tab list. Unlike setTabLayoutData, fragments are created
     * right away, and items with no fragment are skipped. Both list and mShowMenuData are cleared
     * before refilling, so no earlier pages remain.
     */
    override fun onChange(catalogItems: List<CatalogItem>?) {
        if (catalogItems != null) {
            mShowMenuData?.clear()
            list.clear()
            mShowMenuData?.addAll(catalogItems)
            val mDataLists: ArrayList<IAdapterTitle> = ArrayList()

            mShowMenuData?.let {
                for (catatlog in it) {
                    val mFragment: Fragment? = getViewContentFragment(catatlog)
                    if (null != mFragment) {
                        list.add(mFragment)
                    }
                }
                mDataLists.addAll(it)
                // mDataList is assigned before setCatalogItemContentList when it was never set,
                // because that call builds the indicator, which may read it.
                if (!this@SecondNav::mDataList.isInitialized) {
                    mDataList = mDataLists
                }
                setCatalogItemContentList(childFragmentManager, list)
                contentFragmentAdapter?.titleList = mDataLists

                // A selection past the end goes back to the first tab; for example, index 4 after
                // the tabs shrink to 3 becomes 0.
                if (lastSelectIndex >= it.size) {
                    lastSelectIndex = 0
                    viewPager?.setCurrentItem(lastSelectIndex)
                } else {
                    viewPager?.setCurrentItem(lastSelectIndex)
                }

                // The indicator is moved by hand so the highlighted tab matches the pager.
                mCatalogItemContainer?.onPageSelected(lastSelectIndex)
                mDataList = mDataLists
                // The navigator redraws its titles from the final mDataList.
                commonNavigator.notifyDataSetChanged()

                resetIndicatorPadding()
            }
        }
    }

    /**
     * Shows transparent dividers between titles as spacing and centers the titles when style_align
     * is 1. The divider width is the style gap minus two dimen1. For example, a 40 px gap with
     * dimen1 of 2 px gives a 36 px divider, and a gap of 4 px or less is used unchanged.
     */
    fun resetIndicatorPadding() {
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        val activity = activity!!
        val context = activity as Context
        var maxWidth = getTableIndicatorGap(context, navigate?.second_navigate)
        val times = (getResources().getDimension(R.dimen.dimen1).toInt() * 2)
        if (maxWidth > times) {
            maxWidth = maxWidth - times
        }

        // The rect style keeps the navigator's own spacing with no divider.
        if (!(navigate != null && navigate!!.second_navigate != null && navigate!!.second_navigate.style == 2)) {
            commonNavigator.titleContainer.dividerDrawable = BitmapDrawable(
                activity.resources,
                Bitmap.createBitmap(maxWidth, 1, Bitmap.Config.ALPHA_8)
            )
        }


        if (navigate != null) {
            val second_navigate: NavigateTableStyle? = navigate!!.second_navigate
            if (second_navigate != null && second_navigate.style_align == 1) {
                commonNavigator.centerStyle()
            }
        }
    }


    lateinit var mDataList: ArrayList<IAdapterTitle>
    /**
     * Creates a CommonNavigator, installs the adapter for the rect or the old style, attaches it
     * to the container, applies spacing and binds it to the pager. Because it is called from
     * setCatalogItemContentList, every rebuild makes a new navigator.
     */
    fun initIndicator() {
        val target: Navigate? = this.navigate
        val secondStyle: NavigateTableStyle? = target?.second_navigate
        val isRectTabStyle: Boolean = target != null && secondStyle != null && secondStyle.style == 2
        // When navigate.second_navigate is absent, the current style is kept.
        this.style = navigate?.second_navigate?.style ?: this.style
        val activity = activity!!
        // The override records lastSelectIndex on every selection. For the rect style it calls
        // onSleave on the title it leaves and onEnter on the title it enters instead of the
        // default handling.
        commonNavigator = object : CommonNavigator(activity) {
            override fun onPageSelected(position: Int) {
                // A negative position is dropped only while nothing has been selected yet;
                // otherwise it is stored, and the range checks below skip both title callbacks.
                if (position < 0) {
                    if (lastSelectIndex == -1)
                        return
                }
                val lastPosition = lastSelectIndex
                lastSelectIndex = position
                // Until mDataList is set there is nothing to compare against, so only the index is
                // recorded.
                if (!this@SecondNav::mDataList.isInitialized)
                    return
                if (isRectTabStyle) {
                    var count = mDataList.size
                    if (lastPosition >= 0 && lastPosition < count) {
                        var leavePagerTitleView =
                            getPagerTitleView(lastPosition)
                        if (leavePagerTitleView is ILeavePagerTitleView) {
                            (leavePagerTitleView as ILeavePagerTitleView).onSleave(position)
                        }
                    }
                    if (position >= 0 && position < count) {
                        var enterPagerTitleView =
                            getPagerTitleView(position)
                        if (enterPagerTitleView is IEnterPagerTitleView) {
                            (enterPagerTitleView as IEnterPagerTitleView).onEnter()
                        }
                    }
                } else {
                    super.onPageSelected(position)
                }
            }
        }

        // setSkimOver is set before the adapter is chosen.
        commonNavigator.setSkimOver(true)
        // Only the rect style sets needClip, which requires the container to be an
        // XSecondContainer or null.
        if (isRectTabStyle) {  //矩形
            (mCatalogItemContainer as XSecondContainer?)?.needClip = true
            initRectStyleIndicator()
        } else {
            initOldStyleIndicator()

        }
        mCatalogItemContainer?.setNavigator(commonNavigator
        )

        resetIndicatorPadding()
        // Binding connects pager scroll and selection events to the container and the navigator
        // above.
        ViewPagerHelper.bind(mCatalogItemContainer, viewPager)
    }


    private fun initRectStyleIndicator() {
        Log.e("ZALSATIA", "initRectStyleIndicator")
        commonNavigator.adapter = RectStyleIndicatorAdapter(this)
    }


    private fun initOldStyleIndicator() {
        Log.e("ZALSATIA", "initOldStyleIndicator")
        commonNavigator.adapter = OldStyleIndicatorAdapter(this)
    }

    /**
     * Current immersion mode, as reported to callers of currentCmp26.
     */
    var immersion: Boolean = false

    override fun currentCmp26(): Boolean {
        return immersion
    }

    /**
     * Recolors only on the first call or when the mode changes. For example, false on the first
     * call applies, a second false is skipped, and then true applies.
     */
    fun setTabAndEditViewColorWithImmersion(immersion: Boolean) {
        if ((this.immersion != immersion || (!setStyle))) {
            setStyle = true
            this.immersion = immersion
            updateEditColor(immersion)
            refreshColor(immersion)
        }
    }


    var setStyle: Boolean = false
    /**
     * Computes the indicator line color and the title state colors from second_navigate. For a
     * non-rect tab row off the toolbar with navigate_show_backgroud set, it also stores a table
     * background color on the navigate.
     */
    fun setTableColor() {
        isDefaultColor = true
        lineColor = getIndicatorLineColor(activity!!, navigate?.second_navigate)
        secondTabColors = getTabLayoutStateColor(activity!!, navigate?.second_navigate)
        val target: Navigate? = this.navigate
        if (target != null) {
            val secondStyle: NavigateTableStyle? = target.second_navigate

            // Both conditions must hold; a rect style or a toolbar-hosted row leaves
            // defaultTableViewColor unchanged.
            if (!(secondStyle != null && secondStyle.style == 2) && secondTabIsNotOnToolBar) {
                if (target.second_navigate != null) {
                    var showBackground = target.second_navigate.navigate_show_backgroud
                    if (showBackground != null) {
                        // Type 2 replaces the server's default main color with the configured
                        // color; a color that fails to parse keeps the default.
                        var mDefaultMainThemeColor = AppFactoryGlobalConfig.getAppServerConfigInfo(
                            activity
                        ).defaultMainColor
                        if (showBackground.type == 2) { // 颜色渐变
                            try {
                                mDefaultMainThemeColor = Color.parseColor(showBackground.color)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        target.getNavigate().defaultTableViewColor = mDefaultMainThemeColor
                    }
                }
            }
        }
    }

    /**
     * Applies immersion or normal colors to the indicator and all titles. It requires
     * initIndicator to have run, an indicator of type LinePagerIndicatorX and titles that are
     * SimplePagerTitleView or null.
     */
    fun refreshColor(immersion: Boolean) {
        val titleContainer = commonNavigator.pagerIndicator as LinePagerIndicatorX
        var target: Navigate? = navigate
        val secondStyle: NavigateTableStyle? = target?.second_navigate
        val isRectTabStyle: Boolean = target != null && secondStyle != null && secondStyle.style == 2
        // Immersion uses white; otherwise the rect style uses secondTabColors.first and the other
        // styles use lineColor.
        if (immersion) {
            titleContainer.setColors(Color.WHITE)
        } else {
            if (isRectTabStyle) {
                titleContainer.setColors(secondTabColors?.first)
            } else {
                titleContainer.setColors(lineColor)
            }
        }

        // The adapter is unwrapped, so this method must not run before the indicator adapter is
        // installed.
        val adapter = commonNavigator.adapter
        val count = adapter!!.count
        for (i in 0 until count) {
            val itemView: SimplePagerTitleView? =
                commonNavigator.getPagerTitleView(i) as SimplePagerTitleView?
            if (itemView != null) {
                if (immersion) {
                    itemView.normalColor = Color.WHITE
                    itemView.selectedColor = Color.WHITE
                } else {
                    itemView.normalColor = Color.parseColor("#808080")
                    itemView.selectedColor = secondTabColors?.second!!

                }
                // Only the current page's title is painted selected right away, and the indicator
                // is redrawn at its stored offsets so the line picks up the new color.
                val currentItem: Int = viewPager?.currentItem ?: 0
                if (viewPager != null && currentItem == i) {
                    // 直接执行下选中事件
                    itemView.setTextColor(itemView.selectedColor)
                    titleContainer.onPageScrolled(
                        i,
                        titleContainer.positionOffset,
                        titleContainer.positionOffsetPixels
                    )
                    val isNavigateActivity = ViewUtils.searchTintContextHostActivity(context) is NavigateActivity
                } else {
                    itemView.setTextColor(Color.parseColor("#808080"))
                    // For the unselected titles inside NavigateActivity, the activity's nav bar
                    // takes the selected color whenever any existing page reports hasCMP26.
                    val activity = ViewUtils.searchTintContextHostActivity(context)
                    if (activity is NavigateActivity) {
                        val hasCmp26Fragment = contentFragmentAdapter?.list?.any { f ->
                            if (f != null && f is ICMP26Holder) {
                                return@any f.hasCMP26()
                            }
                            return@any false
                        }
                        if (hasCmp26Fragment == true) {
                            activity.refreshNavBarColor(itemView.selectedColor)
                        }
                    }
                }
            }
        }
    }


    fun getCurrentItemIndex(): Int {
        return viewPager?.currentItem ?: 0
    }

    /**
     * Tags the root view with this fragment under R.id.secondNavTag, so code that only has the
     * view can reach it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i("mmm", "secondNav:onViewCreated")
        view.setTag(R.id.secondNavTag, this)
    }

    /**
     * 获取子fragment
     *
     * @param catalogItem CatalogItem
     * @return fragment
     */
    fun getViewContentFragment(catalogItem: CatalogItem): Fragment? {
        // Delegates to AppModuleUtils and needs an attached activity; a null result means the item
        // gets no page.
        return AppModuleUtils.getViewContentFragment(activity!!, catalogItem)
    }

    /**
     * Shows or hides the tab bar by page count, builds the lazy adapter, binds the indicator and
     * selects the home page. It is open so subclasses can supply their own page handling.
     */
    protected open fun setCatalogItemContentList(
        manager: FragmentManager,
        list: ArrayList<Fragment?>
    ) {

        // A single page needs no tab row, so the bar is hidden and the edit panel stays where it
        // is.
        if (list.size == 1) {
            tabView()?.visibility = View.GONE
        } else {
            tabView()?.apply {
                visibility = View.VISIBLE
                (mEditColumnView?.parent as ViewGroup).apply {
                    // The edit panel is moved from its layout parent into the window's decor view
                    // so it can cover the whole window; onDestroy removes it from there. The cast
                    // requires that the panel currently has a parent.
                    removeView(mEditColumnView)
                }
                (requireActivity().window.decorView as ViewGroup).apply {
                    addView(mEditColumnView)
                }
                mEditColumnView?.requestLayout()
            }

            // A toolbar height of 0 means it has not been measured yet, so padding and background
            // height wait for the first pre-draw and the listener then removes itself.
            if (toolbarLayoutHeight == 0) {
                toolbar?.let {
                    val vto = it.getViewTreeObserver()
                    if (vto != null) {
                        vto.addOnPreDrawListener(
                            object : ViewTreeObserver.OnPreDrawListener {
                                override fun onPreDraw(): Boolean {
                                    setRelayContentViewPadding()
                                    resetTopBackGroundHeight()
                                    val toolbar = toolbar
                                    if (toolbar != null) {
                                        val vto = toolbar.getViewTreeObserver()
                                        vto?.removeOnPreDrawListener(this)
                                    }
                                    return true
                                }
                            }
                        )
                    }
                }
            } else {
                setRelayContentViewPadding()
                resetTopBackGroundHeight()
            }
        }

        // getItem builds a missing page from the mShowMenuData item with the same index and stores
        // it in list. HqyNavFragment pages also learn their index. A null fragment leaves the slot
        // empty, and super.getItem handles that index.
        contentFragmentAdapter = object : CatalogContentFragmentAdapter(manager, list) {
            override fun getItem(i: Int): Fragment {
                if (list[i] == null) {
                    Log.i("#CM", "step1: fragment list size " + list.size)
                    val mFragment: Fragment? = getViewContentFragment(mShowMenuData!![i])
                    if (null != mFragment) {
                        Log.i("#CM", "step2: current fragment is " + mFragment)
                        val baseFragment: Fragment = mFragment
                        if (baseFragment is HqyNavFragment) {
                            baseFragment.navigateIndex = i
                            Log.i("#CM", "step3: current index " + i)
                        }
                        list[i] = baseFragment
                    }
                }
                return super.getItem(i)
            }
        }.apply {
            // needDestory is turned off on the adapter before it is attached to the pager.
            needDestory = false
        }
        // The selection is reset before the new adapter is installed, so an older index does not
        // carry over.
        lastSelectIndex = 0
        viewPager?.setAdapter(contentFragmentAdapter)
        // One page on each side of the current page stays alive.
        viewPager?.setOffscreenPageLimit(1)
        initIndicator()
        // Without a flagged home item, the first tab becomes the home page.
        if (secondHomeIndex == -1) {
            secondHomeIndex = 0
        }
        viewPager?.setCurrentItem(secondHomeIndex)
        // onPageSelected is also called directly, so the restyling and chosen-state updates run
        // for the home page.
        onPageSelected(secondHomeIndex)

    }

    /**
     * Last index the navigator reported as selected; -1 until the first selection, and reset to 0
     * each time the pages are rebuilt.
     */
    var lastSelectIndex = -1

    /**
     * Handles a channel picked in the edit panel: it records the index, scrolls the pager smoothly
     * to it and pauses list videos. Exceptions are only printed.
     */
    override fun onSelect(ps: Int) {
        lastSelectIndex = ps
        SearchNavigateActivity.setCatalogId(lastSelectIndex)
        // 显示进行选择
        try {
            viewPager?.setCurrentItem(lastSelectIndex, true)
            EventBus.getDefault().post(OnPauseBaoliaoViedeoList())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Keeps the loading view below the toolbar and status bar, the same way the tab view is
     * offset.
     */
    override fun setTopBackground(navBarBackground: NavBarBackground) {
        super.setTopBackground(navBarBackground)
        if (loadingView != null) {
            var lp = loadingView.layoutParams as? ViewGroup.MarginLayoutParams
            lp?.topMargin =
                toolbarLayoutHeight + ViewUtils.getStatusBarHeight(mRootView.context.resources)
            loadingView.requestLayout()
        }
    }


    /**
     * The edit panel may be attached to the activity's decor view, so it is removed there by its
     * current parent. The catalog list is then cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        (mEditColumnView?.parent as? ViewGroup)?.removeView(mEditColumnView)
        if (navigateItems != null) {
            navigateItems!!.clear()
        }
    }

    /**
     * A copy of the list is saved under Catatlogs, the same key getArgs reads from the arguments
     * and the intent; nothing is saved when the list is null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val items: ArrayList<CatalogItem> = ArrayList()
        if (navigateItems != null) {
            items.addAll(navigateItems!!)
            outState.putParcelableArrayList(Catatlogs, items)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Replaces a child page after an LBS choice. If the old fragment is one of this adapter's
     * pages, the tab title, data and edit panel are updated at its index. Unless sameId is true or
     * LBSChooseListener has already handled it, a new page is also swapped in. Otherwise the
     * replacement goes to a parent fragment that implements IHammerNavigate4LBS.
     */
    override fun updateChildItemFragment(
        catalogItem: CatalogItem,
        oldFragment: Fragment,
        sameId: Boolean
    ) {
        if (contentFragmentAdapter != null
            && contentFragmentAdapter!!.list != null
            && contentFragmentAdapter!!.list.contains(oldFragment)
        ) {
            val index: Int = if (contentFragmentAdapter != null && contentFragmentAdapter!!.list != null) {
                contentFragmentAdapter!!.list.indexOf(oldFragment)
            } else -1

            // The index has to be valid for mDataList; mShowMenuData is checked again because its
            // size can differ.
            if (mDataList != null && index > -1 && index < mDataList.size) {
                mDataList[index] = catalogItem
                if (mShowMenuData != null && index < mShowMenuData!!.size) {
                    val catalogItemTemp: CatalogItem? = mShowMenuData!![index]
                    if (catalogItemTemp != null) {
                        catalogItemTemp.catname = (catalogItem.catname)
                        val itemView: SimplePagerTitleView? =
                            commonNavigator.getPagerTitleView(index) as SimplePagerTitleView?
                        itemView?.text = catalogItem.catname

                        mEditColumnView?.updateChannelItem(catalogItem, index)
                        mCatalogItemContainer?.onPageScrolled(index, 0f, 0)
                    }
                }

            }
            // Setting hadHandle first means that while the flag stays set, further calls only
            // rename tabs and do not replace pages.
            if (!sameId && !LBSChooseListener.getInstance().hadHandle) {
                LBSChooseListener.getInstance().hadHandle = true
                val mFragment: Fragment? = getViewContentFragment(catalogItem)
                if (null != mFragment) {
                    if (mFragment is HqyNavFragment) {
                        mFragment?.navigateIndex = index
                        mFragment?.hadChoosed = true
                    }
                    // The new page is put into both the adapter and the pager at the old index and
                    // is marked chosen.
                    contentFragmentAdapter?.setItem(index, mFragment)
                    viewPager?.updateItemFragment(index, mFragment)
                }

            }
        } else {
            // A fragment that is not one of these pages is handled only through a parent that
            // implements IHammerNavigate4LBS.
            if (oldFragment.parentFragment is IHammerNavigate4LBS && !sameId && !LBSChooseListener.getInstance().hadHandle) {
                LBSChooseListener.getInstance().hadHandle = true
                val mFragment: Fragment? = getViewContentFragment(catalogItem)
                if (null != mFragment) {
                    (oldFragment.parentFragment as IHammerNavigate4LBS).replaceLBSFragment(
                        catalogItem,
                        oldFragment,
                        mFragment
                    )
                }
            }

        }
    }

    /**
     * Page slots shared with the adapter; null until getItem or onChange creates the fragment.
     */
    internal var list = ArrayList<Fragment?>()

    /**
     * Passes f5 to the current page when it implements ToolBarActionF5OrTop. The guards keep the
     * page index inside the adapter's count.
     */
    override fun f5() {
        if (contentFragmentAdapter == null || viewPager == null) {
            return
        }
        if (contentFragmentAdapter!!.count <= 0
            || viewPager!!.currentItem >= contentFragmentAdapter!!.count
        ) {
            return
        }
        // Asking getItem may create the current page's fragment if it does not exist yet.
        val fragment = if (contentFragmentAdapter != null)
            contentFragmentAdapter!!.getItem(viewPager!!.currentItem) else null
        if (fragment != null && fragment is ToolBarActionF5OrTop) {
            fragment.f5()
        }
    }

    /**
     * Same checks as f5, but passes gun to the current page.
     */
    override fun gun() {
        if (contentFragmentAdapter == null || viewPager == null) {
            return
        }
        if (contentFragmentAdapter!!.count <= 0
            || viewPager!!.currentItem >= contentFragmentAdapter!!.count
        ) {
            return
        }
        val fragment = if (contentFragmentAdapter != null)
            contentFragmentAdapter!!.getItem(viewPager!!.currentItem) else null
        if (fragment != null && fragment is ToolBarActionF5OrTop) {
            fragment.gun()
        }
    }

    /**
     * The flag is set before the guards, so a later choosedIndexNavigate works even if the pages
     * are not built yet.
     */
    override fun choosed() {
        isChoosed = true
        if (contentFragmentAdapter == null || viewPager == null) {
            return
        }
        if (contentFragmentAdapter!!.count <= 0
            || viewPager!!.currentItem >= contentFragmentAdapter!!.count
        ) {
            return
        }
        val fragment: Fragment? = if (contentFragmentAdapter != null)
            contentFragmentAdapter!!.getItem(viewPager!!.currentItem) else null
        if (fragment != null && fragment is INaviateState) {
            fragment?.choosed()
        }
    }

    /**
     * Clears the flag first, then marks the current page unchosen if it is an INaviateState.
     */
    override fun unChosoed() {
        isChoosed = false
        if (contentFragmentAdapter == null || viewPager == null) {
            return
        }
        if (contentFragmentAdapter!!.count <= 0
            || viewPager!!.currentItem >= contentFragmentAdapter!!.count
        ) {
            return
        }
        val fragment: Fragment? = if (contentFragmentAdapter != null)
            contentFragmentAdapter!!.getItem(viewPager!!.currentItem) else null
        if (fragment != null && fragment is INaviateState) {
            fragment?.unChosoed()
        }
    }

    /**
     * Passes the hidden state on to the child pages. Hiding hides every page. Showing reveals only
     * the current page and reports the others as hidden. For example, with 3 pages and page 1
     * current, showing sends hidden=true to pages 0 and 2 and hidden=false to page 1.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When isContainsShanshiping is true, video pause or resume events are posted before the
        // children are told.
        if (isContainsShanshiping && hidden) {
            EventBus.getDefault().post(OnVideoPause())
        } else if (isContainsShanshiping && !hidden) {
            EventBus.getDefault().post(OnVideoResume())
        }
        if (contentFragmentAdapter != null && contentFragmentAdapter!!.list != null) {
            var index = 0
            for (fragment in contentFragmentAdapter!!.list) {
                if (fragment != null) {
                    if (hidden) {
                        fragment.onHiddenChanged(hidden)
                    } else { //show
                        if (viewPager != null && index == viewPager!!.currentItem) {
                            fragment.onHiddenChanged(hidden)
                        } else {
                            fragment.onHiddenChanged(!hidden)
                        }
                    }
                }
                // The index counts null slots too, so it stays in line with the pager positions.
                index++
            }
        }
    }

    var isContainsShanshiping: Boolean = false
    var isRectTabStyle = false

    /**
     * Catatlogs is the "catalogs" key used for the arguments, the intent extras and the saved
     * state.
     */
    companion object {
        @JvmField
        val Catatlogs = "catalogs"
    }
}
