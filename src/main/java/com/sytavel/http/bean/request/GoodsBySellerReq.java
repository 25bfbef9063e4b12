package com.sytavel.http.bean.request;

public class GoodsBySellerReq {
    private String perId;
    private String sellerId;
    /**
     * pageIndex and pageSize default to 0 as ints. sort is free text, and no allowed values are
     * enforced here.
     */
    private int pageIndex;
    private int pageSize;
    private String sort;

    public String getPerId() {
        return perId;
    }

    public void setPerId(String perId) {
        this.perId = perId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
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

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
