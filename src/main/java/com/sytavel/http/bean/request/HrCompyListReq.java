/*
 * Mutable filter for a paged company listing: one page number plus four optional string filters,
 * all set and read through plain accessors.
 */
package com.sytavel.http.bean.request;

public class HrCompyListReq {
    /**
     * Only the page number is a primitive, so it reads 0 when unset while the string filters read
     * null.
     */
    private int pageIndex;
    private String industryId;
    private String natureId;
    /**
     * Held as a string, so any range it names is not parsed here.
     */
    private String scale;
    private String name;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getNatureId() {
        return natureId;
    }

    public void setNatureId(String natureId) {
        this.natureId = natureId;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
