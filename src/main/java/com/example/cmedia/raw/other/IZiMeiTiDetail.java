/*
 * Detail view combining the like and follow callbacks, plus results for no data and for loaded
 * content.
 */
package com.example.cmedia.raw.other;

/**
 * 自媒体详情页面相关操作定义
 */

public interface IZiMeiTiDetail extends IZiMeiTiLike, IZiMeiTiAttention{
    void noData();

    void getVideoContent(ZiMeiTiItemDetail pContent);
}
