/*
 * Carries two independent strings, detailId and id; setting either leaves the other unchanged.
 */
package com.sytavel.http.bean.request;

public class MyMsgDetailsReq {
    private String detailId;
    private String id;

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
