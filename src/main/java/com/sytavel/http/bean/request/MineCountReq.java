/*
 * Pairs a customer user id with a park id as strings; both start null and the setters keep
 * whatever is passed, with no validation.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：我的（获取我的服务和会购各项统计）请求参数实体类<p>
 */
public class MineCountReq {
    private String customerUserId;//	是	string	64
    private String parkId;//是	string	64

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
