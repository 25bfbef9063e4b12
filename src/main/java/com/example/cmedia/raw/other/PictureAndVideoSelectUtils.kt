/*
 * Keeps the media a user has picked for an upload, split into images and videos, and drives
 * PictureSelector to add more. checkPermission asks for storage access, and permissionsOK then
 * opens the gallery with request code 0, 1 or 2 depending on the mode. The host must forward its
 * onActivityResult here, which rebuilds imageList and videoList from the result. totalList is then
 * recomputed as images followed by videos and handed to selectResultListener. MAX caps the
 * combined count, and the video mode lets in at most one video.
 */
package com.example.cmedia.raw.other

import android.Manifest
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.example.cmedia.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

/**
 * MAX is the combined limit on images and videos, checked before each gallery opens.
 */
class PictureAndVideoSelectUtils(activity: FragmentActivity, private val MAX: Int) {
    val TAG = "PictureAndVideoSelectUtils"
    private val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    private val mActivity: FragmentActivity
    /**
     * These lists are changed by onActivityResult, removeItem and clearData. totalList is rebuilt
     * from these two after each result, images first.
     */
    val imageList: MutableList<LocalMediaWithState> = ArrayList()
    var videoList: MutableList<LocalMediaWithState> = ArrayList()
    var totalList: MutableList<LocalMediaWithState> = ArrayList() //最终长传显示的列表
    var selectResultListener: OnSelectResultListener? = null
    interface OnSelectResultListener {
        fun selectResult(totalList: List<LocalMediaWithState>?)
    }

    /**
     * Empties all three lists without notifying selectResultListener.
     */
    fun clearData() {
        imageList.clear()
        videoList.clear()
        totalList.clear()
    }

    //检查权限
    fun checkPermission(type: Int, activity: FragmentActivity) {
        // onRefuse does nothing, so a denial leaves the lists untouched and no gallery opens.
        PermissionUtil.invokeStoragePermission(activity, object : IPermissionsAgree {
            override fun onAgree() {
                permissionsOK(type, activity)
            }

            override fun hasPermissions() {
                permissionsOK(type, activity)
            }

            override fun onRefuse() {}
        })
    }

