/*
 * Request codes that tell apart results from taking a photo, picking an image and picking a video.
 */
package com.sytavel.ums.util;

public class RequestCodeEntity{

    public static final int REQUEST_CAMERA = 112;//拍照
    public static final int REQUEST_PHOTO = 113;//选择图片
    public static final int REQUEST_SHIPIN = 114;//选择视频
}
