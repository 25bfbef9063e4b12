/*
 * Shows a paged study ranking in which the first three entries of a first page fill three header
 * cards and the remaining entries fill a list, above a score view and a tab indicator. onCreate
 * runs setRecycler, setScore, getdata and requestOrgList in that order, so the header views and
 * adapter exist before any reply arrives. getdata sends page, perPage and org_id.
 * YftRankDataCallback handles the reply and calls setFirstData for page 1, or appends to
 * randAdapter for later pages. Tab clicks, org clicks, pull gestures and the org request all
 * change page, org_id and the refresh layout's enable flags.
 */
package com.example.cmedia.raw.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.example.cmedia.databinding.LibRequestLoadingLayoutBinding
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.RxUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Its public fields are read and written by YftRankDataCallback, so renaming them or making them
 * private breaks that class.
 */
class YftRankActivity : BaseBackActivity() {


    /**
     * YftRankDataCallback also finishes this layout's refresh and load-more after every reply.
     */
    lateinit var refreshLayout: XSmartRefreshLayout
    /**
     * Pages start at 1. Refresh, tab changes and org picks reset it to 1, and load-more increments
     * it. The callback treats page 1 as a rebuild of the podium and any other page as an append.
     */
    var page = 1

    /**
     * Page size for ranking requests; the org request uses its own fixed size of 200.
     */
    private var perPage = 10
    /**
     * Holds ranks from the fourth onward, with the podium attached as its header view so the
     * podium scrolls with the list.
     */
    var randAdapter = YftRankAdapter(R.layout.item_yft_rank)
    lateinit var recycler_rank: RecyclerView
    /**
     * Inflated once and reused as the adapter's empty view whenever a first page is empty or the
     * org tab has no organizations.
     */
    lateinit var emptyView: LibRequestLoadingLayoutBinding

    override fun getLayoutResID(): Int {
        return R.layout.activity_yft_rank
    }

    private lateinit var headImageViewOne: ImageView
    private lateinit var headImageViewTwo: ImageView
    private lateinit var headImageViewThree: ImageView

    private lateinit var nameOne: TextView
    private lateinit var nameTwo: TextView
    private lateinit var nameThree: TextView

    private lateinit var pointOne: TextView
    private lateinit var pointTwo: TextView
    private lateinit var pointThree: TextView

    private lateinit var levelOne: TextView
    private lateinit var levelTwo: TextView
    private lateinit var levelThree: TextView

    private lateinit var cardViewOne: CardView
    private lateinit var cardViewTwo: CardView
    private lateinit var cardViewThree: CardView

    /**
     * Covers the screen until mScoreView reports through InitComplete.
     */
    lateinit var mLoadingView: RelativeLayout
    lateinit var mScoreView: ScoreView
    lateinit var indicator: YunFuStudyFormIndicator
    lateinit var orgList: RecyclerView

    override fun getStatusBarColor(): Int {
        return DefaultBgUtil.getTintColor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        indicator = findViewById(R.id.indicator)
        mScoreView = findViewById(R.id.mScoreView)
        mLoadingView = findViewById(R.id.mLoadingView)
        recycler_rank = findViewById(R.id.recycler_rank)
        refreshLayout = findViewById(R.id.refreshLayout)
        orgList = findViewById(R.id.orgList)

        // Inflated with no parent so its root can later be attached as the adapter's empty view.
        emptyView = LibRequestLoadingLayoutBinding.inflate(layoutInflater, null, false)
        emptyView.progressBar.visibility = View.GONE
        emptyView.imageLoading.visibility = View.VISIBLE
        val defImg =
            ContextCompat.getDrawable(
                this,
                R.drawable.no_content
            )
        // The remote image load is attempted only when the local no_content placeholder resolves;
        // otherwise no load call is made.
        if (defImg != null) {
            emptyView.imageLoading.load(AppFactoryGlobalConfig.getAppServerConfigInfo(this).noContent,defImg)
        }
        indicator.inflateTable()
        setTitle("学习报表")
        // Must precede getdata, because a reply writes into the lateinit header views this creates
        // and would throw if they were unset.
        setRecycler()
        setScore()
        getdata()
        requestOrgList()


    }

