/*
 * Holds a list of demand records, each with an id, a title, an industry name, creation and expiry
 * dates, apply and attention counts, a budget and a status, all as text. The outer class keeps
 * only the list; the nested Item class carries each record's data. Nothing is validated, so any
 * field may be null.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class DemandAttenListResp {
    /**
     * The setter stores this exact list reference, so the object shares it with the caller.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String title;
        private String industryName;
        private String createTime;
        private String expiryDate;
        /**
         * Counts are text, so showing an updated count means parsing first; null or non-numeric
         * text will fail that parse.
         */
        private String applyCount;
        private String attentionCount;
        private String id;
        /**
         * The budget is text with no currency or number format enforced.
         */
        private String budget;
        private String demandStatus;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getApplyCount() {
            return applyCount;
        }

        public void setApplyCount(String applyCount) {
            this.applyCount = applyCount;
        }

        public String getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(String attentionCount) {
            this.attentionCount = attentionCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getDemandStatus() {
            return demandStatus;
        }

        public void setDemandStatus(String demandStatus) {
            this.demandStatus = demandStatus;
        }
    }
}
