/*
 * Holds one resume's details as a mutable bean: personal fields, expected salary and
 * self-evaluation as plain strings, plus lists of work experience and education entries and
 * KeyValue lists for cities, industries and job types. Each field is reached only through its own
 * getter and setter pair, with no validation, conversion or cross-field checks, so a value stays
 * exactly as set and a field never set reads as null. Experience and Education are static nested
 * value holders that the two list fields carry.
 */
package com.sytavel.http.bean.response;

import java.util.ArrayList;
import java.util.List;

/**
 * A new instance has every field null, since nothing here fills defaults, so readers must
 * null-check each getter result, including the lists.
 */
public class ResumeDetailsResp {
    private String emailOpen;
    private String mobileOpen;
    private String headerImg;
    private String resumeName;
    private String name;
    private String sex;
    /**
     * age, experience and hopeMonthSalary are stored as text, not numbers, so any arithmetic or
     * comparison needs parsing by the caller, which must also handle a null or non-numeric value.
     */
    private String age;
    private String mobile;
    private String email;
    private String experience;
    private String hopeMonthSalary;
    private String selfEvaluation;
    /**
     * The list getters hand back the stored list object itself, so adding to or clearing the
     * returned list changes this bean's content.
     */
    private List<Experience> experienceList;
    private List<Education> educationList;
    /**
     * cities and jobType are declared as ArrayList while hopeIndustries is a List, so their
     * setters accept only ArrayList instances, and another List implementation must first be
     * copied into an ArrayList.
     */
    private ArrayList<KeyValue> cities;
    private List<KeyValue> hopeIndustries;
    private ArrayList<KeyValue> jobType;
    /**
     * birthDate and age are independent fields, and setting one does not update the other, so they
     * can disagree.
     */
    private String birthDate;
    /**
     * hopeCityCode, jobTypeIds and industryIds are single strings kept apart from the cities,
     * jobType and hopeIndustries lists, and the bean does not keep the two forms in step, so code
     * that changes one must change the other itself.
     */
    private String hopeCityCode;
    private String jobTypeIds;
    private String industryIds;

    public String getEmailOpen() {
        return emailOpen;
    }

    public void setEmailOpen(String emailOpen) {
        this.emailOpen = emailOpen;
    }

    public String getMobileOpen() {
        return mobileOpen;
    }

    public void setMobileOpen(String mobileOpen) {
        this.mobileOpen = mobileOpen;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getResumeName() {
        return resumeName;
    }

    public void setResumeName(String resumeName) {
        this.resumeName = resumeName;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getHopeMonthSalary() {
        return hopeMonthSalary;
    }

    public void setHopeMonthSalary(String hopeMonthSalary) {
        this.hopeMonthSalary = hopeMonthSalary;
    }

    public String getSelfEvaluation() {
        return selfEvaluation;
    }

    public void setSelfEvaluation(String selfEvaluation) {
        this.selfEvaluation = selfEvaluation;
    }

    public List<Experience> getExperienceList() {
        return experienceList;
    }

    public void setExperienceList(List<Experience> experienceList) {
        this.experienceList = experienceList;
    }

    public List<Education> getEducationList() {
        return educationList;
    }

    public void setEducationList(List<Education> educationList) {
        this.educationList = educationList;
    }

    /**
     * Returns the stored ArrayList reference, or null if setCities was never called.
     */
    public ArrayList<KeyValue> getCities() {
        return cities;
    }

    public void setCities(ArrayList<KeyValue> cities) {
        this.cities = cities;
    }

    public List<KeyValue> getHopeIndustries() {
        return hopeIndustries;
    }

    public void setHopeIndustries(List<KeyValue> hopeIndustries) {
        this.hopeIndustries = hopeIndustries;
    }

    public ArrayList<KeyValue> getJobType() {
        return jobType;
    }

    public void setJobType(ArrayList<KeyValue> jobType) {
        this.jobType = jobType;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getHopeCityCode() {
        return hopeCityCode;
    }

    public void setHopeCityCode(String hopeCityCode) {
        this.hopeCityCode = hopeCityCode;
    }

    public String getJobTypeIds() {
        return jobTypeIds;
    }

    public void setJobTypeIds(String jobTypeIds) {
        this.jobTypeIds = jobTypeIds;
    }

    public String getIndustryIds() {
        return industryIds;
    }

    public void setIndustryIds(String industryIds) {
        this.industryIds = industryIds;
    }

    /**
     * One work-experience entry, with begin and end times as plain strings, so the bean neither
     * orders them nor checks that beginTime precedes endTime.
     */
    public static class Experience {
        private String endTime;
        private String beginTime;
        private String companyName;
        private String jobName;
        private String industryName;
        private String description;
        /**
         * industryId sits beside industryName without any link, so setting one leaves the other as
         * it was.
         */
        private String industryId;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIndustryId() {
            return industryId;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }
    }

    /**
     * One education entry, with the same string beginTime and endTime pair and the same lack of
     * checks as Experience.
     */
    public static class Education {
        private String endTime;
        private String beginTime;
        private String schoolName;
        private String professional;
        private String education;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getProfessional() {
            return professional;
        }

        public void setProfessional(String professional) {
            this.professional = professional;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }
    }
}
