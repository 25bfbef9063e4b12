/*
 * Builds the author page's menus from the network and wires their UI, as extension functions on
 * MediaAuthorDetailActivity. The bottom menu comes from getAuthorMenu, which lays out one
 * equal-width cell per item. Tapping a cell goes to showAuthorMenuPop, which either runs the item
 * at once through menuItemClickCall or toggles a popup list of its children. The top menu goes
 * from getCatalogById, which parses the JSON into AuthorMenuItem objects, to showTabLayoutMenu,
 * which creates one fragment per item and binds a ViewPager to a MagicIndicator navigator. These
 * functions share the activity's frags list, popMenuMap (popups keyed by anchor view) and the
 * menuPopBg overlay; reflexTabLayoutItemPadding separately adjusts XTabLayout tabs through
 * reflection.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.example.cmedia.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenralia.app.user.utils.RxUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.json.JSONObject

/**
 * 获取自媒体菜单
 */
fun MediaAuthorDetailActivity.getAuthorMenu() {
    val mApi = DataInvokeUtil.getZiMeiTiApi()
    // The raw response is parsed into AuthorMenuResult by TransUtils.fastJSonTransform, then
    // passed through the scheduler transformer from RxUtils before the callbacks run; failures are
    // only logged.
    mApi.getAuthorMenu(author_id)
        .compose(TransUtils.fastJSonTransform(AuthorMenuResult::class.java))
        .compose(RxUtils.schedulersTransformer())
        .subscribe({
            // Nothing is built if the activity is finishing or the response state is false.
            if (!isFinish && it.state) {
                val menuContainer = findViewById<LinearLayout>(R.id.bottomMenu)
                val bottomMenu = it.data?.meta?.bottom_menu
                // The row's visibility is left unchanged when bottom_menu is null or empty; it is
                // made visible only when there are items to add.
                if (bottomMenu != null && bottomMenu.isNotEmpty()) {
                    menuContainer.visibility = View.VISIBLE
                    // Inside this loop `it` is the menu item, not the response, so each cell's
                    // click listener captures its own item.
                    it.data?.meta?.bottom_menu?.forEach {
                        val textView = TextView(this)
                        textView.setTextViewFont()
                        val container = LinearLayout(this)
                        container.setOnClickListener { v ->
                            showAuthorMenuPop(v, it)
                        }
                        textView.setTextColor(resources.getColor(R.color.text333))
                        textView.gravity = Gravity.CENTER
                        // Long names are shortened by sliceChar, so "ABCDEFG" is shown as
                        // "ABCD...".
                        textView.text = it.name.sliceChar()
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen13))
                        val dp = 1
                        // Width 0 with weight 1 splits the row equally among the items, at full height, and the
                        // 1px top margin leaves a thin gap.
                        val lpContainer = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                        lpContainer.topMargin = dp
                        lpContainer.weight = 1f
                        container.addView(textView)
                        container.gravity = Gravity.CENTER
                        menuContainer.addView(container, lpContainer)
                    }
                }
            }
        }, { Log.e("APPTAG", "error:" + it.message) })
}

/**
 * 获取目录列表
 */
fun MediaAuthorDetailActivity.getCatalogById(catalogId: String) {
    DataInvokeUtil.getZiMeiTiApi().getCatalogById(catalogId)
        .compose(RxUtils.schedulersTransformer())
        .subscribe(object : Observer<JSONObject> {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                Log.e("APPTAG", "error:" + e.message)
            }

            override fun onNext(t: JSONObject) {
                try {
                    // optJSONObject returns null for a missing key, and the next call on that null
                    // throws; that exception, like any Gson parse error, is caught below, so no
                    // tabs are built.
                    val dataArray = t.optJSONObject("result").optJSONArray("data")
                    // The anonymous TypeToken subclass keeps the generic List<AuthorMenuItem>
                    // type, so Gson builds AuthorMenuItem elements rather than plain maps.
                    val scheme = Gson().fromJson<List<AuthorMenuItem>>(dataArray.toString(),
                        object : TypeToken<List<AuthorMenuItem>>() {}.type
                    )
                    // A new result is assembled so that showTabLayoutMenu can read it through the
                    // same data.meta.top_menu path used for the bottom menu; Data and Meta are
                    // created only if the fresh object lacks them.
                    val e = AuthorMenuResult()
                    val data = e.data ?: Data().also {
                        e.data = it
                    }

                    (data.meta ?: Meta().also {
                        data.meta = it
                    }).apply {
                        top_menu = scheme
                    }
                    showTabLayoutMenu(e)
                } catch (e: Exception) {
                }
            }

            override fun onSubscribe(d: Disposable) {
            }

        })
}

