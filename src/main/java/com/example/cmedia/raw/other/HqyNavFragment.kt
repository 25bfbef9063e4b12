/*
 * Base fragment for navigation pages that builds a two-level view. onCreateView picks a top-level
 * or second-level frame from the Navigate parcelable and may inflate a toolbar. It then inflates
 * the subclass layout from getLayoutResID as realyContentView. The toolbar height is 0 before
 * layout, so padding and the top background height are recomputed by one-shot pre-draw listeners.
 * Scroll state lives as bit flags in scrollerFlags and is pushed to listeners on every change. The
 * class also colours refresh headers, manages a floating button group and handles EventBus login
 * and ad events.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.database.Observable
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

const val NONE = 0
const val TRANSBG = 1
const val SECONDFLOOR = 2

/**
 * FLAG_ 开头的变量用于标记滚动状态
 */
/**
 * 父控件正在初始化滚动位置
 */
const val FLAG_SCROLL_INIT = 0

/**
 * 父控件滚动到顶部
 */
const val FLAG_SCROLL_TOP = 1

/**
 * 父控件滚动到指定位置
 */
const val FLAG_SCROLL_POSITION = 2


/**
 * 判断当前父控件的滚动状态
 */
fun hasFlag(scrollFlags: Int, flag: Int): Boolean {
    // Zero has no bits, so it matches only when no flag is set: hasFlag(0, FLAG_SCROLL_INIT) is
    // true and hasFlag(1, FLAG_SCROLL_INIT) is false.
    if (flag == 0) {
        return scrollFlags == flag
    }
    // Other flags are tested bitwise, so combined states work: with scrollFlags 3,
    // FLAG_SCROLL_POSITION gives 3 and 2 = 2, which is non-zero, so true.
    return scrollFlags and flag != 0
}

abstract class HqyNavFragment : BaseFragment, INaviateState, Handler.Callback, IListItemScroller, IScrollerRangeChangeObserver, ICMP26Holder {

    /**
     * Main-looper handler with this fragment as its callback. handleMessage returns false, so the
     * runnables posted here (the Glide image update and the delayed ad dialog) run on the main
     * thread.
     */
    protected var handler: Handler = Handler(Looper.getMainLooper(), this)

    /**
     * Disposed in onDestroy, so subscriptions added to it end with the fragment.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Bundle key used to write saveInstanceArguments in onSaveInstanceState and to read it back in
     * onCreate.
     */
    @JvmField
    val SaveArgs = "SaveArgs"
    /**
     * Saved only when non-null, so a null value is simply absent after recreation.
     */
    @JvmField
    var saveInstanceArguments: Bundle? = null
    /**
     * Appears in the root view's content description set in onViewCreated.
     */
    @JvmField
    var navigateIndex = 0

    constructor() : super() {
        Log.w(TAG, this.javaClass.simpleName + "init")
    }


    /**
     * Read from the "navigate" parcelable in onCreateView. When it is null, the second-level
     * layout is used and no toolbar is built.
     */
    open var navigate: Navigate? = null
    open var nid: String? = null
    /**
     * Set by choosed and cleared by unChosoed.
     */
    @JvmField
    var hadChoosed = false


    /**
     * Root of the subclass layout inflated into the content stub; it is null if that layout's root
     * is not a ViewGroup.
     */
    var realyContentView: ViewGroup? = null
    /**
     * True only when navigate has is_top_bar > 0 and a category other than "13".
     */
    var showToolBar = false

    /**
     * Bit set of FLAG_ values; each change made through the methods below notifies
     * scrollRangeChangeObservable.
     */
    private var scrollerFlags = 0

    protected fun setScrollerFlag(flag: Int) {
        // No notification is sent when the value is unchanged.
        if (scrollerFlags == flag) return
        // Both masked terms are always 0, so this replaces the whole set with flag: from 3,
        // setScrollerFlag(1) leaves 1.
        scrollerFlags = 0 or (scrollerFlags and 0) or flag
        scrollRangeChangeObservable.notifyScrollRangeChange()
    }

