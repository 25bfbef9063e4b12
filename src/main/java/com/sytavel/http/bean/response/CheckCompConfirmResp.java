/*
 * Holds a company's confirmation record as plain String fields with getters and setters, and lets
 * it travel between Android components as a Parcelable. writeToParcel flattens 25 of the fields in
 * one fixed order, and the Parcel constructor reads them back in that same order. CREATOR is the
 * entry point Android calls to rebuild an instance from parcel data. The other 29 fields, from
 * allowed through totleInvest, exist only in the object in memory and come back null after a
 * parcel round trip. getRegAddr and setRegAddr share storage with getCorporateRegAddr and
 * setCorporateRegAddr.
 */
package com.sytavel.http.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String, including values that read like amounts, codes, times or flags, so any
 * parsing or comparison is left to the caller; a field that is never set stays null.
 */
public class CheckCompConfirmResp  implements Parcelable {

    /**
     * The 25 fields from here through enterpriseSize are the ones copied by writeToParcel and the
     * Parcel constructor; adding one to that set means adding a write and a read at the same
     * position in both methods.
     */
    private String businessLicenseImg;
    private  String enterpriseSizeCode;
    private  String enterpriseNatureCode;
    private  String confirmRefuse;
    private  String confirmStatus;
    private  String customerUserId;
    private  String industryCode;
    private  String linkman;
    private  String mobile;
    private  String orgCode;
    private  String parkId;
    private  String regCapital;
    private  String runAddr;
    private  String taxRegCertificateImg;
    private  String uniformSocialCreditCode;
    private  String id;
    private  String companyName;
    private  String industryName;
    private  String parkName;
    private  String corporateRegAddr;
    private  String mail;
    private  String corporateRegTime;
    private  String enterpriseNatureName;
    private  String corporateRepresentative;
    private  String enterpriseSize;

    /**
     * Fields from here through totleInvest are neither written to nor read from a Parcel, so a
     * copy made through CREATOR has each of them null even when the original held a value.
     */
    private String allowed;
    private String asset;
    private String brand;
    private String businessScope;
    private String changeues;
    private String companyShortName;
    private String companyType;
    private String dataStatus;
    private String domainId;
    private String enterStatus;
    private String enterTime;
    private String entryTime;
    private String hasPatent;
    private String hasTrademarks;
    private String income;
    private String inviteCode;
    private String isChild;
    private String isImport;
    private String isLeadCompany;
    private String isckx;
    private String moneyType;
    private String openStatus;
    private String operatingClassCode;
    private String operationStatus;
    private String outputValue;
    private String parkUserId;
    private String regAddrType;
    private String taxRevenue;
    private String totleInvest;

    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    public void setBusinessLicenseImg(String businessLicenseImg) {
        this.businessLicenseImg = businessLicenseImg;
    }

    public String getEnterpriseSizeCode() {
        return enterpriseSizeCode;
    }

    public void setEnterpriseSizeCode(String enterpriseSizeCode) {
        this.enterpriseSizeCode = enterpriseSizeCode;
    }

    public String getEnterpriseNatureCode() {
        return enterpriseNatureCode;
    }

    public void setEnterpriseNatureCode(String enterpriseNatureCode) {
        this.enterpriseNatureCode = enterpriseNatureCode;
    }

    public String getConfirmRefuse() {
        return confirmRefuse;
    }

    public void setConfirmRefuse(String confirmRefuse) {
        this.confirmRefuse = confirmRefuse;
    }

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    /**
     * Reads corporateRegAddr, the same field getCorporateRegAddr returns; there is no separate
     * regAddr field.
     */
    public String getRegAddr() {
        return corporateRegAddr;
    }

