/*
 * Binds a component to a list cell made of an optional title row and an auto-scrolling banner of
 * articles. setViewHolderData picks the title style from title_type, then parses the component's
 * element JSON into articles and hands them to setBanner. It then lets CMPKit.showLine adjust the
 * title line using the raw data's other_field. setBanner gives each page a BannerHolder and routes
 * taps to NewsItemClickUtils with the tapped article.
 */
package com.example.cmedia.raw.viewholder

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.example.cmedia.R
import com.example.cmedia.raw.other.ArticleItem
import com.example.cmedia.raw.other.BannerHolder
import com.example.cmedia.raw.other.CMPKit
import com.example.cmedia.raw.other.CatalogItem
import com.example.cmedia.raw.other.ComponentItem
import com.example.cmedia.raw.other.NewsItemClickUtils
import com.example.cmedia.raw.other.ViewHolderBase
import com.example.cmedia.raw.other.load

class Component34Holder(itemView: View) : ViewHolderBase(itemView), View.OnClickListener {
    var currentIndex = 0

    var titleLine: ImageView

    var titleText: TextView
    var titleImage: ImageView
    var titleContainer: View

    override fun onClick(v: View) {}

    val banner: ConvenientBanner<ArticleItem>

    init {
        titleLine = itemView.findViewById<View>(R.id.line_title) as ImageView
        titleText = itemView.findViewById<View>(R.id.jinghuaTitle) as TextView
        titleImage = itemView.findViewById<View>(R.id.jinghuatitle_image) as ImageView
        titleContainer = itemView.findViewById(R.id.titleContainer)
        banner = itemView.findViewById<View>(R.id.convenientBanner) as ConvenientBanner<ArticleItem>
    }

    fun setViewHolderData(componentItem: ComponentItem) {
        // The container is shown first on every bind, so a recycled holder that hid it for an
        // unknown title_type shows it again; only the else branch hides it.
        titleContainer.visibility = View.VISIBLE
        when (componentItem.title_type) {
            // For title_type 2 the title is an image reference loaded into titleImage; titleText
            // is not changed in this branch.
            2 -> {
                titleImage.visibility = View.VISIBLE
                load(titleImage, componentItem.title)
            }
            1 -> {
                titleImage.visibility = View.GONE
                titleText.text = componentItem.title
                // Fresh params are built on each bind, so layout rules from a previous bind do not
                // carry over.
                val lp = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                // Any text_align other than 1, including 0, places the text after the title line,
                // start-aligned with 24 px left padding; only 1 centers it in the container.
                if (componentItem.text_align != 1) {
                    lp.alignWithParent = false
                    lp.removeRule(RelativeLayout.CENTER_IN_PARENT)
                    lp.addRule(RelativeLayout.END_OF, R.id.line_title)
                    titleText.gravity = Gravity.START
                    titleText.setPadding(24, 0, 0, 0)
                } else {
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                    lp.removeRule(RelativeLayout.END_OF)
                    titleText.gravity = Gravity.CENTER
                }
                titleText.layoutParams = lp
            }
            else -> {
                titleContainer.visibility = View.GONE
            }
        }
        // element holds a JSON array of ArticleItem objects, which also drives the banner pages. A
        // null or empty element parses to null, which gives no pages.
        val itemList: List<ArticleItem> = JSON.parseArray(componentItem.element, ArticleItem::class.java) ?: emptyList()
        setBanner(itemList)
        // optJSONObject gives null when other_field is missing or not an object, and that null is
        // passed on to showLine.
        val otherField = componentItem.orginDataObject.optJSONObject("other_field")
        CMPKit.showLine(titleText, titleLine, otherField, componentItem)
    }

    private fun setBanner(itemList: List<ArticleItem>) {
        banner.setPages(object : CBViewHolderCreator {
            override fun getLayoutId(): Int {
                return R.layout.component34_item
            }

            override fun createHolder(itemView: View): Holder<*> {
                return BannerHolder(itemView)
            }
        }, itemList)
            .setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The tapped article is looked up by page position in the same list given to
                    // setPages, and it opens with an empty CatalogItem.
                    val articleItem = itemList[position]
                    NewsItemClickUtils.OpenItemNewsHandle(context, articleItem.type, articleItem, CatalogItem())
                }
            })
        // Pages advance every 5000 ms, and each bind calls startTurning again.
        banner.startTurning(5000)
    }
}
