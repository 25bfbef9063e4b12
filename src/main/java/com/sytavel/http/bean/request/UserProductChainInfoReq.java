/*
 * Holds three string ids: industry id, park company id and park id. Each is exposed through a
 * getter and setter that store and return the value unchanged, null until set.
 */
package com.sytavel.http.bean.request;

public class UserProductChainInfoReq {

    private String industryId;
    private String parkCompanyId;
    private String parkId;

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getParkCompanyId() {
        return parkCompanyId;
    }

    public void setParkCompanyId(String parkCompanyId) {
        this.parkCompanyId = parkCompanyId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
