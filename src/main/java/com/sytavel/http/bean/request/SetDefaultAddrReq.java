/*
 * Pairs an id with a buyer id for one request; both are Strings with plain accessors and no
 * checks.
 */
package com.sytavel.http.bean.request;

public class SetDefaultAddrReq {
    private String id;
    private String buyerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }
}
