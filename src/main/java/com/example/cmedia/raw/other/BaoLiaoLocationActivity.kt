/*
 * Lets the user pick a location from nearby points of interest found through the Baidu map SDK, or
 * search for a place by name. The main list opens with a no-location row and a my-location row,
 * followed by pages of PoiSearch nearby results that poiListener replaces or appends according to
 * loadIndex. Typing in the search overlay runs SuggestionSearch, and tapping a suggestion closes
 * the overlay and restarts the nearby search around that point. checkPosition marks the chosen
 * row, and the confirm button returns that PoiInfo as the activity result.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.poi.PoiSortType
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.example.cmedia.R

import java.util.regex.Pattern

/**
 * REQUEST_CODE equals the result code moreClicked passes to setResult, and REQUEST_KEY equals the
 * extra name it writes the chosen PoiInfo under.
 */
const val REQUEST_CODE = 12358
const val REQUEST_KEY = "location"
const val LOCATION_REQUEST_CODE = 12359
const val LOCATION_SERVER_REQUEST_CODE = 12360

class BaoLiaoLocationActivity : BaseBackActivity() {

    private var viewCancel: TextView? = null
    private var searchEdit: EditTextWithDel? = null
    private var xSmartRefreshLayout: XSmartRefreshLayout? = null
    private var searchXSmartRefreshLayout: XSmartRefreshLayout? = null

    /**
     * Page number sent with each nearby search. poiListener replaces the main list when it is 0
     * and appends when it is higher; refresh resets it to 0 and load-more adds 1 before searching.
     */
    @JvmField
    var loadIndex = 0
    // 0.是无具体位置，1.是我的位置，大于等于2 是周边位置
    @JvmField
    var checkPosition = 0
    /**
     * Becomes true when a suggestion is tapped; while it is true, a first page no longer starts
     * with the no-location and my-location rows.
     */
    @JvmField
    var isSearch = false
    /**
     * Keyword reused by refresh and load-more; it starts as the current address string and becomes
     * a tapped suggestion's name.
     */
    @JvmField
    var keyWord = ""
    /**
     * Center reused by refresh and load-more; while it is null, nearbyPoiSearch centers on the
     * globally stored location.
     */
    private var searchLocation: LatLng? = null
    var searchType = true

    lateinit var recyclerView: RecyclerView
    private lateinit var searchRecyclerView: RecyclerView
    private var recyclerAdapter: RecyclerAdapter? = null
    private var searchRecyclerAdapter: MySearchRecyclerAdapter? = null
    /**
     * One PoiSearch serves every nearby search and is destroyed in onDestroy; nearbyPoiSearch sets
     * its listener again before each request.
     */
    private val poiSearch = PoiSearch.newInstance()
    private var showSearchView: View? = null
    private var searchContent: View? = null

    private val poiListener = object : OnGetPoiSearchResultListener {
        // On page 0 the list is rebuilt. Outside search mode it prepends the no-location and
        // my-location rows and checks my-location (checkPosition 1); in search mode the tap has
        // already set checkPosition to 0, so the first result is checked. On later pages results
        // are only appended. A null allPoi adds nothing but still redraws.
        override fun onGetPoiResult(result: PoiResult) {
            closeStateView()
            if (loadIndex == 0) {
                xSmartRefreshLayout?.finishRefresh()
                val list = ArrayList<PoiInfo>()
                if (!isSearch) {
                    val noneLocation = PoiInfo().apply {
                        name = getString(R.string.none_loaction)
                        address = ""
                    }
                    list.add(noneLocation)
                    checkPosition = 1

                    val myLocationInfo = PoiInfo().apply {
                        name = getString(R.string.my_location)
                        address = AppFactoryGlobalConfig.getAddressStr()
                        location = LatLng(AppFactoryGlobalConfig.getLatitude().toDouble(), AppFactoryGlobalConfig.getLongitude().toDouble())
                    }
                    list.add(myLocationInfo)
                }

                if (result.allPoi != null) {
                    list.addAll(result.allPoi)
                }

                recyclerAdapter?.data?.clear()
                recyclerAdapter?.data?.addAll(list)
                recyclerAdapter?.notifyDataSetChanged()
            } else {
                xSmartRefreshLayout?.finishLoadmore()
                if (result.allPoi != null) {
                    recyclerAdapter?.data?.addAll(result.allPoi)
                }
                recyclerAdapter?.notifyDataSetChanged()
            }
        }

        override fun onGetPoiDetailResult(result: PoiDetailResult) {
        }

        override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
        }