    /**
     * Applies the theme tint to the title bar and score view, then hides the loading overlay when
     * the score view reports completion. The callback is assigned before initData runs, so it is
     * in place whenever completion is reported.
     */
    private fun setScore() {
        val mainColor = DefaultBgUtil.getTintColor(this)
        mTitileBar.setBackgroundColor(mainColor)
        mScoreView.setMainColor(mainColor)
        mScoreView.call = (object : ScoreView.InitComplete {
            override fun onInitComplete() {
                mLoadingView.visibility = View.GONE
            }
        })
        mScoreView.initData()

    }

    /**
     * Inflates the podium header and tints the three rank badges with the theme color. It caches
     * the card, avatar, name, point and level views that setFirstData fills, then attaches the
     * header and binds pull gestures to page changes.
     */
    private fun setRecycler() {

        val context = this
        val headerView = LayoutInflater.from(context).inflate(R.layout.header_yft_rank, null)

        val imageViewOne = headerView.findViewById<ImageView>(R.id.rankOne)
        val imageViewTwo = headerView.findViewById<ImageView>(R.id.rankTwo)
        val imageViewThree = headerView.findViewById<ImageView>(R.id.rankThree)

        imageViewOne.setImageDrawable(Utility.tintDrawable(DefaultBgUtil.getTintColor(context), ContextCompat.getDrawable(context, R.drawable.yft_randk_one)))
        imageViewTwo.setImageDrawable(Utility.tintDrawable(DefaultBgUtil.getTintColor(context), ContextCompat.getDrawable(context, R.drawable.yft_randk_two)))
        imageViewThree.setImageDrawable(Utility.tintDrawable(DefaultBgUtil.getTintColor(context), ContextCompat.getDrawable(context, R.drawable.yft_randk_three)))

        cardViewOne = headerView.findViewById<CardView>(R.id.rank_layout_one)
        cardViewTwo = headerView.findViewById<CardView>(R.id.rank_layout_two)
        cardViewThree = headerView.findViewById<CardView>(R.id.rank_layout_three)
        headImageViewOne = headerView.findViewById<ImageView>(R.id.heade_one)
        headImageViewTwo = headerView.findViewById<ImageView>(R.id.heade_two)
        headImageViewThree = headerView.findViewById<ImageView>(R.id.heade_three)
        nameOne = headerView.findViewById<TextView>(R.id.name_one)
        nameTwo = headerView.findViewById<TextView>(R.id.name_two)
        nameThree = headerView.findViewById<TextView>(R.id.name_three)
        pointOne = headerView.findViewById<TextView>(R.id.point_one)
        pointTwo = headerView.findViewById<TextView>(R.id.point_two)
        pointThree = headerView.findViewById<TextView>(R.id.point_three)
        levelOne = headerView.findViewById<TextView>(R.id.level_one)
        levelTwo = headerView.findViewById<TextView>(R.id.level_two)
        levelThree = headerView.findViewById<TextView>(R.id.level_three)

        // The header stays at adapter position 0, so YftRankScrollRunnable's scroll to 0 after a
        // first page brings the podium into view.
        randAdapter.addHeaderView(headerView)

        recycler_rank.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = randAdapter
        }

