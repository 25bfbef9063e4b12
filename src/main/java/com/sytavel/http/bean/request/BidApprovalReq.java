/*
 * Carries an approval decision on a demand: ids for the customer, the demand and the record, plus
 * an applyStatus string.
 */
package com.sytavel.http.bean.request;

public class BidApprovalReq {
    /**
     * applyStatus：1 对接中（通过），4 已拒绝
     */
    public static final String LINKED = "1";
    public static final String REFUSED = "4";

    private String customerUserId;
    /**
     * The setter does not limit the value to LINKED or REFUSED, so any other string is stored as
     * given; passing one of the constants keeps the value to the documented codes.
     */
    private String applyStatus;
    private String demandId;
    private String id;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
