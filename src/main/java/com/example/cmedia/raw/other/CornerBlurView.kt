/*
 * Shows a network image in a rounded-corner frame as two stacked layers. bgImage receives the
 * image at the given address, stretched to fill, and iv on top receives an address derived from
 * its laid-out size. The load overloads narrow down to one that sets the corner radii and picks a
 * layering mode from the server image-cut setting. That overload then defers the sized request
 * with post so the view size can be read.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.cmedia.R
import com.fenralia.app.view.CornerFrameLayout

/**
 * Blur, rounded corners from imageview
 */
class CornerBlurView : CornerFrameLayout {
    /**
     * image managers
     */
    var  bgImage //原始背景图
            : ImageView
    var  iv: ImageView//显示模糊效果图

    /**
     * initialization
     *
     * @param context      context
     * @param attrs        taggings
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // bgImage is added first, so it draws beneath iv.
        bgImage = ImageView(context)
        iv = ImageView(context)
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY)
        val layoutParams = LayoutParams(
            LayoutParams.FILL_PARENT,
            LayoutParams.FILL_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        addView(bgImage, layoutParams)
        val layoutParams1 = LayoutParams(
            LayoutParams.FILL_PARENT,
            LayoutParams.FILL_PARENT
        )
        layoutParams1.gravity = Gravity.CENTER
        iv.setAdjustViewBounds(true)
        addView(iv, layoutParams1)
    }

    constructor(context: Context) : this(context, null) {}

    /**
     * Address of the last loaded picture
     */
    var imageUrl: String? = null
    fun load(imgurl: String?) {
        load(imgurl, false)
    }

    /**
     * Round mode takes the radius in pixels from the defaultloading_roundradius dimension;
     * otherwise the corners are square (radius 0).
     */
    fun load(imgurl: String?, isRound: Boolean) {
        load(
            imgurl,
            if (isRound) resources.getDimensionPixelSize(R.dimen.defaultloading_roundradius) else 0
        )
    }

    /**
     * Load pictures.
     *
     * @param url Address
     * @param conrnerRadius radius
     */
    fun load(url: String?, conrnerRadius: Int) {
        load(
            url,
            conrnerRadius.toFloat(),
            conrnerRadius.toFloat(),
            conrnerRadius.toFloat(),
            conrnerRadius.toFloat()
        )
    }

    fun load(
        url: String?,
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomLeftRadius: Float,
        bottomRightRadius: Float
    ) {
        // The address is recorded before any loading, so it reflects the latest requested address
        // even if that load later fails.
        imageUrl = url
        setCornderRadius(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius)
        val defaultDraw = AppFactoryGlobalConfig.getDefaultImageLoadDrawable()
        val cutRule: Int = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut
        // Image-cut mode 2 hides the background layer and shows the default drawable behind a
        // center-cropped iv until its image arrives. Any other value loads the unsized address
        // into bgImage at once.
        if (cutRule == 2) {
            bgImage.setVisibility(GONE)
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP)
            iv.setBackground(defaultDraw)
        } else {
            Glide.with(getContext()).load(url).into(bgImage)
        }
        // Posting delays the request to a later turn of the message queue, so iv's width and
        // height can be read after layout.
        post(object : Runnable {
            override fun run() {
                // the size-specific address needs the laid-out view size
                val realImgUrl: String = createSizeUrl(
                    context,
                    iv.width,
                    iv.height,
                    url
                )
                // The posted task can run after its activity is destroyed, and Glide refuses to
                // start loads for a destroyed activity, so the task stops here.
                if (getContext() is Activity) {
                    if ((getContext() as Activity).isDestroyed()) {
                        return
                    }
                }
                Glide.with(getContext()).load(realImgUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(450))
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // In mode 2 a failed load clears the placeholder background. Returning
                            // false lets Glide still apply its own error handling to the target.
                            if (cutRule == 2) {
                                iv.setBackground(null)
                            }
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false keeps Glide's default behaviour, so the 450 ms
                            // cross-fade into iv still runs.
                            return false
                        }
                    }).into(iv)
            }
        })
    }

    /**
     * This bypasses the network path: the drawable goes straight to iv and the background layer is
     * emptied. imageUrl is left unchanged.
     */
    fun load(drawable: Drawable) {
        iv.setImageDrawable(drawable)
        bgImage.setImageDrawable(null)
    }
}
