/*
 * Bundles twelve String fields about a company account, from contact details to figures such as
 * asset and income, behind plain getter and setter pairs. No setter checks, trims or converts its
 * argument, so a value comes back exactly as it was set. Any field that is never set reads back as
 * null.
 */
package com.sytavel.http.bean.request;

public class UpdateCompyInfoReq {
    private String customerUserId;
    private String parkId;
    private String linkName;
    private String mobile;
    /**
     * openStatus, userType and userTypeLevel are free Strings, so no set of allowed codes is
     * enforced here.
     */
    private String openStatus;
    private String userIcon;
    private String userType;
    private String userTypeLevel;
    /**
     * The four figures below are Strings rather than numbers, so a value such as "12.5" or an
     * empty string is stored verbatim. Any parsing or range check is left to whoever reads them.
     */
    private String asset;
    private String outputValue;
    private String income;
    private String taxRevenue;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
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

    public String getUserTypeLevel() {
        return userTypeLevel;
    }

    public void setUserTypeLevel(String userTypeLevel) {
        this.userTypeLevel = userTypeLevel;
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
}
