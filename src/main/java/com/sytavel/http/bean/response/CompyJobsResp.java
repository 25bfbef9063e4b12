/*
 * Holds a list of job Item entries alongside a totalCount. Each job carries an id, name, monthly
 * salary, education, experience, publish time, city, company, industry, nature, collected count
 * and logo. totalCount and the list size are independent, and nothing here makes them match, so a
 * caller cannot assume the list holds totalCount items.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CompyJobsResp {
    /**
     * totalCount is a String, so paging logic must parse it and handle null before comparing it
     * with the list size.
     */
    private String totalCount;
    private List<Item> data;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String id;
        private String name;
        /**
         * monthSalary is kept as text, so sorting or filtering by pay needs the caller to parse it
         * first.
         */
        private String monthSalary;
        private String education;
        private String experience;
        /**
         * publishTime is a String, so ordering jobs by it depends on the text format it was set
         * with.
         */
        private String publishTime;
        private String city;
        private String companyName;
        private String industryName;
        private String natureName;
        /**
         * collectedCount is a count held as text. Incrementing it locally means parsing, adding
         * and setting it back as a String; for example, "3" becomes "4".
         */
        private String collectedCount;
        private String logo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMonthSalary() {
            return monthSalary;
        }

        public void setMonthSalary(String monthSalary) {
            this.monthSalary = monthSalary;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getNatureName() {
            return natureName;
        }

        public void setNatureName(String natureName) {
            this.natureName = natureName;
        }

        public String getCollectedCount() {
            return collectedCount;
        }

        public void setCollectedCount(String collectedCount) {
            this.collectedCount = collectedCount;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
