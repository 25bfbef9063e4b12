package com.sytavel.http.bean.request;

public class GetAddressListReq {
    private String parkId;

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
