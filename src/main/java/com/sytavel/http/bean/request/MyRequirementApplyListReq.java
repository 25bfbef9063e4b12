/*
 * Bundles paging with applyStatus and solverId filters in a bean whose accessors read and write
 * fields directly, keeping nulls and any text as given.
 */
package com.sytavel.http.bean.request;

public class MyRequirementApplyListReq {
    private int pageIndex;
    private int pageSize;
    /**
     * applyStatus is free text, and no set of allowed values is enforced here.
     */
    private String applyStatus;
    private String solverId;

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

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getSolverId() {
        return solverId;
    }

    public void setSolverId(String solverId) {
        this.solverId = solverId;
    }
}
