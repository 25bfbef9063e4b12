package com.example.cmedia.raw.other;

/**
 * 自媒体主关注定义
 */

public interface IZiMeiTi2ListItemInfo {
    /**
     * 获取自媒体主id
     */
    String getSpiderId();

    /**
     * 是否已关注
     */
    boolean isFollowed();

}
