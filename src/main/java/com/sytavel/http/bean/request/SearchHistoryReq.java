/*
 * Carries paging for a history request, with page index and page size held as Strings, so unset
 * values are null rather than 0.
 */
package com.sytavel.http.bean.request;

public class SearchHistoryReq {
    private String pageIndex;
    private String pageSize;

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
