/*
 * Holds a page index, a creator id and a demandStatus string for a query; this class has no page
 * size field.
 */
package com.sytavel.http.bean.request;

public class CompanyDemandReq {
    /**
     * An int, so it reads 0 on a new instance until setPageIndex is called.
     */
    private int pageIndex;
    private String creatorId;
    private String demandStatus;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getDemandStatus() {
        return demandStatus;
    }

    public void setDemandStatus(String demandStatus) {
        this.demandStatus = demandStatus;
    }
}
