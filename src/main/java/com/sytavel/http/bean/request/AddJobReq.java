/*
 * Collects the fields of one job entry: eighteen string properties covering ids, requirements,
 * pay, contacts, type, city and style, each with a getter and setter. Every value, counts and
 * salary included, is kept as text, so this class does no parsing or range check and sets no
 * default other than null.
 */
package com.sytavel.http.bean.request;

public class AddJobReq {
    /**
     * Starts as null, like every field here; the class itself never fills it in.
     */
    private String id;
    private String loginId;
    /**
     * Kept separate from loginId, so the two are set independently and are never checked for
     * agreement.
     */
    private String loginAccType;
    private String educationRequire;
    private String experienceRequire;
    /**
     * Stored as text, so "5000" and "5k" are accepted alike and neither is turned into a number by
     * this class.
     */
    private String monthSalary;
    private String contactMan;
    private String remark;
    private String postDuty;
    private String postRequire;
    /**
     * Also text rather than an int, so "0", "-3" or "" are all stored as given, with no bound on
     * the count.
     */
    private String recruitNum;
    private String workAddress;
    private String name;
    /**
     * contactWay and contactNum are separate fields with no link between them; setting one leaves
     * the other unchanged.
     */
    private String contactWay;
    private String contactNum;
    /**
     * Holds the id as text; the class does not check it against any list of types.
     */
    private String jobTypeId;
    /**
     * Stored verbatim, with no format check on the code.
     */
    private String cityCode;
    private String jobStyle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getLoginAccType() {
        return loginAccType;
    }

    public void setLoginAccType(String loginAccType) {
        this.loginAccType = loginAccType;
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

    public String getMonthSalary() {
        return monthSalary;
    }

    public void setMonthSalary(String monthSalary) {
        this.monthSalary = monthSalary;
    }

    public String getContactMan() {
        return contactMan;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactWay() {
        return contactWay;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public String getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(String jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getJobStyle() {
        return jobStyle;
    }

    public void setJobStyle(String jobStyle) {
        this.jobStyle = jobStyle;
    }
}
