package com.sytavel.http.bean.request;

public class DelMarketReq {
    private String industryCode;
    /**
     * This code is stored independently of industryCode, and nothing here ties the two codes
     * together.
     */
    private String industryProductCode;
    private String ownerId;

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getIndustryProductCode() {
        return industryProductCode;
    }

    public void setIndustryProductCode(String industryProductCode) {
        this.industryProductCode = industryProductCode;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
