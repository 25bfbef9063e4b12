package com.sytavel.http.bean.request;

public class DsSubmitOrderReq {
    /**
     * None of the four fields is validated or given a default, so each stays null until its setter
     * is called.
     */
    private String buyerId;
    private String addrId;
    private String salerId;
    private String cartBatchId;

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getCartBatchId() {
        return cartBatchId;
    }

    public void setCartBatchId(String cartBatchId) {
        this.cartBatchId = cartBatchId;
    }
}
