/*
 * Holds paging values, a date range and a customer user id for one request. Each field is set and
 * read through its own accessor, and nothing here checks or parses the values.
 */
package com.sytavel.http.bean.request;

public class ScoreExchangeReq {
    private int pageIndex;
    private int pageSize;
    /**
     * The dates are plain strings, so their format is whatever the caller sets, and startDate is
     * not required to come before endDate.
     */
    private String endDate;
    private String startDate;
    private String customerUserId;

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

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }
}