        override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_bao_liao_location
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun isLocationEnabled(): Boolean {
        return Utility.isOPenGPS(this)
    }

    fun initView() {
        title = getString(R.string.loaction)

        this.loadingView = Utility.findViewById(mRootView, R.id.mLoadingView)
        initStateView()

        // Tapping the state view retries the default list, except while the loading state is
        // already shown.
        loadingView.setOnClickListener {
            if ("loading" != currentState) {
                showStateView("loading", false)
                initDefaultList()
            }
        }

        xSmartRefreshLayout = findViewById<XSmartRefreshLayout>(R.id.x_smart_refresh_layout)?.apply {
            setEnableRefresh(true)
            setEnableLoadmore(true)
            setOnRefreshListener {
                loadIndex = 0
                nearbyPoiSearch(keyWord, searchLocation)
            }
            setOnLoadmoreListener {
                loadIndex++
                nearbyPoiSearch(keyWord, searchLocation)
            }
        }

        recyclerView = findViewById<RecyclerView>(R.id.location_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@BaoLiaoLocationActivity, LinearLayoutManager.VERTICAL, false)
        }
        // Runs only after recyclerView has its layout manager, because initDefaultList puts a new
        // adapter on it.
        initDefaultList()

        viewCancel = findViewById<TextView>(R.id.cancel)?.apply {
            setTextColor(DefaultBgUtil.getTintColor(this@BaoLiaoLocationActivity))
            setOnClickListener {
                closeSearch()
            }
        }

        mMoreText.setVisibility(View.VISIBLE)
        setMoreText("确认")

