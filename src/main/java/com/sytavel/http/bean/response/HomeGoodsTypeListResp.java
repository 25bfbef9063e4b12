package com.sytavel.http.bean.response;

public class HomeGoodsTypeListResp {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
