/*
 * Provides the list row shown when a search returns nothing: newInstance inflates the empty layout
 * and loads the server-configured noContent image into it together with the bundled no_content
 * drawable. On each bind, updateData ignores the item and navigation callback and only installs a
 * click listener that does nothing.
 */
package com.example.cmedia.raw.other

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

/**
 * 搜索结果为空时显示的条目
 */
class PoliticsListItemEmptySearchHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    IPoliticsItemHolder {

    /**
     * Runs on every bind and replaces the row's listener each time.
     */
    override fun updateData(data: IPoliticsListItem, navigate: ICatalogNav) {
        // 拦截点击，不做任何处理
        itemView.setOnClickListener {
        }
    }


    companion object {

        fun newInstance(parent: ViewGroup): PoliticsListItemEmptySearchHolder {

            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.politics_list_picitem_empty_search, parent, false)

            val imageView = itemView.findViewById<ImageView>(R.id.iv_empty)

            // The !! throws if the no_content drawable cannot be loaded; the let block returns the
            // new holder, which is what noContent holds.
            val noContent = ContextCompat.getDrawable(parent.context, R.drawable.no_content)!!
                .let { drawable ->
                    imageView.load(
                        AppFactoryGlobalConfig.getAppServerConfigInfo(parent.context).noContent,
                        drawable
                    )
                    PoliticsListItemEmptySearchHolder(itemView)
                }

            return noContent
        }
    }
}
