/*
 * Holds a company profile in one flat class. It covers account data (user type, icon, login name),
 * the company's name, housekeeper, industry, size and address, a contact person and mobile,
 * figures for asset, output value, income and tax revenue, and an open status. Every field is a
 * String that is set and read as is, with no checks.
 */
package com.sytavel.http.bean.response;

public class CompyInfoResp {
    /**
     * userType is free text; this class leaves the meaning of its values to callers.
     */
    private String userType;
    private String userIcon;
    private String loginName;
    private String name;
    private String houseKeeper;
    private String industryName;
    private String size;
    private String runAddr;
    /**
     * linkMan and mobile are separate fields; setting one does not touch the other.
     */
    private String linkMan;
    private String mobile;
    /**
     * The figures from asset to taxRevenue are stored as text, so totals or comparisons need the
     * caller to parse them and to deal with null or non-numeric values.
     */
    private String asset;
    private String outputValue;
    private String income;
    private String taxRevenue;
    /**
     * openStatus is a String like the rest, not a boolean, and it stays null until set.
     */
    private String openStatus;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHouseKeeper() {
        return houseKeeper;
    }

    public void setHouseKeeper(String houseKeeper) {
        this.houseKeeper = houseKeeper;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getRunAddr() {
        return runAddr;
    }

    public void setRunAddr(String runAddr) {
        this.runAddr = runAddr;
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

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getOutputValue() {
        return outputValue;
    }

    public void setOutputValue(String outputValue) {
        this.outputValue = outputValue;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getTaxRevenue() {
        return taxRevenue;
    }

    public void setTaxRevenue(String taxRevenue) {
        this.taxRevenue = taxRevenue;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }
}
