/*
 * Carries one order id string, stored and returned as set.
 */
package com.sytavel.http.bean.request;

public class BuyAgainReq {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