        refreshLayout.setEnableRefresh(true)
        refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            // A later page goes through the callback's append branch, so the podium is left as it
            // is.
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                page++
                getdata()
            }

            // Restarting at page 1 makes the callback rebuild the podium and replace the list.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getdata()
            }

        })

    }

    /**
     * Sends one ranking request with the current page, perPage and org_id, and the reply arrives
     * later in a new YftRankDataCallback. Callers must therefore set page and org_id before
     * calling this.
     */
    private fun getdata() {
        val switchIn = BaseMessageReciver()
        val yftList = YftRankDataCallback(this)
        DataInvokeUtil.getYftRankList(page, perPage, org_id, yftList, switchIn)
    }

    /**
     * Splits a first page: entries 0 to 2 fill the podium cards, cards without an entry are
     * hidden, and only entries from index 3 onward reach the list. For example, 12 entries show
     * three cards and nine rows, while 2 entries show two cards and no rows.
     */
    fun setFirstData(taskList: ArrayList<RankModel>) {

        // With no entries, all three cards are hidden and the shared emptyView root is attached to
        // show the no-content image.
        if (taskList.size == 0) {
            cardViewOne.visibility = View.GONE
            cardViewTwo.visibility = View.GONE
            cardViewThree.visibility = View.GONE
            randAdapter.replaceData(ArrayList<RankModel>())
            randAdapter.emptyView = emptyView.root
        } else if (taskList.size == 1) {
            run {
                cardViewOne.visibility = View.VISIBLE
                cardViewTwo.visibility = View.GONE
                cardViewThree.visibility = View.GONE
                getDrawable(R.drawable.new_user_logo_login)?.let { drawable ->
                    headImageViewOne.load(taskList[0].avatar,
                        drawable)
                }
                nameOne.text = taskList[0].nickName
                pointOne.text = taskList[0].studyintegral
                levelOne.text = taskList[0].groupname
                randAdapter.replaceData(ArrayList<RankModel>())
                // With one or two entries the list is cleared, and the children of any attached
                // empty view are removed so nothing shows below the podium.
                randAdapter.emptyView?.let { (it as ViewGroup).removeAllViews() }
            }
        } else if (taskList.size == 2) {
            run {
                cardViewOne.visibility = View.VISIBLE
                cardViewTwo.visibility = View.VISIBLE
                cardViewThree.visibility = View.GONE
                getDrawable(R.drawable.new_user_logo_login)?.let { drawable ->
                    headImageViewOne.load(taskList[0].avatar,drawable)
                }
                nameOne.text = taskList[0].nickName
                pointOne.text = taskList[0].studyintegral
                levelOne.text = taskList[0].groupname
                getDrawable(R.drawable.new_user_logo_login)?.let { drawable ->
                    headImageViewTwo.load(taskList[1].avatar,
                        drawable)
                }
                nameTwo.text = taskList[1].nickName
                pointTwo.text = taskList[1].studyintegral
                levelTwo.text = taskList[1].groupname
                randAdapter.replaceData(ArrayList<RankModel>())
                randAdapter.emptyView?.let { (it as ViewGroup).removeAllViews() }
            }
        } else {
            randAdapter.emptyView?.let { (it as ViewGroup).removeAllViews() }
            cardViewOne.visibility = View.VISIBLE
            cardViewTwo.visibility = View.VISIBLE
            cardViewThree.visibility = View.VISIBLE

            getDrawable(R.drawable.new_user_logo_login)?.let { drawable ->
                headImageViewOne.load(taskList[0].avatar,
                    drawable)
            }
            nameOne.text = taskList[0].nickName
            pointOne.text = taskList[0].studyintegral
            levelOne.text = taskList[0].groupname

            getDrawable(R.drawable.new_user_logo_login)?.let { drawable ->
                headImageViewTwo.load(taskList[1].avatar,
                    drawable)
            }
            nameTwo.text = taskList[1].nickName
            pointTwo.text = taskList[1].studyintegral
            levelTwo.text = taskList[1].groupname


            getDrawable(R.drawable.new_user_logo_login)?.let { drawable ->
                headImageViewThree.load(taskList[2].avatar,
                    drawable)
            }
            nameThree.text = taskList[2].nickName
            pointThree.text = taskList[2].studyintegral
            levelThree.text = taskList[2].groupname
            // Keeps every entry after the first three; for a 12-entry page, indexes 3 to 11
            // replace the list contents.
            var i = 0
            val newList = ArrayList<RankModel>()
            for (item in taskList) {
                if (i >= 3) {
                    newList.add(item)
                }
                i++
            }
            randAdapter.setNewData(newList)

        }

    }

    /**
     * Created on first access, whether that comes from requestOrgList or from YftRankDataCallback
     * reading its itemCount.
     */
    val orgAdapter by lazy {
        StudyFormOrgAdapter(this)
    }
    /**
     * Sent with every ranking request. The org tab sets it from the selected GroupBean's id, and
     * tab 0 resets it.
     */
    var org_id = ""
    var haveInvokeOrg = false

    /**
     * Wires tab switching and org selection, then loads the user's organizations. Tab 0 requests
     * the ranking with org_id reset. Tab 1 shows the org list and requests the selected org's
     * ranking, or, when no orgs are loaded, disables pulling and shows the empty view.
     */
    private fun requestOrgList() {
        val convenience = FragmentContainerHelperX(indicator as MagicIndicator)
        orgList.visibility = View.GONE
        // indicator.index is set before the same-tab check, so it always holds the last clicked
        // position. Both the org reply below and YftRankDataCallback read it to tell whether tab 1
        // is showing.
        indicator.itemClickListener = itemClick@{ position ->
            indicator.index = position
            if (convenience.selectedIndex == position) {
                return@itemClick
            }

            // Ends any pull still running on the previous tab and clears the no-more-data state,
            // so load-more works again on the new tab.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadmore()

            refreshLayout.setEnableLoadmore(true)
            refreshLayout.resetNoMoreData()
            convenience.handlePageSelected(position)
            if (position == 0) {
                refreshLayout.setEnableRefresh(true)
                orgList.visibility = View.GONE
                org_id = ""
                page = 1
                getdata()
                return@itemClick
            }
            // Uses orgAdapter.selectedIndex, so returning to tab 1 restores the organization
            // chosen earlier.
            if (orgAdapter.itemCount > 0) {
                orgList.visibility = View.VISIBLE
                val group = orgAdapter.getItem(orgAdapter.selectedIndex) as GroupBean
                org_id = group.id.toString()
                page = 1
                getdata()
            } else {
                // YftRankDataCallback also drops replies in this state, so a late reply from the
                // previous tab cannot refill the list.
                refreshLayout.setEnableLoadmore(false)
                refreshLayout.setEnableRefresh(false)
                orgList.visibility = View.GONE
                randAdapter.replaceData(ArrayList<RankModel>())
                randAdapter.emptyView = emptyView.root

            }
        }
        haveInvokeOrg = true
        // Marks the tapped organization as selected and redraws the list to move the highlight. It
        // then restarts that org's ranking at page 1.
        orgAdapter.setItemClickListener(BaseRecyclerAdapter.ItemClickListener { position, isLongClick, adapter ->
            orgAdapter.selectedIndex = position
            orgAdapter.notifyDataSetChanged()
            val group = orgAdapter.getItem(position) as GroupBean
            org_id = group.id.toString()
            page = 1
            getdata()
        })
        orgList.adapter = orgAdapter
        // Fetches up to 200 of the current user's organizations in one request (page 1). Errors
        // are shown as a short message and leave the org list empty.
        DataInvokeUtil.getYunFuTongApi().getMyOrg(UserInfo.getUserInfo(this).userid, 1, 200).compose(TransUtils.fastJSonTransform(OrgResult::class.java)).compose(RxUtils.schedulersTransformer()).subscribe({
            // Loaded orgs are appended to the adapter. If tab 1 is already showing when they
            // arrive, the selected org's ranking is requested at once; an empty result on tab 1
            // keeps pulling disabled.
            val data = it.data
            if (data?.meta != null) {
                orgAdapter.data.addAll(data.meta)
                orgAdapter.notifyDataSetChanged()
                if (data.meta!!.size > 0 && indicator.index == 1) {
                    refreshLayout.setEnableLoadmore(true)
                    refreshLayout.setEnableRefresh(true)
                    orgList.visibility = View.VISIBLE
                    val group = orgAdapter.getItem(orgAdapter.selectedIndex) as GroupBean
                    org_id = group.id.toString()
                    page = 1

                    getdata()
                } else if (data.meta!!.size == 0 && indicator.index == 1) {
                    refreshLayout.setEnableLoadmore(false)
                    refreshLayout.setEnableRefresh(false)
                }
            }
        }, {
            Toast.makeText(this, it.message ?: it.toString(), Toast.LENGTH_SHORT).show()
        })

    }

    // Json字符串转换成ArrayList
    fun <T> jsonToArrayList(json: String, cls: Class<T>): ArrayList<T> {
        // Parses the text as a list of JsonObject and then converts each element to cls
        // separately, because type erasure prevents a TypeToken from carrying T at runtime. Text
        // that is not a JSON array makes Gson throw.
        val type = object : TypeToken<ArrayList<JsonObject>>() {
        }.type
        val jsonObjectList = Gson().fromJson(json, type) as ArrayList<JsonObject>
        val arrayList = ArrayList<T>()
        for (jsonElement in jsonObjectList) {
            arrayList.add(Gson().fromJson(jsonElement, cls))
        }
        return arrayList
    }


}
