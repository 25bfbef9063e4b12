/*
 * Pairs a parkUserId with a parkId as strings; they are set separately, and no link between them
 * is kept or checked.
 */
package com.sytavel.http.bean.request;

public class CheckCompConfirmReq {
    private String parkUserId;
    private String parkId;

    public String getParkUserId() {
        return parkUserId;
    }

    public void setParkUserId(String parkUserId) {
        this.parkUserId = parkUserId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
