/*
 * Names a buyer, a product and a goods count as strings; since the count is text, "0" or "-1" is
 * stored as readily as "2", with no check.
 */
package com.sytavel.http.bean.request;

public class AddToShoppingCarReq {
    private String buyerId;
    private String goodsNum;
    private String prodId;

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }
}
