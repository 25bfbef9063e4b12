/*
 * Mutable carrier combining a login id and a park id with paging ints and two strings, marker and
 * ago, that the class stores without interpreting.
 */
package com.sytavel.http.bean.request;

public class MyCollectPeopleReq {
    private String marker;
    /**
     * Stored as a string, so no unit or format applies here.
     */
    private String ago;
    private String loginId;
    private String parkId;
    /**
     * Both paging ints start at 0 if never set; nothing bounds them.
     */
    private int pageIndex;
    private int pageSize;

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getAgo() {
        return ago;
    }

    public void setAgo(String ago) {
        this.ago = ago;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
