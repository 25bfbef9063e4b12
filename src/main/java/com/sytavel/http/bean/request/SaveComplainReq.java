/*
 * Carries a complaint's content and type together with companyLoginId and parkId, all as Strings
 * set and read directly.
 */
package com.sytavel.http.bean.request;

public class SaveComplainReq {
    private String companyLoginId;
    private String content;
    /**
     * type is free text with no allowed set enforced, and content has no length limit here.
     */
    private String type;
    private String parkId;

    public String getCompanyLoginId() {
        return companyLoginId;
    }

    public void setCompanyLoginId(String companyLoginId) {
        this.companyLoginId = companyLoginId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
