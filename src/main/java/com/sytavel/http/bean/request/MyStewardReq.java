/*
 * Pairs a customer user id with a park id, both strings left null until set and passed through the
 * accessors without checks.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：我的-我的管家-获取配置的管家列表 网络请求参数实体类<p>
 */
public class MyStewardReq {

    private String customerUserId;//	客户C端用户ID	是
    private String parkId;//is_optional	是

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
