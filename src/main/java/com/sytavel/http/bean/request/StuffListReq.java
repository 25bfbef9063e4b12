/*
 * Wraps a single customer user id string, null until setCustomerUserId is called.
 */
package com.sytavel.http.bean.request;

public class StuffListReq {
    private String customerUserId;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }
}
