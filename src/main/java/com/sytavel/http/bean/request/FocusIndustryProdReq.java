package com.sytavel.http.bean.request;

public class FocusIndustryProdReq {
    private String ownerId;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