fun MediaAuthorDetailActivity.showTabLayoutMenu(result: AuthorMenuResult) {
    // Returns without touching the pager when the top menu is absent.
    val top_menu = result.data?.meta?.top_menu ?: return
    // 设置动态title
    val titleList = ArrayList<String>()
    // The adapter reads frags and titleList when it is asked, so the entries appended below are
    // visible to it.
    val adapter = object : FragmentPagerAdapter(supportFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return frags[position]
        }

        override fun getCount(): Int {
            return frags.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titleList[position]
        }

        // The empty destroyItem overrides skip the FragmentPagerAdapter behaviour, so a page's
        // fragment is never detached once created, even outside the offscreen limit.
        override fun destroyItem(container: View, position: Int, `object`: Any) {
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        }

    }
    // Type 2 becomes a politics list, type 3 becomes a link page with the URL in its arguments,
    // and any other type becomes an XZiMeiTiFragment. Fragments and titles are appended in the
    // same order, so frags[i] matches titleList[i].
    top_menu.forEach {
        var fragment: Fragment
        if (it.type == 2) {
            fragment = PoliticsListFragment.newInstance(
                author_id,
                numberInfo?.userName,
                false,
                PoliticsListController(),
                CatalogItem()
            )
        } else if (it.type == 3) {
            fragment = ZiMeiTiLinkFragment()
            val b = Bundle()
            b.putString("URL", it.link)
            fragment.arguments = b
        } else {
            // The last argument tells the fragment whether it is the only tab.
            fragment = XZiMeiTiFragment.newInstance(it, author_id, top_menu.size == 1)
        }
        frags.add(fragment)
        titleList.add(it.name)
    }

    viewPager?.adapter = adapter
    // Keeps two pages on each side of the current one alive.
    viewPager?.offscreenPageLimit = 2
    val commonNavigator = CommonNavigator(this)
    commonNavigator.isSkimOver = true
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titleList.size
        }

        override fun getTitleView(context: Context, i: Int): IPagerTitleView {
            val simplePagerTitleView = ColorTransitionPagerTitleView(context)
            simplePagerTitleView.setTextViewFont()
            val dimension = context.resources.getDimensionPixelOffset(R.dimen.dimen6)
            // Gives every title dimen6 of horizontal padding on both sides.
            simplePagerTitleView.setPadding(
                dimension,
                0,
                resources.getDimensionPixelOffset(R.dimen.dimen6),
                0
            )
            simplePagerTitleView.normalColor = context.resources.getColor(R.color.text333)
            simplePagerTitleView.selectedColor = Color.parseColor("#FF5100")
            simplePagerTitleView.text = titleList[i]
            simplePagerTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.dimen15)
            )
            // Tapping a title scrolls the pager to that page with animation.
            simplePagerTitleView.setOnClickListener { viewPager?.setCurrentItem(i, true) }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)

            // MODE_EXACTLY draws the line at the fixed lineWidth (dimen25) under the selected
            // title, not at the title's width.
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.roundRadius = context.resources.getDimension(R.dimen.dimen3)
            indicator.lineHeight = context.resources.getDimension(R.dimen.dimen3)
            indicator.lineWidth = context.resources.getDimension(R.dimen.dimen25)
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(2.0f)
            indicator.colors = DefaultBgUtil.getTintColor(context)
            return indicator
        }
    }
    mTabLayout?.navigator = commonNavigator
    val titleContainer: LinearLayout = commonNavigator.titleContainer
    // The divider is a blank ALPHA_8 bitmap dimen20 wide and 1px high, so it only adds spacing
    // between titles.
    titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    val size = resources.getDimensionPixelOffset(R.dimen.dimen20)
    val bitmap = Bitmap.createBitmap(size, 1, Bitmap.Config.ALPHA_8)
    titleContainer.dividerDrawable = BitmapDrawable(resources, bitmap)
    // The title row is first centred horizontally inside its FrameLayout parent.
    val parent = titleContainer.parent as FrameLayout
    val lp = parent.layoutParams as FrameLayout.LayoutParams
    lp.gravity = Gravity.CENTER_HORIZONTAL
    // 标题超出屏幕宽度时改为靠左排列
    titleContainer.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        // Reads the navigator's private mPositionDataList through reflection to find where the
        // last title ends.
        override fun onPreDraw(): Boolean {
            val f =
                CommonNavigator::class.java.getDeclaredField("mPositionDataList")
            f.isAccessible = true
            val datas = f.get(commonNavigator) as List<PositionData>
            val screenWidth = commonNavigator.context.resources.displayMetrics.widthPixels
            // Example: on a 1080px-wide screen with the last title ending at 1200, the row is
            // switched to START gravity so it can be scrolled from the first title.
            if (datas.isNotEmpty() && datas.last().mRight > screenWidth) {
                val parent = titleContainer.parent as FrameLayout
                val lp = parent.layoutParams as FrameLayout.LayoutParams
                lp.gravity = Gravity.START
                parent.requestLayout()
            }
            // The listener removes itself, so the check runs once on the first pre-draw; returning
            // true lets that frame draw.
            titleContainer.viewTreeObserver.removeOnPreDrawListener(this)
            return true
        }
    })

    // Lets the indicator follow the pager's scrolling and selection.
    ViewPagerHelper.bind(mTabLayout, viewPager)

    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // Only XZiMeiTiFragment pages are told whether they are now the selected page; the
            // other fragment types get no call.
            frags.forEachIndexed { index, fragment ->
                if (fragment is XZiMeiTiFragment) {
                    fragment.isChecked(index == position)
                }
            }

        }
    })
    // 只有一个tab时隐藏指示器
    if (top_menu.size == 1) {
        mTabLayout.visibility = View.GONE
    }
}

