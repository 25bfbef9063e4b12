/*
 * Holds one shared instance that shows the add-photo dialog and routes its two buttons. The album
 * button configures and opens a multi-select gallery. The camera button checks permissions and
 * hands control to the caller. showPicDialog must run before any gallery result arrives, because
 * it stores the SelectPhotosCallback that the shared result handler forwards to. That callback is
 * a single field on the shared instance, so each later showPicDialog call replaces it for every
 * pending selection.
 */
package com.sytavel.ems.util;

import android.content.Context;
import android.view.View;

import com.sytavel.MyApplication;
import com.sytavel.ems.view.AddPhotoDialogBuilder;
import com.sytavel.ems.view.CoreConfig;
import com.sytavel.ems.view.GalleryFinal;
import com.sytavel.ems.view.GlidePauseOnScrollListener;
import com.sytavel.ums.bean.FunctionConfig;
import com.sytavel.ums.bean.PhotoInfo;
import com.sytavel.ums.bean.ThemeConfig;
import com.sytavel.ums.itface.SelectPhotosCallback;

import java.util.List;

public class SelectPhotosManager {

    private SelectPhotosManager() {

    }

    /**
     * Holder idiom: INSTANCE is built when this class first loads, on the first getInstance call,
     * and JVM class initialization runs that only once.
     */
    private static class SelectPhotosManagerHolder {
        private final static SelectPhotosManager INSTANCE = new SelectPhotosManager();
    }

    public static final SelectPhotosManager getInstance() {
        return SelectPhotosManagerHolder.INSTANCE;
    }

    /**
     * Builds a fresh gallery configuration on every call, so photosize sets the selection limit
     * each time. Editing, rotation, camera and preview are off and cropping is on. The dark theme,
     * the Glide loader and a pause-on-scroll listener go into the core config.
     */
    public void takegalleryfinall(final Context mContext, int photosize) {
        ThemeConfig theme = ThemeConfig.DARK;
        final FunctionConfig.Builder functionBuilder = new FunctionConfig.Builder();
        GlideImageLoader imageLoader = new GlideImageLoader();
        GlidePauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(mContext, false, true);
        functionBuilder.setMutiSelectMaxSize(photosize);
        //设置不允许在选择时更改图片。
        functionBuilder.setEnableEdit(false);
        //设置选择图片后不允许旋转
        functionBuilder.setEnableRotate(false);
        //旋转之后会保存原图
        functionBuilder.setRotateReplaceSource(true);
        //设置是否允许剪切。单选功能有效
        functionBuilder.setEnableCrop(true);
        //设置是否允许相机。可在拍摄时使用
        functionBuilder.setEnableCamera(false);
        //设置是否开启预览。
        functionBuilder.setEnablePreview(false);
        FunctionConfig functionConfig = functionBuilder.build();
        // setNoAnimcation(true) 禁用动画
        CoreConfig coreConfig = new CoreConfig.Builder(mContext, imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setNoAnimcation(true)
                .build();
        GalleryFinal.init(coreConfig);
        // Results return through mOnHanlderResultCallback, tagged with request code 1001.
        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
    }

    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Forwards success and failure to whatever callback showPicDialog last stored. The field
     * starts unset, so showPicDialog must have run before a result comes back.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mSelectPhotosCallback.selectPhotosSucceed(reqeustCode, resultList);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            mSelectPhotosCallback.selectPhotosFail(requestCode, errorMsg);
        }
    };
    private SelectPhotosCallback mSelectPhotosCallback;

    /**
     * Stores the callback, then takes the cached dialog for this context and sets both button
     * listeners again. Each click acts first and then dismisses the dialog.
     */
    public void showPicDialog(final Context mContext, final int photosize, SelectPhotosCallback selectPhotosCallback) {
        mSelectPhotosCallback = selectPhotosCallback;
        final AddPhotoDialogBuilder dialogBuilder = AddPhotoDialogBuilder.getInstance(mContext);
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.setXc(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takegalleryfinall(mContext, photosize);
                dialogBuilder.dismiss();
            }
        }).setPZ(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If any permission in MyApplication.PERMISSIONS is missing, the caller is asked
                // to request them and this code takes no photo. Otherwise the caller takes the
                // photo.
                if (MyApplication.getmPermissionsChecker().lacksPermissions(MyApplication.PERMISSIONS)) {
                    mSelectPhotosCallback.startPermissionsActivity();
                } else {
                    mSelectPhotosCallback.takePhoto();
                }
                dialogBuilder.dismiss();
            }
        }).show();
    }
}
