/*
 * Binds a ComponentItem into a horizontal strip of small-video cards and tracks which card should
 * play as the strip scrolls. setViewHolderData reads the item's JSON (show_switch, other_field,
 * navigate, element) into two lists built in one loop: dataList for screens it opens and for
 * reports, and smallVideoList for SmallVideoListAdapter. It also sets up the title and the "more"
 * entry. The init block wires the views, a horizontal LinearLayoutManager, card clicks that open
 * TikTokActivity, and a scroll listener. That listener reads singleWidth and rightBorder, which
 * binding sets, to choose the adapter's playIndex, and it reports the fully visible range when
 * scrolling stops.
 */
package com.example.cmedia.raw.viewholder

import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import com.example.cmedia.raw.other.Address
import com.example.cmedia.raw.other.ArticleItem
import com.example.cmedia.raw.other.CMPKit
import com.example.cmedia.raw.other.CatalogItem
import com.example.cmedia.raw.other.ComponentItem
import com.example.cmedia.raw.other.GlobalSwitch
import com.example.cmedia.raw.other.ReportManager
import com.example.cmedia.raw.other.ShowSwitch
import com.example.cmedia.raw.other.SmallVideoGridActivity
import com.example.cmedia.raw.other.SmallVideoListAdapter
import com.example.cmedia.raw.other.SmallVideoMod
import com.example.cmedia.raw.other.SpiderKit
import com.example.cmedia.raw.other.TikTokActivity
import com.example.cmedia.raw.other.load
import org.json.JSONArray
import org.json.JSONObject

class Component32Holder(itemView:View): RecyclerView.ViewHolder(itemView) {

    lateinit var mRecyclerView:RecyclerView
    lateinit var titleText:TextView
    lateinit var tvMore:TextView
    lateinit var titleLine: ImageView
    lateinit var titleImage: ImageView
    lateinit var titleContainer: View
    /**
     * Rebuilt from each bound item's navigate_id, category, style and name; passed to
     * TikTokActivity, SmallVideoGridActivity and the report calls.
     */
    var catalogItem: CatalogItem = CatalogItem()
    /**
     * One ArticleItem per element entry, at the same index as its SmallVideoMod in smallVideoList;
     * click and scroll-report positions index into this list.
     */
    var dataList = ArrayList<ArticleItem>()
    var componentItem: ComponentItem? = null
    var mShowSwitch: ShowSwitch = ShowSwitch()
    var adapter: SmallVideoListAdapter?=null
    private val smallVideoList:MutableList<SmallVideoMod> = mutableListOf()
    var titleName:String?=null
    /**
     * Taken from other_field on each new bind, or 0 when absent; forwarded to TikTokActivity on
     * card clicks.
     */
    var more_read_total:Int = 0
    var is_title_read:Int = 0
    /**
     * Pixel width assumed for every card; the scroll listener divides by it, so it must stay
     * non-zero or onScrolled throws ArithmeticException.
     */
    var singleWidth = 0
    /**
     * From other_field.more_position: 0 selects the item_32_1 width, the text "more" button and
     * more_icon_0; any other value selects item_32_2, moreLayout and more_icon_1.
     */
    var style:Int = 0
    /**
     * Estimated content width, singleWidth times card count (e.g. 300 px × 6 = 1800); onScrolled
     * compares it with offset plus viewport width to detect the right end.
     */
    var rightBorder:Int = 0
    lateinit var moreLayout: View
    lateinit var moreTitleView: TextView
    lateinit var moreTitleIcon: ImageView
    var moreName:String?=null
    var moreIcon:String?=null

