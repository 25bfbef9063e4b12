/*
 * Binds a component that holds an article list to a ListView inside a RecyclerView row.
 * setViewHolderData copies the component's ids, style and display name into a shared CatalogItem,
 * hands the component to BaseComponentHolder, and fills the adapter with that holder's element
 * list. Item taps pass the tapped article and the same CatalogItem to NewsItemClickUtils. Binding
 * the same component again is skipped.
 */
package com.example.cmedia.raw.other

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

/**
 * 自定义组件 27 - 文章列表
 * */
class Component27Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var adapter: NewsListItemStyleAdaptor

    /**
     * 缓存栏目的部分数据
     */
    var catalogItem = CatalogItem()
    /**
     * The last bound component, compared in setViewHolderData to skip rebinding.
     */
    var componentItem: ComponentItem? = null
    var holder: BaseComponentHolder
    private var rootTitle : View = Utility.findViewById(itemView, R.id.root_title)

    var mListView : ListView

    /**
     * Passed to the adapter as its content; cleared and refilled on each new bind.
     */
    var bannerData: ArrayList<ArticleItem> = ArrayList()


    init {
        adapter = NewsListItemStyleAdaptor(itemView.context, CatalogItem())
        holder = BaseComponentHolder(itemView, R.layout.component_type27)
        mListView = itemView.findViewById<ListView>(R.id.mListView)
        mListView.adapter = adapter

        mListView.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(p0: AdapterView<*>?, v: View, pos : Int, p3: Long) {
                // pos indexes the adapter's current content list, which is bannerData after a
                // bind.
                val data = adapter.getListContentData()[pos]
                NewsItemClickUtils.OpenItemNewsHandle(v.context, data.type, data, catalogItem)
            }
        }
    }


    fun setViewHolderData(componentItem: ComponentItem) {
        // == uses the component's equals, so an equal component also returns early.
        if (this.componentItem == componentItem) {
            return
        }
        bannerData.clear()
        this.componentItem = componentItem
        holder.setComponent(componentItem)
        // Ids are stored as strings, e.g. a navigate_id of 15 becomes "15".
        catalogItem.catid = componentItem.navigate_id.toString() + ""
        catalogItem.catalog_type = componentItem.category.toString() + ""
        catalogItem.catalogStyle = componentItem.style
        // sname is preferred, and an empty or null sname falls back to name.
        var name = componentItem.sname
        if(TextUtils.isEmpty(name)) {
            name = componentItem.name
        }
        catalogItem.catname = name
        adapter.catalogItem = catalogItem
        // Title type 3 hides the title row.
        if (componentItem.title_type == 3) {
            rootTitle.visibility = View.GONE
        }
        val list = holder.elementList
        // For this one title, every element gets that title written into android_download before
        // it is displayed.
        if (componentItem.title == "融媒分社") {
            for (item in list) {
                item.android_download = "融媒分社"
            }
        }
        bannerData.addAll(list)
        adapter.setListContentData(bannerData)
        adapter.notifyDataSetChanged()
    }
}
