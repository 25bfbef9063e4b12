/*
 * Holds a company user id, an industry id, a park id and a string of product chain ids, each with
 * a getter and setter pair.
 */
package com.sytavel.http.bean.request;

/**
 * @clasename SaveIndustryChainReq
 */
public class SaveIndustryChainReq {
    //企业用户id
    private String customerUserId;
    //行业id
    private String industryId;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    /**
     * productChainIds is one string, not a list; any packing of several ids into it is left to the
     * caller, and this class neither splits nor checks it.
     */
    public String getProductChainIds() {
        return productChainIds;
    }

    public void setProductChainIds(String productChainIds) {
        this.productChainIds = productChainIds;
    }

    //园区id
    private String parkId;
    //产品链ids
    private String productChainIds;
}
