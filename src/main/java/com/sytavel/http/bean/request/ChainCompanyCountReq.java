/*
 * Combines a park id with an industryProductCode; both are strings stored as passed, and neither
 * is checked for format or emptiness.
 */
package com.sytavel.http.bean.request;

public class ChainCompanyCountReq {
    private String parkId;
    private String industryProductCode;

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getIndustryProductCode() {
        return industryProductCode;
    }

    public void setIndustryProductCode(String industryProductCode) {
        this.industryProductCode = industryProductCode;
    }
}
