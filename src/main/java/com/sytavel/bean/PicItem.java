/*
 * Describes one slot in a picture list: a remote url, a local content Uri or relative path, and
 * flags for add-button and delete display.
 */
package com.sytavel.bean;

import android.net.Uri;

public class PicItem {

    /**
     * Both flags start true, so a newly built item acts as an add button with delete shown until a
     * caller clears them; isEdit starts false.
     */
    private boolean isAddBtn=true;
    private boolean isShowDel=true;
    private String url;
    private Uri picUri;
    private String relativePath;
    private boolean isEdit;

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAddBtn() {
        return isAddBtn;
    }

    public void setAddBtn(boolean addBtn) {
        isAddBtn = addBtn;
    }

    public boolean isShowDel() {
        return isShowDel;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    public Uri getPicUri() {
        return picUri;
    }

    public void setPicUri(Uri picUri) {
        this.picUri = picUri;
    }
}
