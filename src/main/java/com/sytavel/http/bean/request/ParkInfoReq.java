/*
 * Holds a pageIndex and a cityCode string through direct accessors. pageIndex reads 0 and cityCode
 * reads null until set.
 */
package com.sytavel.http.bean.request;

public class ParkInfoReq {
    private int pageIndex;
    private String cityCode;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
