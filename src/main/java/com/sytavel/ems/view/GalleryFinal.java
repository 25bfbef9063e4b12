/*
 * Keeps one global CoreConfig set by init, plus the request code, FunctionConfig and result
 * callback of the latest gallery open, all in static fields. openGalleryMuti checks the setup and
 * the maximum count and reports a problem through onHanlderFailure. Otherwise it saves its
 * arguments and starts PhotoSelectActivity, and the getters return what was saved.
 */
package com.sytavel.ems.view;

import android.content.Intent;

import com.sytavel.ems.activity.PhotoSelectActivity;
import com.sytavel.ums.bean.FunctionConfig;
import com.sytavel.ums.bean.PhotoInfo;

import java.util.List;

/**
 * 相册选择入口：init 设置全局配置，openGalleryMuti 打开多选相册页，选好后结果交给回调
 */
public class GalleryFinal {

    /**
     * Set only by init, and null until then, which makes every openGalleryMuti call fail.
     */
    private static CoreConfig mCoreConfig;
    private static FunctionConfig mCurrentFunctionConfig;
    private static int mRequestCode;
    private static OnHanlderResultCallback mCallback;

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
    }

    public static CoreConfig getCoreConfig() {
        return mCoreConfig;
    }

    public static FunctionConfig getFunctionConfig() {
        return mCurrentFunctionConfig;
    }

    public static OnHanlderResultCallback getCallback() {
        return mCallback;
    }

    public static int getRequestCode() {
        return mRequestCode;
    }

    /**
     * 打开多选相册
     */
    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (mCoreConfig == null || mCoreConfig.getImageLoader() == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "请先初始化相册选择");
            }
            return;
        }
        if (config == null || config.getMaxSize() <= 0) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "最多可选张数必须大于0");
            }
            return;
        }
        // Saved only after both checks pass, so a rejected call leaves the previous request's
        // values in place, while a later successful call replaces them.
        mRequestCode = requestCode;
        mCurrentFunctionConfig = config;
        mCallback = callback;
        Intent intent = new Intent(mCoreConfig.getContext(), PhotoSelectActivity.class);
        // Needed because the context held in CoreConfig may not be an Activity, and starting an
        // activity from such a context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCoreConfig.getContext().startActivity(intent);
    }

    /**
     * 相册选择结果
     */
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
