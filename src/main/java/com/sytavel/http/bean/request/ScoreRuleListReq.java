/*
 * Carries only a page index and a page size for a list request; both are primitive ints that read
 * 0 until set.
 */
package com.sytavel.http.bean.request;

public class ScoreRuleListReq {
    private int pageIndex;
    private int pageSize;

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
