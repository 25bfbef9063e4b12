/*
 * Builds a status-bar-aware top toolbar from a Navigate description and wires each generated item
 * to its click action. update first pads the bar by the status-bar height and grows its height. It
 * then lays the left items in a chain from the start edge and the right items in a chain from the
 * end edge, puts one middle item between the two groups, and puts one bottom search box under
 * them. After that it attaches listeners by item type or click keyword. Items of the integral type
 * are kept in integralMod, so getIntegral and clearnIntegral can later fill in or reset their
 * point text.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import java.util.ArrayList
import java.util.HashMap

class HqySbToolBar : Toolbar {

    /**
     * Read only inside update: it must be set before update runs for a back item to be put first
     * in the left group.
     */
    var isShowBack = false
    /**
     * Holds every integral item built by update, as a view plus its item. update only appends to
     * it, so each further update call adds more entries that getIntegral will query.
     */
    var integralMod: MutableList<IntegralMod> = ArrayList()
    /**
     * The RelativeLayout from the inflated container layout. Every left, right, middle and bottom
     * view is added here rather than to the Toolbar itself.
     */
    var container: RelativeLayout? = null
    /**
     * Gap in pixels taken from dimen10. It is used as the start margin of left items without a
     * logo and as the end margin of right items.
     */
    var itemMargin = 0

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Calls the superclass directly so the Toolbar's own title stays empty, because all
        // visible content comes from the inflated container.
        super.setTitle("")
        setId(R.id.mediacloudapp_toolbar)

        // Zeroing every content inset lets the inflated container span the full toolbar width, so
        // items reach both edges.
        setContentInsetsAbsolute(0, 0)
        setContentInsetsRelative(0, 0)
        setContentInsetStartWithNavigation(0)


        // Inflating with this toolbar as the root attaches the container layout at once, which is
        // why findViewById can find toolbarContainer on the next step.
        LayoutInflater.from(context)
            .inflate(R.layout._newnavtoolbarcontainer, this)

        container = findViewById(R.id.toolbarContainer)

        itemMargin = context.resources.getDimensionPixelSize(R.dimen.dimen10)
    }

    /**
     * Falls back to the AppCompat toolbarStyle attribute, so XML inflation without a style still
     * gets the theme's toolbar defaults.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs, androidx.appcompat.R.attr.toolbarStyle
    )

    constructor(context: Context) : this(context, null)

    /**
     * fragment is only used by the refresh and top click actions. If addChildView is false, only
     * the status-bar padding and height change and no items are built. The toolbar must already
     * have layoutParams, because they are written here without a null check.
     */
    fun update(
        navigate: Navigate,
        fragment: Any? = null,
        addChildView: Boolean = true/*子容器还是头容器*/
    ) {

        if (Build.VERSION.SDK_INT >= 19) {

            //顶部与状态栏浮起来
            val statusheight = ViewUtils.getStatusBarHeight(context.resources)
            // Worked example: with a 72px status bar and a 144px top_action_bar_height, the top
            // padding is 72px and the height becomes 216px, so the bar's content starts below the
            // status bar.
            setPaddingRelative(0, statusheight, 0, 0)
            val h = (statusheight + context.resources.getDimension(R.dimen.top_action_bar_height)).toInt()
            layoutParams.height = h
            requestLayout()
        }

        if (!addChildView) return

        // Maps each item to its created view for the listener pass at the end. Only items whose
        // view was actually added end up here.
        val map = HashMap<TopBarItem, View>()
        // Ends up as the id of the last left view added. The middle container anchors its start
        // side to it.
        var leftId = 0

        // The synthetic back item is a logo with the click keyword "back". It reaches the generic
        // click branch and finishes the host activity.
        if (isShowBack) {
            val bar = TopBarItem()
            bar.type = TopBarControlType.logo.value
            bar.logoRes =
                context.resources.getDrawable(R.drawable.ico_vr_player_back, null)
            bar.click = "back"

            // The item is inserted into the navigate's own left list, so it is laid out first and
            // sits at the start edge.
            var leftResults = navigate.top_bar?.left
            leftResults?.add(0, bar)
        }

        // Left items chain from the start edge. The first one aligns to the parent start, and each
        // later one sits after the previous view's id, so list order matches on-screen order.
        navigate.top_bar?.left?.let { listTopBar ->

            var prevId = 0


            listTopBar.forEach { r ->
                val viewBean = r.generateView(context)

                if (viewBean != null) {
                    val view = viewBean.first
                    val topBarItem = viewBean.second
                    if (view != null) {

                        leftId = view.id
                        view.contentDescription = r.content

                        // The two flags tell generateLp whether the item is a member or a logo
                        // type, which shapes the base params before the per-side rules below.
                        val lp = generateLp(
                            context,
                            topBarItem.type == TopBarControlType.member.value,
                            topBarItem.type == TopBarControlType.logo.value
                        )


                        // Logo items such as the back arrow get no start margin, so they sit flush
                        // against the edge.
                        if (r.logoRes == null) {
                            lp.leftMargin = itemMargin
                        }

                        // A view whose id is not positive restarts the chain at the parent start,
                        // so chaining needs generated views to carry positive ids.
                        if (prevId > 0) {
                            lp.addRule(RelativeLayout.END_OF, prevId)
                        } else {
                            lp.addRule(RelativeLayout.ALIGN_PARENT_START)
                        }

                        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
                        // Icon widths are fixed: a logo icon uses dimen25 and any other icon uses
                        // top_action_bar_height, which gives a square touch target as tall as the
                        // bar.
                        if (r.isImageIcon()) {
                            if (r.logoRes != null) {
                                lp.width =
                                    context.resources.getDimensionPixelOffset(R.dimen.dimen25)
                            } else {
                                lp.width =
                                    context.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
                            }
                        }

                        prevId = view.id
                        map[r] = view


                        // An integral item's full margins replace the start margin set above. A
                        // null type is turned into an empty string before valueOf is called.
                        if (TopBarControlType.integral == TopBarControlType.valueOf(topBarItem.type ?: "")) {
                            integralMod.add(IntegralMod(view, topBarItem))
                            var largeGap = context.resources.getDimensionPixelSize(R.dimen.dimen20)
                            lp.setMargins(largeGap, 0, largeGap, 0)
                        }
                        container?.addView(view, lp)
                    }
                }
            }
        }

        // Ends up as the id of the last right view added, which is the innermost one. The middle
        // container ends at its start side.
        var rightId = 0
        navigate.top_bar?.right?.let { listTopBar ->
            var prevId = 0
            listTopBar.forEach { r ->
                val viewBean = r.generateView(context)
                if (viewBean != null) {
                    val view = viewBean.first
                    val topBarItem = viewBean.second

                    if (view != null) {

                        rightId = view.id
                        view.contentDescription = r.content
                        val lp = generateLp(
                            context,
                            topBarItem.type == TopBarControlType.member.value,
                            topBarItem.type == TopBarControlType.logo.value
                        )


                        // Right items wrap their content unless they are icons, which get the
                        // fixed bar-height width below.
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT

                        lp.rightMargin = itemMargin

                        // Right items chain inward from the end edge. For a list [a, b, c], a sits
                        // at the parent end, b is to its start and c is innermost, so c's id
                        // becomes rightId.
                        if (prevId > 0) {
                            lp.addRule(RelativeLayout.START_OF, prevId)
                        } else {
                            lp.addRule(RelativeLayout.ALIGN_PARENT_END)
                        }
                        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)

                        if (r.isImageIcon()) {
                            lp.width =
                                context.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
                        }

                        prevId = view.id
                        map[r] = view

                        if (TopBarControlType.integral == TopBarControlType.valueOf(topBarItem.type ?: "")) {
                            integralMod.add(IntegralMod(view, topBarItem))

                            var largeGap = context.resources.getDimensionPixelSize(R.dimen.dimen20)
                            lp.setMargins(largeGap, 0, largeGap, 0)
                        }
                        container?.addView(view, lp)
                    }


                }

            }
        }



        // Only the first middle item is laid out. Its wrapper fills the space between the left and
        // right groups, and the item is centered inside that wrapper.
        navigate.top_bar?.middle?.forEachIndexed { index, r ->

            if (index != 0) return@forEachIndexed //暂不支持多个，放多个容器

            // The wrapper is added before the item is generated, so if generateView returns null
            // an empty wrapper still takes up the middle space.
            val centerContainer = RelativeLayout(context)
            centerContainer.setGravity(Gravity.CENTER)

            val lp = generateLp(context, false, false)

            // With no left views the wrapper starts at the parent start edge and can run under the
            // back area.
            if (leftId > 0) {
                lp.addRule(RelativeLayout.END_OF, leftId)
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_START)
            }

            // The end side is bounded by the right group whenever right items exist; otherwise
            // the middle container stretches to the parent end.
            if (rightId > 0) {
                lp.addRule(RelativeLayout.START_OF, rightId)
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_END)
            }

            container?.addView(centerContainer, lp)
            // The second argument marks the middle position when the view is generated.
            val viewBean = r.generateView(context, true)
            if (viewBean != null) {

                val view = viewBean.first
                if (view != null) {
                    view.contentDescription = r.content
                    val lp = generateLp(
                        context,
                        viewBean.second.type == TopBarControlType.member.value,
                        viewBean.second.type == TopBarControlType.logo.value
                    )
                    // A middle item fills its wrapper by default. Icons and search boxes then
                    // override the size below.
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.addRule(
                        RelativeLayout.CENTER_IN_PARENT,
                        RelativeLayout.TRUE
                    )
                    map[r] = view

                    if (r.isImageIcon()) {
                        lp.width =
                            context.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
                    } else if (r.isSearchBox()) {

                        // A middle search box gets the fixed height from dimen33 and dimen10 side
                        // margins, so it stays clear of the neighbouring groups.
                        lp.height = context.resources.getDimensionPixelOffset(R.dimen.dimen33)
                        val lG = context.resources.getDimensionPixelOffset(R.dimen.dimen10)
                        lp.setMargins(
                            lG,
                            0,
                            context.resources.getDimensionPixelOffset(R.dimen.dimen10),
                            0
                        )
                    }

                    // These margins are set last, so for an integral item they replace any
                    // search-box margins set above.
                    if (TopBarControlType.integral == TopBarControlType.valueOf(viewBean.second.type ?: "")) {
                        integralMod.add(IntegralMod(view, viewBean.second))
                        val dimen = context.resources.getDimensionPixelSize(R.dimen.dimen20)
                        lp.setMargins(dimen, 0, dimen, 0)
                    }

                    centerContainer.addView(view, lp)
                }


            }
        }

        navigate.top_bar?.bottom?.forEachIndexed { index, r ->

            if (index != 0) return@forEachIndexed //暂不支持多个，放多个容器


            // Forcing the type to searchBox means the listener pass gives this view the search
            // click action, whatever type the data declared.
            r.type = "searchBox"
            val viewBean = r.generateBottomSearchBox(context)

            if (viewBean != null) {
                viewBean.contentDescription = r.content

                val lp = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The bottom search box sits at the bottom of the container, under the row of
                // left, middle and right items, which stays in the upper part.
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)


                lp.marginStart = viewBean.resources.getDimension(R.dimen.dimen10).toInt()
                lp.marginEnd = viewBean.resources.getDimension(R.dimen.dimen10).toInt()
                lp.bottomMargin = viewBean.resources.getDimension(R.dimen.dimen8).toInt()

                map[r] = viewBean

                container?.addView(viewBean, lp)

                Log.d(
                    "HqySbToolBar",
                    "HqySbToolBar height =${layoutParams.height} searchbox H:${viewBean.height}"
                )

                // The toolbar is made taller by dimen30 plus dimen8 to make room for the box and
                // its bottom margin. For example, 216px plus 90px plus 24px gives 330px. The
                // logged box height comes from before this layout pass.
                layoutParams.height =
                    layoutParams.height + (viewBean.resources.getDimension(R.dimen.dimen30)
                        + viewBean.resources.getDimension(R.dimen.dimen8)).toInt()
                requestLayout()

                Log.d(
                    "HqySbToolBar",
                    "HqySbToolBar reset height =${layoutParams.height}  searchbox H:${viewBean.height}"
                )
            }
        }

        // Listeners are attached only after every view exists. Each entry's action is chosen from
        // the item's type, and only the fallback branch uses its click keyword.
        map.forEach { entry ->

            var key = entry.key
            var value = entry.value

            when (TopBarControlType.valueOf(key.type)) {
                TopBarControlType.member -> {
                    value.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(clickView: View?) {
                            // The broadcast path applies only when the context is the menu host.
                            // Any other context opens the user center or a login flow instead.
                            if (context is App22MenuInfo) {
                                val intent = Intent()

                                // SYNC is the default action. OpenLeftMenu replaces it when a left
                                // member panel exists, and OpenRightMenu replaces that when a
                                // right one exists, so the right menu wins when both are present.
                                intent.action = "android.intent.action.SYNC"

                                val activity = context as App22MenuInfo

                                if (activity.containLeftMember != null) {
                                    intent.action = "OpenLeftMenu"
                                }
                                if (activity.containRightMember != null) {
                                    intent.action = "OpenRightMenu"
                                }

                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            } else {

                                // The reflective handle is created on every click but only used
                                // for the party-tenant login shortcut below.
                                var loginUtil = Reflect.on("com.fenralia.app.newsmodule.utils.LoginUtils")
                                var userinfo = UserInfo.getUserInfo(context)
                                // Only a logged-out user in a party tenant is sent to the
                                // reflective invokeLightTower call. All other users fall through
                                // to the user center activity.
                                if (userinfo.isLogin == false) {
                                    //判断jinan
                                    var isJiNan = JiNanTenant.isParty(context);
                                    if (isJiNan) {
                                        loginUtil.callBest("invokeLightTower", (context))
                                        return
                                    }
                                }

                                val
                                        intent = Intent();
                                intent.setClassName(
                                    context,
                                    "com.fenralia.app.appfactory.activity.UserCeneterHomeActivity"
                                );
                                context.startActivity(intent);
                            }
                        }
                    });
                }
                TopBarControlType.voiceHelper -> {

                    value.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(clickView: View?) {
                            // The voice helper opens only when an IAsrHelperProvider is registered
                            // with ARouter. Otherwise a short toast is shown and nothing starts.
                            var har =
                                ARouter.getInstance().navigation(IAsrHelperProvider::class.java);
                            if (har == null) {
                                Toast.makeText(context, "没有开启语音功能", Toast.LENGTH_SHORT).show()
                                return;
                            }

                            val intent = Intent()
                            intent.setClassName(context, "com.example.cmedia.raw.other.VoiceHelper")
                            // The item's logo is passed under the ACTION_ATTACH_DATA key, so the
                            // voice screen receives it as an extra.
                            intent.putExtra(Intent.ACTION_ATTACH_DATA, key.logo);
                            context.startActivity(intent)
                        }


                    });

                }
                TopBarControlType.qrCode -> {
                    value.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(clickView: View?) {
                            // The context must be a FragmentActivity, because the permission
                            // helper is given the cast value. Both the just-granted and the
                            // already-granted callbacks open the scanner.
                            PermissionUtil.invokeCameraPermission(
                                context as FragmentActivity,
                                object : IPermissionsAgree {
                                    override fun onAgree() {
                                        context.startActivity("com.fenralia.app.cloud.qrcodescan.MipcaActivityCapture"
                                        )
                                    }

                                    override fun hasPermissions() {
                                        context.startActivity("com.fenralia.app.cloud.qrcodescan.MipcaActivityCapture"
                                        )
                                    }

                                    override fun onRefuse() {
                                    }
                                })
                        }
                    })
                }
                TopBarControlType.navigate -> {

                    // A navigate item gets a listener only when its view is an ImageView and the
                    // context is the menu host. Otherwise it stays without a click action.
                    if (value is ImageView) {

                        if (context is App22MenuInfo) {
                            value.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    //侧边栏右边导航显示隐藏
                                    val intent = Intent()
                                    intent.action = "android.intent.action.SYNC"

                                    val activity = context as App22MenuInfo

                                    if (activity.containLeftNavigate != null) {
                                        intent.action = "OpenLeftMenu"
                                    }
                                    if (activity.containRightNavigate != null) {
                                        intent.action = "OpenRightMenu"
                                    }

                                    LocalBroadcastManager.getInstance(context)
                                        .sendBroadcast(intent);
                                }


                            });
                        }

                    };
                }
                // Search box and search button act the same way: a search_range of 0 passes false
                // to the search screen, and any other value passes true.
                TopBarControlType.searchBox -> {
                    value.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            if (key.search_range == 0) {
                                context.startActivity("com.example.cmedia.raw.other.SearchActivity", false)
                            } else {
                                context.startActivity("com.example.cmedia.raw.other.SearchActivity", true)
                            }
                        }
                    })
                }
                TopBarControlType.searchBtn -> {
                    value.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            if (key.search_range == 0) {
                                context.startActivity("com.example.cmedia.raw.other.SearchActivity", false)
                            } else {
                                context.startActivity("com.example.cmedia.raw.other.SearchActivity", true)
                            }
                        }
                    })
                }
                else -> {

                    kotlin.run {


                        // A null or unknown click keyword makes the lookup throw, and the catch
                        // then leaves the view without a listener.
                        try {

                            var type = key.click
                            var clickType = TopBarControlClickType.valueOf(type!!);
                            value.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(clickV: View?) {
                                    // The host activity is resolved when the view is clicked
                                    // rather than when it is bound, so wrapped contexts still
                                    // reach their activity. A null result makes back do nothing.
                                    var activity =
                                        ViewUtils.searchTintContextHostActivity(context) as Activity?;
                                    when (clickType) {

                                        TopBarControlClickType.back -> {
                                            activity?.finish()
                                        }
                                        TopBarControlClickType.home -> {
                                            if (activity is NavigateHomeEvent) {

                                                activity.chooseHomePage()
                                            }
                                        }
                                        // Both link keywords open the web page activity with a
                                        // query-only URI that carries an empty title and the
                                        // item's url.
                                        TopBarControlClickType.turn_link,
                                        TopBarControlClickType.third_link -> {
                                            var
                                                    intent = Intent();
                                            val builder: Uri.Builder = Uri.Builder()
                                            builder.appendQueryParameter("title", "")
                                            builder.appendQueryParameter("url", key.url);
                                            intent.data = builder.build();

                                            intent.setClassName(
                                                value.context,
                                                "com.fenralia.app.newsmodule.activity.WebViewPageActivity"
                                            );
                                            value.context.startActivity(intent);

                                        }
                                        TopBarControlClickType.spider_creation -> {
                                            // The first click swaps in this login-checking
                                            // listener and calls it at once, so every click,
                                            // including the first, runs the checks below.
                                            value.setOnClickListener(object : View.OnClickListener {
                                                override fun onClick(clickView: View?) {
                                                    var userInfo = UserInfo.getUserInfo(context)
                                                    if (userInfo.isLogin == false) {
                                                        LoginUtils2.invokeLogin(context);
                                                        return
                                                    }

                                                    // Logged-in users whose status is not "4" are sent
                                                    // to the auth chooser. Only status "4" opens the
                                                    // write dialog.
                                                    if (userInfo.status != "4") {

                                                        val
                                                                intent = Intent();
                                                        intent.setClassName(
                                                            context,
                                                            "com.fenralia.app.appfactory.activity.auth.AuthChooseActivity"
                                                        );
                                                        context.startActivity(intent);

                                                    } else {

                                                        val writeBottomSheetDialog =
                                                            WriteBottomSheetDialog(context)
                                                        writeBottomSheetDialog.call = (object :
                                                            WriteBottomSheetDialog.FunCallBack {
                                                            override fun onFun(positon: Int) {

                                                                var serverConfigInfo =
                                                                    AppFactoryGlobalConfig.getAppServerConfigInfo(
                                                                        context
                                                                    )
                                                                // The navigate colour defaults to the server's
                                                                // primary colour. It is replaced only by a non-empty
                                                                // custom value starting with "#", so "#1A2B3C" is
                                                                // used while "red" is ignored.
                                                                var primaryColorAsNavigateBackgroundColor =
                                                                    serverConfigInfo.color

                                                                val bgcolorTemp =
                                                                    AppFactoryGlobalConfig.getAppServerConfigInfo(
                                                                        context
                                                                    ).customDetailNavigateBgColor
                                                                if (!TextUtils.isEmpty(bgcolorTemp)) {
                                                                    if (bgcolorTemp.startsWith("#")) {
                                                                        primaryColorAsNavigateBackgroundColor =
                                                                            bgcolorTemp
                                                                    }
                                                                }

                                                                // The write screen opens only when an IWriteProvider
                                                                // is registered with ARouter. The chosen dialog
                                                                // position and the user and server settings are
                                                                // passed through.
                                                                val iWrite = ARouter.getInstance()
                                                                    .navigation(IWriteProvider::class.java)
                                                                iWrite?.openWrite(
                                                                    context,
                                                                    positon,
                                                                    userInfo.access_token,
                                                                    userInfo.spider_userid,
                                                                    serverConfigInfo.convergent,
                                                                    serverConfigInfo.spider,
                                                                    serverConfigInfo.vms,
                                                                    serverConfigInfo.content_show_top_color,
                                                                    primaryColorAsNavigateBackgroundColor
                                                                )

                                                            }
                                                        })
                                                        writeBottomSheetDialog.show()
                                                    }
                                                }


                                            });
                                            value.callOnClick()
                                        }
                                        TopBarControlClickType.refresh -> {
                                            // refresh and top do nothing unless the fragment given
                                            // to update implements ToolBarActionF5OrTop.
                                            if (!(fragment is ToolBarActionF5OrTop)) {
                                                return
                                            }
                                            fragment.f5()
                                        }
                                        TopBarControlClickType.top -> {
                                            if (!(fragment is ToolBarActionF5OrTop)) {
                                                return
                                            }
                                            fragment.gun()
                                        }
                                        else -> {
                                        }
                                    }
                                }

                            });
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        };
    }

    /**
     * Refreshes the points text of every stored integral item. Each view must be a LinearLayout
     * whose second child is a TextView.
     */
    fun getIntegral(){

        if (UserInfo.isLogin(context)) {
            var userinfo = UserInfo.getUserInfo(context)
            integralMod.forEach { r ->
                var type = 3
                if (r.bar.click == "normal_integral")
                {
                    type = 1
                }else if(r.bar.click == "study_integral")
                {
                    type = 2
                }
                getPoint(userinfo,type,r.view)
            }
        }
        else
        {
            // Logged-out users see a dash placeholder instead of points, and no request is made.
            integralMod.forEach { r ->
                ((r.view as LinearLayout).getChildAt(1) as TextView).setText(" —")
            }
        }

    }

    /**
     * Resets every stored integral view to the dash placeholder, whether or not the user is logged
     * in.
     */
    fun clearnIntegral(){
        integralMod.forEach { r ->
            ((r.view as LinearLayout).getChildAt(1) as TextView).setText(" —")
        }
    }


    /**
     * Requests one kind of member points for the user and writes the result into the view's second
     * child when the reply succeeds.
     */
    private fun getPoint(userinfo: UserInfo, type:Int, view: View)
    {
        DataInvokeUtil.member_integral(
            userinfo.token, userinfo.userid, type,
            object : LoadNetworkBack<BaseMessageReciver> {
                override fun otherData(p0: String?) {

                }

                override fun Success(result: BaseMessageReciver) {
                    // Only a successful state updates the view. Failure and other data leave the
                    // text it already showed.
                    if (result.state) {
                        val info = result.orginData.optJSONObject("data")
                        // optInt gives 0 when the integral field is missing, so a reply without it
                        // shows 0.
                        val integral = info.optInt("integral")
                        val textView = (view as LinearLayout).getChildAt(1) as TextView
                        textView.setTextSize(22f)
                        textView.setTextColor(this@HqySbToolBar.resources!!.getColor(R.color.news_aduio_titleColor))
                        textView.setText(integral.toString())
                    }
                }

                override fun Failure(result: Any?) {
                }

            }, BaseMessageReciver()
        )
    }
}