/**
 * 通过反射设置XTabLayout每个item的内边距，并限制标题为单行
 */
fun reflexTabLayoutItemPadding(
    tabLayout: XTabLayout,
    marginStart: Int,
    marginEnd: Int
) {
    // The listener removes itself before the try block, so it runs once whether or not the
    // reflection succeeds.
    tabLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            tabLayout.viewTreeObserver.removeOnPreDrawListener(this)
            try {
                // Treats the layout's first child as the tab strip and each of its children as a
                // tab view holding a private mTextView.
                val tabStrip: LinearLayout =
                    tabLayout.getChildAt(0) as LinearLayout
                for (tabPosition in 0 until tabStrip.childCount) {
                    val tabView = tabStrip.getChildAt(tabPosition)
                    val field =
                        tabView.javaClass.getDeclaredField("mTextView").apply { isAccessible = true }
                    val textView = field[tabView] as TextView
                    textView.maxLines = 1
                    // Start and end padding follow the layout direction, so right-to-left layouts
                    // swap them.
                    tabView.setPaddingRelative(marginStart, 0, marginEnd, 0)
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            return true
        }
    })
}


/**
 * 弹出菜单
 */
fun MediaAuthorDetailActivity.showAuthorMenuPop(relativeView: View, menuItem: AuthorMenuItem) {
    val menuData = menuItem.children
    // An item whose children list is non-null but empty has no submenu: its action runs at once
    // and any open popup is closed.
    if (menuData != null && menuData.isEmpty()) {
        menuItemClickCall(menuItem)
        popMenuMap.values.forEach {
            if (it.isShowing)
                it.dismiss()
        }
        return
    }
    // Each anchor view's popup is built on the first tap and cached in popMenuMap, so later taps
    // reuse it.
    val popupWindow: PopupWindow? = popMenuMap[relativeView] ?: run {
        val layout = LayoutInflater.from(this).inflate(R.layout.bottom_menu_pop_layout, null, false)
        val listView = layout.findViewById<ListView>(R.id.listview)
        listView.setBackgroundResource(R.drawable.appfac_media_popbg)
        listView.setPaddingRelative(
            resources.getDimensionPixelSize(R.dimen.dimen10),
            0,
            resources.getDimensionPixelSize(R.dimen.dimen10),
            0
        )
        val adapter1 = ArrayAdapter<CharSequence>(
            this,
            R.layout.media_fk_popmenu_item,
            android.R.id.text1,
            menuItem.children.map { it.name.sliceChar() })

        listView.adapter = adapter1
        listView.divider = null
        val itemHeight = resources.getDimensionPixelOffset(R.dimen.dimen44)

        // Height comes from the child count: for example, 3 children with a 44px dimen44 give
        // 132px, and the window adds dimen20 on top of that.
        listView.minimumHeight = adapter1.count * itemHeight
        val menuPopWindow = PopupWindow(
            layout, resources.getDimensionPixelOffset(R.dimen.dimen110),
            listView.minimumHeight + resources.getDimensionPixelSize(R.dimen.dimen20)
        )
        // Any way of dismissing the popup also hides the dimming overlay.
        menuPopWindow.setOnDismissListener {
            Log.w("APPTAG", "dismiss")
            menuPopBg.visibility = View.GONE
        }
        menuPopWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Taps outside the popup do not close it; the menuPopBg click listener below closes every
        // showing popup instead.
        menuPopWindow.isOutsideTouchable = false
        menuPopWindow.isTouchable = true
        popMenuMap[relativeView] = menuPopWindow

        menuPopBg.setOnClickListener { popMenuMap.values.forEach { if (it.isShowing) it.dismiss() } }
        // Picking a child closes the popup, then runs that child's action.
        listView.setOnItemClickListener { parent, view, position, id ->
            menuPopWindow.dismiss()
            menuItemClickCall(menuItem.children[position])
        }
        menuPopWindow
    }
    // Tapping the anchor of the popup that is showing closes it. Otherwise any other open popup is
    // closed and this one is shown with the overlay.
    if (popupWindow?.isShowing == true) {
        popMenuMap.values.forEach {
            if (it.isShowing)
                it.dismiss()
        }
    } else {
        popMenuMap.values.forEach {
            if (it.isShowing)
                it.dismiss()
        }
        menuPopBg.visibility = View.VISIBLE
        val popupWindowWidth = popupWindow!!.width
        // Half the width difference centres the popup under its anchor: for example, a 200px
        // anchor and a 110px popup give an offset of 45.
        val widthOffset = (relativeView.measuredWidth - popupWindowWidth) / 2
        PopupWindowCompat.showAsDropDown(
            popupWindow,
            relativeView,
            widthOffset,
            0,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL
        )
    }
}

