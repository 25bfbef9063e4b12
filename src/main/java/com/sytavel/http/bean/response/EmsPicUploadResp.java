/*
 * Pairs a URL with an id as two text fields, each null until its setter runs.
 */
package com.sytavel.http.bean.response;

public class EmsPicUploadResp {
    private String url;
    private String id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
