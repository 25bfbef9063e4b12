/*
 * Carries an order number, a pay time, a price and an id as four text fields with plain accessors
 * and no validation.
 */
package com.sytavel.http.bean.response;

public class DsChangePayTypeResp {
    private String orderNo;
    private String payTime;
    /**
     * The price is text, so it keeps its exact given form and must be parsed before any
     * arithmetic.
     */
    private String price;
    private String id;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
