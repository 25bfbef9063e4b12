/*
 * Wraps one buyerId string, stored and returned unchanged with no checks.
 */
package com.sytavel.http.bean.request;

public class ReceiverAddressReq {
    private String buyerId;

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }
}
