/*
 * Holds a personal profile to save: id, userIcon, name and nickname, email, phone, sex, userType
 * with userTypeLevel, and industryId with industryCode. All eleven fields are Strings passed
 * through direct accessors. None is validated, normalized or derived from another, and each reads
 * null until set.
 */
package com.sytavel.http.bean.request;

public class SavePersonalReq {
    private String id;
    private String userIcon;
    /**
     * userType and userTypeLevel are set independently, and nothing keeps the level consistent
     * with the type.
     */
    private String userType;
    /**
     * email and phone are stored verbatim with no format check, so any surrounding spaces are
     * kept.
     */
    private String email;
    /**
     * industryId and industryCode are separate values, so setting one leaves the other unchanged.
     */
    private String industryId;
    private String industryCode;
    private String name;
    private String nickname;
    private String phone;
    /**
     * sex is free text and is not limited to a fixed set here.
     */
    private String sex;
    private String userTypeLevel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserTypeLevel() {
        return userTypeLevel;
    }

    public void setUserTypeLevel(String userTypeLevel) {
        this.userTypeLevel = userTypeLevel;
    }
}
