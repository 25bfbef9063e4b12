/*
 * Binds a list of SmallVideoMod items to a RecyclerView with two row layouts, choosing the layout
 * from each item's type. Type 0 gets VideoHolder and any other value gets VideoHolder2, and both
 * getItemViewType and onBindViewHolder switch on that same field, so the holder casts match. One
 * shared SimpleVideoUtil attaches playback only to the row whose position equals playIndex.
 * Callers fill rows through setData and change playIndex or is_title_read before a rebind. Row
 * clicks come back to this adapter and go to click with the bound position.
 */
package com.example.cmedia.raw.other

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.cmedia.R

class SmallVideoListAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Backing data; setData replaces all of it, so callers should not change it directly without
     * notifying.
     */
    val list = mutableListOf<SmallVideoMod>()
    /**
     * One instance serves every row, so any setting made on it during one bind carries over to the
     * binds after it.
     */
    private var simpleVideoUtil = SimpleVideoUtil(context)
    /**
     * When 1, type-0 rows show source and hide name and playCount; any other value does the
     * opposite.
     */
    var is_title_read = 0
    /**
     * Only the row bound at this position gets a player; changing it takes effect only after the
     * row is rebound.
     */
    var playIndex = 0

    var click: OnItemClickListener? = null
    /**
     * Holds the view of the row bound most recently, not the clicked or playing row.
     */
    var itemView: View? = null;

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onClick(v: View?) {
        // The tag is the adapter position stored in onBindViewHolder, so the callback gets the
        // position as it was when the row was last bound.
        click?.onItemClick(v?.tag as Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The viewType comes from getItemViewType, so 0 maps to component32_item and every other
        // type maps to the alternate layout.
        var holder = when (viewType) {
            0 -> {
                var view = LayoutInflater.from(context).inflate(R.layout.component32_item, parent, false)
                VideoHolder(view)
            }
            else -> {
                var view = LayoutInflater.from(context).inflate(R.layout.component32_item_, parent, false)
                VideoHolder2(view)
            }
        }

        return holder
    }

    /**
     * Copies the given items rather than keeping the caller's list, then redraws every row.
     */
    fun setData(list: List<SmallVideoMod>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size
    override fun getItemViewType(position: Int): Int = list[position].type
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        var s = list[position]
        val img_cut = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut

        when (s.type) {
            0 -> {

                // Only type-0 rows set this ratio; type-1 binds reuse whatever value the shared
                // instance was last given.
                simpleVideoUtil.containerRatio = 0.56f

                var holder = holder as VideoHolder
                // Recycled holders may still hold a player view from an earlier bind; clearing the
                // container first leaves only the playing row with one.
                holder.videoContainer.removeAllViews()

                if (is_title_read == 1) {
                    holder.source.visibility = View.VISIBLE
                    holder.name.visibility = View.GONE
                    holder.playCount.visibility = View.GONE
                } else {
                    holder.source.visibility = View.GONE
                    holder.name.visibility = View.VISIBLE
                    holder.playCount.visibility = View.VISIBLE
                }


                holder.title.text = s.title
                // In title-read mode, source shows the hit count, so both modes display the same
                // count.
                holder.source.text = s.hitCount.toString() + "次播放"
                holder.name.text = s.author
                holder.playCount.text = s.hitCount.toString() + "次播放"
                load(
                    holder.videoPoster,
                    s.poster
                )

                if (playIndex == position) {
                    // Taking the first address throws if the list is empty; the catch logs the
                    // title and position so the bind still finishes.
                    try {
                        simpleVideoUtil.setData(
                            holder.videoContainer,
                            s.videoAddress?.get(0)?.url,
                            holder.mLoadingView, s.poster
                        )
                    } catch (e: Exception) {
                        Log.e(
                            "SmallVideoListAdapter",
                            "出错的小视频 名字： " + s.title
                                    + "  position " + position
                        )
                        e.printStackTrace()
                    }
                }

                // A value of 2 only changes the scale type; any other value also loads a sized
                // copy of the poster as the view's background.
                if(img_cut==2){
                    holder.videoPoster.scaleType = ImageView.ScaleType.CENTER_CROP
                }else {
                    AppFactoryGlobalConfig.getDefaultImageLoadDrawable()
                    // Cancels the request this recycled holder started for an earlier item, so a
                    // late result cannot overwrite the new item's background.
                    Glide.with(holder.videoPoster.context).clear(holder.posterTarget)
                    // The sized URL asks for a width of 360 and passes 0 as the height.
                    holder.posterTarget = Glide.with(holder.videoPoster.context).asBitmap()
                        .load(
                            createSizeUrl(
                                holder.title.context,
                                360,
                                0,
                                s.poster
                            )
                        )
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {

                                var backgroundImg = BitmapDrawable(resource);
                                holder.videoPoster.background = backgroundImg
                            }
                        })
                }

            }
            else -> {
                var holder = holder as VideoHolder2
                holder.videoContainer.removeAllViews()
                holder.title.text = s.title
                // A non-empty source takes priority, for example "Source  date"; otherwise the
                // author appears with the formatted date.
                if (s.source != null && s.source!!.isNotEmpty()) {
                    holder.source.text = s.source + "  " + s.publishdate_format
                } else {
                    holder.source.text = s.author + "  " + s.publishdate_format
                }

                load(
                    holder.videoPoster,
                    s.poster
                )

                if (playIndex == position) {
                    simpleVideoUtil.setData(
                        holder.videoContainer,
                        s.videoAddress?.getOrNull(0)?.url,
                        holder.mLoadingView,
                        s.poster
                    )
                }

                if(img_cut==2){
                    holder.videoPoster.scaleType = ImageView.ScaleType.CENTER_CROP
                }else {
                    AppFactoryGlobalConfig.getDefaultImageLoadDrawable()
                    Glide.with(holder.videoPoster.context).clear(holder.posterTarget)
                    holder.posterTarget = Glide.with(holder.videoPoster.context).asBitmap()
                        .load(
                            createSizeUrl(
                                holder.title.context,
                                360,
                                0,
                                s.poster
                            )
                        )
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {

                                var backgroundImg = BitmapDrawable(resource);
                                holder.videoPoster.background = backgroundImg
                            }
                        })
                }
            }
        }

        // This must run on every bind, because recycled views otherwise keep the tag of their
        // previous position.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(this)

        itemView = holder.itemView
    }

    /**
     * Holds the views of the type-0 layout; posterTarget keeps the pending background request so
     * the next bind can clear it.
     */
    inner class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoContainer: FrameLayout = itemView.findViewById<FrameLayout>(R.id.videoContainer)
        val videoPoster: ImageView = itemView.findViewById<ImageView>(R.id.videoPoster)
        val title: TextView = itemView.findViewById<TextView>(R.id.title)
        val source: TextView = itemView.findViewById<TextView>(R.id.source)
        val name: TextView = itemView.findViewById<TextView>(R.id.name)
        val playCount: TextView = itemView.findViewById<TextView>(R.id.playCount)
        val mLoadingView: View = itemView.findViewById<View>(R.id.mLoadingView)
        var posterTarget: SimpleTarget<Bitmap>? = null
    }

    /**
     * Same as VideoHolder, but for the alternate layout, which has no name or playCount views.
     */
    inner class VideoHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoContainer: FrameLayout = itemView.findViewById<FrameLayout>(R.id.videoContainer)
        val videoPoster: ImageView = itemView.findViewById<ImageView>(R.id.videoPoster)
        val title: TextView = itemView.findViewById<TextView>(R.id.title)
        val source: TextView = itemView.findViewById<TextView>(R.id.source)
        val mLoadingView: View = itemView.findViewById<View>(R.id.mLoadingView)
        var posterTarget: SimpleTarget<Bitmap>? = null
    }


}
