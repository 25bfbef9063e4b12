/*
 * Holds a record id and a goods count for one cart line; both are Strings that the accessors store
 * and return unchanged.
 */
package com.sytavel.http.bean.request;

public class UpdateCartNumReq {
    private String id;
    private String goodsNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }
}
