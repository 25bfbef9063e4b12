/*
 * Holds one buyer id for a count request, with a plain getter and setter.
 */
package com.sytavel.http.bean.request;

public class ShoppingCartNumReq {
    private String buyerId;

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }
}
