/*
 * Carries a check-state filter and a customer user id as plain strings; both start null and the
 * setters store any value, so the listed states are not enforced here.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：人力资源服务 公司-职位管理列表 网络请求参数实体类<p>
 */
public class HrJobMgtListReq {
    private String checkState; //  String    null    审核状态：CHECKING审核中，CHECK_SUCCESS审核通过	是
    private String customerUserId;// 客户C端用户ID	String	16	是

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }
}
