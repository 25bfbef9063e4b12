/*
 * Supplies ViewPager pages for a list of ArticleItem and recycles page views through a pool. It
 * also keeps a preload task registered for each page's resolved video URL. instantiateItem takes a
 * pooled view or inflates a new one, starts URL resolution through TikTokUtils.optVideoInfo, loads
 * the logo into the thumbnail and a blurred copy into the background, then adds the view to the
 * container. destroyItem removes the view, cancels the preload task by the URL stored for that
 * position, and puts the view back in the pool.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.cmedia.R
import com.dorneren.blur.BitmapBlur

class TiktokAdapter(
    val context: Context,
    val mVideoBeans: List<ArticleItem>
) : PagerAdapter() {

    /**
     * View缓存池
     */
    private val mViewPool = ArrayList<View>()

    /**
     * Preload addresses resolved in instantiateItem, keyed by page position
     */
    private val mPreloadUrls = HashMap<Int, String>()

    override fun getCount(): Int {
        return mVideoBeans.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        var view: View? = null
        if (mViewPool.size > 0) {
            view = mViewPool[0]
            mViewPool.removeAt(0)
        }
        var holder: ViewHolder
        if (null == view) {
            //创建新的布局
            view = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false)
            holder = ViewHolder(view)
        } else {
            // The tag was set in the ViewHolder init block when this view was first inflated.
            holder = view.tag as ViewHolder
        }

        val tiktokBean = mVideoBeans[position]
        TikTokUtils.optVideoInfo(context, tiktokBean, object : UrlCallBack {
            override fun onFinalUrl(url: String) {
                // Stored by position so destroyItem can cancel the same preload task without
                // resolving the URL again.
                mPreloadUrls[position] = url
                PreloadManager.getInstance(context).addPreloadTask(url, position)
            }
        })
        Glide.with(context).asBitmap().load(tiktokBean.logo).listener(object : RequestListener<Bitmap?> {
            override fun onResourceReady(
                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                if (null != resource){
                    // A mutable copy is blurred with radius 20 for the background; returning false
                    // still lets Glide put the unblurred bitmap into mThumb.
                    holder.mIvBg.setImageBitmap(BitmapBlur.blurBitmap(resource.copy(resource.config, true), 20f))
                }
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap?>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

        }).into(holder.mThumb)

        holder.mPosition = position
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)

        val preloadUrl = mPreloadUrls.remove(position)
        if (preloadUrl != null) {
            PreloadManager.getInstance(container.context).removePreloadTask(preloadUrl)
        } else {
            // No stored URL for this position, so it is resolved again and the task is removed
            // once the callback delivers it.
            var tiktokBean = mVideoBeans[position]
            TikTokUtils.optVideoInfo(context, tiktokBean, object : UrlCallBack {
                override fun onFinalUrl(url: String) {
                    PreloadManager.getInstance(container.context).removePreloadTask(url)
                }
            })
        }

        // The detached view goes back to the pool for the next instantiateItem call.
        mViewPool.add(view)
    }

    class ViewHolder(itemView: View) {
        var mTikTokView: TikTokView = itemView.findViewById(R.id.tiktok_View)
        var mThumb: ImageView
        var mIvBg: ImageView
        var mPlayerContainer: FrameLayout
        var mPosition = 0

        init {
            mThumb = itemView.findViewById(R.id.iv_thumb)
            // mIvBg is looked up inside mTikTokView, not from the item root.
            mIvBg = mTikTokView.findViewById(R.id.iv_bg);
            mPlayerContainer = itemView.findViewById(R.id.container)
            itemView.tag = this
        }
    }


}
