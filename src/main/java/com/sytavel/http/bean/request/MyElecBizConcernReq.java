/*
 * Carries a login id, a type string and a page number; the page number defaults to 0, and there is
 * no page size field.
 */
package com.sytavel.http.bean.request;

public class MyElecBizConcernReq {
    private String loginId;
    private String type;
    private int pageIndex;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
