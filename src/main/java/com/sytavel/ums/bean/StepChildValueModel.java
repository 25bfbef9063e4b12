/*
 * Holds one step's filled-in value: an id, the value text and a list of photo paths. getPhotos
 * creates the list on first use, and toString prints all three fields.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 计划工单某一步骤的填写内容：步骤 id、填写值与照片
 */
public class StepChildValueModel implements Serializable {

    private String id;
    private String value;
    /**
     * Never null through getPhotos: a missing list is replaced by an empty one.
     */
    private List<String> photos;

    @Override
    public String toString() {
        // Reads the photos field directly, so it prints null when no list has been created yet,
        // unlike getPhotos.
        return "StepChildValueModel{" +
                "id='" + id + '\'' +
                ", value='" + value + '\'' +
                ", photos=" + photos +
                '}';
    }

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

    /**
     * The new list is stored in the field, so adding to the returned list changes this object;
     * setPhotos(null) clears it, and the next get creates a fresh one.
     */
    public List<String> getPhotos() {
        if (photos == null) {
            photos = new ArrayList<>();
        }
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
