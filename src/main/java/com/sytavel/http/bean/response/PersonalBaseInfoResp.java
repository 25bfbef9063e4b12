/*
 * Holds one person's basic profile in eight private fields with matching getters and setters. No
 * accessor validates or converts a value, so each value comes back exactly as it was stored.
 */
package com.sytavel.http.bean.response;

public class PersonalBaseInfoResp {
    /**
     * accountType is the only primitive field, so it defaults to 0 when never set and 0 cannot be
     * told apart from a missing value. The String fields read back null instead.
     */
    private int accountType;
    /**
     * age and sex are kept as Strings here, while PersonalInfoResp holds sex as an int, so code
     * moving values between the two types must convert them.
     */
    private String age;
    private String industryName;
    private String sex;
    private String name;
    private String loginName;
    private String email;
    private String headImage;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
