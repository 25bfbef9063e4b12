/*
 * Holds a list of collected job entries, each a flat record of job, company and collection fields.
 * MyCollectResp wraps the list in data, and Item carries one entry. Both are plain mutable holders
 * whose getters return exactly what the setters stored, with no checks or conversion. Every field
 * is a String, so numbers and times are held as text, and any caller that compares or sums them
 * must parse them first.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyCollectResp {
    /**
     * Null until setData is called, so callers must handle both a null list and an empty list.
     */
    private List<Item> data;

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this response.
     */
    public List<Item> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show through getData.
     */
    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * One collected job row. As a static nested class it can be created without an enclosing
     * MyCollectResp.
     */
    public static class Item {
        private String jobId;
        private String jobName;
        /**
         * Held as text rather than a number, so any range or sorting work needs parsing by the
         * caller.
         */
        private String salary;
        private String experienceRequire;
        private String educationRequire;
        /**
         * A count kept as a String, so changing it locally means parsing it and formatting it
         * again.
         */
        private String collectedNumber;
        private String logo;
        /**
         * Company fields sit on each row rather than in a shared object, so rows never share
         * company data.
         */
        private String companyName;
        private String cityName;
        private String industryName;
        private String natureName;
        /**
         * Publish time is text, so ordering rows by it requires parsing first.
         */
        private String publishTime;
        private String jobStatus;
        /**
         * Kept apart from jobId. The two fields are independent, and nothing here ties one to the
         * other.
         */
        private String collectId;
        private String scale;
        private String companyId;

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getExperienceRequire() {
            return experienceRequire;
        }

        public void setExperienceRequire(String experienceRequire) {
            this.experienceRequire = experienceRequire;
        }

        public String getEducationRequire() {
            return educationRequire;
        }

        public void setEducationRequire(String educationRequire) {
            this.educationRequire = educationRequire;
        }

        public String getCollectedNumber() {
            return collectedNumber;
        }

        public void setCollectedNumber(String collectedNumber) {
            this.collectedNumber = collectedNumber;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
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

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getJobStatus() {
            return jobStatus;
        }

        public void setJobStatus(String jobStatus) {
            this.jobStatus = jobStatus;
        }

        public String getCollectId() {
            return collectId;
        }

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }
    }
}
