/*
 * Binds media items into grid cells whose image height follows the column count and whose rounded
 * corners sit only on the grid's outer edge. onBindViewHolder passes each item and its position to
 * BaoLiaoGridItemHolder.setItemData. That method sizes the image from the screen width, shows the
 * video tag for video items, and picks per-corner radii from the span count and the total item
 * count.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

class BaoLiaoListGridAdapter : BaseRecyclerAdapterX<BaoNiaoMedia> {

    /**
     * -1 means no span count was given; setItemData then sizes the image as for one column and
     * loads it with the same two-argument call.
     */
    var spancount:Int = -1

    constructor(context : Context) : super(context)
    constructor(context: Context, spanCount: Int): this(context) {
        this.spancount = spanCount
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaoLiaoGridItemHolder(
            LayoutInflater
                .from(context)
                .inflate(R.layout.baoniao_list_inner_recycerview_item, parent, false)
        )

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if(holder is BaoLiaoGridItemHolder) {
            holder.setItemData(position, getItem(position) as BaoNiaoMedia)
        }
    }

    inner class BaoLiaoGridItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val defaultLoading: Drawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable()

        var baoniaotupian: CornerBlurView = itemView.findViewById(R.id.baoniaotupian)
        var videoTag: TextView = itemView.findViewById(R.id.videoTag)

        /**
         * Corner radius in pixels; the per-position loads below give it only to corners on the
         * outside of the grid.
         */
        var round:Float = itemView.resources.getDimension(R.dimen.defaultloading_roundradius)

        fun setItemData(position: Int, baoNiaoMedia: BaoNiaoMedia) {

            // Image height = cell width * h / w
            var h = 9f
            var w = 16f

            // retio is cell width times h, and dividing by w gives the height. One column on a
            // 1080 px screen: 9 * 1080 / 16 = 607.5, truncated to 607 px. Two columns, if dimen26
            // is 30 px: (1080 - 30) / 2 = 525 px wide, and 525 * 108 / 165 ≈ 343.6, so 343 px
            // high. dimen26 is subtracted once, before dividing by the column count.
            val retio:Float = when(spancount) {
                1 -> {
                    h*Utility.getScreenSize(itemView.context)[0]
                }

                2 -> {
                    val screenWidth = Utility.getScreenSize(itemView.context)[0].toFloat()

                    w = 165f
                    h = 108f
                    ((screenWidth - (context.resources.getDimension(R.dimen.dimen26)))/2)*h
                }

                3 -> {
                    val screenWidth = Utility.getScreenSize(itemView.context)[0].toFloat()

                    w = 109f
                    h = 84f
                    ((screenWidth - (context.resources.getDimension(R.dimen.dimen26)))/3)*h
                }

                else -> {
                    h*Utility.getScreenSize(itemView.context)[0]
                }
            }
            val retio2: Float = retio/w

            val layoutParams = baoniaotupian.layoutParams
            layoutParams.height = retio2.toInt()
            baoniaotupian.layoutParams = layoutParams

            videoTag.visibility = if(baoNiaoMedia.isVideo) View.VISIBLE else View.GONE

            val url = baoNiaoMedia.img

            // Unnamed corners default to 0, so each call below names only the corners that get
            // round.
            fun loadImage(_url: String?, topLeftRotateValue: Float = 0f, topRightRotateValue: Float = 0f, bottomLeftRotateValue: Float = 0f, bottomRightRotateValue:Float = 0f) {

                baoniaotupian.load(_url,topLeftRotateValue,topRightRotateValue,bottomLeftRotateValue,bottomRightRotateValue)

            }

            // One column, and any span count other than 2 or 3, loads through the two-argument
            // call instead of per-corner radii.
            if(spancount == 1) {
                baoniaotupian.load(url, true)
            } else {

                if(spancount == 3) {

                    // Up to three items form a single row, so the first cell rounds both left
                    // corners and the third both right corners.
                    if(data.size <= 3) {
                        when(position) {
                            0 ->  loadImage(url, topLeftRotateValue = round, bottomLeftRotateValue = round)
                            1 ->  loadImage(url)
                            2 -> loadImage(url, topRightRotateValue = round, bottomRightRotateValue = round)
                        }
                    } else {
                        // Four to six items take two rows: positions 0 and 2 round the top outer
                        // corners, and 3 and 5 the bottom ones.
                        if(data.size <= 6) {
                            when(position) {
                                0 ->  loadImage(url, topLeftRotateValue = round)
                                1 -> loadImage(url)
                                2 -> loadImage(url, topRightRotateValue = round)
                                3 -> loadImage(url, bottomLeftRotateValue = round)
                                4 -> loadImage(url)
                                5 -> loadImage(url, bottomRightRotateValue = round)
                            }
                        } else {
                            // Seven or more items: corners go to positions 0, 2, 6 and 8 as in a
                            // full 3x3 grid, and every other position, including 9 and up, stays
                            // square.
                            when(position) {
                                0 ->  loadImage(url, topLeftRotateValue = round)
                                1 -> loadImage(url)
                                2 -> loadImage(url, topRightRotateValue = round)
                                6 -> loadImage(url, bottomLeftRotateValue = round)
                                7 -> loadImage(url)
                                8 -> loadImage(url, bottomRightRotateValue = round)
                                else -> loadImage(url)
                            }
                        }

                    }

                } else {
                    // Two columns: up to two items form one row rounded on both outer sides, and
                    // up to four form a 2x2 block with one corner each. More than four use the
                    // two-argument load.
                    if(spancount == 2) {
                        if(data.size <= 2) {
                            when(position) {
                                0 ->  loadImage(url, topLeftRotateValue = round, bottomLeftRotateValue = round)
                                1 ->  loadImage(url, topRightRotateValue = round, bottomRightRotateValue = round)
                            }
                        } else {
                            if(data.size <= 4) {

                                when(position) {
                                    0 ->  loadImage(url, topLeftRotateValue = round)
                                    1 ->  loadImage(url, topRightRotateValue = round)
                                    2 ->  loadImage(url, bottomLeftRotateValue = round)
                                    3 ->  loadImage(url, bottomRightRotateValue = round)
                                }

                            } else {

                                baoniaotupian.load(url, true)
                            }
                        }
                    } else {
                        baoniaotupian.load(url, true)
                    }
                }

            }

        }
    }
}
