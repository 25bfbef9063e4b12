package com.sytavel.http.bean.request;

public class CompyJobsReq {
    /**
     * pageIndex and pageSize are ints, so an unset instance holds 0 for both, and nothing here
     * checks for zero or negative values.
     */
    private int pageIndex;
    private int pageSize;
    private String checkState;
    private String companyId;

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

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
