/*
 * Holds the details of one application record as seventeen independent text fields, each reached
 * through a plain getter and setter. The values cover the demander (type, id, name), the request
 * (title, industryName, solution, budget), contact data, open status, and a set of times from
 * creation through signing to planned and actual completion. Each field starts null, and nothing
 * is validated, parsed or derived.
 */
package com.sytavel.http.bean.response;

public class MyApplyDetailsResp {
    /**
     * demanderType and demanderId are both text. This class does not limit demanderType to any set
     * of values, so code that matches on it must handle unknown or null text.
     */
    private String demanderType;
    private String demanderId;
    private String title;
    private String industryName;
    private String solution;
    private String demanderName;
    private String dockDate;
    private String applyTime;
    /**
     * openStatus is text, not a boolean, so a check on it is a string comparison in which null and
     * empty are different.
     */
    private String openStatus;
    private String contactPeople;
    private String contactWay;
    /**
     * budget and orderAmount are strings, so any numeric work on them needs a parse, which can
     * fail on empty or malformed input.
     */
    private String budget;
    private String signingTime;
    private String orderAmount;
    /**
     * The time fields (applyTime, dockDate, signingTime, planCompletionTime, actualCompletionTime
     * and createTime) are set independently. No order between them is enforced here, such as
     * completion falling after signing.
     */
    private String actualCompletionTime;
    private String createTime;
    private String planCompletionTime;

    public String getDemanderType() {
        return demanderType;
    }

    public void setDemanderType(String demanderType) {
        this.demanderType = demanderType;
    }

    public String getDemanderId() {
        return demanderId;
    }

    public void setDemanderId(String demanderId) {
        this.demanderId = demanderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getDemanderName() {
        return demanderName;
    }

    public void setDemanderName(String demanderName) {
        this.demanderName = demanderName;
    }

    public String getDockDate() {
        return dockDate;
    }

    public void setDockDate(String dockDate) {
        this.dockDate = dockDate;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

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

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getActualCompletionTime() {
        return actualCompletionTime;
    }

    public void setActualCompletionTime(String actualCompletionTime) {
        this.actualCompletionTime = actualCompletionTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPlanCompletionTime() {
        return planCompletionTime;
    }

    public void setPlanCompletionTime(String planCompletionTime) {
        this.planCompletionTime = planCompletionTime;
    }
}
