/*
 * Lays out a share poster inside a popup and can save it as an image. Each update path turns "x,y"
 * coordinate strings from a PosterShareBean into PointView regions and assigns them to
 * PosterShareView. It then clears the old children and loads the background image 300 ms later, so
 * the regions must be set before that post runs. The resized flag makes the spider path pad the
 * parent only once per popup instance. Saving first goes through a storage permission check, then
 * renders shareView off the main thread and finishes on the UI thread.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.example.cmedia.R
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File

/**
 * The layout id returned below must contain views with ids shareView and shareViewParent, because
 * both fields look them up in contentView when the popup is constructed.
 */
class PosterShareGridPop(context: Context) : SharePopGridWindow(context) {

    var shareView: PosterShareView = contentView.findViewById(R.id.shareView)
    var shareViewParent: View = contentView.findViewById(R.id.shareViewParent)

    override fun getResLayoutId(): Int {
        return R.layout.popwin_share_posterimage
    }

    override fun show(view: Activity) {
        // Clears any poster children left from an earlier showing, so the poster is rebuilt by the
        // next update call.
        shareView.removeAllViews()
        super.show(view)
    }

    override fun dismiss() {
        // Drops the click listener on shareView before dismissing.
        shareView.setOnClickListener(null)
        super.dismiss()
    }

    /**
     * Builds three regions (title, content, QR) from the bean's coordinates; for example "40,120"
     * becomes Point(40, 120). A string without a comma throws IndexOutOfBoundsException, and a
     * non-numeric part throws NumberFormatException.
     */
    fun updateData(posterShareBean: PosterShareBean, article: ArticleItem) {
        val title_coordinate_top_left = posterShareBean.title_coordinate_top_left.split(",")
        val title_coordinate_lower_right = posterShareBean.title_coordinate_lower_right.split(",")
        val pointView1: PointView = PointView(
            Point(
                title_coordinate_top_left[0].toInt(),
                title_coordinate_top_left[1].toInt()
            ),
            Point(
                title_coordinate_lower_right[0].toInt(),
                title_coordinate_lower_right[1].toInt()
            ), 2, article.getTitle()
        )
        val content_coordinate_top_left = posterShareBean.content_coordinate_top_left.split(",")
        val content_coordinate_lower_right =
            posterShareBean.content_coordinate_lower_right.split(",")
        // The content region's integer argument is 1 when share_poster.type equals "pic" and 4
        // otherwise, including when share_poster is null; a null value becomes an empty string.
        val pointView2: PointView = PointView(
            Point(
                content_coordinate_top_left[0].toInt(),
                content_coordinate_top_left[1].toInt()
            ),
            Point(
                content_coordinate_lower_right[0].toInt(),
                content_coordinate_lower_right[1].toInt()
            ), if ("pic" == article.share_poster?.type) 1 else 4, article.share_poster?.value ?: ""
        )
        val qr_coordinate_top_left = posterShareBean.qr_coordinate_top_left.split(",")
        val qr_coordinate_lower_right = posterShareBean.qr_coordinate_lower_right.split(",")
        val pointView3: PointView = PointView(
            Point(
                qr_coordinate_top_left[0].toInt(),
                qr_coordinate_top_left[1].toInt()
            ),
            Point(
                qr_coordinate_lower_right[0].toInt(),
                qr_coordinate_lower_right[1].toInt()
            ), 3, article.url
        )

        val listOf = mutableListOf(
            pointView1,
            pointView2,
            pointView3
        )
        shareView.pointView = listOf
        shareView.removeAllViews()
        // The background load is posted to shareView, so it runs on the UI thread after the 300 ms
        // delay and after the regions assigned above are in place.
        shareView.postDelayed({ shareView.loadPosterImage(posterShareBean.back_img) }, 300)

    }

    /**
     * Set after the first spider layout so the 0.87 padding is not added again on later calls.
     */
    var resized = false

    /**
     * Unlike updateData, this path has no title region; it passes the given view itself as the
     * content payload.
     */
    fun updateSpiderData(posterShareBean: PosterShareBean, article: ArticleItem, spiderView: View) {
        val content_coordinate_top_left = posterShareBean.content_coordinate_top_left.split(",")
        val content_coordinate_lower_right =
            posterShareBean.content_coordinate_lower_right.split(",")
        val pointView2: PointView = PointView(
            Point(
                content_coordinate_top_left[0].toInt(),
                content_coordinate_top_left[1].toInt()
            ),
            Point(
                content_coordinate_lower_right[0].toInt(),
                content_coordinate_lower_right[1].toInt()
            ), 8, spiderView
        )
        val qr_coordinate_top_left = posterShareBean.qr_coordinate_top_left.split(",")
        val qr_coordinate_lower_right = posterShareBean.qr_coordinate_lower_right.split(",")
        val pointView3: PointView = PointView(
            Point(
                qr_coordinate_top_left[0].toInt(),
                qr_coordinate_top_left[1].toInt()
            ),
            Point(
                qr_coordinate_lower_right[0].toInt(),
                qr_coordinate_lower_right[1].toInt()
            ), 3, article.url
        )

        val listOf = mutableListOf(
            pointView2,
            pointView3
        )
        shareView.pointView = listOf
        shareView.removeAllViews()
        shareView.postDelayed({
            if (!resized) {
                resized = true
                // The parent's size is read inside the delayed block, not at call time. Each side
                // gets (size - 0.87 × size) / 2, which is 6.5% of that size. For example, a width
                // of 1000 px gives 65 px left and right, so the poster fills 87% of each
                // dimension.
                shareViewParent.setPaddingRelative(
                    ((shareViewParent.width - shareViewParent.width * 0.87f) / 2).toInt(),
                    ((shareViewParent.height - shareViewParent.height * 0.87f) / 2).toInt(),
                    ((shareViewParent.width - shareViewParent.width * 0.87f) / 2).toInt(),
                    ((shareViewParent.height - shareViewParent.height * 0.87f) / 2).toInt()
                )
            }
            shareView.loadPosterImage(posterShareBean.back_img) }, 300)
    }


