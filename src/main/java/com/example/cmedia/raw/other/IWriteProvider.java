package com.example.cmedia.raw.other;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Extends ARouter's IProvider so it can be looked up as an ARouter service instead of being
 * created with new.
 */
public interface IWriteProvider extends IProvider {
    /**
     * 打开写界面
     *
     * @param ctx
     * @param type     稿件类型  text|photo|audio|video
     * @param tag      映射type
     * @param title    稿件标题
     * @param content  稿件文本
     * @param coverUrl 封面图片路径
     * @param fileUrl  多媒体文件路径
     */
    void openWrite(Context ctx, int type, String tag, String title, String content, String coverUrl,
                   String fileUrl, String location, String channelName);

    /**
     * APP端,默认为写简单模式
     *
     * @param isSimple true简单模式
     */
    void appWriteIsSimple(boolean isSimple);

    /**
     * 直接发布稿件
     */
    void push();
}
