/*
 * Holds a customer user id, a park id and industry ids for a save call, all strings that start
 * null and are stored unchecked.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：招聘求职-保存招聘求职网公司行业信息 保存所属行业类型信息 请求参数实体类<p>
 */

public class MarketSaveIndustryReq {
    private String customerUserId;//    客户C端用户ID	否
    /**
     * Several ids go in one string that the caller joins beforehand, for example "3,7".
     */
    private String industryIds;//   行业ID列表（多个行业ID之间用逗号分隔）	否
    private String parkId;//  园区ID	是

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getIndustryIds() {
        return industryIds;
    }

    public void setIndustryIds(String industryIds) {
        this.industryIds = industryIds;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
