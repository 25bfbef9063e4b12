package com.example.cmedia.raw.other;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Extends ARouter's IProvider so it can be fetched as an ARouter service.
 */
public interface IUGCSDKProvider extends IProvider {

    /**
     * 执行初始化操作
     */
    void initUGC(Context context, String memberId, String appId);

    /**
     * 打开UGC视频拍摄界面
     *
     * @param context
     */
    void openUGCRecord(Context context);

    /**
     * 保存视频到相册
     *
     * @param context
     * @param filePath
     * @param duration
     * @param resolution
     */
    void saveVideoToDCIM(Context context, String filePath, long duration, String resolution);

}
