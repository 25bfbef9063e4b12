package com.sytavel.http.bean.request;

public class EditUserInfoReq {
    /**
     * id and customerUserId are separate fields, and nothing here keeps them in step.
     */
    private String id;
    private String customerUserId;
    /**
     * userType and userTypeLevel are independent strings, so any pairing of the two can be set,
     * and both read null until set.
     */
    private String userType;
    private String companyType;
    private String introduce;
    private String userTypeLevel;
    private String productService;
    private String betterSkills;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getUserTypeLevel() {
        return userTypeLevel;
    }

    public void setUserTypeLevel(String userTypeLevel) {
        this.userTypeLevel = userTypeLevel;
    }

    public String getProductService() {
        return productService;
    }

    public void setProductService(String productService) {
        this.productService = productService;
    }

    public String getBetterSkills() {
        return betterSkills;
    }

    public void setBetterSkills(String betterSkills) {
        this.betterSkills = betterSkills;
    }
}
