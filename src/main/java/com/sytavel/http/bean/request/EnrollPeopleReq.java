package com.sytavel.http.bean.request;

public class EnrollPeopleReq {
    private String id;
    /**
     * Unlike the int paging fields in the other classes here, these are Strings, so they default
     * to null and accept any text.
     */
    private String pageIndex;
    private String pageSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
