/*
 * Mutable filter for a paged list scoped to a company login id, a park id and a type string, with
 * plain accessors and no validation.
 */
package com.sytavel.http.bean.request;

public class MyComplainListReq {
    /**
     * Both paging values read 0 until set and accept any int, negatives included.
     */
    private int pageIndex;
    private int pageSize;
    private String companyLoginId;
    private String type;
    private String parkId;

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

    public String getCompanyLoginId() {
        return companyLoginId;
    }

    public void setCompanyLoginId(String companyLoginId) {
        this.companyLoginId = companyLoginId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
