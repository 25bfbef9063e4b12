/*
 * Holds a payment result: the pay type as text, the amount and order status as ints, and the
 * expiry and system times as longs.
 */
package com.sytavel.http.bean.response;

public class AppPayResp {
    private String payType;
    /**
     * totalAmount and orderStatus are primitive ints, so an unset value reads as 0, not null, and
     * cannot be told apart from a real zero.
     */
    private int totalAmount;
    private int orderStatus;
    /**
     * The same applies to the two long times, which also default to 0.
     */
    private long payExpireTime;
    private long systemTime;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getPayExpireTime() {
        return payExpireTime;
    }

    public void setPayExpireTime(long payExpireTime) {
        this.payExpireTime = payExpireTime;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}
