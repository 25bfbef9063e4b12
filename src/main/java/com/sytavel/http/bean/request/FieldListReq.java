package com.sytavel.http.bean.request;

public class FieldListReq {
    /**
     * dataOrder is a free string, and no allowed values are enforced here.
     */
    private String dataOrder;
    /**
     * These are primitive ints, so both paging values read 0 when never set, while all the string
     * filters read null.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * The min and max bounds are separate strings. Nothing here checks that min is not greater
     * than max, or that either one parses as a number.
     */
    private String maxPrice;
    private String minPrice;
    private String maxContain;
    private String minContain;
    private String useFor;
    private String parkId;
    /**
     * orderDateMax and orderDateMin are stored as strings, with no date format applied or checked
     * here.
     */
    private String orderDateMax;
    private String orderDateMin;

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

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxContain() {
        return maxContain;
    }

    public void setMaxContain(String maxContain) {
        this.maxContain = maxContain;
    }

    public String getMinContain() {
        return minContain;
    }

    public void setMinContain(String minContain) {
        this.minContain = minContain;
    }

    public String getUseFor() {
        return useFor;
    }

    public void setUseFor(String useFor) {
        this.useFor = useFor;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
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
}