    protected fun addScrollerFlag(flag: Int) {
        // Returns early when flag shares any bit with the current set; otherwise ORs it in, e.g. 1
        // plus 2 gives 3.
        if (hasScrollerFlag(flag)) return
        scrollerFlags = scrollerFlags or flag
        scrollRangeChangeObservable.notifyScrollRangeChange()
    }

    protected fun removeScrollerFlag(flag: Int) {
        // Clears flag's bits, e.g. 3 without 1 leaves 2. If none of those bits were set, nothing
        // is notified.
        val temp = scrollerFlags and flag.inv()
        if (temp == scrollerFlags) return
        scrollerFlags = temp
        scrollRangeChangeObservable.notifyScrollRangeChange()
    }

    protected fun hasScrollerFlag(flag: Int): Boolean {
        return scrollerFlags and flag != 0
    }

    /**
     * Backs ICMP26Holder. currentCmp26, which gates the top background, is a separate open method
     * and does not read this field.
     */
    var cmp26Flag: Boolean = false

    override fun addCMP26Flag() {
        this.cmp26Flag = true
    }

    override fun removeCMP26Flag() {
        this.cmp26Flag = false
    }

    override fun hasCMP26(): Boolean {
        return this.cmp26Flag
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the extra bundle that onSaveInstanceState wrote under SaveArgs.
            saveInstanceArguments = savedInstanceState.getBundle(SaveArgs)
        }
    }

    /**
     * Set in onCreateView to !showToolBar when navigate exists. Without navigate it stays false,
     * so neither toolbar branch runs.
     */
    var when_toolbar_noshow: Boolean = false

    /**
     * Pushes realyContentView down below the status bar and the toolbar when the toolbar is shown.
     * While the toolbar height is still 0, it also registers a one-shot pre-draw listener that
     * calls this method again after layout.
     */
    protected open fun setRelayContentViewPadding() {
        realyContentView?.let {
            it.setBackgroundColor(Color.TRANSPARENT)
            if (toolbarLayoutHeight == 0 && showToolBar) {
                toolbar?.let {
                    it.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            setRelayContentViewPadding()
                            toolbar?.viewTreeObserver?.removeOnPreDrawListener(this)
                            return true
                        }
                    })
                }
            }
        }


        // Top padding is status bar height plus toolbar container height on KitKat and later, e.g.
        // 72 + 144 = 216 px. Before layout the container height is 0, so only the status bar is
        // covered until the pre-draw pass. toolbar and its container must be non-null here.
        if (showToolBar) {
            realyContentView?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    val sbStatusHeight = ViewUtils.getStatusBarHeight(it.context.resources)
                    it.setPaddingRelative(
                            it.paddingStart,
                            sbStatusHeight + toolbar!!.container!!.height,
                            it.paddingEnd,
                            it.paddingBottom
                    )
                    Log.d(TAG, "SecondNav 2左：" + it.paddingStart + " 上:" + it.paddingTop + " 右:" + it.paddingEnd + " 下" + it.paddingBottom + "  toolbarLayoutHeight: " + toolbarLayoutHeight)
                } else {
                    // Before KitKat, only the toolbar container height is used.
                    it.setPaddingRelative(
                            it.paddingStart,
                            toolbar!!.container!!.height,
                            it.paddingEnd,
                            it.paddingBottom
                    )
                    Log.d(TAG, "SecondNav 1左：" + it.paddingStart + " 上:" + it.paddingTop + " 右:" + it.paddingEnd + " 下" + it.paddingBottom)
                }
            }
        }
    }

    /**
     * Image behind the status bar and toolbar; it is looked up in onViewCreated and sized by
     * setTopBackground2.
     */
    var top_back_ground: ImageView? = null


    /**
     * Toolbar container height in pixels. It is 0 when the toolbar or its container is missing,
     * and also 0 before the first layout.
     */
    val toolbarLayoutHeight: Int
        get() {
            if (toolbar == null) {
                Log.d(TAG, "toolbar is null ")
                return 0
            }
            if (toolbar?.container == null) {
                Log.d(TAG, "toolbar container is null ")
                return 0
            }
            return toolbar?.container?.height!!
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setTag(R.id.topLevelNav, this)
        this.view?.setContentDescription("index:" + navigateIndex + "+  " + this.javaClass.simpleName + Calendar.getInstance().time)
        // Frames under an ISecondFragment root stay transparent; frames under any other root get a
        // white background.
        if (getRootFragment() is ISecondFragment) {
            this.mRootView?.setBackgroundColor(Color.TRANSPARENT)

        } else {
            this.mRootView?.setBackgroundColor(Color.WHITE)
        }



        top_back_ground = view.findViewById(R.id.top_back_ground)
        // When navigate exists but no toolbar is shown, the content is moved below the status bar
        // with a top margin instead of padding. This happens only if its layout params support
        // margins. Subclasses opt out by overriding needSetRealContentMargin.
        if (when_toolbar_noshow && needSetRealContentMargin()) {
            realyContentView?.let {
                it.setBackgroundColor(Color.WHITE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    var sbStatusHeight = ViewUtils.getStatusBarHeight(view.context.resources)
                    var param = it.layoutParams as? ViewGroup.MarginLayoutParams
                    if (param != null) {
                        param.topMargin = sbStatusHeight
                        it.requestLayout()
                    }
                }
            }
        }


    }

    open fun needSetRealContentMargin(): Boolean {
        return true
    }

    /**
     * Subclasses can override setTopBackground or setTopBackground2 separately.
     */
    open fun setTopBackground(navBarBackground: NavBarBackground) {
        Log.i("mmm", "setTopBackground: " + navBarBackground.type)
        setTopBackground2(navBarBackground)
    }

    open fun setTopBackground2(navBarBackground: NavBarBackground) {
        // Type "1" is a plain colour; any other type loads navBarBackground.img with Glide.
        if (navBarBackground.type == "1") {
            try {
                // When currentCmp26 is true the colour is not applied, but the height below is
                // still set.
                if (!currentCmp26()) {
                    top_back_ground?.setBackgroundColor(Color.parseColor(navBarBackground.color))
                    top_back_ground?.setImageDrawable(null)
                }

                // The height covers status bar plus toolbar, e.g. 72 + 144 = 216 px, with the
                // status bar as top padding. If parseColor rejects the colour above, the exception
                // skips these height steps.
                val sbStatusHeight = ViewUtils.getStatusBarHeight(mRootView.context.resources)
                top_back_ground?.setPaddingRelative(0, sbStatusHeight, 0, 0)
                val height = sbStatusHeight + toolbarLayoutHeight
                top_back_ground?.layoutParams?.height = height
                top_back_ground?.requestLayout()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Same height as the colour branch, but with no top padding.
            val height = ViewUtils.getStatusBarHeight(mRootView.context.resources) + toolbarLayoutHeight
            top_back_ground?.layoutParams?.height = height
            top_back_ground?.setPaddingRelative(0, 0, 0, 0)
            top_back_ground?.requestLayout()


            top_back_ground?.let {
                // submit() loads without a target, so the listener applies the drawable itself.
                Glide.with(this)
                        .load(navBarBackground.img).listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                // Returning true marks the failure as handled; the current
                                // background stays.
                                return true
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                // Posted to the main-looper handler so the views change on the
                                // main thread; currentCmp26 is checked again at that point.
                                handler.post {
                                    if (!currentCmp26()) {
                                        top_back_ground?.setBackgroundColor(Color.WHITE)
                                        top_back_ground?.setImageDrawable(resource)
                                    }
                                }

                                return false
                            }
                        }).submit()
            }
        }
    }

    fun resetTopBackGroundHeight() {
        // Runs only when the toolbar is shown and navigate has a top_background. The pre-draw
        // listener in onCreateView calls it to redo the height once the toolbar has been measured.
        if (showToolBar && navigate != null && navigate?.top_background != null) {
            setTopBackground(navigate?.top_background!!)
        }
    }

    /**
     * Defaults to false; a subclass returning true stops setTopBackground2 from painting the
     * colour or image.
     */
    open fun currentCmp26(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration starts here and ends in onDestroy. The isRegistered check prevents EventBus
        // rejecting a second registration when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // Saved state takes precedence over the fragment arguments; when both are null,
        // createBundle keeps its previous value.
        if (savedInstanceState != null) {
            this.createBundle = savedInstanceState
        } else {
            if (fragmentArguments != null) {
                this.createBundle = fragmentArguments
            }
        }


        navigate = createBundle?.getParcelable("navigate") as Navigate?

        var layoutResId = com.example.cmedia.R.layout._newnavbasefragment_secondlevel
        if (navigate != null) {
            // is_top_bar > 0 shows the toolbar, but category "13" forces it off. Any non-null
            // navigate also switches to the top-level frame.
            showToolBar = navigate!!.is_top_bar > 0
            if ("13" == navigate?.category)
                showToolBar = false

            when_toolbar_noshow = !showToolBar
            layoutResId = R.layout._newnavbasefragment_toplevel
        }

        //区分 是一级 布局 还是二级布局
        this.mRootView = inflater.inflate(layoutResId, null) as ViewGroup

        // Entered whenever navigate exists, because exactly one of these two flags is then true.
        if (showToolBar || when_toolbar_noshow) {
            var toolbarStub = mRootView.findViewById<ViewStub>(R.id.toolbarStub)
            if (null != toolbarStub) {
                toolbarStub.inflate()
            }

            toolbar = mRootView?.findViewById(R.id.mediacloudapp_toolbar)

            // Before layout the height is 0. A one-shot pre-draw listener therefore redoes the
            // padding and top background height with the real value, then removes itself.
            if (toolbarLayoutHeight == 0 && showToolBar) {
                toolbar?.let {
                    it.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            setRelayContentViewPadding()
                            resetTopBackGroundHeight()
                            toolbar?.viewTreeObserver?.removeOnPreDrawListener(this)
                            return true
                        }
                    })
                }
            }

            // Setting visibility on an already inflated ViewStub applies to the inflated view, so
            // this hides the toolbar when only when_toolbar_noshow is set.
            if (!showToolBar && toolbarStub != null) {
                toolbarStub.visibility = View.GONE
            }
            if (fragmentArguments != null)
                // The back button follows the canBack argument and defaults to false when it is
                // absent.
                toolbar?.isShowBack = fragmentArguments!!.getBoolean("canBack", false)
            if (navigate != null) {
                // The third argument is true exactly when the toolbar is shown.
                toolbar?.update(navigate!!, this, !when_toolbar_noshow)
                Log.d(TAG, "MMP toolbarLayoutHeight " + toolbarLayoutHeight)
            }
        }
        // Category "13" also hides the toolbar background container and the toolbar, even though
        // the toolbar was inflated above.
        if ("13" == navigate?.category) {
            toolBarBgContainer = mRootView?.findViewById(R.id.toolBarBgContainer)
            toolBarBgContainer?.visibility = View.GONE
            toolbar?.visibility = View.GONE
        }
        val contentStub = mRootView.findViewById<View>(R.id.navigateContentView) as ViewStub
        // The subclass chooses the content layout through getLayoutResID.
        contentStub.layoutResource = getLayoutResID()
        // as? yields null for a non-ViewGroup root; later safe calls on realyContentView then do
        // nothing.
        realyContentView = contentStub.inflate() as? ViewGroup
        realyContentView?.setBackgroundColor(Color.TRANSPARENT)
        // Padding is applied only with a visible toolbar; the hidden-toolbar case relies on the
        // top margin set in onViewCreated.
        if (showToolBar) {
            setRelayContentViewPadding()
        }
        return mRootView
    }

    /**
     * Pads a view below the fixed top_action_bar_height dimension, adding the status bar height on
     * KitKat and later. Unlike setRelayContentViewPadding, it does not depend on the toolbar's
     * measured height.
     */
    fun appfacFit(it: View) {
        val topPadding = it.context.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val sbStatusHeight = ViewUtils.getStatusBarHeight(it.context.resources)
            it.setPaddingRelative(
                    it.paddingStart,
                    sbStatusHeight + topPadding,
                    it.paddingEnd, it.paddingBottom
            )

        } else {
            it.setPaddingRelative(it.paddingStart, topPadding

                    , it.paddingEnd, it.paddingBottom)
        }
    }

    /**
     * Delegates to handleScroller, which returns false unless a subclass overrides it.
     */
    override fun dispatchScroller(): Boolean {
        return handleScroller()
    }

    override fun handleScroller() = false


    /**
     * An inner class, so notifyScrollRangeChange can read the fragment's current scrollerFlags.
     * The overrides check mObservers first because android.database.Observable throws on null,
     * duplicate or unknown observers; here those cases are silently ignored.
     */
    inner class ScrollRangeChangeObservable : Observable<IScrollerRangeChangeListener>() {
        override fun registerObserver(observer: IScrollerRangeChangeListener?) {
            if (observer != null) {
                if (!mObservers.contains(observer)) {
                    super.registerObserver(observer)
                }
            }
        }

        override fun unregisterObserver(observer: IScrollerRangeChangeListener?) {
            if (observer == null) return
            if (mObservers.contains(observer)) {
                super.unregisterObserver(observer)
            }
        }

        fun notifyScrollRangeChange() {
            // Each listener receives the full current flag set, not just the bit that changed.
            for (observer in mObservers)
                observer.onScrollRangeChange(scrollerFlags)
        }
    }

    @JvmField
    val scrollRangeChangeObservable = ScrollRangeChangeObservable()

    override fun registerScrollerRangeChangeListener(listener: IScrollerRangeChangeListener?) {
        // Null is rejected with an exception here, although the observable itself would ignore it.
        if (listener == null) throw java.lang.RuntimeException("not allow register a null object into ScrollRangeChangeObservable")
        scrollRangeChangeObservable.registerObserver(listener)
        // Pushes the current flags immediately, so a new listener starts in sync without waiting
        // for the next change.
        listener.onScrollRangeChange(scrollerFlags)
    }

    override fun unregisterScrollerRangeChangeListener(listener: IScrollerRangeChangeListener?) {
        scrollRangeChangeObservable.unregisterObserver(listener)
    }

    /**
     * Only the first item is checked: true when the list is non-null, non-empty and item 0 has
     * widget 999926. The two methods below follow the same rule with 999931 and 999936.
     */
    protected fun needRemoveSelfBanner(componentItems: List<ComponentItem>?): Boolean {
        return componentItems != null && !componentItems.isEmpty() && componentItems[0]?.widget == 999926
    }

    fun needAddComponent31(componentItems: List<ComponentItem>?): Boolean {
        return componentItems != null && !componentItems.isEmpty() && componentItems[0]?.widget == 999931
    }

    fun needAddComponent36(componentItems: List<ComponentItem>?): Boolean {
        return componentItems != null && !componentItems.isEmpty() && componentItems[0]?.widget == 999936
    }

    /**
     * Returning false lets Handler fall through to its own handleMessage.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }


    var toolbar: HqySbToolBar? = null
    var toolBarBgContainer: ViewGroup? = null
    @JvmField
    var floatButtonGroup: FloatButtonGroup? = null


    /**
     * Skipped when the fragment has no live activity. The FloatButtonGroup is created once and
     * added to mRootView only while it has no parent. setData runs on every call, so repeated
     * calls update the same group.
     */
    protected fun initFloatWin(data: JSONObject?) {
        if (activity == null || activity?.isDestroyed == true) {
            return
        }
        if (floatButtonGroup == null) {
            floatButtonGroup = FloatButtonGroup(activity as Context)
        }
        floatButtonGroup?.let {
            if (it.parent == null) {
                val margin = requireActivity().resources.getDimensionPixelSize(R.dimen.dime_twenty)

                val defaultParam = requireActivity().resources.getDimensionPixelSize(R.dimen.dime_60)

                val bottomMargin = requireActivity().resources.getDimensionPixelSize(R.dimen.dimen50)


                // Wrap-content width and dime_60 height, pinned to the bottom end with dime_twenty
                // side margins and a bottom margin of dimen50 plus dime_twenty.
                val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, defaultParam)
                lp.alignWithParent = true
                lp.addRule(RelativeLayout.ALIGN_PARENT_END)
                lp.marginEnd = margin
                lp.marginStart = margin
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                lp.bottomMargin = bottomMargin + margin
                // The params are set after addView and replace the defaults the parent generated.
                mRootView.addView(floatButtonGroup)
                floatButtonGroup?.layoutParams = lp
            }
        }
        floatButtonGroup?.setData(data)
    }

    fun hideFloatWin() {
        // Only an attached group is torn down; nulling it makes the next initFloatWin build a new
        // one.
        if (floatButtonGroup?.parent != null) {
            (floatButtonGroup?.parent as ViewGroup).removeView(floatButtonGroup)
            floatButtonGroup?.clear()
            floatButtonGroup = null
        }
    }

    fun setFloatWinVisible(visible: Int) {
        if (floatButtonGroup != null) {
            floatButtonGroup?.visibility = visible
        }
    }

    fun haveFloat(): Boolean {
        // False when there is no group or the group has no componentItem yet.
        return floatButtonGroup?.componentItem != null
    }


    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this)
        compositeDisposable.dispose()
    }

    override fun onDestroyView() {
        // Detaches the root from its container before the base class tears down the view.
        if (mRootView?.parent != null) {
            (mRootView?.parent as ViewGroup).removeView(mRootView)
        }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written only when non-null, matching the optional read in onCreate.
        saveInstanceArguments?.let {
            outState.putBundle(SaveArgs, it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Colours a refresh layout's background and header from navigate; returns without changes when
     * special_effect is 1 or 2. Pages whose root is neither SecondNav nor NestedNav use
     * top_background. Under HammerNavigateSub, three_navigate's colour is used. Otherwise
     * secondNavOnToolBar chooses between top_background and the second_navigate settings. Any
     * colour that fails to parse falls back to white.
     */
    fun setRefreshLayoutColor(refreshLayout: XSmartRefreshLayout?, navigate: Navigate?) {
        if (refreshLayout == null || navigate == null) return
        val special_effect = navigate.special_effect
        if (special_effect == 1 || special_effect == 2)
            return

        var headerTextColor = Color.BLACK
        var isFristCategory = false
        var headerBackgroundColor = Color.BLACK
        if (getRootFragment()!!.javaClass.simpleName != "SecondNav" && getRootFragment()!!.javaClass.simpleName != "NestedNav") {
            headerBackgroundColor = if (navigate.top_background?.type == "1") {
                try {
                    Color.parseColor(navigate.top_background?.color)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Color.WHITE
                }
            } else {
                Color.WHITE
            }
            isFristCategory = true
        } else {
            val simpleName = this.parentFragment?.javaClass?.simpleName
            if (simpleName == "HammerNavigateSub") {
                try {
                    headerBackgroundColor = Color.parseColor(navigate.three_navigate?.background_color)
                } catch (e: Exception) {
                    e.printStackTrace()
                    headerBackgroundColor = Color.WHITE
                }
            } else {
                // The page counts as a first category when its fragment manager holds exactly one
                // fragment.
                isFristCategory = fragmentManager?.fragments?.size == 1
                try {
                    if (navigate.secondNavOnToolBar()) {  //顶lan
                        headerBackgroundColor = if (navigate.top_background?.type == "1") {
                            try {
                                Color.parseColor(navigate.top_background?.color)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Color.WHITE
                            }
                        } else {
                            Color.WHITE
                        }
                    } else {
                        headerBackgroundColor = if (navigate.second_navigate?.style == 1) {
                            if (navigate.second_navigate?.navigate_show_backgroud?.type == 1) {
                                // navigate_show_backgroud type 1 uses the server's mainColor
                                // instead of a parsed colour.
                                val serverAppConfigInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(refreshLayout.context)
                                serverAppConfigInfo.mainColor
                            } else {
                                Color.parseColor(navigate.second_navigate?.navigate_show_backgroud?.color)
                            }
                        } else {
                            Color.WHITE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    headerBackgroundColor = Color.WHITE
                }
            }
        }

        // For first-category pages inside NavigateActivity, customDetailNavigateBgColor overrides
        // the earlier result when it starts with "#"; otherwise the server mainColor does.
        if (isFristCategory) {
            if (activity?.javaClass?.simpleName == "NavigateActivity") {
                val customDetailNavigateBgColor = AppFactoryGlobalConfig.getAppServerConfigInfo(activity as Context).customDetailNavigateBgColor
                headerBackgroundColor = if (customDetailNavigateBgColor != null && customDetailNavigateBgColor.startsWith("#")) {
                    Color.parseColor(customDetailNavigateBgColor)
                } else {
                    val serverAppConfigInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(activity as Context)
                    serverAppConfigInfo.mainColor
                }
            }
        }

        // Only exact opaque white gives black text: "#FFFFFF" gives black, while "#FEFEFE" gives
        // white.
        headerTextColor = if (headerBackgroundColor == Color.WHITE) {
            Color.BLACK
        } else {
            Color.WHITE
        }

        refreshLayout.setFooterMaxDragRate(1f)
        refreshLayout?.setBackgroundColor(headerBackgroundColor)
        refreshLayout!!.setHeaderBackgroundColor(headerBackgroundColor)
        refreshLayout?.setHeaderTextColor(headerTextColor)
    }

    /**
     * Marks the page as chosen. When its catalog argument has an afpAdCatalog with position_id >
     * 0, it makes that id the current ad nav and requests its data. The id combines catid and
     * position_id the same way showAdDialog does, so the two match. fragmentArguments must be
     * non-null.
     */
    override fun choosed() {
        hadChoosed = true
        val catalogItem = fragmentArguments!!.getParcelable<CatalogItem>("catalog")
        if (catalogItem != null && catalogItem.afpAdCatalog != null && catalogItem.afpAdCatalog.position_id > 0) {
            val id = catalogItem.catid + catalogItem.afpAdCatalog.position_id
            NavigateAdUtils.getInstance().setCurrentNav(id)
            NavigateAdUtils.getInstance().getAfpData(catalogItem, id)
            Log.w(TAG, "choosed:" + catalogItem)
        }
    }

    /**
     * On any LoginEvent, clears the toolbar's integral if the user is no longer logged in; ignored
     * while detached from an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResultOrResumeHandlea(loginEvent: LoginEvent) {
        if (activity == null) return
        if (!UserInfo.isLogin(activity as Context)) {
            toolbar?.clearnIntegral()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the toolbar integral each time the page resumes.
        toolbar?.getIntegral()
    }

    override fun unChosoed() {
        Log.w(TAG, "unChosoed")
        hadChoosed = false
    }

    /**
     * Sticky, so a result posted before this fragment registers in onCreateView is still
     * delivered. The dialog shows only when this page's id is the current nav, matches
     * result.type, has not been shown yet and has at least one ad result. Marking it as shown
     * stops repeats.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun showAdDialog(result: AfpCatalogEventResult) {
        try {
            val catalogItem = fragmentArguments!!.getParcelable<CatalogItem>("catalog")
            val id = catalogItem!!.catid + catalogItem.afpAdCatalog.position_id
            val currentNav = NavigateAdUtils.getInstance().current

            if (id == currentNav && currentNav == result.type && !NavigateAdUtils.getInstance().hasShowed(currentNav)) {
                if ((result.data as IAdResults).adResults != null && (result.data as IAdResults).adResults.size > 0) {
                    val runnable = Runnable {
                        NavigateAdUtils.getInstance().showAdDialog(activity as Activity?, result)
                        NavigateAdUtils.getInstance().addShowedNav(currentNav)
                    }
                    // With an activity, the dialog shows at once. Otherwise it runs once, 500 ms
                    // later, and reads activity again at that time.
                    if (activity != null) {
                        runnable.run()
                    } else {
                        handler?.postDelayed(runnable, 500)
                    }
                }
            }
        } catch (ignore: Exception) {
            // Missing arguments, catalog or afpAdCatalog end here without a dialog.
            ignore.printStackTrace()
        }
    }
}
