/*
 * A rounded frame that stacks two full-size ImageViews: a stretched background and a foreground
 * image above it. load and setBlackBg both switch on imgCut. With 2, the background is hidden and
 * the foreground is center-cropped. With any other value, the background shows behind a foreground
 * fitted inside it. load fills the background with the same URL and sets the corner radius, while
 * setBlackBg paints the background black. Both then load the URL into the foreground with Glide.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bigkoo.convenientbanner.utils.ScreenUtil
import com.bumptech.glide.Glide
import com.example.cmedia.R
import com.fenralia.app.view.CornerFrameLayout

class PosterCornerBlurView(context: Context, attrs: AttributeSet?) : CornerFrameLayout(context, attrs){
    var bgImage = ImageView(context)
    var iv = ImageView(context)
    init {
        bgImage.scaleType = ImageView.ScaleType.FIT_XY
        var fl = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT)
        fl.gravity = Gravity.CENTER
        // bgImage is added first, so it draws beneath iv.
        addView(bgImage, fl)
        fl = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT)
        fl.gravity = Gravity.CENTER
        // Lets the foreground's bounds follow the loaded image's aspect ratio.
        iv.adjustViewBounds = true
        addView(iv, fl)
    }
    fun load(url:String?,currentPreviewIcon:Drawable?,imgCut:Int) {
        if(imgCut==2){
            bgImage.visibility = View.GONE
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
        }else{
            bgImage.visibility = View.VISIBLE
            iv.scaleType = ImageView.ScaleType.FIT_CENTER
            // The corner radius is set only on this path. setBlackBg never sets it.
            val corner = resources.getDimension(R.dimen.defaultloading_roundradius)
            setCornderRadius(corner,corner,corner,corner)
            // The same URL is loaded into the FIT_XY background, so it fills the frame behind the
            // fitted foreground.
            Glide.with(context).load(url).into(bgImage)
        }
        ScreenUtil.getScreenWidth(context)
        Glide.with(context).load(url).into(iv)
    }
    fun setBlackBg(url:String?,imgCut:Int){
        if(imgCut==2){
            bgImage.visibility = View.GONE
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
        }else{
            bgImage.visibility = View.VISIBLE
            iv.scaleType = ImageView.ScaleType.FIT_CENTER
            bgImage.setBackgroundColor(Color.BLACK)
            // Clears any earlier image so the black background color is what shows.
            bgImage.setImageDrawable(null)
        }
        ScreenUtil.getScreenWidth(context)
        Glide.with(context).load(url).into(iv)
    }
}
