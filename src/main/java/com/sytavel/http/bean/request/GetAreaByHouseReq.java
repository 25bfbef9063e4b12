package com.sytavel.http.bean.request;

public class GetAreaByHouseReq {
    private String houseId;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
