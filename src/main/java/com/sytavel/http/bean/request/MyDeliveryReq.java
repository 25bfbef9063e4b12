/*
 * Holds a login id, a reference time, a marker and paging values for a delivery list query; the
 * strings start null, pageIndex starts at 0 and pageSize at 10.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：我的投递 网络请求参数实体类<p>
 */
public class MyDeliveryReq {
    private String ago;//   参考时间	否
    private String loginId;//   企业登陆id	是
    private String marker;//       否
    private int pageIndex;//        初始索引应是0，返回从0开始	是
    /**
     * The 10 holds until setPageSize runs; any int is accepted here, including -1.
     */
    private int pageSize = 10;//        每页返回条数，若pageSize=-1，不分页	是

    public String getAgo() {
        return ago;
    }

    public void setAgo(String ago) {
        this.ago = ago;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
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
