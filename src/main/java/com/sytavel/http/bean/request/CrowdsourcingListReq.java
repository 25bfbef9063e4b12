package com.sytavel.http.bean.request;

public class CrowdsourcingListReq {
    /**
     * Both paging fields are primitive ints, so they read 0 when never set, while the string
     * fields read null.
     */
    private int pageIndex;
    private int pageSize;
    private String timeFlag;
    /**
     * budget is a String rather than a number, so no numeric range or format is enforced here.
     */
    private String budget;
    private String industry;
    private String demandStatus;
    private String title;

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

    public String getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getDemandStatus() {
        return demandStatus;
    }

    public void setDemandStatus(String demandStatus) {
        this.demandStatus = demandStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
