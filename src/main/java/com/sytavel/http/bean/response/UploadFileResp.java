/*
 * Holds a single url String with a getter and setter.
 */
package com.sytavel.http.bean.response;

public class UploadFileResp {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
