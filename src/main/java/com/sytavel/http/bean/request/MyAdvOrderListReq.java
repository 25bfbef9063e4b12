/*
 * Mutable filter for a paged order list scoped by customer, park and park user, plus two status
 * strings and a minimum date, all stored unchanged through plain accessors.
 */
package com.sytavel.http.bean.request;

public class MyAdvOrderListReq {
    private int pageIndex;
    private int pageSize;
    private String customerUserId;
    /**
     * orderStatus and mOrderStatus are separate fields, so setting one leaves the other untouched.
     */
    private String orderStatus;
    private String parkId;
    private String parkUserId;
    private String mOrderStatus;
    /**
     * A string with no parsing, so its date format is not checked here.
     */
    private String dateMin;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkUserId() {
        return parkUserId;
    }

    public void setParkUserId(String parkUserId) {
        this.parkUserId = parkUserId;
    }

    /**
     * The getter and setter differ in case after their prefixes, getMOrderStatus against
     * setmOrderStatus, so JavaBeans introspection derives the name MOrderStatus from one and
     * mOrderStatus from the other.
     */
    public String getMOrderStatus() {
        return mOrderStatus;
    }

    public void setmOrderStatus(String mOrderStatus) {
        this.mOrderStatus = mOrderStatus;
    }

    public String getDateMin() {
        return dateMin;
    }

    public void setDateMin(String dateMin) {
        this.dateMin = dateMin;
    }
}