    /**
     * Same layout as the article overload, except the whole ShareCommentItem is passed as the
     * content payload with integer argument 5.
     */
    fun updateData(posterShareBean: PosterShareBean, article: ShareCommentItem) {
        val title_coordinate_top_left = posterShareBean.title_coordinate_top_left.split(",")
        val title_coordinate_lower_right = posterShareBean.title_coordinate_lower_right.split(",")
        val pointView1: PointView = PointView(
            Point(
                title_coordinate_top_left[0].toInt(),
                title_coordinate_top_left[1].toInt()
            ),
            Point(
                title_coordinate_lower_right[0].toInt(),
                title_coordinate_lower_right[1].toInt()
            ), 2, article.title
        )
        val content_coordinate_top_left = posterShareBean.content_coordinate_top_left.split(",")
        val content_coordinate_lower_right =
            posterShareBean.content_coordinate_lower_right.split(",")
        val pointView2: PointView = PointView(
            Point(
                content_coordinate_top_left[0].toInt(),
                content_coordinate_top_left[1].toInt()
            ),
            Point(
                content_coordinate_lower_right[0].toInt(),
                content_coordinate_lower_right[1].toInt()
            ), 5,article
        )
        val qr_coordinate_top_left = posterShareBean.qr_coordinate_top_left.split(",")
        val qr_coordinate_lower_right = posterShareBean.qr_coordinate_lower_right.split(",")
        val pointView3: PointView = PointView(
            Point(
                qr_coordinate_top_left[0].toInt(),
                qr_coordinate_top_left[1].toInt()
            ),
            Point(
                qr_coordinate_lower_right[0].toInt(),
                qr_coordinate_lower_right[1].toInt()
            ), 3, article.url
        )

        val listOf = mutableListOf(
            pointView1,
            pointView2,
            pointView3
        )
        shareView.pointView = listOf
        shareView.removeAllViews()
        shareView.postDelayed({ shareView.loadPosterImage(posterShareBean.back_img) }, 300)
    }


    /**
     * Mirrors the mode passed to the superclass; only setPosterShareMode can change it.
     */
    var isPosterShareMode = false
        private set

    override fun setPosterShareMode(posterMode: Boolean) {
        super.setPosterShareMode(posterMode)
        isPosterShareMode = posterMode
    }
    /**
     * Replaces the poster contents with the given view instead of using regions and a background
     * image.
     */
    fun updateInviteData(view: View) {
        shareView.removeAllViews()
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // The size comes from the parent's measured size minus twice the converted 31 dp
        // horizontally and 22 dp vertically. Before the parent is measured, these values are 0, so
        // the result is negative.
        layoutParams.width = ((shareViewParent.measuredWidth - dp2px(shareViewParent.context, 31)!! * 2) * 1f).toInt()
        layoutParams.height = ((shareViewParent.measuredHeight - dp2px(shareViewParent.context, 22)!! * 2) * 1f).toInt()
        shareView.addView(view, layoutParams as ViewGroup.LayoutParams)
    }

    fun saveImage() {
        // The context is cast to FragmentActivity, so the popup must have been built with one. If
        // permission is refused, the popup is dismissed without saving; if permission is granted
        // or already held, the image is saved.
        PermissionUtil.invokeStoragePermission(shareViewParent.context as FragmentActivity, object :
            IPermissionsAgree {
            override fun onAgree() {
                save()
            }

            override fun onRefuse() {
                dismiss()
            }

            override fun hasPermissions() {
                save()
            }
        })
    }

    /**
     * 保存图片
     */
    private fun save() {
        doAsync {
            // The rendering and the file write run on a background thread. If the bitmap is null,
            // nothing is saved and the popup stays open.
            val bitmap = BitmapUtil.convertViewToBitmap(shareView)
            if (bitmap != null) {
                // The file is named with the current time in milliseconds and a .png extension,
                // inside the FileUtil.PHOTO_APP directory.
                val dest = FileUtil.PHOTO_APP + "/" + System.currentTimeMillis() + ".png"
                FileUtil.saveBitmap(dest, bitmap)
                uiThread {
                    val outFile = File(dest)
                    // Passes the written file and its modification time to
                    // Utility.insertIntoMediaStore, then shows a success toast.
                    Utility.insertIntoMediaStore(contentView.context, false, outFile, outFile.lastModified())
                    ToastUtil.show(contentView.context, R.string.save_share_image_success)
                    dismiss()
                    // The bitmap is recycled only after the media store call, the toast and
                    // dismiss, so it is not used after this point.
                    bitmap?.recycle()
                }
            }
        }
    }
}
