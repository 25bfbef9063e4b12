/*
 * Paging and filter parameters for one page of the staff search: page index and size, the
 * department to search in, and a keyword.
 */
package com.sytavel.pageoffice.bean;

public class PageStaffReq {
    /**
     * Both ints start at 0, so a request that never sets them asks for page 0 with size 0.
     */
    private int pageIndex;
    private int pageSize;
    private String deptId;
    private String keyword;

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

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
