/*
 * Filter made of a page number, a demand status and a creator id; the page reads 0 until set, and
 * the status is free text with no fixed values.
 */
package com.sytavel.http.bean.request;

public class MyEmployeeDemandReq {
    private int pageIndex;
    private String demandStatus;
    private String creatorId;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getDemandStatus() {
        return demandStatus;
    }

    public void setDemandStatus(String demandStatus) {
        this.demandStatus = demandStatus;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }
}
