/*
 * Holds one job posting's details as flat text fields, with plain getters and setters that store
 * and return values unchanged. Every field starts null, and none is checked, trimmed or converted.
 * Several values come as a display text plus a separate id or code, and nothing here keeps each
 * pair consistent.
 */
package com.sytavel.http.bean.response;

/**
 * 工作详情
 */
public class PublishJobDetailResp {

    /**
     * cityCode and cityName are independent; changing the code does not update the name, so a
     * caller editing one must set both.
     */
    private String cityCode;
    private String cityName;
    /**
     * contactMan, contactNum and contactWay are three separate strings with no format check, so a
     * number with spaces or a leading plus is kept exactly as set.
     */
    private String contactMan;
    private String contactNum;
    private String contactWay;
    /**
     * Paired with educationRequireId; setting one leaves the other as it was.
     */
    private String educationRequire;
    private String educationRequireId;
    /**
     * experienceRequire and experienceRequireId follow the same pattern: two unlinked fields.
     */
    private String experienceRequire;
    private String experienceRequireId;
    /**
     * id and loginId are distinct fields; nothing compares them or derives one from the other.
     */
    private String id;
    /**
     * jobStyle/jobStyleId and jobTypeId/jobTypeName are further unlinked text-and-id pairs.
     */
    private String jobStyle;
    private String jobStyleId;
    private String jobTypeId;
    private String jobTypeName;
    private String loginId;
    /**
     * monthSalary is text, so a range like "5000-8000" is kept whole; its matching monthSalaryId
     * is stored separately.
     */
    private String monthSalary;
    private String monthSalaryId;
    private String name;
    /**
     * postDuty and postRequire hold free text with no length limit in this class.
     */
    private String postDuty;
    private String postRequire;
    /**
     * recruitNum is text rather than an int, so callers must parse it and handle null or
     * non-numeric values.
     */
    private String recruitNum;
    private String remark;
    private String workAddress;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getContactMan() {
        return contactMan;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public String getEducationRequire() {
        return educationRequire;
    }

    public void setEducationRequire(String educationRequire) {
        this.educationRequire = educationRequire;
    }

    public String getEducationRequireId() {
        return educationRequireId;
    }

    public void setEducationRequireId(String educationRequireId) {
        this.educationRequireId = educationRequireId;
    }

    public String getExperienceRequire() {
        return experienceRequire;
    }

    public void setExperienceRequire(String experienceRequire) {
        this.experienceRequire = experienceRequire;
    }

    public String getExperienceRequireId() {
        return experienceRequireId;
    }

    public void setExperienceRequireId(String experienceRequireId) {
        this.experienceRequireId = experienceRequireId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobStyle() {
        return jobStyle;
    }

    public void setJobStyle(String jobStyle) {
        this.jobStyle = jobStyle;
    }

    public String getJobStyleId() {
        return jobStyleId;
    }

    public void setJobStyleId(String jobStyleId) {
        this.jobStyleId = jobStyleId;
    }

    public String getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(String jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getMonthSalary() {
        return monthSalary;
    }

    public void setMonthSalary(String monthSalary) {
        this.monthSalary = monthSalary;
    }

    public String getMonthSalaryId() {
        return monthSalaryId;
    }

    public void setMonthSalaryId(String monthSalaryId) {
        this.monthSalaryId = monthSalaryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostDuty() {
        return postDuty;
    }

    public void setPostDuty(String postDuty) {
        this.postDuty = postDuty;
    }

    public String getPostRequire() {
        return postRequire;
    }

    public void setPostRequire(String postRequire) {
        this.postRequire = postRequire;
    }

    public String getRecruitNum() {
        return recruitNum;
    }

    public void setRecruitNum(String recruitNum) {
        this.recruitNum = recruitNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }
}
