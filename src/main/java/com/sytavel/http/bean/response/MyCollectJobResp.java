/*
 * Holds the collected jobs as a list of Item, one per job, each carrying the posting's company,
 * requirements, salary and state as plain Strings. The job list reads null until setJob runs, and
 * getJob returns that same list, so edits by a caller change this object. Nothing is parsed or
 * checked here; numbers, ranges and dates arrive and leave as text.
 */
package com.sytavel.http.bean.response;

import java.util.List;

/**
 * 我的收藏职位列表
 */
public class MyCollectJobResp {

    private List<Item> job;

    public List<Item> getJob() {
        return job;
    }

    public void setJob(List<Item> job) {
        this.job = job;
    }

    /**
     * One collected job. companyName and logo do not appear in the sample comment above; like
     * every field here, they read null until set.
     */
    public static class Item {
        /**
         * cityName : 深圳市
         * valid : 1
         * collectedNumber : 0
         * educationRequire : 大学本科
         * experienceRequire : 经验不限
         * industryName : 电子技术/半导体/集成电路
         * jobName : JAVA开发工程师
         * jobState : 1
         * nature : 私营/民营企业
         * publishTime : 2018-01-24
         * salary : 20-30
         */

        private String cityName;
        /**
         * A count kept as text; the sample's "0" needs Integer.parseInt before it can be added to.
         */
        private String collectedNumber;
        private String companyName;
        private String educationRequire;
        private String experienceRequire;
        private String industryName;
        private String jobName;
        /**
         * A state code as text; the sample shows "1", and no constants for it exist in this class.
         */
        private String jobState;
        private String logo;
        private String nature;
        /**
         * Date only in the sample, unlike the full date-time strings in other responses, so parse
         * it with a date-only pattern.
         */
        private String publishTime;
        /**
         * A range as text; the sample's 20-30, split on '-', gives 20 and 30.
         */
        private String salary;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCollectedNumber() {
            return collectedNumber;
        }

        public void setCollectedNumber(String collectedNumber) {
            this.collectedNumber = collectedNumber;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getEducationRequire() {
            return educationRequire;
        }

        public void setEducationRequire(String educationRequire) {
            this.educationRequire = educationRequire;
        }

        public String getExperienceRequire() {
            return experienceRequire;
        }

        public void setExperienceRequire(String experienceRequire) {
            this.experienceRequire = experienceRequire;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getJobState() {
            return jobState;
        }

        public void setJobState(String jobState) {
            this.jobState = jobState;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }
    }
}
