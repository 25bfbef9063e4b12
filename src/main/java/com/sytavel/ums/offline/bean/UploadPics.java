/*
 * Serializable holder for a CODE string and a urls string, each with a plain getter and setter.
 */
package com.sytavel.ums.offline.bean;

import java.io.Serializable;

public class UploadPics implements Serializable {
    private String CODE;
    private String urls;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }
}
