/*
 * Carries one chosen photo through serialization: a numeric id, a file path, a capture time held
 * as text, and a pixel width and height. The getters and setters do no checking or parsing.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 相册选中的一张照片：路径、拍摄时间（yyyyMMdd HH:mm:ss）与尺寸
 */
public class PhotoInfo implements Serializable {

    private int photoId;
    private String photoPath;
    /**
     * The format is fixed-width with the most significant part first, so plain string comparison
     * orders two such times correctly.
     */
    private String photoTime;
    /**
     * width and height default to 0 when unset, so a 0 can mean the size is unknown.
     */
    private int width;
    private int height;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoTime() {
        return photoTime;
    }

    public void setPhotoTime(String photoTime) {
        this.photoTime = photoTime;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
