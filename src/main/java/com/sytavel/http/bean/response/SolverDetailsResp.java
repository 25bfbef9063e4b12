/*
 * Flat, mutable bean of sixteen String fields describing a user's profile and company details,
 * such as contact phone and email, registered capital, industry and running address. Every field
 * is read and written through its own getter and setter; none validates, trims or converts input,
 * and every field is null until set.
 */
package com.sytavel.http.bean.response;

public class SolverDetailsResp {
    /**
     * attendedCount is held as text, so counting or sorting by it needs parsing by the caller,
     * which fails on null or non-numeric values.
     */
    private String attendedCount;
    private String userIcon;
    private String userType;
    /**
     * size and regCapital are also plain text; no unit or number format is enforced here.
     */
    private String size;
    private String regCapital;
    private String natureName;
    private String runAddr;
    /**
     * companyName and name are separate fields; setting one leaves the other unchanged.
     */
    private String companyName;
    /**
     * openStatus and userType are Strings, not enums or booleans, so callers compare their text.
     */
    private String openStatus;
    /**
     * phone and email are stored as given, with no format check.
     */
    private String phone;
    private String email;
    private String industryName;
    /**
     * productService and introduce hold free text with no length limit here.
     */
    private String productService;
    private String introduce;
    private String name;
    /**
     * betterSkills is one String rather than a list.
     */
    private String betterSkills;

    public String getAttendedCount() {
        return attendedCount;
    }

    public void setAttendedCount(String attendedCount) {
        this.attendedCount = attendedCount;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public String getNatureName() {
        return natureName;
    }

    public void setNatureName(String natureName) {
        this.natureName = natureName;
    }

    public String getRunAddr() {
        return runAddr;
    }

    public void setRunAddr(String runAddr) {
        this.runAddr = runAddr;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getProductService() {
        return productService;
    }

    public void setProductService(String productService) {
        this.productService = productService;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBetterSkills() {
        return betterSkills;
    }

    public void setBetterSkills(String betterSkills) {
        this.betterSkills = betterSkills;
    }
}