        initSearchView()
    }

    /**
     * Shows the no-location and my-location rows at once, with my-location checked, then starts a
     * nearby search on the current address string. When no stored address exists, it first asks
     * PermissionUtil for a fix and uses that fix's address for the my-location row; a failed fix
     * shows the noContent state. The page-0 reply then rebuilds the list from scratch.
     */
    fun initDefaultList() {
        // 默认的value为当前定位周边
        if (AppFactoryGlobalConfig.location == null || AppFactoryGlobalConfig.location.getAddress() == null || AppFactoryGlobalConfig.location.getAddress().address == null) {
            PermissionUtil.getLocation(this, object : ILocation {
                override fun onLocation(location: BDLocation) {
                    val poiInfo = PoiInfo().apply {
                        name = getString(R.string.my_location)
                        address = location.addrStr
                    }

                    val list = ArrayList<PoiInfo>()
                    val noneLocation = PoiInfo().apply {
                        name = getString(R.string.none_loaction)
                        address = ""
                    }
                    list.add(noneLocation)
                    checkPosition = 1
                    list.add(poiInfo)
                    recyclerAdapter = RecyclerAdapter(list, this@BaoLiaoLocationActivity)
                    recyclerView.adapter = recyclerAdapter
                    keyWord = AppFactoryGlobalConfig.getAddressStr()
                    nearbyPoiSearch(keyWord)
                }

                override fun onFail() {
                    showStateView("noContent", false)
                }
            })
        } else {
            val poiInfo = PoiInfo().apply {
                name = getString(R.string.my_location)
                address = AppFactoryGlobalConfig.getAddressStr()
            }


            val list = ArrayList<PoiInfo>()
            val noneLocation = PoiInfo().apply {
                name = getString(R.string.none_loaction)
                address = ""
            }
            list.add(noneLocation)
            checkPosition = 1
            list.add(poiInfo)
            recyclerAdapter = RecyclerAdapter(list, this)
            recyclerView.adapter = recyclerAdapter
            keyWord = AppFactoryGlobalConfig.getAddressStr()
            nearbyPoiSearch(keyWord)
        }
    }

    /**
     * Returns the checked row under the key location with result code 12358. With checkPosition 0
     * that is the no-location row, whose address is empty. If checkPosition lies outside the list,
     * the exception is swallowed and the activity finishes without setting a result.
     */
    override fun moreClicked() {
        val returnIntent = Intent()
        try {
            val checkdLocation = recyclerAdapter?.data?.get(checkPosition)
            returnIntent.putExtra("location", checkdLocation)
            setResult(12358, returnIntent)
        } catch (e: Exception) {
            // maybe IndexOutOfBoundsException
        }

        finish()
    }

    /**
     * Row holder for the main list; it looks up its views on every bind and shows the check mark
     * only on the row at checkPosition.
     */
    open inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvTitle: TextView? = null
        var tvDetail: TextView? = null
        var imageChecked: ImageView? = null

        /**
         * Views are looked up before showCheckedPosition, which reads imageChecked; the click
         * listener is rebound each time so it captures this position.
         */
        open fun onBingViewHolder(position: Int, poi: PoiInfo) {
            setItemViewClickListener(position, poi)
            itemView.setBackgroundColor(Color.WHITE)
            tvTitle = itemView?.findViewById<TextView>(R.id.tv_title)
            tvDetail = itemView?.findViewById<TextView>(R.id.tv_detail)
            imageChecked = itemView?.findViewById<ImageView>(R.id.image_check)
            showCheckedPosition(position)
            tvTitle?.setText(poi.name)
            tvDetail?.setText(poi.address)
            // Rows with an empty address, such as the no-location row, hide the detail line.
            if (TextUtils.isEmpty(poi.address)) {
                tvDetail?.setVisibility(View.GONE)
            } else {
                tvDetail?.setVisibility(View.VISIBLE)
            }
        }

        open fun showCheckedPosition(position: Int) {
            if (position == checkPosition) {
                imageChecked?.setVisibility(View.VISIBLE)
            } else {
                imageChecked?.setVisibility(View.GONE)
            }
        }

        open fun setItemViewClickListener(position: Int, poi: PoiInfo) {
            itemView.setOnClickListener {
                // Tapping only moves the check mark; the whole list is redrawn so the previously
                // checked row loses its mark.
                checkPosition = position
                recyclerView.adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Open so the search list can reuse its binding with its own holder type.
     */
    open inner class RecyclerAdapter(data: List<PoiInfo>, context: Context) : BaseRecyclerAdapter<PoiInfo>(data, context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater?.inflate(R.layout.bao_liao_location_item, null, false)
            return MyViewHolder(view!!)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is MyViewHolder) {
                val poiInfo = getItem(position)
                holder.onBingViewHolder(position, poiInfo as PoiInfo)
            }
        }
    }

    /**
     * Binds like RecyclerAdapter but creates MySearchViewHolder, so a tap starts a nearby search
     * instead of moving the check mark.
     */
    inner class MySearchRecyclerAdapter(data: List<PoiInfo>, context: Context) : RecyclerAdapter(data, context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater?.inflate(R.layout.bao_liao_location_item, null, false)
            return MySearchViewHolder(view!!)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is MySearchViewHolder) {
                val poiInfo = getItem(position)
                holder.onBingViewHolder(position, poiInfo as PoiInfo)
            }
        }
    }

    inner class MySearchViewHolder(itemView: View) : MyViewHolder(itemView) {
        override fun setItemViewClickListener(position: Int, poi: PoiInfo) {
            itemView.setOnClickListener {
                // Starts a fresh first-page search in search mode. Later refresh and load-more
                // search around this point as well.
                loadIndex = 0
                isSearch = true
                checkPosition = 0
                keyWord = poi.name
                searchLocation = poi.location
                nearbyPoiSearch(keyWord, poi.location)
                closeSearch()
            }
        }

        /**
         * Wraps each case-insensitive occurrence of the typed text in a font tag with the
         * server-configured color and renders the name as HTML. Example: typing park against the
         * name Park Lane park collects the distinct matches Park and park. Each is then replaced
         * separately and case-sensitively, so both keep their own spelling.
         */
        override fun onBingViewHolder(position: Int, poi: PoiInfo) {
            super.onBingViewHolder(position, poi)
            tvDetail?.setText(poi.address)

            // 高亮显示search的内容
            var name = poi.name
            // Pattern.quote makes the typed text literal, so characters such as brackets or dots
            // match themselves.
            val matcher = Pattern.compile("(?i)" + Pattern.quote(searchEdit?.text.toString())).matcher(name)
            // Map keys drop repeated matches, so each distinct spelling is replaced once across
            // the whole name.
            val tempMapFont = HashMap<String, String>()
            while (matcher.find()) {
                tempMapFont.put(matcher.group(), matcher.group())
            }

            for ((key) in tempMapFont) {
                name = name.replace(Regex.escape(key).toRegex(),
                        replaceString(key, resources.getDimension(R.dimen.sp_17).toInt()))
            }
            tvTitle?.setText(Html.fromHtml(name))
        }

        private fun replaceString(keyString: String, fontSize: Int): String {
            return "<font" + " color=\"" + AppFactoryGlobalConfig.getAppServerConfigInfo(this@BaoLiaoLocationActivity).color + "\"" +
                    " font-size=\"" + fontSize + "\"px>" + keyString + "</font>"
        }
    }

    /**
     * The search list's refresh and load-more handlers do nothing, and sugSearch turns both off
     * once suggestions arrive.
     */
    private fun initSearchView() {
        searchXSmartRefreshLayout = findViewById<XSmartRefreshLayout>(R.id.search_x_smart_refresh_layout)?.apply {
            setEnableRefresh(true)
            setEnableLoadmore(true)
            setOnRefreshListener {
            }
            setOnLoadmoreListener {
            }
        }

        searchRecyclerView = findViewById<RecyclerView>(R.id.search_location_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@BaoLiaoLocationActivity, LinearLayoutManager.VERTICAL, false)
            adapter = MySearchRecyclerAdapter(ArrayList(), this@BaoLiaoLocationActivity).apply {
                searchRecyclerAdapter = this
            }
        }

        searchEdit = findViewById<EditTextWithDel>(R.id.searchText)?.apply {
            // Each edit that leaves text requests fresh suggestions; clearing the field empties
            // the search list.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    Log.d(TAG, "beforeTextChanged")
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    Log.d(TAG, "onTextChanged")
                }

                override fun afterTextChanged(s: Editable) {
                    if (!TextUtils.isEmpty(searchEdit?.getText().toString())) {
                        sugSearch(searchEdit?.getText().toString())
                    } else {
                        searchRecyclerAdapter?.data?.clear()
                        searchRecyclerAdapter?.notifyDataSetChanged()
                    }
                }
            })
        }

        // Tapping the search box opens the overlay; the cancel button and tapping a suggestion
        // close it.
        showSearchView = findViewById<View>(R.id.linear_search_box)
        searchContent = findViewById<View>(R.id.search_mask_view)
        showSearchView?.setOnClickListener {
            showSearch()
        }
    }

    /**
     * Focuses the edit box before showKeyBoard, because that method acts only when some view has
     * focus and a window token.
     */
    private fun showSearch() {
        searchContent?.setVisibility(View.VISIBLE)
        showSearchView?.setVisibility(View.INVISIBLE)
        searchEdit?.requestFocus()
        showKeyBoard()
    }

    private var onGetSuggestionResultListener: OnGetSuggestionResultListener? = null

    /**
     * 隐藏键盘
     */
    private fun hintKeyBoard() {
        // Hides the keyboard for whichever view has focus; with no focused view or no window token
        // it does nothing.
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (manager.isActive && currentFocus != null) {
            if (currentFocus!!.getWindowToken() != null) {
                manager.hideSoftInputFromWindow(currentFocus!!.getWindowToken(), 0)
            }
        }
    }

    private fun showKeyBoard() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (manager.isActive && currentFocus != null) {
            if (currentFocus!!.getWindowToken() != null) {

                manager.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED)
            }
        }
    }

    /**
     * Setting the text to empty fires afterTextChanged, which clears the search list a second
     * time.
     */
    fun closeSearch() {
        searchContent?.setVisibility(View.GONE)
        showSearchView?.setVisibility(View.VISIBLE)

        searchRecyclerAdapter?.data?.clear()
        searchRecyclerAdapter?.notifyDataSetChanged()

        searchEdit?.setText("")
        hintKeyBoard()
    }

    private val mSuggestionSearch = SuggestionSearch.newInstance()

    /**
     * Registers the suggestion listener only on first use, then requests suggestions within the
     * stored location's city, or 成都市 when no location is stored. Results replace the search list.
     * A null suggestion list leaves the list unchanged and calls hideKeyBroad.
     */
    fun sugSearch(keyWord: String) {
        if (onGetSuggestionResultListener == null) {
            onGetSuggestionResultListener = object : OnGetSuggestionResultListener {
                override fun onGetSuggestionResult(suggestionResult: SuggestionResult) {
                    if (suggestionResult.getAllSuggestions() == null) {
                        Log.d(TAG, "sugSearch onGetSuggestionResultListener onGetSuggestionResult " +
                                "suggestionResult.allSuggestions is null")
                        hideKeyBroad()
                        return
                    }
                    // Pull actions are turned off while suggestions are shown.
                    searchXSmartRefreshLayout?.setEnableLoadmore(false)
                    searchXSmartRefreshLayout?.setEnableRefresh(false)
                    searchXSmartRefreshLayout?.setBackgroundColor(Color.WHITE)
                    searchType = true
                    val list = ArrayList<PoiInfo>()
                    for (info in suggestionResult.getAllSuggestions()) {
                        val poiInfo = PoiInfo().apply {
                            name = info.key
                            city = info.city
                            location = info.pt
                            uid = info.uid
                            // City and district are joined with no separator, so 成都市 and 武侯区
                            // become 成都市武侯区.
                            address = info.city + info.district
                        }
                        list.add(poiInfo)
                    }

                    // 清除数据
                    searchRecyclerAdapter?.data?.clear()
                    // 添加数据
                    searchRecyclerAdapter?.data?.addAll(list)
                    searchRecyclerAdapter?.notifyDataSetChanged()
                }
            }
            mSuggestionSearch?.setOnGetSuggestionResultListener(onGetSuggestionResultListener)
        }

        if (AppFactoryGlobalConfig.location != null) {
            mSuggestionSearch?.requestSuggestion(SuggestionSearchOption()
                    .city(AppFactoryGlobalConfig.location.city).keyword(keyWord))
        } else {
            mSuggestionSearch?.requestSuggestion(SuggestionSearchOption()
                    .city("成都市").keyword(keyWord))
        }
    }

    /**
     * Requests page loadIndex, 20 results per page, within 5000 m of location, nearest first;
     * without a location it centers on the globally stored one. A null keyword sends nothing. The
     * reply arrives later in poiListener, which reads loadIndex at that time, so loadIndex decides
     * whether results replace or append.
     */
    fun nearbyPoiSearch(keyWord: String?, location: LatLng? = null) {
        if (keyWord == null) {
            return
        }
        poiSearch.setOnGetPoiSearchResultListener(poiListener)
        poiSearch.searchNearby(PoiNearbySearchOption().keyword(keyWord).sortType(PoiSortType.distance_from_near_to_far)
                .location(if (location != null) location else LatLng(AppFactoryGlobalConfig.location.latitude, AppFactoryGlobalConfig.location.longitude))
                .pageNum(loadIndex).pageCapacity(20).radius(5000))
    }

    override fun onDestroy() {
        super.onDestroy()
        poiSearch.destroy()
        mSuggestionSearch?.destroy()

    }
}
