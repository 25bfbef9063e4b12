/*
 * Lists search-result apps, each row showing an icon and a name with the search keyword
 * highlighted, using the item layout passed in as itemResId. onBindViewHolder copies keyWord into
 * the holder before update renders the row. A click opens the app's link through
 * NewsItemClickUtils and then forwards the event to onItemClickListenerV2.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

class SearchAppAdapter(context: Context, var itemResId: Int) : BaseRecyclerAdapterX<SearchAppItem>(context) {
    /**
     * Read only at bind time, so a change shows up in rows bound afterwards.
     */
    var keyWord: String? = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflate(itemResId, parent)
        return ThirdAppHolder(view)
    }

    var onItemClickListenerV2: OnItemClickListenerV2? = null

    class ThirdAppHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var relativeApp: TextView = itemView.findViewById(R.id.relativeApp)
        var appName: TextView = itemView.findViewById(R.id.appName)
        var appIcon: ImageView = itemView.findViewById(R.id.appIcon)
        /**
         * The highlight colour is read from the server config once, when the holder is created.
         */
        var color: String = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.context).color
        var kw: String? = ""
        fun update(item: SearchAppItem, position: Int) {

            relativeApp.visibility = if (position == 0) View.VISIBLE else View.GONE
            appName.text = Html.fromHtml(SearchListItemRecyclerAdaptor.parseSearchKwData(item.name, kw, color))
            load(appIcon, item.icon)
        }
    }


    override fun onItemClick(position: Int, item: SearchAppItem?) {
        super.onItemClick(position, item)
        // The clicked app is wrapped as a type-4 article with its link as url and its icon as
        // logo; a null item leaves both null.
        val articleItem = ArticleItem()
        articleItem.type = 4
        articleItem.url = item?.link
        articleItem.logo = item?.icon
        NewsItemClickUtils.OpenItemNewsHandle(context, 4, articleItem, CatalogItem(), 2, false)


        onItemClickListenerV2?.onItemClick(position, item)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder is ThirdAppHolder) {
            holder.kw = keyWord
            val item = getItem(position) as SearchAppItem
            // Passing -1 means update's position == 0 check never matches, so relativeApp is
            // hidden on every row bound here.
            holder.update(item, -1)
        }
    }


    interface OnItemClickListenerV2 {
        fun onItemClick(position: Int, item: SearchAppItem?)
    }


}
