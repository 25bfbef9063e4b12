/*
 * Shows a square top-bar logo that becomes the user's icon once the logo has loaded. Attaching to
 * a window starts a load of topBarItem's logo. Success or failure stores placeDrawable and posts a
 * resize to the view's message queue. The resize gives width and height the same size, capped at
 * the top action bar height. It then checks the host activity and the login state to either load
 * the user icon or reload the logo. topBarItem must be set before the view is attached, or nothing
 * loads.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

open class XUserView(context: Context) : ToolBarBgImage(context) {

    var placeDrawable : Drawable? = null

    var topBarItem: TopBarItem? = null

    var isCircle = true

    var transform: CenterCrop? = null
    /**
     * Each attach restarts the logo load, so re-adding the view repeats the whole load and resize
     * sequence.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadConfigLogo()
    }

    /**
     * Scales an intrinsic pixel height down by 2.88, then treats the result as dp. For example,
     * 288 px at density 3 gives 100 dp, which is 300 px.
     */
    fun getTargetHeight(originHeight: Int): Int {
        return dp2px(context, originHeight /  2.88f)
    }

    private fun px2dp(context: Context, pxVal: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxVal / scale + 0.5f).toInt()
    }

    /**
     * Adding 0.5 before truncation rounds positive results to the nearest pixel.
     */
    private fun dp2px(context: Context, dpVal: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpVal * scale + 0.5f).toInt()
    }

    private fun loadConfigLogo() {
        if (topBarItem != null) {
            // Both callbacks return false, so Glide still delivers the result or error drawable to
            // the target.
            loadSrc(this,topBarItem!!.logo, 0,AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),object :RequestListener<Drawable>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    placeDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable()
                    post(object : Runnable {
                        override fun run() {
                            appfacResize(null)
                        }
                    })
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    placeDrawable = resource
                    post(object : Runnable {
                        override fun run() {
                            // Reads the view's own drawable property when the posted task runs,
                            // not the resource that was just loaded.
                            val drawable = drawable
                            appfacResize(drawable)
                        }
                    })
                    return false
                }

                // Resizes now if layout params exist, otherwise waits for the first pre-draw pass
                private fun appfacResize(drawable:Drawable?) {
                    if (layoutParams != null) {
                        restWidth(layoutParams, drawable, true)
                        doUserIconShowHandle()
                    } else {
                        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                // The listener is removed before resizing, so it acts on one
                                // pre-draw pass only.
                                viewTreeObserver.removeOnPreDrawListener(this)
                                restWidth(layoutParams, drawable, true)
                                doUserIconShowHandle()
                                return true
                            }
                        })
                    }
                }
            })

        }
    }

    /**
     * Does nothing when no host activity is found or it is already destroyed, which keeps image
     * loads off a torn-down screen.
     */
    fun doUserIconShowHandle() {
        val activity = ViewUtils.searchTintContextHostActivity(getContext()) as Activity?
        if (activity != null && !activity.isDestroyed) {
            val userInfo: UserInfo = UserInfo.getUserInfo(getContext())
            if (userInfo.isLogin) {
                loadUserIcon(userInfo)
            } else {
                showDefaultUserIcon()
            }
        }
    }

    /**
     * Unlike the first load, a successful result here resizes only if layout params already exist,
     * with no pre-draw fallback.
     */
    fun showDefaultUserIcon() {
        if (this.topBarItem != null) {
            setTag(R.id.glide_itemview_id, "aaa")
            loadSrc(this,topBarItem!!.logo, 0,AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),object :RequestListener<Drawable>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (layoutParams != null) {
                        restWidth(layoutParams,resource,false)
                    }
                    return false
                }
            })

        }
    }

    /**
     * Makes the view square with side w, taken from top_action_bar_height, or min(w,
     * getTargetHeight(intrinsicHeight)) when a drawable is given. For example, w of 144 px and an
     * intrinsic height of 288 px at density 3 give min(144, 300) = 144.
     */
    fun restWidth(lp: ViewGroup.LayoutParams?, drawable: Drawable?, needApplyDimen: Boolean = false) {
        val w = context.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
        if (drawable != null) {
            val h= w.coerceAtMost(getTargetHeight(drawable!!.intrinsicHeight))
            lp?.height = h
            lp?.width = h
        } else {
            lp?.height = w
            lp?.width = w
        }
            // Reassigning the params and requesting layout makes the new size take effect.
            layoutParams = lp
            requestLayout()
    }
}
