/*
 * Holds a list of records, each a flat set of text values: an id, a title, two counts, an industry
 * name, a status, two dates, a budget and a solution. The outer object keeps only the list, and
 * the nested Item class carries each record's data. Both classes expose plain getters and setters
 * with no checks, so any field may be null until it is set.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CrowdsourcingListResp {
    /**
     * Null until setData is called; the field keeps the caller's list reference, not a copy.
     */
    private List<Item> data;

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Static, so an Item needs no outer instance and can be built on its own.
     */
    public static class Item {
        private String id;
        private String title;
        /**
         * Counts are kept as text, so a caller must parse them before any arithmetic; a null or
         * non-numeric value is not handled here.
         */
        private String applyCount;
        private String industryName;
        private String attentionCount;
        private String demandStatus;
        /**
         * Dates stay as raw text with no format enforced, so ordering or comparing them needs
         * parsing by the caller.
         */
        private String expiryDate;
        private String createTime;
        private String budget;
        private String solution;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getApplyCount() {
            return applyCount;
        }

        public void setApplyCount(String applyCount) {
            this.applyCount = applyCount;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(String attentionCount) {
            this.attentionCount = attentionCount;
        }

        public String getDemandStatus() {
            return demandStatus;
        }

        public void setDemandStatus(String demandStatus) {
            this.demandStatus = demandStatus;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }
    }
}
