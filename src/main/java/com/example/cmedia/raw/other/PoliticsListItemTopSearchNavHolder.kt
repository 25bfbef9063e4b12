/*
 * Builds the header row of a politics list, with a search box placed into a FrameLayout and a top
 * navigation strip that can be shown or hidden. The constructor makes the search view with
 * SearchViewUtils, restyles it and adds it to frame_content. Submitted text goes to the
 * TopSearchItemData saved by updateData, so a search made before the first bind does nothing.
 * setTopNav switches between the topNav strip and the divider line.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Each search submitted in this row is passed to the TopSearchItemData that was bound most
 * recently.
 */
class PoliticsListItemTopSearchNavHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IPoliticsItemHolder {

    //自定义搜索框
    private var searchViewUtils: SearchViewUtils? = null

    /**
     * Inside init this still has its starting value of 0, so the else branch runs and topNav is
     * shown; setTopNav uses its own parameter, not this field.
     */
    var type: Int = 0
    init {
        val frameContent = itemView.findViewById<FrameLayout>(R.id.frame_content)
        if(type==1)
        {
            itemView.findViewById<LinearLayout>(R.id.topNav).visibility = LinearLayout.GONE
        }else{
            itemView.findViewById<LinearLayout>(R.id.topNav).visibility = LinearLayout.VISIBLE

        }
        //初始化搜索框控件
        searchViewUtils =
            SearchViewUtils.SearchViewBuilder(itemView.context).setSearchParent(frameContent)
                .setSearchViewEventListener(object : OnSearchViewEventListener {
                    override fun onShowSearchRelativeView() {
                    }

                    override fun onCloseSearchRelativeView() {
                    }

                    // A null search text is passed on as an empty string, and the safe call does
                    // nothing until updateData has stored a TopSearchItemData.
                    override fun onSearch(searchText: String?) {
                        topSearchItemData?.doSearch(searchText?:"")
                    }

                    override fun onTextChange(text: String?) {
                    }

                    override fun onStartImageClick() {
                    }

                    override fun onCloseImageClick() {

                    }
                }).needSuspensionView(itemView.context as Activity, true).build()

        //修改搜索框内容
        searchViewUtils?.searchEdit?.hint =
            itemView.resources.getString(R.string.input_keyword_search_text)
        // Hides the leading image so the hint text starts at the edge of the box.
        searchViewUtils?.imageStart?.visibility = View.GONE

        // The search view is added after the frame's existing children, so it is drawn above them.
        frameContent.addView(searchViewUtils?.searchView)//在FrameLayout子View尾部添加子View。


        //设置搜索框样式
        val linear_search_area = itemView.findViewById<View>(R.id.linear_search_area)
        // The cast works only while linear_search_area sits inside a LinearLayout; any other
        // parent throws ClassCastException.
        val params1 = linear_search_area.layoutParams as LinearLayout.LayoutParams
        params1.marginStart = 0
        linear_search_area.layoutParams = params1

        linear_search_area.setBackgroundResource(R.drawable.edtextbiankuang_15dp)
    }

    /**
     * Type 1 hides topNav and shows the divider line; every other value shows topNav and hides the
     * line.
     */
    fun setTopNav(type: Int)
    {
        if(type==1)
        {
            itemView.findViewById<LinearLayout>(R.id.topNav).visibility = LinearLayout.GONE
            itemView.findViewById<View>(R.id.line).visibility = View.VISIBLE
            val params = itemView.findViewById<MagicIndicator>(R.id.table).layoutParams as LinearLayout.LayoutParams
            itemView.findViewById<MagicIndicator>(R.id.table).layoutParams = params
        }else{
            itemView.findViewById<View>(R.id.line).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.topNav).visibility = LinearLayout.VISIBLE
            val params = itemView.findViewById<MagicIndicator>(R.id.table).layoutParams as LinearLayout.LayoutParams
            itemView.findViewById<MagicIndicator>(R.id.table).layoutParams = params

        }
    }

    /**
     * Set by updateData and read by the onSearch callback; if a later bind passes another item
     * type, the earlier value stays.
     */
    private var topSearchItemData : PoliticsListFragment.TopSearchItemData? = null
    override fun updateData(data: IPoliticsListItem, navigate : ICatalogNav) {

        // Setting even an empty listener makes the row clickable, so a tap on it does nothing.
        itemView.setOnClickListener {

        }
        if(data is  PoliticsListFragment.TopSearchItemData){
            // initEvent runs again on every bind, because a recycled holder may receive a new data
            // object.
            data.initEvent(itemView)
            topSearchItemData = data
        }
    }

    companion object {

        // 创建 ViewHolder
        fun newInstance(parent: ViewGroup): PoliticsListItemTopSearchNavHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.politics_list_picitem_top_search_nav, parent,false)

            val holder = PoliticsListItemTopSearchNavHolder(view)

            return holder
        }
    }

}
