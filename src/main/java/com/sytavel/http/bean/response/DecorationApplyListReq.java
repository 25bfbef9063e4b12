/*
 * Carries an owner name, a park id and two paging numbers; the text fields start as null, while
 * the int fields start at zero.
 */
package com.sytavel.http.bean.response;

public class DecorationApplyListReq {
    private String ownerName;
    /**
     * A primitive int, so an unset value reads as 0 rather than null and cannot be told apart from
     * an explicit 0; the same holds for pageSize.
     */
    private int pageIndex;
    private int pageSize;
    private String parkId;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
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

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
