/*
 * Holds a park id, an optional activity type, a creator id and paging values for an activity list
 * query; the strings start null and pageIndex starts at 0.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：分页获取一个园区的所有活动<p>
 */
public class ParkActivityListReq {
    private String activityType;// 活动类型	String	可为空，默认查所有园区的所有活动'
    private String creatorId;//  活动发布者
    private int pageIndex;//        初始索引应是0，返回从0开始	是
    /**
     * pageSize is a String defaulting to "10", unlike the int pageSize in the other request
     * classes, so callers pass text such as "-1" to setPageSize.
     */
    private String pageSize = "10";//       每页返回条数，若pageSize=-1，不分页	是
    private String parkId;//   园区ID	是

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
