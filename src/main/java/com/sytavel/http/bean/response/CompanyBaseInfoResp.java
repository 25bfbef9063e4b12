/*
 * Carries a company's basic profile as ten plain String fields, each with a getter that returns
 * null until its setter runs. There is no parsing, validation or Parcelable support, so a value
 * such as the registered capital stays as unconverted text.
 */
package com.sytavel.http.bean.response;

public class CompanyBaseInfoResp {

    private String businessAddr;
    private String contactMan;
    /**
     * Stored apart from regCapital, so showing a capital amount together with its currency needs
     * both getters.
     */
    private String currency;
    private String epresentative;
    private String industryName;
    private String logo;
    private String name;
    /**
     * Holds its own registered address, independent of businessAddr; nothing copies one into the
     * other.
     */
    private String regAddr;
    private String regCapital;
    /**
     * Held as text; nothing here maps it to a size code or a number.
     */
    private String scale;

    public String getBusinessAddr() {
        return businessAddr;
    }

    public void setBusinessAddr(String businessAddr) {
        this.businessAddr = businessAddr;
    }

    public String getContactMan() {
        return contactMan;
    }

    public void setContactMan(String contactMan) {
        this.contactMan = contactMan;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEpresentative() {
        return epresentative;
    }

    public void setEpresentative(String epresentative) {
        this.epresentative = epresentative;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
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

    public String getRegAddr() {
        return regAddr;
    }

    public void setRegAddr(String regAddr) {
        this.regAddr = regAddr;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}
