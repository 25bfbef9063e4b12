/*
 * A mutable data holder for one company's record: identifiers, name and brand, status and flag
 * codes held as ints, registration figures and time strings. Each field is read and written
 * through a plain getter and setter with no checks.
 */
package com.sytavel.bean;

public class CompanyByCreditCode {

    /**
     * int fields read 0 until they are set, and String fields read null.
     */
    private int allowed;
    private String brand;
    private String brandLogo;
    private String companyName;
    private int companyType;
    private int confirmStatus;
    private String corporateRepresentative;
    /**
     * Times are kept as text; nothing here parses them or checks their format.
     */
    private String createTime;
    private int dataStatus;
    private String domainId;
    private int enterStatus;
    private String entryTime;
    private int hasPatent;
    private int hasTrademarks;
    /**
     * Identifiers such as id, domainId and parkId are plain strings that this class never compares
     * or validates.
     */
    private String id;
    private String industryCode;
    private String inviteCode;
    private int isChild;
    private int isLeadCompany;
    private String mobile;
    private int moneyType;
    private String operatingClassCode;
    private int operationStatus;
    private String parkId;
    /**
     * Capital and investment hold whole numbers only, within the int range.
     */
    private int regCapital;
    private int totleInvest;
    private String uniformSocialCreditCode;

    /**
     * Returns the stored code unchanged, or 0 when it was never set.
     */
    public int getAllowed() {
        return allowed;
    }

    public void setAllowed(int allowed) {
        this.allowed = allowed;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * No type or status code is defined in this class; values pass through exactly as given.
     */
    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getCorporateRepresentative() {
        return corporateRepresentative;
    }

    public void setCorporateRepresentative(String corporateRepresentative) {
        this.corporateRepresentative = corporateRepresentative;
    }

    /**
     * Returns the time string exactly as stored, or null.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public int getEnterStatus() {
        return enterStatus;
    }

    public void setEnterStatus(int enterStatus) {
        this.enterStatus = enterStatus;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public int getHasPatent() {
        return hasPatent;
    }

    public void setHasPatent(int hasPatent) {
        this.hasPatent = hasPatent;
    }

    public int getHasTrademarks() {
        return hasTrademarks;
    }

    public void setHasTrademarks(int hasTrademarks) {
        this.hasTrademarks = hasTrademarks;
    }

    /**
     * Returns null until setId is called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getIsChild() {
        return isChild;
    }

    public void setIsChild(int isChild) {
        this.isChild = isChild;
    }

    public int getIsLeadCompany() {
        return isLeadCompany;
    }

    public void setIsLeadCompany(int isLeadCompany) {
        this.isLeadCompany = isLeadCompany;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getOperatingClassCode() {
        return operatingClassCode;
    }

    public void setOperatingClassCode(String operatingClassCode) {
        this.operatingClassCode = operatingClassCode;
    }

    public int getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(int operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    /**
     * The getter and setter pass the int through with no conversion; moneyType is kept in its own
     * field.
     */
    public int getRegCapital() {
        return regCapital;
    }

    public void setRegCapital(int regCapital) {
        this.regCapital = regCapital;
    }

    public int getTotleInvest() {
        return totleInvest;
    }

    public void setTotleInvest(int totleInvest) {
        this.totleInvest = totleInvest;
    }

    /**
     * Returned exactly as set; the class checks neither its length nor its characters.
     */
    public String getUniformSocialCreditCode() {
        return uniformSocialCreditCode;
    }

    /**
     * Accepts any string, including null or empty.
     */
    public void setUniformSocialCreditCode(String uniformSocialCreditCode) {
        this.uniformSocialCreditCode = uniformSocialCreditCode;
    }
}
