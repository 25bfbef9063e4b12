/*
 * Holds one work-item row for a list: its type id and name, a description, an image path string, a
 * flag for showing a delete button, and a separately set list of header photo paths. The
 * constructor fills every field except the photo list. Implements Serializable, so the whole row
 * can go through Java serialization.
 */
package com.sytavel.ems.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AroundMapTask3ListBean implements Serializable{

    private String workunitTypeId;//作业项类型id
    private String workunitTypeName;//作业项类型名称
    private String desp;//描述
    private String imagePaths;//作业项图片

    private boolean hasDelete;//显示删除按钮
    /**
     * The constructor does not set this, so getmPics returns null until setmPics is called. The
     * setter stores the caller's list itself, so later changes to that list show here.
     */
    private ArrayList<String> mPics;//头部照片

    public AroundMapTask3ListBean(String workunitTypeId, String workunitTypeName,
            String desp, String imagePaths,boolean hasDelete) {
        this.workunitTypeId = workunitTypeId;
        this.workunitTypeName = workunitTypeName;
        this.desp = desp;
        this.imagePaths = imagePaths;
        this.hasDelete=hasDelete;
    }

    public ArrayList<String> getmPics() {
        return mPics;
    }

    public void setmPics(ArrayList<String> mPics) {
        this.mPics = mPics;
    }

    public boolean isHasDelete() {
        return hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    public String getWorkunitTypeId() {
        return workunitTypeId;
    }

    public void setWorkunitTypeId(String workunitTypeId) {
        this.workunitTypeId = workunitTypeId;
    }

    public String getWorkunitTypeName() {
        return workunitTypeName;
    }

    public void setWorkunitTypeName(String workunitTypeName) {
        this.workunitTypeName = workunitTypeName;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(String imagePaths) {
        this.imagePaths = imagePaths;
    }

}
