/*
 * Pairs an industry code string with an owner id string; both start null and are stored unchanged
 * by their setters.
 */
package com.sytavel.http.bean.request;

public class SaveIndustryIdBatchReq {

    private String industryCode;
    private String ownerId;

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

}
