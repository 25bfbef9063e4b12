/*
 * Flat, mutable bean of fourteen String fields describing a user's company profile: name, logo,
 * introduction, skills, products and services, contact person and mobile, registration time and
 * address, size, industry, nature, registered capital and running address. Every field has its own
 * getter and setter, none of which validates or converts.
 */
package com.sytavel.http.bean.response;

public class UserInfoResp {
    /**
     * introduce, betterSkills and productService hold free text with no length limit here.
     */
    private String introduce;
    private String betterSkills;
    private String productService;
    private String logo;
    private String name;
    private String linkMan;
    /**
     * mobile is kept as set, with no format check.
     */
    private String mobile;
    /**
     * Registration time is text, so date comparisons need parsing by the caller, which fails on
     * null or malformed values.
     */
    private String corporateRegTime;
    private String size;
    private String industryName;
    private String natureName;
    /**
     * regCapital and size are plain text, with no numeric format or unit enforced.
     */
    private String regCapital;
    /**
     * runAddr and corporateRegAddr are separate fields; setting one does not change the other.
     */
    private String runAddr;
    private String corporateRegAddr;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getBetterSkills() {
        return betterSkills;
    }

    public void setBetterSkills(String betterSkills) {
        this.betterSkills = betterSkills;
    }

    public String getProductService() {
        return productService;
    }

    public void setProductService(String productService) {
        this.productService = productService;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCorporateRegTime() {
        return corporateRegTime;
    }

    public void setCorporateRegTime(String corporateRegTime) {
        this.corporateRegTime = corporateRegTime;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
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

    public String getRegCapital() {
        return regCapital;
    }

    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public String getRunAddr() {
        return runAddr;
    }

    public void setRunAddr(String runAddr) {
        this.runAddr = runAddr;
    }

    public String getCorporateRegAddr() {
        return corporateRegAddr;
    }

    public void setCorporateRegAddr(String corporateRegAddr) {
        this.corporateRegAddr = corporateRegAddr;
    }
}
