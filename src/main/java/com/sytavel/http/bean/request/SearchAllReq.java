/*
 * Gathers the parameters of a search request: park and company ids, a keyword, paging, search
 * type, app code, a hidden flag and a version. Every field is a String with a matching getter and
 * setter, and none is validated or defaulted, so an unset field stays null.
 */
package com.sytavel.http.bean.request;

public class SearchAllReq {
    private String parkId;
    private String keyword;
    /**
     * Paging is held as String here, unlike the int paging in the score requests, so an unset page
     * index is null rather than 0 and any numeric parsing happens outside this class.
     */
    private String pageIndex;
    private String pageSize;
    private String searchType;
    private String companyId;
    private String appCode;
    /**
     * isHidden is a String rather than a boolean, so whatever value the caller sets is passed
     * through unchanged.
     */
    private String isHidden;
    private String version;

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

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

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(String isHidden) {
        this.isHidden = isHidden;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
