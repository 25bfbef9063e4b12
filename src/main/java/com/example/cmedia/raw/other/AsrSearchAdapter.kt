/*
 * Speech-search result list mixing news rows, app rows and group titles; an item's type is also
 * its view type. Clicking a news row gives it an empty catalog id named by the search string,
 * strips "tag" from the article's raw JSON and opens it. Clicking an app row wraps the app in a
 * type-4 ArticleItem and opens that. kw is copied into news and app holders on each bind.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.example.cmedia.R
import com.example.cmedia.raw.other.SearchAppAdapter.ThirdAppHolder

// Item types: 1 = app, 2 = news, anything else = group title
class AsrSearchAdapter(context: Context) : BaseRecyclerAdapterX<AsrSearchItem>(context) {
    /**
     * Only rows bound after kw changes pick up the new keyword.
     */
    var kw: String? = ""
    override fun onItemClick(position: Int, item: AsrSearchItem) {
        super.onItemClick(position, item)
        if (item.type == 2) {
            // The nullable cast lets null data through, but data of another class throws
            // ClassCastException.
            val newsItem = item.data as SearchNewsItem?
            if (newsItem != null) {
                // The catalog item is changed in place, so the item held by the list keeps these
                // values too.
                newsItem.catalogItem.catid = ""
                newsItem.catalogItem.catname = context.resources.getString(R.string.search)
                // Failures while editing the raw JSON are printed and ignored, so the item still
                // opens.
                try {
                    newsItem.articleItem.orginDataObject.remove("tag")
                    // orginData is rebuilt from the edited object so the string and the object
                    // stay in step.
                    newsItem.articleItem.orginData = newsItem.articleItem.orginDataObject.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Article types 4 and 100862 use the longer overload with extra arguments; all
                // other types use the short one.
                if (4 == newsItem.articleItem.type || 100862 == newsItem.articleItem.type) {
                    NewsItemClickUtils.OpenItemNewsHandle(
                        context,
                        newsItem.articleItem.type,
                        newsItem.articleItem,
                        newsItem.catalogItem,
                        0,
                        true,
                        true
                    )
                } else {
                    NewsItemClickUtils.OpenItemNewsHandle(
                        context,
                        newsItem.articleItem.type,
                        newsItem.articleItem,
                        newsItem.catalogItem
                    )
                }
            }
        } else if (item.type == 1) {
            // appItem may be null, and then title, url and logo are all null.
            val appItem = item.data as SearchAppItem?
            val articleItem = ArticleItem()
            articleItem.type = 4
            articleItem.title = appItem?.name
            articleItem.url = appItem?.link
            articleItem.logo = appItem?.icon
            NewsItemClickUtils.OpenItemNewsHandle(
                context,
                4,
                articleItem,
                CatalogItem(),
                2,
                false
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            1 -> {
                val itemView = inflate(R.layout.voice_search_appitem, parent)
                ThirdAppHolder(itemView)
            }

            2 -> {
                val itemView = inflate(R.layout.asr_search_item, parent)
                AsrSearchItemHolder(itemView)
            }

            else -> {
                val itemView = inflate(R.layout.asr_card_search_realtive_title, parent)
                AsrSearchResultGroupTitle(itemView)
            }
        }
    }

    /**
     * onCreateViewHolder and getItemViewType branch on the same value, so a type must map to one
     * holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Binding branches on the holder class, so each data cast relies on onCreateViewHolder's
        // type-to-holder mapping.
        if (holder is AsrSearchItemHolder) {
            holder.kw = kw
            holder.setItemData(getItem(position).data as SearchNewsItem)
        } else if (holder is ThirdAppHolder) {
            holder.kw = kw
            holder.update(getItem(position).data as SearchAppItem, -1)
        } else if (holder is AsrSearchResultGroupTitle) {
            // Title rows pass their own type; type 3 gets the related-apps label and any other
            // type gets related news.
            holder.setTitle(getItem(position).type)
        }
    }
}
