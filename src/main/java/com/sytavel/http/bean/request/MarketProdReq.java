/*
 * Mutable filter of an industry code, an owner id and a page number; the int page number reads 0
 * until set, and the two strings read null.
 */
package com.sytavel.http.bean.request;

public class MarketProdReq {
    private String industryCode;
    private int pageIndex;
    private String ownerId;

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
