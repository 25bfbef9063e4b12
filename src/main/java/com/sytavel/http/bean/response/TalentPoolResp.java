/*
 * Holds a list of talent Item entries, each describing one person's listing: name, sex, age,
 * education, experience, salary, publish time, header image, collection state and a list of job
 * types. Getters return the stored references, so the jobTypes list handed out is the bean's own
 * and edits to it show through. No setter checks its input.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class TalentPoolResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Every field except jobTypes is a String and starts as null.
     */
    public static class Item {
        private String name;
        private String publishTime;
        /**
         * salary, collectedCount and age are numeric-looking values kept as text, so sorting or
         * arithmetic on them must parse first and fails on null or non-numeric values.
         */
        private String salary;
        private String collectedCount;
        private String headerImg;
        /**
         * canInvitation and hasCollected are Strings rather than booleans, so callers test their
         * text, and a null value must be handled before any comparison.
         */
        private String canInvitation;
        private String id;
        private String hasCollected;
        private String sex;
        private String age;
        private String experience;
        private String education;
        /**
         * Null until set, so callers joining or iterating job types must guard against null as
         * well as an empty list.
         */
        private List<String> jobTypes;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getCollectedCount() {
            return collectedCount;
        }

        public void setCollectedCount(String collectedCount) {
            this.collectedCount = collectedCount;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public void setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
        }

        public String getCanInvitation() {
            return canInvitation;
        }

        public void setCanInvitation(String canInvitation) {
            this.canInvitation = canInvitation;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHasCollected() {
            return hasCollected;
        }

        public void setHasCollected(String hasCollected) {
            this.hasCollected = hasCollected;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public List<String> getJobTypes() {
            return jobTypes;
        }

        public void setJobTypes(List<String> jobTypes) {
            this.jobTypes = jobTypes;
        }
    }
}
