/*
 * Builds a bottom-sheet dialog offering camera, gallery and optionally an extra entry, and opens
 * the chosen source once its permission is granted. optBottomSheet wires the sheet's buttons, and
 * the gallery button reaches the private openPhoto, which starts PictureSelector for a single
 * item. A refusal is stored in the default MMKV store under one key per button, so later taps show
 * a toast instead of asking again. The code casts context to FragmentActivity and Activity, so the
 * caller passes an activity.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.example.cmedia.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.tencent.mmkv.MMKV

object PhotoSelectKit {
    /**
     * Results come back to the calling Activity's onActivityResult with request code 1. type goes
     * straight to openGallery as the media kind.
     */
    private fun openPhoto(context: Context, type: Int, showCamera: Boolean = true) {
        PictureSelector.create(context as Activity)
                .openGallery(type)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(3)// 每行显示个数 int
                .enableCrop(false)//是否裁剪
                .cropCompressQuality(70)// 裁剪压缩质量 int
                .compress(true)// 是否压缩
                .minimumCompressSize(800)// 小于800kb的图片不压缩
                .isGif(false)// 是否显示gif图片
                .previewImage(false)// 是否可预览图片
                .isCamera(showCamera)// 是否显示拍照按钮
                .selectionMode(PictureConfig.SINGLE) //单选多选模式
                .forResult(1)//结果回调onActivityResult code

    }

    /**
     * Returns the dialog without showing it, so the caller calls show(). type picks the gallery
     * media kind, and whether it equals 1 is also passed to the camera tool.
     */
    fun optBottomSheet(context: Context, type: Int, showCamera: Boolean, showAIEntry : Boolean = false): BottomSheetDialog {
        val dialog = BottomSheetDialog(context, R.style.MBottomSheetDialog)
        val view = View.inflate(context, R.layout.jscn_avatar_dialog_bottomsheet, null)
        dialog.setContentView(view)
        val parent = view.parent as View
        val bsb: BottomSheetBehavior<*> = BottomSheetBehavior.from(parent)
        bsb.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss()
                    // Puts the behavior back to collapsed after dismissing, so showing the same
                    // dialog again does not start from the hidden state.
                    bsb.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.camera).setOnClickListener {
            // The flag defaults to true and turns false only in onRefuse, so after one refusal
            // this tap shows a settings toast until the stored value changes.
            if (MMKV.defaultMMKV().decodeBool("permission_head_camera", true)) {
                PermissionUtil.invokeTakePhotoPermission(context as FragmentActivity, object : IPermissionsAgree {
                    override fun onAgree() {
                        dialog.dismiss()
                        CameraToolsKt.useCamera(context as Activity, 123023, type == 1)
                    }

                    override fun onRefuse() {
                        MMKV.defaultMMKV().encode("permission_head_camera", false)
                    }

                    // Runs the same steps as onAgree, for the case where the permission was
                    // already held.
                    override fun hasPermissions() {
                        dialog.dismiss()
                        CameraToolsKt.useCamera(context as Activity, 123023, type == 1)
                    }
                })
            } else {
                context.toast("请在设置中开启相机权限")
            }
        }
        view.findViewById<View>(R.id.photo).setOnClickListener {
            if (MMKV.defaultMMKV().decodeBool("permission_head_photo", true)) {
                PermissionUtil.invokeStoragePermission(context as FragmentActivity, object : IPermissionsAgree {
                    override fun onAgree() {
                        dialog.dismiss()
                        openPhoto(context, type, showCamera)
                    }

                    override fun onRefuse() {
                        MMKV.defaultMMKV().encode("permission_head_photo", false)
                    }

                    override fun hasPermissions() {
                        dialog.dismiss()
                        openPhoto(context, type, showCamera)
                    }
                })
            } else {
                context.toast("请在设置中开启内存访问权限")
            }
        }

        // The divider and the entry are made visible together. Its click launches an activity from
        // a class-name string, which throws if no such activity exists.
        if (showAIEntry) {
            view.findViewById<View>(R.id.faceCartoonLine).let {
                it.visibility = View.VISIBLE
            }
            view.findViewById<View>(R.id.faceCartoon).let {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    dialog.dismiss()
                    val intent = Intent()
                    intent.setClassName(context, "com.fenralia.app.appfactory.activity.cartoon.FaceCartoonActivity")
                    context.startActivity(intent)
                }
            }
        }

        return dialog
    }
}
