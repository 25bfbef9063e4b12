/*
 * Lists IMenuItemList entries on an author page, creating one ShanShiPinAuthorItemHolder per row
 * that shares the adapter's playerListener.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R

class ShanShiPinAuthorPageAdapter(context: Context, var playerListener: PlayClickListener? = null) :BaseRecyclerAdapterX<IMenuItemList>(context) {

    /**
     * A row click, unlike the logo click handled in the holder, copies the same fields into an
     * ArticleItem and opens it through NewsItemClickUtils with an empty CatalogItem.
     */
    override fun onItemClick(position: Int, item: IMenuItemList) {
        super.onItemClick(position, item)
        var video = ArticleItem()
        video.type = getItem(position).type
        video.id = getItem(position).id
        video.url = getItem(position).url
        video.title = getItem(position).title
        video.logo = getItem(position).logo
        video.summary = getItem(position).title
        NewsItemClickUtils.OpenItemNewsHandle(context,video.type, video,CatalogItem())
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view= inflate(R.layout.shanshipin_authorpage_listitem,parent)
        return ShanShiPinAuthorItemHolder(view,playerListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only ShanShiPinAuthorItemHolder rows get their data bound here.
        if(holder is ShanShiPinAuthorItemHolder){
            holder.setData(data.get(position))
        }
    }
}
