/*
 * Carries int paging plus flag, parkId and perId Strings for a list request.
 */
package com.sytavel.http.bean.request;

public class TopicListReq {
    /**
     * Primitive ints, so unset paging reads 0 rather than null.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * flag is a free String, so its values are not limited here; parkId and perId are likewise
     * passed through as set.
     */
    private String flag;
    private String parkId;
    private String perId;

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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getPerId() {
        return perId;
    }

    public void setPerId(String perId) {
        this.perId = perId;
    }
}
