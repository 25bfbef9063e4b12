package com.sytavel.http.bean.request;

public class GoodsMgtReq {
    private String prodStatus;
    /**
     * The paging fields are ints and read 0 until set. prodStatus is a String, and no allowed
     * values are checked for it.
     */
    private int pageIndex;
    private int pageSize;
    private String loginId;

    public String getProdStatus() {
        return prodStatus;
    }

    public void setProdStatus(String prodStatus) {
        this.prodStatus = prodStatus;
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

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
