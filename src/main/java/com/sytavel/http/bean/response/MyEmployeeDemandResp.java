/*
 * Holds a list of demand records, each with a title, industry name, creation time, status, id and
 * budget, all as Strings. The outer class only wraps the list in data, and Item holds a single
 * record. Accessors store and return values as given.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyEmployeeDemandResp {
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
        /**
         * Status is free text, and no allowed values are checked here.
         */
        private String demandStatus;
        private String id;
        /**
         * Budget is kept as text, so comparing or summing budgets requires parsing first.
         */
        private String budget;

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

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }
    }
}