fun MediaAuthorDetailActivity.menuItemClickCall(menuItem: AuthorMenuItem) {
    // Types other than 1, 2 and 3 do nothing.
    when (menuItem.type) {

        1 -> {
            // Type 1 opens a separate activity with the whole item and the author id.
            val intent = Intent(this, ZiMenTiMenuItemActivity::class.java)
            intent.putExtra("data", menuItem)
            intent.putExtra("user_id", author_id)
            startActivity(intent)
        }
        //type : 2.跳转新闻目录 , 3.跳转H5页面 ,  1.二级菜单
        2 -> {
            Log.w("APPTAG", "no action")
            // The title shown is the author's user name, or the item name when numberInfo or its
            // userName is null.
            PoliticsListActivity.startActivity(
                this, numberInfo?.userName
                    ?: menuItem.name, author_id, numberInfo?.userName
                    ?: menuItem.name, false, false, PoliticsListController(), CatalogItem()
            )
        }
        3 -> {
            // Type 3 wraps the link in an ArticleItem of type 4 and opens it through the shared
            // news-item handler.
            val mArticleItem = ArticleItem()
            mArticleItem.type = 4
            mArticleItem.url = menuItem.link
            mArticleItem.title = menuItem.name
            NewsItemClickUtils.OpenItemNewsHandle(
                this,
                mArticleItem.type,
                mArticleItem,
                CatalogItem()
            )
        }
    }
}

fun String.sliceChar(): CharSequence {
    // Only strings longer than four UTF-16 units are cut; "ABCD" is returned unchanged and "ABCDE"
    // becomes "ABCD...".
    if (this.length > 4) {
        return this.subSequence(0, 4).toString() + "..."
    }
    return this
}
