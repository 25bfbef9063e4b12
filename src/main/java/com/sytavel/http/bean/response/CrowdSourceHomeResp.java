/*
 * Gathers three separate lists: demand entries, company entries and person entries. Each list has
 * its own nested static type, getter and setter. The lists are independent, so any of them can be
 * null while the others are filled. Getters return the stored lists themselves, so edits through
 * them change this object.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CrowdSourceHomeResp {
    /**
     * Each of the three lists is null until its own setter runs, so a reader must check every
     * list, not just one.
     */
    private List<DemandItem> demandList;
    private List<CompanyItem> companyList;
    private List<PersonItem> personList;

    public List<DemandItem> getDemandList() {
        return demandList;
    }

    public void setDemandList(List<DemandItem> demandList) {
        this.demandList = demandList;
    }

    public List<CompanyItem> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<CompanyItem> companyList) {
        this.companyList = companyList;
    }

    public List<PersonItem> getPersonList() {
        return personList;
    }

    public void setPersonList(List<PersonItem> personList) {
        this.personList = personList;
    }

    /**
     * A demand entry with an id, title, industry, expiry date, status, budget and two separate
     * counts; every value is a String.
     */
    public static class DemandItem {
        private String id;
        private String title;
        /**
         * applyCount and attendedCount are two counts kept as text. Nothing relates them, and
         * arithmetic on either needs parsing first.
         */
        private String applyCount;
        private String industryName;
        /**
         * expiryDate is a String, so checking whether a demand has expired means parsing it in the
         * format the caller expects.
         */
        private String expiryDate;
        private String attendedCount;
        private String demandStatus;
        private String budget;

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

        public String getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public String getAttendedCount() {
            return attendedCount;
        }

        public void setAttendedCount(String attendedCount) {
            this.attendedCount = attendedCount;
        }

        public String getDemandStatus() {
            return demandStatus;
        }

        public void setDemandStatus(String demandStatus) {
            this.demandStatus = demandStatus;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }
    }

    /**
     * CompanyItem and PersonItem have the same shape apart from one counter: CompanyItem keeps
     * attendedCount and PersonItem keeps attentionCount. Code shared between the two must
     * therefore call different getters.
     */
    public static class CompanyItem {
        private String userIcon;
        private String name;
        private String industryName;
        private String attendedCount;
        /**
         * customerUserId is the only id on a company entry, and nothing checks that it is set.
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

        public String getAttendedCount() {
            return attendedCount;
        }

        public void setAttendedCount(String attendedCount) {
            this.attendedCount = attendedCount;
        }

        public String getCustomerUserId() {
            return customerUserId;
        }

        public void setCustomerUserId(String customerUserId) {
            this.customerUserId = customerUserId;
        }
    }

    public static class PersonItem {
        private String userIcon;
        private String name;
        private String industryName;
        /**
         * attentionCount is text, so showing or sorting by it as a number needs the caller to
         * parse it.
         */
        private String attentionCount;
        /**
         * As with CompanyItem, customerUserId is stored without checks and may be null.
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

        public String getAttentionCount() {
            return attentionCount;
        }

        public void setAttentionCount(String attentionCount) {
            this.attentionCount = attentionCount;
        }

        public String getCustomerUserId() {
            return customerUserId;
        }

        public void setCustomerUserId(String customerUserId) {
            this.customerUserId = customerUserId;
        }
    }
}
