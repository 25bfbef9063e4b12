/*
 * Holds one String named urls, not a list, through a getter and setter.
 */
package com.sytavel.http.bean.response;

public class UploadImgResp {
    private String urls;

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }
}
