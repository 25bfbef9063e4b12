/*
 * Holds filters and paging for a company list query: industry code, product code, park id, an
 * in-park flag, and page index and size. Values are kept unchecked until read through the getters.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：关于产业查询B端企业列表的请求参数</p>
 */

public class IndustryCompanyReq {

    private String industryCode;

    private int pageIndex; //初始索引应是0， 返回从0开始

    private String parkId;//  String    null 否   园区主键【新版园区模式请用】

    private String industryProductCode; // String，否     产品代码 【新版产品模式使用，当前先不用考虑】:

    /**
     * pageSize has no initializer, so it stays 0 unless set; callers must set a positive count, or
     * -1 as noted.
     */
    private int pageSize; //每页返回条数（若要求返回结果不分页，请传递参数pageSize=-1）

    private String isInPark;

    public String getIsInPark() {
        return isInPark;
    }

    /**
     * Any string is stored; nothing here checks it against IN_PARK or IN_ECOSPHERE.
     */
    public void setIsInPark(String isInPark) {
        this.isInPark = isInPark;
    }

    public static final String IN_PARK = "0"; // 园区内

    public static final String IN_ECOSPHERE = "1"; // 生态圈(园区外)

    public String getIndustryProductCode() {
        return industryProductCode;
    }

    public void setIndustryProductCode(String industryProductCode) {
        this.industryProductCode = industryProductCode;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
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

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }
}
