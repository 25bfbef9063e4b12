/*
 * Filter for a paged list narrowed by login id, park id and a type string, with accessors that
 * store values as given.
 */
package com.sytavel.http.bean.request;

public class MyCollectReq {
    private String loginId;
    private String parkId;
    private String type;
    /**
     * pageIndex and pageSize are primitives, so they read 0 rather than null when unset.
     */
    private int pageIndex;
    private int pageSize;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}
