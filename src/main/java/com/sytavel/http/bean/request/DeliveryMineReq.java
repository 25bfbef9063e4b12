package com.sytavel.http.bean.request;

public class DeliveryMineReq {
    private String loginId;
    /**
     * pageSize and pageIndex are ints and read 0 unless set. marker and ago are strings, kept
     * exactly as given and null until set.
     */
    private int pageSize;
    private int pageIndex;
    private String marker;
    private String ago;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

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
}
