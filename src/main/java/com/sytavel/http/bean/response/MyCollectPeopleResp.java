/*
 * Wraps a list of collected people under data. Each Item holds eight text fields, such as name,
 * sex, age, education and experience, plus an id and a separate resumeId.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MyCollectPeopleResp {
    /**
     * The list is null until it is set and is kept by reference.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public static class Item {
        private String jobTypes;
        private String name;
        private String sex;
        /**
         * age is a String, so numeric filtering or sorting on it needs parsing; compared as text,
         * "9" sorts after "10".
         */
        private String age;
        private String education;
        private String experience;
        /**
         * id and resumeId are separate fields. Nothing here derives one from the other, and either
         * may be null while the other is set.
         */
        private String id;
        private String resumeId;

        public String getJobTypes() {
            return jobTypes;
        }

        public void setJobTypes(String jobTypes) {
            this.jobTypes = jobTypes;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResumeId() {
            return resumeId;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }
    }
}
