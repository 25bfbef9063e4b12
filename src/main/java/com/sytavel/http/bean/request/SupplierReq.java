/*
 * Carries int paging and a type id for a list request.
 */
package com.sytavel.http.bean.request;

public class SupplierReq {
    /**
     * pageIndex and pageSize read 0 until set, while typeId is a String and stays null until set.
     */
    private int pageIndex;
    private int pageSize;
    private String typeId;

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

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
