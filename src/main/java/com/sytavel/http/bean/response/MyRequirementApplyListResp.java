/*
 * Holds the list of applications on my demands, one ApplyItem each, plus string constants for the
 * apply status codes. Every ApplyItem field is a String, including counts, amounts and dates, so
 * callers parse values themselves. The constants hold the same text codes that applyStatus
 * carries, so a caller compares them as strings. Nothing in the class reads the constants or
 * checks any field.
 */
package com.sytavel.http.bean.response;

import java.util.List;

/**
 *我的需求_申请列表接口返回
 */
public class MyRequirementApplyListResp {

    /**
     * demanderType : 1
     * demanderId : 111111111111111111111111111111111
     * demanderName : 11111111
     * applyTime : 2018-08-21 18:47:06
     * signingTime : 2018-08-21
     * planCompletionTime : 2018-10-01
     * orderAmount : 10086
     * dockDate : 2018-08-27 12:08:59
     * industryName : 退休人员再就业
     * budget : 10000-100000
     * industry : 11
     * solverId : 22222222222222222
     * title : 新的需求
     * demandStatus : 3
     * demandContent : ech il, we＄
     * attendedCount : 3
     * createTime : 2018-08-21 18:47:06
     * applyStatus : 1 demandId : 111111111111111111111111111111 applyCount : 2
     */
    //申请列表：0:申请中1:已对接2:开发中3:已完成,4:已拒绝

    //乙方申请状态(0：申请中1：已对接2：开发中3：已完成4：已拒绝)
    public static final String STATUS_APPLYING = "0";
    /**
     * Compare as STATUS_ABUTTING.equals(item.getApplyStatus()); the constant is never null, so a
     * missing status gives false instead of a NullPointerException. An item with applyStatus "1"
     * matches here.
     */
    public static final String STATUS_ABUTTING= "1";
    public static final String STATUS_DEVING = "2";
    public static final String STATUS_FINISHED = "3";
    /**
     * These codes fit applyStatus only. demandStatus uses its own 0 to 3 scale, where "3" means
     * something other than STATUS_FINISHED, so do not test demandStatus against these constants.
     */
    public static final String STATUS_REFUSED = "4";

    /**
     * Null until setData runs; getData returns this same list, not a copy.
     */
    private List<ApplyItem> data;

    public List<ApplyItem> getData() {
        return data;
    }

    public void setData(List<ApplyItem> data) {
        this.data = data;
    }

    /**
     * One application row that combines the demand's data (title, industry, budget, counts,
     * status) with this application's own status, times and amount.
     */
    public static class ApplyItem {


        /**
         * id : 1
         * title : xxxxxxxxxxxx
         * industry : 1
         * industryName : 退休人员再就业
         * demanderId : 1
         * demanderName : xxxxxxx
         * dockDate : 2018-08-21 17:10:16
         * budget : 待定(例：*不超过*元、1000-5000、待定等）
         * createTime : 2018-08-21 17:10:23
         * applyStatus : 0(0：申请中1：已对接2：开发中3：已完成,4：已拒绝)
         * demandStatus : 0（0：发布中;1：已截止;2：已选定服务商;3：已关闭获选定服务商）
         * attendedCount : 1
         * applyCount : 2
         * solverId : 111111
         * planCompletionTime : 2018-10-01
         * signingTime : 2018-08-21
         * applyTime : 2018-08-21 18:47:06
         * orderAmount : 10086
         */

        private String id;
        private String title;
        private String industry;
        private String industryName;
        private String demanderName;
        private String dockDate;
        /**
         * Free text, not a number: the sample comment lists forms such as an upper limit, a range
         * like 1000-5000, or undecided, so parse it only when it matches a range.
         */
        private String budget;
        private String createTime;
        private String applyStatus;
        private String demandStatus;
        /**
         * Counts as text; the sample pairs attendedCount 3 with applyCount 2, so parse each with
         * Integer.parseInt before comparing them.
         */
        private String attendedCount;
        private String applyCount;
        private String solverId;
        /**
         * Date only in the sample, while applyTime and createTime carry both date and time, so
         * each needs its own parse pattern.
         */
        private String planCompletionTime;
        private String signingTime;
        private String applyTime;
        /**
         * Amount as text, such as the sample's 10086; parse it before arithmetic and allow for
         * null when it was never set.
         */
        private String orderAmount;

        private String demanderId;
        private String demandId;

        /**
         * Declared apart from the other fields; the sample shows the value 1, and no constants for
         * its codes exist here.
         */
        private String demanderType;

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

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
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

        public String getDockDate() {
            return dockDate;
        }

        public void setDockDate(String dockDate) {
            this.dockDate = dockDate;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getDemanderName() {
            return demanderName;
        }

        public void setDemanderName(String demanderName) {
            this.demanderName = demanderName;
        }

        public String getAttendedCount() {
            return attendedCount;
        }

        public void setAttendedCount(String attendedCount) {
            this.attendedCount = attendedCount;
        }

        public String getApplyCount() {
            return applyCount;
        }

        public void setApplyCount(String applyCount) {
            this.applyCount = applyCount;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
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

        public String getDemandId() {
            return demandId;
        }

        public void setDemandId(String demandId) {
            this.demandId = demandId;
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

        public String getSolverId() {
            return solverId;
        }

        public void setSolverId(String solverId) {
            this.solverId = solverId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
