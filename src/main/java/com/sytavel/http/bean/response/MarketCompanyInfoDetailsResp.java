/*
 * Holds the registration details of one company as sixteen separate text properties. Each property
 * has its own getter and setter pair, with no logic between them. Every value is kept as a String,
 * including dates such as corporateRegTime and approvalDate and the amount in regCapital, so the
 * code that reads them must do any parsing, formatting or comparison. Nothing is validated or
 * defaulted here: a new instance starts with every field null and keeps whatever each setter last
 * received.
 */
package com.sytavel.http.bean.response;

/**
 * Only the implicit no-argument constructor exists, so an instance is built empty and filled one
 * setter at a time. There is no equals, hashCode or toString, so two instances holding the same
 * values still compare by identity.
 */
public class MarketCompanyInfoDetailsResp {
    private String companyName;
    private String industryName;
    private String address;
    private String businessRegNo;
    private String localTaxRegNumber;
    private String uniformSocialCreditCode;
    /**
     * The registration time and approval date are plain strings with no format enforced here.
     * Comparing them as text orders them correctly only if every value uses the same fixed-width,
     * most-significant-first layout.
     */
    private String corporateRegTime;
    private String regAddr;
    private String corporateRepresentative;
    private String nature;
    private String operationStatus;
    /**
     * Registered capital is text, not a number, so arithmetic on it needs an explicit parse, which
     * can fail on an empty or non-numeric value.
     */
    private String regCapital;
    private String approvalDate;
    private String businessScope;
    private String registerAuthority;
    private String organizationCode;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessRegNo() {
        return businessRegNo;
    }

    public void setBusinessRegNo(String businessRegNo) {
        this.businessRegNo = businessRegNo;
    }

    public String getLocalTaxRegNumber() {
        return localTaxRegNumber;
    }

    public void setLocalTaxRegNumber(String localTaxRegNumber) {
        this.localTaxRegNumber = localTaxRegNumber;
    }

    public String getUniformSocialCreditCode() {
        return uniformSocialCreditCode;
    }

    public void setUniformSocialCreditCode(String uniformSocialCreditCode) {
        this.uniformSocialCreditCode = uniformSocialCreditCode;
    }

    public String getCorporateRegTime() {
        return corporateRegTime;
    }

    public void setCorporateRegTime(String corporateRegTime) {
        this.corporateRegTime = corporateRegTime;
    }

    public String getRegAddr() {
        return regAddr;
    }

    public void setRegAddr(String regAddr) {
        this.regAddr = regAddr;
    }

    public String getCorporateRepresentative() {
        return corporateRepresentative;
    }

    public void setCorporateRepresentative(String corporateRepresentative) {
        this.corporateRepresentative = corporateRepresentative;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getRegisterAuthority() {
        return registerAuthority;
    }

    public void setRegisterAuthority(String registerAuthority) {
        this.registerAuthority = registerAuthority;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }
}
