/*
 * Carries the details of one demand order: who asked, who solves it, its amount, its status and
 * its key times. Every field is a String with a plain getter and setter, so amounts and times stay
 * as text until a caller parses them, and any field never set reads null. Fields are declared in
 * three places: before the getters, beside getCode, and after the last setter. Java allows this
 * because declaration order does not matter to methods.
 */
package com.sytavel.http.bean.response;

/**
 * 订单详情接口返回
 */
public class DemandOrderDetailsResp {
//    "demandId":"4028818366627a130166627df9f60001",
//            "title":"需求标题",
//            "industryName":"互联网",
    //立项时间
    private String signingTime;
    //预估结束时间-----截止时间
    private String planCompletionTime;
    //甲方电话
    private String contactWay;
    //甲方联系人
    private String contactPeople;
    //订单金额
    private String orderAmount;
    //订单状态
    private String orderStatus;
    //实际完成时间
    private String actualCompletionTime;


    /**
     * A String like solverType; this class defines no values for either, so compare them as text.
     */
    private String demanderType;

    public String getDemanderType() {
        return demanderType;
    }

    public void setDemanderType(String demanderType) {
        this.demanderType = demanderType;
    }

    /**
     * Kept separate from planCompletionTime, so a caller can compare the planned and actual end
     * once both are parsed.
     */
    public String getActualCompletionTime() {
        return actualCompletionTime;
    }

    public void setActualCompletionTime(String actualCompletionTime) {
        this.actualCompletionTime = actualCompletionTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Declared after its accessors; it is an ordinary String field like the rest.
     */
    private String code;

    public String getContactPeople() {
        return contactPeople;
    }

    public void setContactPeople(String contactPeople) {
        this.contactPeople = contactPeople;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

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

    public String getDemanderName() {
        return demanderName;
    }

    public void setDemanderName(String demanderName) {
        this.demanderName = demanderName;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    /**
     * Returns the amount as text, so a caller must parse it before any sum or comparison and must
     * handle null or a non-numeric value.
     */
    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPlanCompletionTime() {
        return planCompletionTime;
    }

    public void setPlanCompletionTime(String planCompletionTime) {
        this.planCompletionTime = planCompletionTime;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }

    public String getSolverId() {
        return solverId;
    }

    public void setSolverId(String solverId) {
        this.solverId = solverId;
    }

    public String getSolverName() {
        return solverName;
    }

    public void setSolverName(String solverName) {
        this.solverName = solverName;
    }

    public String getSolverType() {
        return solverType;
    }

    public void setSolverType(String solverType) {
        this.solverType = solverType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Ids and names for the demand and both parties, plus the title and industry name, as in the
     * sample keys at the top of the class.
     */
    private String demandId;
    private String demanderId;
    private String demanderName;
    private String industryName;
    private String solverId;
    private String solverName;
    private String solverType;
    private String title;
}
