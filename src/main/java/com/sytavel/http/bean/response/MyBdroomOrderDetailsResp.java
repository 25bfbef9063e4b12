/*
 * Holds the details of one booking order for the item named in boardroomName. It covers price and
 * totalPrice, the booked beginTime and endTime, contact data, order and refund status, and the
 * times of creation, payment, refund steps and cancellation. Every field is a String except
 * refundApplyTimeOut, which is a primitive boolean, and each field has a bare getter and setter.
 * The refund fields mirror those in MyAdvOrderDetailsResp, but the two classes share no supertype,
 * so code that handles both must treat them separately.
 */
package com.sytavel.http.bean.response;

public class MyBdroomOrderDetailsResp {
    private String orderStatus;
    private String refundStatus;
    /**
     * A primitive boolean starts false and cannot be null, so an unset flag cannot be told apart
     * from false.
     */
    private boolean refundApplyTimeOut;
    /**
     * totalPrice is stored as given and is not computed from price or from the span between
     * beginTime and endTime.
     */
    private String totalPrice;
    private String publisher;
    private String boardroomName;
    private String position;
    private String price;
    /**
     * beginTime and endTime are text, with no check that the end follows the start. Comparing them
     * needs a parse, unless both values share a fixed, most-significant-first format.
     */
    private String beginTime;
    private String endTime;
    private String contactMan;
    private String contactPhone;
    private String createTime;
    private String orderCode;
    private String payTime;
    private String refundApplyTime;
    private String refundApplyReason;
    private String refundApproveSuggest;
    /**
     * Each refund field can be null on its own. This class keeps no rule that an approval time
     * exists only after an apply time.
     */
    private String refundApproveTime;
    private String cancelTime;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * The is-prefixed getter follows the boolean accessor convention, so code that reads accessors
     * by name sees the property as refundApplyTimeOut.
     */
    public boolean isRefundApplyTimeOut() {
        return refundApplyTimeOut;
    }

    public void setRefundApplyTimeOut(boolean refundApplyTimeOut) {
        this.refundApplyTimeOut = refundApplyTimeOut;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getBoardroomName() {
        return boardroomName;
    }

    public void setBoardroomName(String boardroomName) {
        this.boardroomName = boardroomName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContactMan() {
        return contactMan;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getRefundApplyTime() {
        return refundApplyTime;
    }

    public void setRefundApplyTime(String refundApplyTime) {
        this.refundApplyTime = refundApplyTime;
    }

    public String getRefundApplyReason() {
        return refundApplyReason;
    }

    public void setRefundApplyReason(String refundApplyReason) {
        this.refundApplyReason = refundApplyReason;
    }

    public String getRefundApproveSuggest() {
        return refundApproveSuggest;
    }

    public void setRefundApproveSuggest(String refundApproveSuggest) {
        this.refundApproveSuggest = refundApproveSuggest;
    }

    public String getRefundApproveTime() {
        return refundApproveTime;
    }

    public void setRefundApproveTime(String refundApproveTime) {
        this.refundApproveTime = refundApproveTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }
}
