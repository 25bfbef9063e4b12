package com.sytavel.http.bean.request;

public class CompanySolverListReq {
    /**
     * This is a primitive int, so it reads 0 rather than null until it is set.
     */
    private int pageIndex;
    private String industryId;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }
}
