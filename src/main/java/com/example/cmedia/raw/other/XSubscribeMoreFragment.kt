/*
 * Shows a subscription list in a tabbed pager. initView wires the tab bar, sets its spacing from
 * server config, reads the fromMySubscribe argument and asks ZiMeiTiDetailController for
 * public-number types. The controller answers through updateNumberType, which rebuilds a single
 * "关注" page backed by SubscribeListFragment and hides the tab bar. The controller is released in
 * onDestroyView.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

class XSubscribeMoreFragment : HqyNavFragment(), IGetSubscribeNumberTypeCallback {

    lateinit var mViewPager: ViewPager
    lateinit var mTabLayout: XTabLayout

    private var navigateId: String? = null
    val fragmentList: MutableList<Fragment> = mutableListOf()
    val titleList: MutableList<String> = mutableListOf()

    private var ziMeiTiDetailController: ZiMeiTiDetailController? = null

    var isFromMySubscribe = false


    override fun getLayoutResID(): Int {
        return R.layout.fragment_x_subscribe_more
    }

    override fun initView() {
        mTabLayout = findViewById(R.id.mTabLayout)
        mViewPager = findViewById(R.id.mViewPager)
        mTabLayout.setTabTextColors(Color.parseColor("#909090"), Color.parseColor("#333333"))
        mTabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.style_blue))

        //设置tab布局间距
        setTabLayoutGap(requireContext(),mTabLayout)

        ziMeiTiDetailController = ZiMeiTiDetailController()
        // Requires the fragment to be created with arguments, since the !! throws otherwise; a
        // missing key reads as false.
        isFromMySubscribe = arguments?.getBoolean("fromMySubscribe",false)!!
        loadPublicNumberType()
    }

    /**
     *设置tab布局间距
     */
    fun setTabLayoutGap(context: Context, tabLayout: XTabLayout)
    {
        var navigate_space = 0
        val moduleStyle = AppFactoryGlobalConfig.getAppServerConfigInfo(context)
        navigate_space = moduleStyle.navigate_show_spacing
        var tabLayoutGap = 0
        // Worked example: a spacing of 30 gives 12 px on ad machines (30 / 2.5), or dpToPx of 10
        // dp otherwise; 0 or less falls back to the btnmargin dimension.
        if (navigate_space > 0)
        {
            if (Utility.isAdMachine(context))
                tabLayoutGap = (navigate_space / 2.5f).toInt()
            else
                tabLayoutGap = Utility.dpToPx(context, navigate_space / 3f)
        }
        else
            tabLayoutGap = context.getResources().getDimensionPixelSize(R.dimen.appfactory_topcatalog_btnmargin)

        // Half the computed gap becomes the divider width between tabs, drawn in colour 0
        // (transparent).
        tabLayout.setDividerSize(tabLayoutGap / 2, 0)
        tabLayout.setDividerColor(0)
        tabLayout.setDividerGravity(1)
    }

    private fun loadPublicNumberType() {
        val userInfo = UserInfo.getUserInfo(requireContext())
        if (navigateId != null) {
            // With a navigate id the request carries that id; otherwise it sends the stored user's
            // access token and user id.
            ziMeiTiDetailController!!.getPublicNumberTypeWithNavigate(
                navigateId!!,
                this
            )
        } else {
            ziMeiTiDetailController!!.getPublicNumberType(
                userInfo.access_token,
                userInfo.userid,
                this
            )
        }
    }

    override fun updateNumberType(numberType: PublicNumberType?) {
        // Both lists are cleared first so repeated callbacks don't stack duplicate pages.
        titleList.clear()
        fragmentList.clear()
        titleList.add("关注")
        val publicNumFragment = SubscribeListFragment()

        fragmentList.add(publicNumFragment)
        //关注的自媒体只有一个节目单
        mTabLayout.visibility = View.GONE
        // The off-screen limit equals the page count, which keeps every page alive.
        mViewPager.offscreenPageLimit = fragmentList.size
        mViewPager.adapter = PagerAdapter(fragmentList, titleList, childFragmentManager)
        mTabLayout.setupWithViewPager(mViewPager)
        // Tries to select the second tab; if getTabAt throws, the first tab is selected instead,
        // and a null result selects nothing.
        if (!isFromMySubscribe)
        {
            try {
                mTabLayout.getTabAt(1)?.select()
            } catch (e: Exception) {
                mTabLayout.getTabAt(0)?.select()
            }
        }
    }

    override fun updateNumberTypeError() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        ziMeiTiDetailController?.destory()
    }

    /**
     * An index with no tab does nothing when getTabAt returns null.
     */
    fun selectTab(pos: Int)
    {
        mTabLayout.getTabAt(pos)?.select()
    }

}
