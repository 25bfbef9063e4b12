package com.example.cmedia.raw.other

import android.content.Context
import android.view.TextureView
import android.view.View
import com.dueeeke.videoplayer.render.IRenderView
import com.dueeeke.videoplayer.render.RenderViewFactory

/**
 * Makes the render view of the short-video player: a TextureView that keeps the video's aspect
 * ratio at the page's width and tells sizeChange the video's size when the stream reports it.
 */
class TikTokRenderViewFactory private constructor(private val sizeChange: IVideoSizeChange?) : RenderViewFactory() {

    override fun createRenderView(context: Context): IRenderView = TikTokRenderView(context, sizeChange)

    class TikTokRenderView(context: Context, private val sizeChange: IVideoSizeChange?) : TextureView(context), IRenderView {
        private var videoWidth = 0
        private var videoHeight = 0

        override fun getView(): View = this

        override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
            if (videoWidth > 0 && videoHeight > 0) {
                this.videoWidth = videoWidth
                this.videoHeight = videoHeight
                requestLayout()
            }
            sizeChange?.onVideoSize(videoWidth, videoHeight)
        }

        /**
         * Full width; the height follows the video's aspect ratio.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = View.getDefaultSize(videoWidth, widthMeasureSpec)
            if (videoWidth > 0 && videoHeight > 0) {
                setMeasuredDimension(width, (width.toLong() * videoHeight / videoWidth).toInt())
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(sizeChange: IVideoSizeChange?): TikTokRenderViewFactory = TikTokRenderViewFactory(sizeChange)
    }
}
