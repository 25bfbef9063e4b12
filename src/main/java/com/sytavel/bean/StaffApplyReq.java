/*
 * Request body that gathers an applicant's personal, contact and company details, all set through
 * plain setters with no checks. Most fields are strings. sex and maritalStatus are primitive ints
 * that default to 0, while eduLevel is a boxed Integer that can stay null. Region appears twice,
 * as regionCode and regionName and as region_code and region_name. The two pairs are stored
 * independently, so a caller must set each pair it needs.
 */
package com.sytavel.bean;

/**
 * Body of the staff application to join a company.
 */
public class StaffApplyReq {
    private String name;
    /**
     * Primitive int, so an unset sex reads as 0 and cannot be told apart from a caller that set 0.
     */
    private int sex;
    private String phone;
    private String inviteCode;
    /**
     * eduLevel is a boxed Integer, unlike sex and maritalStatus, so education level can be left
     * null instead of defaulting to 0.
     */
    private Integer eduLevel;
    private String idCard;
    /**
     * birthday and age are stored separately as strings. Nothing here derives one from the other
     * or checks that they agree.
     */
    private String birthday;
    private String age;
    private String regionCode;
    private String regionName;
    private String address;
    /**
     * maritalStatus is a primitive int with the same default-0 behaviour as sex.
     */
    private int maritalStatus;
    private String email;
    private String carNumber;
    private String loginName;
    /**
     * facePhoto is held as a string, not as image bytes.
     */
    private String facePhoto;
    private String companyId;
    private String companyName;
    /**
     * contact_person, region_code and region_name use underscore names, unlike the camel-case
     * fields, and their getters and setters keep those underscores.
     */
    private String contact_person;
    private String region_code;
    private String region_name;
    /**
     * personExtendStr is a single string, and any structure inside it is not parsed here.
     */
    private String personExtendStr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public Integer getEduLevel() {
        return eduLevel;
    }

    public void setEduLevel(Integer eduLevel) {
        this.eduLevel = eduLevel;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getFacePhoto() {
        return facePhoto;
    }

    public void setFacePhoto(String facePhoto) {
        this.facePhoto = facePhoto;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getPersonExtendStr() {
        return personExtendStr;
    }

    public void setPersonExtendStr(String personExtendStr) {
        this.personExtendStr = personExtendStr;
    }
}
