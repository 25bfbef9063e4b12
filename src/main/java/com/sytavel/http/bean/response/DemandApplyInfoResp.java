/*
 * Collects fourteen text fields for one demand application: creator and solver ids, the solver's
 * type and name, a solution, contact details, an industry name, the demand name, an order amount
 * and four dates or times. There is no nested type or list; each field is set and read on its own,
 * and nothing ties one field to another.
 */
package com.sytavel.http.bean.response;

public class DemandApplyInfoResp {
    private String creatorId;
    private String solverId;
    /**
     * The type is plain text; no set of allowed values is enforced here.
     */
    private String solverType;
    private String solution;
    private String contactPhone;
    private String industryName;
    private String solverName;
    private String dockDate;
    private String contactMan;
    private String demandName;
    /**
     * The amount is text, so it keeps whatever precision it was given, and any sum or comparison
     * needs parsing, which fails on null or non-numeric text.
     */
    private String orderAmount;
    private String signingTime;
    /**
     * Planned and actual completion times are separate fields with no ordering enforced between
     * them, and the actual one may stay null while the planned one is set.
     */
    private String planCompletionTime;
    private String actualCompletionTime;

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getSolverId() {
        return solverId;
    }

    public void setSolverId(String solverId) {
        this.solverId = solverId;
    }

    public String getSolverType() {
        return solverType;
    }

    public void setSolverType(String solverType) {
        this.solverType = solverType;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getSolverName() {
        return solverName;
    }

    public void setSolverName(String solverName) {
        this.solverName = solverName;
    }

    public String getDockDate() {
        return dockDate;
    }

    public void setDockDate(String dockDate) {
        this.dockDate = dockDate;
    }

    public String getContactMan() {
        return contactMan;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }

    public String getPlanCompletionTime() {
        return planCompletionTime;
    }

    public void setPlanCompletionTime(String planCompletionTime) {
        this.planCompletionTime = planCompletionTime;
    }

    public String getActualCompletionTime() {
        return actualCompletionTime;
    }

    public void setActualCompletionTime(String actualCompletionTime) {
        this.actualCompletionTime = actualCompletionTime;
    }
}
