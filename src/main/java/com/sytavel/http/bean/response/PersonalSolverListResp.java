/*
 * Wraps a list of entries, each nested Item holding six Strings read and written through plain
 * accessors. The outer list is stored and returned by reference and is null until setData runs.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class PersonalSolverListResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String userIcon;
        private String name;
        private String industryName;
        /**
         * betterSkills is a single String, so any split into separate skills is left to callers.
         */
        private String betterSkills;
        private String companyName;
        /**
         * customerUserId is the only identifier field an Item carries.
         */
        private String customerUserId;

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getBetterSkills() {
            return betterSkills;
        }

        public void setBetterSkills(String betterSkills) {
            this.betterSkills = betterSkills;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCustomerUserId() {
            return customerUserId;
        }

        public void setCustomerUserId(String customerUserId) {
            this.customerUserId = customerUserId;
        }
    }
}
