package com.sytavel.http.bean.request;

public class DecorateApplyDetailReq {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
