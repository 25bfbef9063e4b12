/*
 * Carries one houseId string, stored and returned as set.
 */
package com.sytavel.http.bean.request;

public class CheckHouseDetailsReq {
    private String houseId;

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