    /**
     * 总size已达最大,提示不再添加
     * 上次选了视频 这次预选的全部设为视频
     */
    //有权限
    private fun permissionsOK(type: Int, activity: FragmentActivity) {
        var type = type
        when (type) {
            0 -> {
                //所有
                if (totalList.size < MAX) {
                    // The request code stays 0, so onActivityResult files each returned item by
                    // its own type.
                    type = if (videoList.size > 0) {
                        //上次选了视频,只能选视频
                        2
                    } else {
                        0
                    }
                    // The current picks are preselected in the gallery, and onActivityResult then
                    // replaces both lists with what comes back. With MAX 9 and 4 items already in
                    // totalList, maxSelectNum becomes 5.
                    val list = ArrayList<LocalMedia>()
                    for (mediaWithState in totalList) {
                        list.add(mediaWithState.localMedia)
                    }
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofAll())
                            .maxSelectNum(MAX - totalList.size)
                            .imageSpanCount(3)// 每行显示个数 int
                            .enableCrop(false)//是否裁剪
                            .cropCompressQuality(70)// 裁剪压缩质量 int
                            .compress(true)// 是否压缩
                            .minimumCompressSize(800)// 小于800kb的图片不压缩
                            .isGif(false)// 是否显示gif图片
                            .enablePreviewAudio(false)//是否可播放音频
                            .previewImage(false)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .selectionMedia(list) // 是否传入已选图片
                            .previewVideo(false)// 是否可预览视频
                            .forResult(0)//结果回调onActivityResult code
                } else {
                    ToastUtil.show(mActivity, R.string.max_baoliao_plused)
                }
            }
            // Only imageList is preselected, and the result for code 1 replaces imageList alone,
            // leaving videos as they were. With MAX 9, 3 images and 1 video, 4 < 9, so the gallery
            // opens.
            1 ->
                if (imageList.size + videoList.size < MAX) {
                    val list = ArrayList<LocalMedia>()
                    for (mediaWithState in imageList) {
                        list.add(mediaWithState.localMedia)
                    }
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(MAX - totalList.size)
                            .imageSpanCount(3)// 每行显示个数 int
                            .enableCrop(false)//是否裁剪
                            .cropCompressQuality(70)// 裁剪压缩质量 int
                            .compress(true)// 是否压缩
                            .minimumCompressSize(800)// 小于800kb的图片不压缩
                            .isGif(true)// 是否显示gif图片
                            .previewImage(false)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .selectionMedia(list) // 是否传入已选图片
                            .forResult(type)//结果回调onActivityResult code
                } else {//已选图片 或 视频 和=最大,不可继续添加
                    ToastUtil.show(mActivity, R.string.max_baoliao_plused)
                }
            2 -> {
                // Blocks when the combined count is full or a video is already held. With single
                // selection this keeps the video mode to one video, and its result is appended
                // rather than replacing the list.
                if (imageList.size + videoList.size >= MAX) {
                    ToastUtil.show(mActivity, R.string.max_baoliao_plused)
                    return
                }
                //已选过视频,不可再选
                if (videoList.size > 0) {
                    ToastUtil.show(mActivity, R.string.max_baoliao_max_video)
                    return
                }
                PictureSelector.create(activity)
                        .openGallery(PictureMimeType.ofVideo())
                        .imageSpanCount(3)// 每行显示个数 int
                        .isCamera(true)// 是否显示拍照按钮
                        .selectionMode(PictureConfig.SINGLE) //单选多选模式
                        .previewVideo(false)// 是否可预览视频
                        .forResult(2)//结果回调onActivityResult code
            }
        }
    }

    /**
     * Wraps each media item and appends it to whichever target list is passed. Null or empty input
     * adds nothing.
     */
    private fun buildLocalMediaList(mediaList: List<LocalMedia>?, videoList: MutableList<LocalMediaWithState>) {
        if (mediaList != null && !mediaList.isEmpty()) {
            for (localMedia in mediaList) {
                videoList.add(LocalMediaWithState(localMedia))
            }
        }
    }

    /**
     * Returns true only for request codes 0, 1 and 2 with non-null data, and resultCode is not
     * checked. Any non-null data, even for another code, still rebuilds totalList and notifies the
     * listener.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        var isDeal = false
        if (data != null) {
            when (requestCode) {
                0 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    Log.d(TAG, "TYPE_ALL ::: " + selectList.size)
                    val imageMediaList: MutableList<LocalMedia> = ArrayList()
                    val videoMediaList: MutableList<LocalMedia> = ArrayList()
                    // Items are sorted by pictureType, and their mimeType is overwritten with the
                    // library's video or image constant. Anything that is neither video nor image
                    // is dropped.
                    for (media in selectList) {
                        if (isVideo(media)) {
                            media.mimeType = PictureMimeType.ofVideo()
                            videoMediaList.add(media)
                        } else if (isImage(media)) {
                            media.mimeType = PictureMimeType.ofImage()
                            imageMediaList.add(media)
                        }
                    }
                    imageList.clear()
                    videoList.clear()
                    buildLocalMediaList(imageMediaList, imageList)
                    buildLocalMediaList(videoMediaList, videoList)
                    isDeal = true
                }
                1 -> {
                    val images = PictureSelector.obtainMultipleResult(data)
                    imageList.clear()
                    buildLocalMediaList(images, imageList)
                    isDeal = true
                }
                2 -> {
                    val videos = PictureSelector.obtainMultipleResult(data)
                    buildLocalMediaList(videos, videoList)
                    isDeal = true
                }
            }
            // Images come first, so with 2 images and 1 video the listener sees image, image,
            // video.
            totalList.clear()
            totalList.addAll(imageList)
            totalList.addAll(videoList)
            if (null != selectResultListener) {
                selectResultListener!!.selectResult(totalList)
            }
        }
        return isDeal
    }

    /**
     * 判断资源是否是视频类型
     */
    private fun isVideo(media: LocalMedia): Boolean {
        return PictureMimeType.isVideo(media.pictureType)
    }

    /**
     * 判断资源是否是图片类型
     */
    private fun isImage(media: LocalMedia): Boolean {
        // isPictureType maps the type string to a type constant, and only TYPE_IMAGE counts as an
        // image.
        return PictureMimeType.isPictureType(media.pictureType) == PictureConfig.TYPE_IMAGE
    }

    /**
     * Removes the item from all three lists and does not notify selectResultListener.
     */
    fun removeItem(removeItem: LocalMediaWithState) {
        imageList.remove(removeItem)
        videoList.remove(removeItem)
        totalList.remove(removeItem)
    }

    /**
     * mActivity is used only as the context for the limit toasts.
     */
    init {
        mActivity = activity
    }
}
