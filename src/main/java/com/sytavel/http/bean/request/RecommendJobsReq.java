/*
 * Pairs a loginId with page position and size. The accessors assign and return fields directly.
 */
package com.sytavel.http.bean.request;

public class RecommendJobsReq {
    private String loginId;
    /**
     * pageIndex and pageSize read 0 until set, and negative values are kept as given.
     */
    private int pageIndex;
    private int pageSize;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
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