    /**
     * Writes corporateRegAddr, so this setter and setCorporateRegAddr overwrite each other, and
     * whichever ran last decides what both getters return.
     */
    public void setRegAddr(String regAddr) {
        this.corporateRegAddr = regAddr;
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

    public String getTaxRegCertificateImg() {
        return taxRegCertificateImg;
    }

    public void setTaxRegCertificateImg(String taxRegCertificateImg) {
        this.taxRegCertificateImg = taxRegCertificateImg;
    }

    public String getUniformSocialCreditCode() {
        return uniformSocialCreditCode;
    }

    public void setUniformSocialCreditCode(String uniformSocialCreditCode) {
        this.uniformSocialCreditCode = uniformSocialCreditCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getCorporateRegAddr() {
        return corporateRegAddr;
    }

    public void setCorporateRegAddr(String corporateRegAddr) {
        this.corporateRegAddr = corporateRegAddr;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getCorporateRegTime() {
        return corporateRegTime;
    }

    public void setCorporateRegTime(String corporateRegTime) {
        this.corporateRegTime = corporateRegTime;
    }

    public String getEnterpriseNatureName() {
        return enterpriseNatureName;
    }

    public void setEnterpriseNatureName(String enterpriseNatureName) {
        this.enterpriseNatureName = enterpriseNatureName;
    }

    public String getCorporateRepresentative() {
        return corporateRepresentative;
    }

    public void setCorporateRepresentative(String corporateRepresentative) {
        this.corporateRepresentative = corporateRepresentative;
    }

    public String getEnterpriseSize() {
        return enterpriseSize;
    }

    public void setEnterpriseSize(String enterpriseSize) {
        this.enterpriseSize = enterpriseSize;
    }

    public String getAllowed() {
        return allowed;
    }

    public void setAllowed(String allowed) {
        this.allowed = allowed;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getChangeues() {
        return changeues;
    }

    public void setChangeues(String changeues) {
        this.changeues = changeues;
    }

    public String getCompanyShortName() {
        return companyShortName;
    }

    public void setCompanyShortName(String companyShortName) {
        this.companyShortName = companyShortName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getEnterStatus() {
        return enterStatus;
    }

    public void setEnterStatus(String enterStatus) {
        this.enterStatus = enterStatus;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getHasPatent() {
        return hasPatent;
    }

    public void setHasPatent(String hasPatent) {
        this.hasPatent = hasPatent;
    }

    public String getHasTrademarks() {
        return hasTrademarks;
    }

    public void setHasTrademarks(String hasTrademarks) {
        this.hasTrademarks = hasTrademarks;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getIsChild() {
        return isChild;
    }

    public void setIsChild(String isChild) {
        this.isChild = isChild;
    }

    public String getIsImport() {
        return isImport;
    }

    public void setIsImport(String isImport) {
        this.isImport = isImport;
    }

    public String getIsLeadCompany() {
        return isLeadCompany;
    }

    public void setIsLeadCompany(String isLeadCompany) {
        this.isLeadCompany = isLeadCompany;
    }

    public String getIsckx() {
        return isckx;
    }

    public void setIsckx(String isckx) {
        this.isckx = isckx;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public String getOperatingClassCode() {
        return operatingClassCode;
    }

    public void setOperatingClassCode(String operatingClassCode) {
        this.operatingClassCode = operatingClassCode;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getOutputValue() {
        return outputValue;
    }

    public void setOutputValue(String outputValue) {
        this.outputValue = outputValue;
    }

    public String getParkUserId() {
        return parkUserId;
    }

    public void setParkUserId(String parkUserId) {
        this.parkUserId = parkUserId;
    }

    public String getRegAddrType() {
        return regAddrType;
    }

    public void setRegAddrType(String regAddrType) {
        this.regAddrType = regAddrType;
    }

    public String getTaxRevenue() {
        return taxRevenue;
    }

    public void setTaxRevenue(String taxRevenue) {
        this.taxRevenue = taxRevenue;
    }

    public String getTotleInvest() {
        return totleInvest;
    }

    public void setTotleInvest(String totleInvest) {
        this.totleInvest = totleInvest;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no value written is a file descriptor; every value is a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that differs from the declaration order, for example
        // enterpriseNatureName comes fourth and mail twelfth. Parcel matches values by position
        // only, so the constructor must read them in exactly this sequence or each value lands in
        // the wrong field. A null field is written as null and readString returns null for it.
        dest.writeString(this.businessLicenseImg);
        dest.writeString(this.enterpriseSizeCode);
        dest.writeString(this.enterpriseNatureCode);
        dest.writeString(this.enterpriseNatureName);
        dest.writeString(this.confirmRefuse);
        dest.writeString(this.confirmStatus);
        dest.writeString(this.customerUserId);
        dest.writeString(this.industryCode);
        dest.writeString(this.industryName);
        dest.writeString(this.linkman);
        dest.writeString(this.mobile);
        dest.writeString(this.mail);
        dest.writeString(this.companyName);
        dest.writeString(this.orgCode);
        dest.writeString(this.parkId);
        dest.writeString(this.parkName);
        dest.writeString(this.corporateRegAddr);
        dest.writeString(this.regCapital);
        dest.writeString(this.corporateRegTime);
        dest.writeString(this.corporateRepresentative);
        dest.writeString(this.runAddr);
        dest.writeString(this.enterpriseSize);
        dest.writeString(this.taxRegCertificateImg);
        dest.writeString(this.uniformSocialCreditCode);
        // id is the last value written, so a field added after it needs its read placed after the
        // read of id.
        dest.writeString(this.id);
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading the 25 values in the
     * order they were written, while the 29 unparcelled fields keep their default of null. Because
     * it is the only declared constructor, Java supplies no no-argument constructor for this
     * class.
     */
    protected CheckCompConfirmResp(Parcel in) {
        this.businessLicenseImg = in.readString();
        this.enterpriseSizeCode = in.readString();
        this.enterpriseNatureCode = in.readString();
        // Reads enterpriseNatureName fourth to match its fourth write in writeToParcel, not its
        // place in the field list.
        this.enterpriseNatureName = in.readString();
        this.confirmRefuse = in.readString();
        this.confirmStatus = in.readString();
        this.customerUserId = in.readString();
        this.industryCode = in.readString();
        this.industryName = in.readString();
        this.linkman = in.readString();
        this.mobile = in.readString();
        this.mail = in.readString();
        this.companyName = in.readString();
        this.orgCode = in.readString();
        this.parkId = in.readString();
        this.parkName = in.readString();
        this.corporateRegAddr = in.readString();
        this.regCapital = in.readString();
        this.corporateRegTime = in.readString();
        this.corporateRepresentative = in.readString();
        this.runAddr = in.readString();
        this.enterpriseSize = in.readString();
        this.taxRegCertificateImg = in.readString();
        this.uniformSocialCreditCode = in.readString();
        // Reads id last, matching its final write; nothing more belongs to this object in the
        // parcel after it.
        this.id = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it turns parcel data back
     * into objects, so its name and static modifier must stay as they are.
     */
    public static final Creator<CheckCompConfirmResp> CREATOR = new Creator<CheckCompConfirmResp>() {
        @Override
        public CheckCompConfirmResp createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes 25 strings from the parcel's
            // current read position.
            return new CheckCompConfirmResp(source);
        }

        @Override
        public CheckCompConfirmResp[] newArray(int size) {
            // Allocates an array of the requested size whose slots all start as null.
            return new CheckCompConfirmResp[size];
        }
    };
}
