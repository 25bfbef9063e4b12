package com.sytavel.http.bean.request;

public class GoodsOnOffShelvesReq {
    private String prodStatus;
    private String id;

    public String getProdStatus() {
        return prodStatus;
    }

    public void setProdStatus(String prodStatus) {
        this.prodStatus = prodStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
