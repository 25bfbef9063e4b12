/*
 * Builds a share poster. A background image is loaded remotely and fitted inside the parent's
 * padded area, then the PointView items in pointView become child views: text, images, QR codes, a
 * comment header, inflated layouts or supplied views. loadPosterImage drives the flow: its load
 * callback sets scaleValue and bgImage, then calls showPosterView, which scales each item's corner
 * points and creates the children, tagging each with its PointView. onLayout then places every
 * tagged child at its points offset by the background image's top-left corner, so item coordinates
 * are relative to the poster image.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener

import com.example.cmedia.R

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PosterShareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Last drawable delivered by the load callback, kept at its intrinsic size; the on-screen size
     * comes from the layout params.
     */
    var posterDrawable: Drawable? = null
    var url: String? = null
    var bgImage: ImageView? = null
    /**
     * Factor from the image's intrinsic pixels to on-screen pixels. It is recomputed on every
     * successful load and only ever shrinks (at most 1).
     */
    var scaleValue = 1f

    /**
     * Item descriptions to render. It must be filled before the load callback fires; if it is
     * null, only the background appears.
     */
    var pointView: MutableList<PointView>? = null

    /**
     * Rewrites each item's points in place from image pixels to view pixels, so each set of points
     * must be scaled only once. With scaleValue 0.5, tlP (200,400) becomes (100,200).
     */
    fun showPosterView() {
        var shareComment: PointView? = null

        pointView?.forEach {
            it.tlP.x = (scaleValue * it.tlP.x).toInt()
            it.tlP.y = (scaleValue * it.tlP.y).toInt()
            it.brP.x = (scaleValue * it.brP.x).toInt()
            it.brP.y = (scaleValue * it.brP.y).toInt()
            // If several items have type 5, the last one wins; only that one is split below.
            if (it.type == 5) {
                shareComment = it
            }
        }

        // A comment item is split into a user header (type 6) and the comment text below it (type 4)
        shareComment?.let {
            // The header strip spans the item's full width and is dime_34 pixels tall, starting at
            // the item's top edge.
            val avatar =
                PointView(Point(it.tlP.x, it.tlP.y), Point(it.brP.x, it.tlP.y + context.resources.getDimensionPixelSize(R.dimen.dime_34)), 6, it.value)


            // This cast throws if a type 5 item does not carry a ShareCommentItem. The text fills
            // the rest of the item, from the header's bottom to the original bottom.
            val name = PointView(Point(it.tlP.x, avatar.brP.y), Point(it.brP.x, it.brP.y), 4, (it.value as ShareCommentItem).comment)
            // The split items are appended after scaling has already run, so their points are
            // derived from scaled values and are not scaled again.
            pointView?.remove(it)
            pointView?.add(name)
            pointView?.add(avatar)
        }

        pointView?.forEach {
            val itemWidth = it.brP.x - it.tlP.x
            val itemHeight = it.brP.y - it.tlP.y
            // Size is fixed from the points; the actual position is set later in onLayout from the
            // same tag.
            val params = RelativeLayout.LayoutParams(itemWidth, itemHeight)

            if (it.type == 2 || it.type == 4) {

                val itemText = createTextView()
                itemText.setTag(R.id.recyclerItemData, it)
                itemText.text = it.value.toString()
                if (it.type == 2) {
                    itemText.gravity = Gravity.END
                    itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_18))
                    itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_17))
                } else {
                    itemText.gravity = Gravity.CENTER_VERTICAL
                    itemText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_12))
                }

                // Caps growth at the item height. onLayout further trims maxLines to the lines
                // that fit.
                itemText.maxHeight = params.height

                addView(itemText, params)

            } else if (it.type == 1) {
                val itemImg = createImageView()
                // Overrides the FIT_XY default from createImageView so images keep their aspect
                // ratio inside the item box.
                itemImg.scaleType = ScaleType.FIT_CENTER
                itemImg.setTag(R.id.recyclerItemData, it)
                addView(itemImg, params)
                load(itemImg, it.value.toString())
            } else if (it.type == 3) {
                val itemImg = createImageView()

                itemImg.setTag(R.id.recyclerItemData, it)
                addView(itemImg, params)
                // The QR bitmap is generated off the main thread at the item's pixel size and is
                // only assigned to the view back on the UI thread.
                doAsync {
                    val qrcode = QRCodeUtil.createQRImage(it.value.toString(), params.width, params.height, null)
                    uiThread {
                        itemImg.setImageBitmap(qrcode)
                    }
                }

            } else if (it.type == 6) {
                // Inflated without a parent; the item's params are applied by addView.
                val shareCommentView: View = LayoutInflater.from(context).inflate(R.layout.comment_shareposter_content, null)
                val shareComment: ShareCommentItem = it.value as ShareCommentItem
                val userHeadView: ImageView = shareCommentView.findViewById(R.id.userHead)
                val nameView: TextView = shareCommentView.findViewById(R.id.nickName)

                load(userHeadView, shareComment.userIcon)
                nameView.text = shareComment.userName
                shareCommentView.setTag(R.id.recyclerItemData, it)
                addView(shareCommentView, params)
            } else if (it.type == 7) {
                // Type 7 expects a layout resource id; any other value type is silently skipped.
                if (it.value is Int) {
                    val v = LayoutInflater
                        .from(context)
                        .inflate(it.value as Int, null)
                    v?.setTag(R.id.recyclerItemData, it)
                    addView(v, params)
                }
            }else if (it.type == 8) {
                if (it.value is View) {
                    val v = (it.value as View)
                    v?.setTag(R.id.recyclerItemData, it)
                    // A View that already has a parent makes addView throw IllegalStateException.
                    addView(v, params)
                }
            }
        }
    }

    fun loadPosterImage(url: String = "https://img.zcool.cn/community/01075c5a71ac12a80120a1235b8390.jpg@1280w_1l_2o_100sh.jpg") {

        // Clears the previous poster right away, so nothing stale is shown while the new image
        // loads.
        removeAllViews()

        this.url = url

        // Both callbacks return false, which lets Glide continue its normal handling after this
        // listener runs.
        otherLoad(context, url, object : RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                resource?.let { drawable ->
                    removeAllViews()
                    val orgin_w = drawable.intrinsicWidth
                    val orgin_h = drawable.intrinsicHeight

                    posterDrawable = drawable

                    val responseImage = createImageView()

                    val params =
                        RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    params.addRule(CENTER_IN_PARENT)

                    // Requires the view to sit in a ViewGroup that has already been measured;
                    // otherwise the cast fails or the size is zero.
                    val parentWidth = ((parent as ViewGroup).measuredWidth - (parent as ViewGroup).paddingStart - (parent as ViewGroup).paddingEnd)
                    val parentHeight = ((parent as ViewGroup).measuredHeight - (parent as ViewGroup).paddingTop - (parent as ViewGroup).paddingBottom)

                    // Fits the image inside the parent's content box without enlarging it. For
                    // 1080x1920 in 540x800, the factors are 0.5 and about 0.4167, the smaller
                    // wins, and the params become 450x800.
                    if (orgin_h > parentHeight && orgin_w > parentWidth) {
                        scaleValue = minOf(1f * parentHeight / orgin_h, 1f * parentWidth / orgin_w)
                    } else if (orgin_h > parentHeight) {
                        scaleValue = 1f * parentHeight / orgin_h
                    } else if (orgin_w > parentWidth) {
                        scaleValue = 1f * parentWidth / orgin_w
                    } else {
                        scaleValue = 1f
                    }

                    params.width = (orgin_w * scaleValue).toInt()
                    params.height = (orgin_h * scaleValue).toInt()

                    responseImage.setImageDrawable(drawable)

                    // CENTER_IN_PARENT centres the background, and its resulting left/top become
                    // the origin for all item children in onLayout.
                    this@PosterShareView.addView(responseImage, params)

                    bgImage = responseImage

                    // Must run after scaleValue is set, because it multiplies every item point by
                    // it.
                    showPosterView()

                    setOnClickListener {
                    }
                }
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean): Boolean {
                return false
            }
        })
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Children without a PointView tag, such as the background image, keep the position
        // RelativeLayout gave them.
        if (visibility == View.GONE) return
        val count = childCount;
        var childView: View
        for (i in 0 until count) {
            childView = getChildAt(i)

            val data = childView.getTag(R.id.recyclerItemData) as PointView?
            if ((childView.visibility != View.GONE) && data != null) {
                // Item points are relative to the background image, so they are shifted by its
                // left/top; before bgImage exists the offset is 0.
                childView.layout(((bgImage?.left
                    ?: 0) + data.tlP.x), ((bgImage?.top
                    ?: 0) + data.tlP.y), ((bgImage?.left
                    ?: 0) + data.brP.x), ((bgImage?.top
                    ?: 0) + data.brP.y))
                if (childView is TextView) {

                    // Limit the text to the lines that fit into the item's height
                    val layout = childView.layout;
                    val lineCount = childView.lineCount;
                    for (j in 0 until lineCount) {
                        // The top offsets cancel, so this compares each line's bottom with the
                        // item height. For a height of 50 with line bottoms 20, 40 and 60, the
                        // loop stops at j=2 and two lines are kept.
                        if (layout.getLineBottom(j) >= ((data.brP.y + (bgImage?.top ?: 0)) - (data.tlP.y + (bgImage?.top ?: 0)))) {
                            if (j > 0) {
                                childView.maxLines = j
                            } else {
                                // Even when the first line alone overflows, one line is kept; it
                                // is cut off with an ellipsis.
                                childView.maxLines = 1
                            }
                            break
                        }
                    }
                    Log.w("APPTAG", "childView:${childView}")
                }
            }
        }
    }


    fun createTextView(): TextView {
        val itemText = TextView(context)
        itemText.setTextColor(Color.BLACK)
        // The end ellipsis is what marks text cut by the maxLines limit set in onLayout.
        itemText.ellipsize = TextUtils.TruncateAt.END
        return itemText
    }

    fun createImageView(): ImageView {
        val itemImg = ImageView(context)
        // FIT_XY stretches to the item box; type 1 switches to FIT_CENTER, while QR codes keep
        // this stretch.
        itemImg.scaleType = ScaleType.FIT_XY
        return itemImg
    }
}
