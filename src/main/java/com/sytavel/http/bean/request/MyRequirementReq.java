/*
 * Holds creatorId, demandStatus and paging for a query, exposing each through a getter and a
 * setter that assign directly with no checks.
 */
package com.sytavel.http.bean.request;

public class MyRequirementReq {
    private String creatorId;
    private String demandStatus;
    /**
     * If left unset, pageIndex and pageSize read as 0; negative values are stored as given.
     */
    private int pageIndex;
    private int pageSize;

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
