/*
 * Holds an order to save between a demand and its solver: demandId, demanderId, solverId,
 * orderAmount, planned completion time and createTime. All are Strings with direct accessors and
 * no checks.
 */
package com.sytavel.http.bean.request;

public class SaveOrderReq {
    private String demandId;
    private String demanderId;
    private String solverId;
    /**
     * orderAmount is text, so no numeric parse, sign check or rounding happens here.
     */
    private String orderAmount;
    /**
     * planCompletionTime and createTime are independent strings, and nothing checks that
     * completion falls after creation.
     */
    private String planCompletionTime;
    private String createTime;

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getDemanderId() {
        return demanderId;
    }

    public void setDemanderId(String demanderId) {
        this.demanderId = demanderId;
    }

    public String getSolverId() {
        return solverId;
    }

    public void setSolverId(String solverId) {
        this.solverId = solverId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPlanCompletionTime() {
        return planCompletionTime;
    }

    public void setPlanCompletionTime(String planCompletionTime) {
        this.planCompletionTime = planCompletionTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
