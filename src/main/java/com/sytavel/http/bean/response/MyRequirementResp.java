/*
 * Holds a list of requirement records, each a flat set of text fields with plain getters and
 * setters and no checks or conversions. The outer object only wraps the list: setData keeps the
 * caller's list itself rather than a copy, so changes made to that list later show through
 * getData. Each field of an item starts null and stays null until its setter runs, so readers must
 * handle missing values.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyRequirementResp {

    /**
     * Null until setData is called; no size limit or empty check is applied.
     */
    private List<MyRequirementItem> data;

    public List<MyRequirementItem> getData() {
        return data;
    }

    public void setData(List<MyRequirementItem> data) {
        this.data = data;
    }

    /**
     * Every field here is a String, so counts, money and times arrive as text, and any caller
     * wanting numbers or dates must parse them and cope with null or malformed values.
     */
    public static class MyRequirementItem {
        /**
         * The time-like fields (this one, createTime, dockDate, expiryDate, planCompletionTime,
         * signingTime) carry no format rule in this class; whatever text is set is returned
         * unchanged.
         */
        private String actualCompletionTime;
        /**
         * applyCount and attendedCount are separate strings with nothing relating them, so
         * attendedCount "5" with applyCount "3" is accepted as is.
         */
        private String applyCount;
        private String attendedCount;
        private String auditingStatus;
        /**
         * budget and orderAmount are stored as text, so a value such as "1,000" keeps its comma
         * and would need cleaning before numeric use.
         */
        private String budget;
        private String createTime;
        private String creatorId;
        private String demandStatus;
        private String dockDate;
        private String expiryDate;
        private String id;
        /**
         * industry and industryName are set independently; updating one leaves the other
         * unchanged, so they can fall out of step.
         */
        private String industry;
        private String industryName;
        private String orderAmount;
        private String planCompletionTime;
        private String signingTime;
        /**
         * solverId, solverName and solverType form another independent group, with no link
         * enforced between them.
         */
        private String solverId;
        private String solverName;
        private String solverType;
        private String title;

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getSolverType() {
            return solverType;
        }

        public void setSolverType(String solverType) {
            this.solverType = solverType;
        }

        public String getActualCompletionTime() {
            return actualCompletionTime;
        }

        public void setActualCompletionTime(String actualCompletionTime) {
            this.actualCompletionTime = actualCompletionTime;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getDockDate() {
            return dockDate;
        }

        public void setDockDate(String dockDate) {
            this.dockDate = dockDate;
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

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getApplyCount() {
            return applyCount;
        }

        public void setApplyCount(String applyCount) {
            this.applyCount = applyCount;
        }

        public String getAttendedCount() {
            return attendedCount;
        }

        public void setAttendedCount(String attendedCount) {
            this.attendedCount = attendedCount;
        }

        public String getAuditingStatus() {
            return auditingStatus;
        }

        public void setAuditingStatus(String auditingStatus) {
            this.auditingStatus = auditingStatus;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDemandStatus() {
            return demandStatus;
        }

        public void setDemandStatus(String demandStatus) {
            this.demandStatus = demandStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
