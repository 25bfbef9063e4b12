/*
 * Mutable pair of string ids, perId and sellerId, each stored and returned unchanged by its
 * accessor; both start null.
 */
package com.sytavel.http.bean.request;

public class ShopInfoReq {
    private String perId;
    private String sellerId;

    public String getPerId() {
        return perId;
    }

    public void setPerId(String perId) {
        this.perId = perId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
}
