/*
 * Paged activity list query filtered by creator, park and activity type.
 */
package com.sytavel.http.bean.request;

public class ActivityListReq {
    /**
     * Gson writes both ints even when they were never set, as 0, while null strings are left out
     * under its default settings.
     */
    private int pageIndex;
    private int pageSize;
    private String creatorId;
    private String parkId;
    private String activityType;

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

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
