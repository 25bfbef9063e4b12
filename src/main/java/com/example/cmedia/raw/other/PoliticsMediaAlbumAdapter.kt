/*
 * Grid adapter for RichMedia items that marks videos and rounds image corners based on column
 * count, item count and position. setSpanCount must be called before binding, or every image falls
 * to the fully rounded branch. A click on an image opens a gallery of all image items in the list
 * at the tapped one. A click on a video opens BaoLiaoVideoDetailActivity with a BaoLiaoMeta built
 * from the item. fromRely clears the title sent to the gallery.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.example.cmedia.R
import org.json.JSONArray
import org.json.JSONObject

class PoliticsMediaAlbumAdapter(context: Context, fromRely: Boolean = false) : BaseRecyclerAdapterX<RichMedia>(context) {
    /**
     * Stays 0 until setSpanCount runs, which sends binding to the final else branch where every
     * image is fully rounded.
     */
    var spancount: Int = 0
    var fromRely = false //增加一个变量来区分跳转携带参数标题

    init {
        this.fromRely = fromRely
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflate(R.layout.politicl_album_griditem, parent)
        return MediaAlbumItemHolder(view)
    }

    fun setSpanCount(spancount: Int) {
        this.spancount = spancount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder is MediaAlbumItemHolder) {
            getItem(position)
            val mediaType = getItem(position).mediaType
            // Only mediaType 1 counts as video; null and every other value are treated as image.
            if (mediaType == null || mediaType != 1) { //0:图片 1:视频
                holder.videoIcon.setVisibility(View.GONE)
                holder.videoIconlb.setVisibility(View.GONE)
                holder.tvVideoTime.setVisibility(View.GONE)
            } else {
                holder.videoIcon.setVisibility(View.VISIBLE)
                holder.videoIconlb.setVisibility(View.VISIBLE)
                holder.tvVideoTime.setVisibility(View.VISIBLE)
                // Every video shows a fixed 0:00 duration.
                holder.tvVideoTime.text = "0:00"
            }

            // getDimension returns the radius in pixels, so the same value is passed straight to
            // load.
            val dimen = holder.image.context.resources.getDimension(R.dimen.dimen4)
            val url = getItem(position).logo

            if (spancount == 1) {
// 仅一张，在视觉规范为顶部和底部圆角
                holder.image.load(url, isRound = true)
            } else if (spancount == 3) {
                // With three columns, up to 3 items fill one row, 4–6 fill two rows, and more use
                // the multi-row branch.
                if (data.size <= 3) {
//                        在视觉规范为顶部和底部圆角
                    when (position) {
                        0 -> holder.image.load(url, dimen, 0f, dimen, 0f)
                        1 -> holder.image.load(url, 0f, 0f, 0f, 0f)
                        2 -> holder.image.load(url, 0f, dimen, 0f, dimen)
                    }
                } else if (data.size <= 6) {
//                     仅两组
                    when (position) {//在视觉规范为顶部和底部圆角
                        0 -> holder.image.load(url, dimen, 0f, 0f, 0f)
                        1 -> holder.image.load(url, 0f, 0f, 0f, 0f)
                        2 -> holder.image.load(url, 0f, dimen, 0f, 0f)
                        3 -> holder.image.load(url, 0f, 0f, dimen, 0f)
                        4 -> holder.image.load(url, 0f, 0f, 0f, 0f)
                        5 -> holder.image.load(url, 0f, 0f, 0f, dimen)
                    }
                } else {
                    //多组
                    when (position) {
//                        在视觉规范为顶部和底部圆角
                        0 -> holder.image.load(url, dimen, 0f, 0f, 0f)
                        1 -> holder.image.load(url, 0f, 0f, 0f, 0f)
                        2 -> holder.image.load(url, 0f, dimen, 0f, 0f)
                        // With more than six items, only positions 0–2 and 6–8 get a radius; with
                        // 12 items, positions 9–11 reach else and get none.
                        6 -> holder.image.load(url, 0f, 0f, dimen, 0f)
                        7 -> holder.image.load(url, 0f, 0f, 0f, 0f)
                        8 -> holder.image.load(url, 0f, 0f, 0f, dimen)
                        else -> holder.image.load(url, 0f, 0f, 0f, 0f)
                    }
                }
            } else if (spancount == 2) {
                // With two columns, 2 items make one row, and 3–4 items make two rows with one
                // radius per position.
                if (data.size <= 2) {
//                     在视觉规范为顶部和底部圆角
                    when (position) {
                        0 -> holder.image.load(url, dimen, 0f, dimen, 0f)
                        1 -> holder.image.load(url, 0f, dimen, 0f, dimen)
                    }
                } else if (data.size <= 4) {
//                    仅两组
                    when (position) {//在视觉规范为顶部和底部圆角
                        0 -> holder.image.load(url, dimen, 0f, 0f, 0f)
                        1 -> holder.image.load(url, 0f, dimen, 0f, 0f)
                        2 -> holder.image.load(url, 0f, 0f, dimen, 0f)
                        3 -> holder.image.load(url, 0f, 0f, 0f, dimen)
                    }
                } else {
                    // With more than four items in two columns, per-corner rounding is dropped and
                    // every image is fully rounded.
                    holder.image.load(url, isRound = true)
                }
            } else {
                holder.image.load(url, isRound = true)
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val tag = v.getTag(R.id.recyclerItemTag)
        // A missing tag falls back to position 0.
        val position = if (tag != null) tag as Int else 0
        val mediaItem = getItem(position)
        val mediaType = mediaItem.mediaType
        if (mediaType == null || mediaType != 1) { //0:图片 1:视频
            val richItem = ArrayList<JSONObject>()
            var imgposition = 0
            val item = ArticleItem()
            item.title = if (!fromRely) mediaItem.title else ""
            item.type = 2

            // Collects only image items, in adapter order, as {info, src} JSON objects for the
            // gallery.
            for (i in data.indices) {
                val obj = data[i]
                if (obj.mediaType == null || obj.mediaType != 1) { //0:图片 1:视频
                    val jObject = JSONObject()
                    jObject.putOpt("info", obj.des)
                    jObject.putOpt("src", obj.logo)
                    richItem.add(jObject)
                }
                // imgposition becomes the index within the image-only list; for data [image,
                // video, image], tapping adapter position 2 gives richItem size 2, so imgposition
                // is 1.
                if (obj == mediaItem) {
                    // 点击项在仅含图片的列表中的位置
                    imgposition = richItem.size - 1
                }
            }
            // The gallery reads its images from item.image as a JSON array string.
            item.image = JSONArray(richItem).toString()

            NewsItemClickUtils.OpenItemNewsHandle(context, 2, item, CatalogItem(), imgposition, true)
        } else {
            val bundle = Bundle()
            var baoliaometa: BaoLiaoMeta? = null
            baoliaometa = BaoLiaoMeta()
            val jObject = JSONObject()
            jObject.putOpt("poster", mediaItem.logo)

            val contentInfoBeanList = mediaItem.richData?.contentInfoBean
            if (contentInfoBeanList != null) {
                // Only the first contentInfoBean is used: its formats are serialized with fastjson
                // and parsed again as an org.json array under the key ANDROID.
                for ((index, value) in contentInfoBeanList.withIndex()) {
                    if (index == 0) {
                        val formatBean = JSON.toJSONString(value.formats)
                        val formatArray = JSONArray(formatBean)
                        jObject.putOpt("ANDROID", formatArray)
                    }
                }
            }
            // BaoLiaoMeta is given a one-element list holding the poster and formats JSON string.
            baoliaometa.setVideo(mutableListOf(jObject.toString()))
            bundle.putParcelable("meta", baoliaometa)
            val intent = Intent()
            intent.putExtras(bundle)
            intent.setClass(context, BaoLiaoVideoDetailActivity::class.java)
            context.startActivity(intent)
        }

    }
}
