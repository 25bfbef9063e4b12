/*
 * Plays one muted, looping video from a URL inside a FrameLayout the caller supplies, with a
 * poster image and an optional loading view shown while the player prepares. setData releases the
 * previous IjkMediaPlayer, creates a new one and wires its listeners. When preparation finishes,
 * the player starts and run() is posted to move the inflated root view into the current container
 * 500 ms later. The TextureView callbacks keep one SurfaceTexture and Surface across detach and
 * reattach, so each new player is handed the same surface. A phone-state listener registered at
 * construction pauses playback during calls and restarts it afterwards.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.SurfaceTexture
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.example.cmedia.R

import tv.danmaku.ijk.media.player.IjkMediaPlayer

class SimpleVideoUtil(val context: Context) : TextureView.SurfaceTextureListener, Runnable {
    /**
     * Width-to-height threshold that decides whether the video is fitted to the container's width
     * or to its height; 1.78 is close to 16:9.
     */
    var containerRatio = 1.78f
    private var url: String? = null
    private var container: FrameLayout? = null
    private var surfaceView: TextureView
    var rootView: View
    var mediaPlayer: IjkMediaPlayer? = null
    private var mLoadingView: View? = null
    private var imageBg: ImageView
    private var mSurface: Surface? = null
    /**
     * Once set, this texture is kept for the life of the object, and later
     * onSurfaceTextureAvailable calls reattach it instead of creating a new Surface.
     */
    private var mSurfaceTexture: SurfaceTexture? = null
    private val mPhoneStateListener = SimpleVideoUtilPhoneStateListener(this)

    init {
        // Inflated without a parent; it is attached to a container only in run().
        rootView = LayoutInflater.from(context).inflate(R.layout.simple_video_layout2, null, false)
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(
            mPhoneStateListener,
            PhoneStateListener.LISTEN_CALL_STATE
        )
        surfaceView = rootView.findViewById(R.id.mSurfaceView)
        imageBg = rootView.findViewById(R.id.poster)
        surfaceView!!.surfaceTextureListener = this
    }


    /**
     * A URL equal to the current one is ignored. A null URL only clears the stored URL and leaves
     * the current player as it is. Any other URL stops and releases the old player before a new
     * one is created, so at most one player is held.
     */
    fun setData(container: FrameLayout, url: String?, mLoadingView: View? = null, poster: String?) {
        if (url == null) {
            this.url = null
            return
        }
        // A repeated URL returns here even when a different container is passed, so playback stays
        // where it is.
        if (url == this.url) return
        this.url = url
        if (this.url == null) return
        try {
            mediaPlayer?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Release sits in finally, so the old player is released even if stop() throws.
            mediaPlayer?.release()
            mediaPlayer = null
        }
        mediaPlayer = PlayerTools.createIJKPlayer(true) as IjkMediaPlayer?
        // Cancels any run() already queued through the previous container before a new one is posted.
        this.container?.removeCallbacks(this)
        // Clearing the old container also detaches rootView if it was shown there.
        this.container?.removeAllViews()
        this.container = container
        // fit the video inside the container while keeping its aspect ratio
        mediaPlayer?.setOnVideoSizeChangedListener { mp, width, height, sar_num, sar_den ->
            this.container?.apply {
                // For example, a 2400x1000 video gives ratio 2.4 > 1.78 and takes the full width;
                // in a 1080-wide container its height is 1080 / 2.4 = 450. A 720x1280 video gives
                // 0.5625 and takes the full height; in a 600-high container its width is (600 *
                // 0.5625).toInt() = 337.
                val ratio=width*1F /height
                if(ratio>containerRatio){
                    // The cast assumes the TextureView's parent in the inflated layout is a
                    // RelativeLayout. When no layout params are set yet, the size is left
                    // unchanged.
                    if (surfaceView.layoutParams != null) {
                        val layoutParams =
                            surfaceView.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.apply {
                            this.width = measuredWidth
                            this.height = (measuredWidth / ratio).toInt()
                            addRule(RelativeLayout.CENTER_IN_PARENT)
                        }
                        surfaceView.layoutParams = layoutParams
                    }
                }else{
                    if (surfaceView.layoutParams != null) {
                        val layoutParams =
                            surfaceView.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.apply {
                            this.width = (measuredHeight * ratio).toInt()
                            this.height = measuredHeight
                            addRule(RelativeLayout.CENTER_IN_PARENT)
                        }
                        surfaceView.layoutParams = layoutParams
                    }
                }
            }
        }
        // Hides the loading view from the previous call before the new one replaces it below.
        this.mLoadingView?.visibility = View.GONE

        // Detaching rootView here keeps it off screen until run() adds it to the new container.
        mediaPlayer?.setOnPreparedListener {
            it.start()
            if (rootView.parent != null) {
                (rootView.parent as ViewGroup).removeView(rootView)
            }
            // the view is attached to the container shortly afterwards in run()
            this.container?.postDelayed(this, 500)
        }

        // The loading view stays visible until run() hides it after playback has started.
        this.mLoadingView = mLoadingView
        mLoadingView?.visibility = View.VISIBLE
        mediaPlayer?.isLooping = true
        mediaPlayer?.setVolume(0f, 0f)
        mediaPlayer?.dataSource = url
        mediaPlayer?.prepareAsync()
        // If a surface already exists from an earlier texture callback, the new player gets it
        // now; otherwise onSurfaceTextureAvailable supplies it later.
        mSurface?.let { mediaPlayer?.setSurface(it) }
        imageBg.apply {
            AppFactoryGlobalConfig.getDefaultImageLoadDrawable()
            // Loads the poster through Glide from the URL that createSizeUrl builds.
            Glide.with(imageBg.context).load(
                createSizeUrl(
                    context,
                    360,
                    0,
                    poster
                )
            ).into(imageBg)
        }
    }

    /**
     * The root view is removed from any current parent first, because a View can have only one
     * parent and addView would throw otherwise.
     */
    override fun run() {

        if (rootView.parent != null) {
            (rootView.parent as? ViewGroup)?.removeView(rootView)
        }
        container?.addView(rootView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        mLoadingView?.visibility = View.GONE
    }


    /**
     * On the first call, the texture is stored and wrapped in a Surface for the player. On later
     * calls, such as when run() reattaches the view, the stored texture is set back on the
     * TextureView so the player's Surface stays valid.
     */
    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        if (mSurfaceTexture != null) {
            surfaceView.surfaceTexture = mSurfaceTexture!!
        } else {
            mSurfaceTexture = surfaceTexture
            mSurface = Surface(surfaceTexture)
            mediaPlayer?.setSurface(mSurface)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Returning false once a texture is stored tells TextureView not to release it, so it can be
     * reattached later; it returns true only before the first texture has been stored.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return mSurfaceTexture == null
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }

    /**
     * A SurfaceHolder callback that gives the holder to the player as its display when the surface
     * is created.
     */
    inner class MyCall : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {}

        override fun surfaceCreated(holder: SurfaceHolder) {
            mediaPlayer?.setDisplay(holder)
        }

    }

}
