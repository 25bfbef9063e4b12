/*
 * Mutable holder for a paged goods search: callers fill it through setters and read it back
 * through matching getters, with no checks or derived values.
 */
package com.sytavel.http.bean.request;

public class GoodsSearchReq {
    /**
     * Starts at 0 until set, like pageSize; nothing here limits the range or rejects negatives.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Held as free text and null until set; the class never parses it.
     */
    private String sort;
    private String prodName;
    private String cateId;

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

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }
}
