/*
 * Pairs an id with an orderState string, both written and read through plain accessors with no
 * checks.
 */
package com.sytavel.http.bean.request;

public class OrderHandleReq {
    private String id;
    private String orderState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }
}