    init {
        mRecyclerView = itemView.findViewById(R.id.mRecyclerView)
        titleText = itemView.findViewById(R.id.jinghuaTitle)
        tvMore = itemView.findViewById(R.id.tv_more)
        titleLine = itemView.findViewById(R.id.line_title)
        titleImage = itemView.findViewById(R.id.jinghuatitle_image)
        titleContainer = itemView.findViewById(R.id.titleContainer)

        // Initial width, used until setViewHolderData picks one by style.
        singleWidth = itemView.resources.getDimensionPixelOffset(R.dimen.item_32_1)

        moreLayout = itemView.findViewById(R.id.moreLayout)
        moreTitleView = itemView.findViewById(R.id.moreTitleView)
        moreTitleIcon = itemView.findViewById(R.id.moreTitleIcon)

        adapter = SmallVideoListAdapter(itemView.context)
        adapter!!.click = (object:SmallVideoListAdapter.OnItemClickListener{
            // Opens the full-screen player with the whole dataList, the clicked position, the
            // category id and more_read_total.
            override fun onItemClick(position: Int) {
                //展示视频全屏页面
                TikTokActivity.startActivity(itemView.context,dataList,position,catalogItem.catid,0,more_read_total)

            }

        })
        val manager = LinearLayoutManager(itemView.context,LinearLayoutManager.HORIZONTAL,false)
        mRecyclerView.layoutManager = manager
        mRecyclerView.adapter = adapter
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Offset at the last accepted scroll change; it lives in the listener, so it carries
            // over when the holder is rebound.
            var lastScrollX:Int = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Posting runs the visible-range lookup on a later main-thread pass, after the
                    // idle state is reached.
                    mRecyclerView.post(object : Runnable {
                        override fun run() {
                            try {
                                if (manager != null) {

                                    // If no card is fully visible, the manager returns NO_POSITION
                                    // (-1), dataList.get throws, and the catch below drops the
                                    // report.
                                    ReportManager.getInstance().slide_segment(componentItem,
                                        catalogItem,
                                        dataList.get(manager.findFirstCompletelyVisibleItemPosition()),
                                        manager.findFirstCompletelyVisibleItemPosition().toString(),
                                        dataList.get(manager.findLastCompletelyVisibleItemPosition()),
                                        manager.findLastCompletelyVisibleItemPosition().toString())
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    });
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = mRecyclerView.layoutManager as LinearLayoutManager
                var currentPlayIndex = 0
                val scrollValue = getScrollXDistance(manager)
                // Moves under 15 px are ignored without updating lastScrollX, so small moves add
                // up until they cross the threshold.
                if(Math.abs(scrollValue-lastScrollX)<15){
                    return
                }
                if(scrollValue>lastScrollX){
                    // Scrolling right picks the last fully visible card: offset 450, width 1080,
                    // singleWidth 300 gives 1530 / 300 − 1 = 4, the card spanning 1200–1500.
                    currentPlayIndex = (scrollValue+recyclerView.measuredWidth)/singleWidth-1
                }else{
                    // Scrolling left picks the first fully visible card: ceil(450 / 300) = 2, the
                    // card starting at 600.
                    currentPlayIndex = Math.ceil(scrollValue/singleWidth.toDouble()).toInt()
                }
                if(scrollValue<15){
                    currentPlayIndex = 0
                }
                // Near the right end the last card wins, and this check runs after the start
                // check. Example: 1800 − 1080 − 710 = 10 < 15 gives index 5. When all cards fit in
                // the viewport, this value is negative, so the last card is always chosen.
                if(rightBorder-mRecyclerView.measuredWidth-scrollValue<15){
                    currentPlayIndex = adapter!!.list.size-1
                }

                Log.e("CCCCCC","${scrollValue}  $currentPlayIndex  ${if(scrollValue>lastScrollX) "<—" else "—>"}")
                lastScrollX = scrollValue
                // The adapter is refreshed only when the chosen index changes.
                if(adapter!!.playIndex != currentPlayIndex) {
                    adapter!!.playIndex = currentPlayIndex
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    }
    /**
     * Item decoration that adds horizontal gaps; the Kotlin indexed set on Rect calls set(left,
     * top, right, bottom).
     */
    class Divider : RecyclerView.ItemDecoration {
        var divierHeight = 0

        constructor(divierHeight: Int) {
            this.divierHeight = divierHeight
        }
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            // With divierHeight 10, the last card gets 20 px on its right and the first 20 px on
            // its left. Each middle card gets 5 px per side. A single-card list matches the
            // last-item branch first, so it gets only the right gap.
            if (childAdapterPosition == parent.adapter!!.itemCount - 1) {
                outRect[0, 0, divierHeight * 2] = 0
            } else if (parent.getChildAdapterPosition(view) == 0) {
                outRect[divierHeight * 2, 0, 0] = 0
            } else {
                outRect[divierHeight / 2, 0, divierHeight / 2] = 0
            }
        }
        /**
         * Draws nothing beyond the default.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

            super.onDraw(c, parent, state)
        }
    }

    fun getScrollXDistance(linearManager: LinearLayoutManager): Int {
        val position = linearManager.findFirstVisibleItemPosition()
        // The offset assumes every item has the width of the first visible one. When no child is
        // laid out, the offset is reported as 0.
        val firstVisiableChildView: View = linearManager.findViewByPosition(position) ?: return 0
        val itemWidth = firstVisiableChildView?.width
        // Example: first visible position 3, width 300, left −120 gives 900 + 120 = 1020 px
        // scrolled.
        return position * itemWidth!! - firstVisiableChildView.left
    }

    fun setViewHolderData(item:ComponentItem) {
        // Rebinding an equal item is skipped, so the lists, views and adapter keep their current
        // state.
        if (componentItem == item) {
            return
        }
        // Both lists are emptied once the item is known to differ.
        this.dataList.clear()
        this.smallVideoList.clear()
        componentItem = item
        catalogItem.catid = "" + item.navigate_id
        catalogItem.catalog_type = "" + item.category
        catalogItem.catalogStyle = item.style
        var catname: String? = item.sname
        // An empty or null sname falls back to name.
        if (TextUtils.isEmpty(item.sname)) {
            catname = item.name
        }
        catalogItem.catname = catname
        var otherFieldObj: JSONObject? = null
        // Any exception here is printed and binding continues; fields set before the failure keep
        // their new values, and the rest keep those from the previous bind.
        try {
            val orginDataObject = item.orginDataObject
            val showSwitchObj = orginDataObject.optJSONObject("show_switch")
            // A per-component show_switch overrides the global flags; each flag is true only when
            // its value is exactly 1.
            if (showSwitchObj != null) {
                mShowSwitch.allowShowHitCount =
                    showSwitchObj.optInt("show_hit_count", 0) == 1
                mShowSwitch.allowShowInteractionCount =
                    showSwitchObj.optInt("show_interaction_count", 0) == 1
                mShowSwitch.allowShowPublishDate =
                    showSwitchObj.optInt("show_publish_date", 0) == 1
                mShowSwitch.allowShowSource =
                    showSwitchObj.optInt("show_source", 0) == 1
                mShowSwitch.allowShowComment =
                    showSwitchObj.optInt("show_comment", 0) == 1
            } else {
                mShowSwitch.allowShowHitCount = GlobalSwitch.allowShowHitCount
                mShowSwitch.allowShowInteractionCount =
                    GlobalSwitch.allowShowInteractionCount
                mShowSwitch.allowShowPublishDate = GlobalSwitch.allowShowPublishDate
                mShowSwitch.allowShowSource = GlobalSwitch.allowShowSource
                mShowSwitch.allowShowComment = GlobalSwitch.allowShowComment
            }

            // Only these two are reset; is_title_read, moreName, moreIcon and titleName keep
            // earlier values when their keys are missing.
            more_read_total = 0
            style = 0
            otherFieldObj = orginDataObject.optJSONObject("other_field")
            if (otherFieldObj != null) {
                more_read_total = otherFieldObj.optInt("more_read_total", 0)
                style = otherFieldObj.optInt("more_position", 0)
                is_title_read = otherFieldObj.optInt("is_title_read", 0)
                adapter?.is_title_read = is_title_read
                if(item.show_more == 1){
                    moreName =
                        otherFieldObj.optString("more_name", itemView.context.resources.getString(R.string.Jinghua_seeMore))
                    moreIcon = if (style == 0) otherFieldObj.optString("more_icon_0") else otherFieldObj.optString("more_icon_1")
                }
            }
            val navigateObj: JSONObject? = orginDataObject.optJSONObject("navigate")
            if (navigateObj != null) {
                titleName = navigateObj.optString("name")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CMPKit.showLine(titleText,titleLine,otherFieldObj,item)

        titleContainer.visibility = View.VISIBLE
        // Type 1 shows item.title as text, type 2 loads item.title into the image view, and any
        // other value hides the whole title row.
        when (item.title_type) {
            1 -> {
                titleImage.visibility = View.GONE
                titleText.text = item.title

                // Fresh layout params on each bind, so rules from an earlier bind do not carry
                // over.
                val relativeLayout = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                // Only text_align 1 centres the title; any other value places it after line_title,
                // aligned to the start.
                if (item.text_align != 1) {
                    relativeLayout.alignWithParent = false
                    relativeLayout.removeRule(RelativeLayout.CENTER_IN_PARENT)
                    relativeLayout.addRule(RelativeLayout.END_OF, R.id.line_title)
                    titleText.gravity =  Gravity.START
                }else{
                    relativeLayout.addRule(RelativeLayout.CENTER_IN_PARENT)
                    relativeLayout.removeRule(RelativeLayout.END_OF)
                    titleText.gravity =  Gravity.CENTER
                }
                titleText.layoutParams = relativeLayout

            }
            2 -> {
                titleImage.visibility = View.VISIBLE
                load(titleImage,item.title)
            }
            else -> {
                titleContainer.visibility = View.GONE
            }
        }

        // Parsed outside the try above, so invalid element JSON throws to the caller after the
        // title has already been updated.
        val array = JSONArray(item.element)

        val length = array.length()
        for (i in 0 until length) {
            val obj = array.optJSONObject(i)
            val logo = obj.optString("logo")
            val articleItem = ArticleItem.parse(obj)
            articleItem.mShowSwitch = item.mShowSwitch
            articleItem.logo = logo
            this.dataList.add(articleItem)
            val smallVideoMod = SmallVideoMod()
            // Each card carries the component's style as its type.
            smallVideoMod.type = style
            this.smallVideoList!!.add(smallVideoMod)
            smallVideoMod.title = obj.optString("title")
            smallVideoMod.hitCount = obj.optString("hitCount_format")
            smallVideoMod.author = obj.optString("Author")
            smallVideoMod.source = obj.optString("ReferName")
            smallVideoMod.publishdate_format = obj.optString("publishdate_format")

            val videoObj = obj.optJSONObject("video")
            if (videoObj != null) {
                // Only entries with a video object get a poster. Address keys are tried in order:
                // mp4Address, vodAddress, then tsAddress. The first present key wins even if its
                // value is not an array, which leaves the address null.
                smallVideoMod.poster = logo
                if (videoObj.has("mp4Address")) {
                    val addressList =
                        videoObj.optJSONArray("mp4Address")
                    smallVideoMod.videoAddress = resolutionAddress(addressList)
                } else if (videoObj.has("vodAddress")) {
                    val addressList =
                        videoObj.optJSONArray("vodAddress")
                    smallVideoMod.videoAddress = resolutionAddress(addressList)
                } else if (videoObj.has("tsAddress")) {
                    val addressList =
                        videoObj.optJSONArray("tsAddress")
                    smallVideoMod.videoAddress = resolutionAddress(addressList)
                }
            }

        }
        SpiderKit.getAttentionStatusList(itemView.context, dataList)
        // The width is chosen after parsing, because style is only known from other_field.
        singleWidth = if(style == 0) {
            itemView.resources.getDimensionPixelOffset(R.dimen.item_32_1)
        }else{
            itemView.resources.getDimensionPixelOffset(R.dimen.item_32_2)
        }

        // show_more 1 shows exactly one "more" entry, picked by style; both open
        // SmallVideoGridActivity.
        if(item.show_more==1){
            if (style == 0) {
                tvMore.visibility = View.VISIBLE
                tvMore.text = moreName
                moreLayout.visibility = View.GONE
                tvMore.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        SmallVideoGridActivity.startActivity(itemView.context,titleName,catalogItem.catid,catalogItem)
                        // Only the text variant sends a click report.
                        ReportManager.getInstance().click_more_of_segment(item,catalogItem)
                    }
                })

            } else {
                moreLayout.visibility = View.VISIBLE
                tvMore.visibility = View.GONE
                moreTitleView.text = moreName

                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.cpt32_moreicon
                )
                    ?.let {
                        // The drawable is the fallback for moreIcon; if it cannot be loaded, the
                        // icon is left untouched.
                        load(moreTitleIcon,moreIcon, it)
                    }
                moreLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        SmallVideoGridActivity.startActivity(itemView.context,titleName,catalogItem.catid,catalogItem)
                    }
                })
            }
        }else{
            // With show_more off, both "more" entries are hidden.
            moreLayout.visibility = View.GONE
            tvMore.visibility = View.GONE
        }


        adapter?.setData(smallVideoList)
        // Computed after setData from the final card count, e.g. 6 cards × 300 px = 1800.
        rightBorder = singleWidth*smallVideoList.size
    }
    /**
     * Returns null for a null array, otherwise one Address per entry built from its title and url.
     * getJSONObject throws on a non-object entry, and this is called outside the try, so binding
     * fails.
     */
    private fun resolutionAddress(
        videoList: JSONArray?
    ): ArrayList<Address>? {
        var address: ArrayList<Address>? = null
        var jsonAddress: JSONObject?=null
        var urlAddress: JSONObject?=null
        if (videoList != null) {
            address = ArrayList()
            val length = videoList.length()
            for (i in 0 until length) {
                jsonAddress =
                    videoList.getJSONObject(i)
                urlAddress =
                    videoList.getJSONObject(i)
                address.add(
                    Address(jsonAddress?.optString("title"), urlAddress?.optString("url")))
            }
        }
        return address
    }
}
