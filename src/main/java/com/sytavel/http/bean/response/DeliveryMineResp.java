/*
 * Holds a list of records keyed by a resume id, each with a job name, personal details, a delivery
 * date and a collection flag. Only the nested Item class carries data; the outer class just keeps
 * the list, which is null until set.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class DeliveryMineResp {
    /**
     * The reference passed to setData is stored as is, not copied, so the caller and this object
     * share one list.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String resumeId;
        private String jobName;
        private String name;
        private String sex;
        /**
         * Age is text rather than a number, so sorting or comparing ages needs parsing first,
         * which fails on null or non-numeric values.
         */
        private String age;
        private String education;
        private String experience;
        private String deliveryDate;
        /**
         * A flag held as text, not a boolean, so a caller must compare it against whatever string
         * values the data uses; null means it was never set.
         */
        private String hasCollect;

        public String getResumeId() {
            return resumeId;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public String getHasCollect() {
            return hasCollect;
        }

        public void setHasCollect(String hasCollect) {
            this.hasCollect = hasCollect;
        }
    }
}
