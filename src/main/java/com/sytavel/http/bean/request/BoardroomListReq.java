/*
 * Holds a paged, ordered list query with bounds on price, head count and order date, plus a device
 * type and a park id. Every bound is a separate string, so the class neither parses them nor keeps
 * any minimum below its maximum.
 */
package com.sytavel.http.bean.request;

public class BoardroomListReq {
    private String dataOrder;
    /**
     * The page fields are ints that start at 0 on a new instance and take any value given.
     */
    private int pageIndex;
    private int pageSize;
    private String priceMax;
    private String priceMin;
    /**
     * The head-count bounds are text, so "10" and "ten" are both stored, and either one may be
     * null on its own.
     */
    private String perCountMax;
    private String perCountMin;
    private String deviceType;
    /**
     * The date bounds are strings with no format imposed, and an orderDateMin later than
     * orderDateMax is stored as given.
     */
    private String orderDateMax;
    private String orderDateMin;
    private String parkId;

    public String getDataOrder() {
        return dataOrder;
    }

    public void setDataOrder(String dataOrder) {
        this.dataOrder = dataOrder;
    }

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

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }

    public String getPerCountMax() {
        return perCountMax;
    }

    public void setPerCountMax(String perCountMax) {
        this.perCountMax = perCountMax;
    }

    public String getPerCountMin() {
        return perCountMin;
    }

    public void setPerCountMin(String perCountMin) {
        this.perCountMin = perCountMin;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOrderDateMax() {
        return orderDateMax;
    }

    public void setOrderDateMax(String orderDateMax) {
        this.orderDateMax = orderDateMax;
    }

    public String getOrderDateMin() {
        return orderDateMin;
    }

    public void setOrderDateMin(String orderDateMin) {
        this.orderDateMin = orderDateMin;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
