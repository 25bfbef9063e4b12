/*
 * Callback through which a photo picker reports the chosen PhotoInfo results or an error code and
 * message.
 */
package com.sytavel.ums.itface;

import com.sytavel.ums.bean.PhotoInfo;

import java.util.List;

public interface SelectPhotosCallback {
    void takePhoto();

    void startPermissionsActivity();

    //成功选择照片
    void selectPhotosSucceed(int photoNum, List<PhotoInfo> resultList);

    //选择照片失败
    void selectPhotosFail(int errorCode, String errorMsg);
}
