/*
 * Holds one step's answer as an id, the value text and an array of photo paths.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 工单执行页某一步骤的答案：步骤 id、填写值与照片
 */
public class StepInfoAnswer implements Serializable {

    private String id;
    private String value;
    /**
     * Unlike StepChildValueModel, photos here is an array with no empty default, so getPhotos can
     * return null, and the array is returned as is.
     */
    private String[] photos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String[] getPhotos() {
        return photos;
    }

    public void setPhotos(String[] photos) {
        this.photos = photos;
    }
}
