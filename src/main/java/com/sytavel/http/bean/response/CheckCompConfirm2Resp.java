/*
 * Carries one response that pairs a company record with a user record, each held in its own nested
 * holder class. Every nested field is reached through a getter that returns the stored value and a
 * setter that overwrites it, with no checks, conversions or links between fields. The outer class
 * implements Android's Parcelable through describeContents, writeToParcel and a CREATOR. That
 * CREATOR always builds instances through the Parcel constructor, which reads nothing, so an
 * instance rebuilt from a Parcel starts with both nested records null. No setter depends on
 * another having been called first.
 */
package com.sytavel.http.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outer response holder whose state is only the two nested record references; it adds no logic
 * beyond storing and returning them and the Parcelable plumbing.
 */
public class CheckCompConfirm2Resp implements Parcelable {

    /**
     * Company part of the response, null until setCompanyBo is called; the getter hands back this
     * same reference, so edits made through it are visible here.
     */
    private CompanyBoBean companyBo;
    /**
     * User part of the response, null until setParkUser is called; like companyBo it is shared by
     * reference, not copied, between this holder and callers.
     */
    private ParkUserBean parkUser;

    /**
     * Used by CREATOR.createFromParcel; it consumes nothing from in and leaves both fields null.
     * Any reads added here must take values from the Parcel in exactly the order writeToParcel
     * writes them, or later values land in the wrong fields.
     */
    public CheckCompConfirm2Resp(Parcel in) {
    }

    /**
     * Plain constructor for building a response in code; both records start null and are filled
     * through the setters.
     */
    public CheckCompConfirm2Resp() {
    }

    /**
     * Returns the stored reference, or null when nothing was set; callers must check for null
     * before reading company fields.
     */
    public CompanyBoBean getCompanyBo() {
        return companyBo;
    }

    /**
     * Replaces the company record outright, and null is accepted; the previous bean is not merged
     * or copied.
     */
    public void setCompanyBo(CompanyBoBean companyBo) {
        this.companyBo = companyBo;
    }

    /**
     * Returns the stored user record or null, with the same sharing rules as getCompanyBo.
     */
    public ParkUserBean getParkUser() {
        return parkUser;
    }

    /**
     * Replaces the user record, accepting null, with no effect on companyBo.
     */
    public void setParkUser(ParkUserBean parkUser) {
        this.parkUser = parkUser;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the flattened form holds no file descriptors, which matches
        // writeToParcel adding nothing at all.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Android looks up a public static final field named exactly CREATOR when unmarshalling a
     * Parcelable, so renaming it or dropping a modifier breaks reading instances back.
     */
    public static final Creator<CheckCompConfirm2Resp> CREATOR = new Creator<CheckCompConfirm2Resp>() {
        @Override
        public CheckCompConfirm2Resp createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so whatever that constructor reads is all a
            // rebuilt instance will hold.
            return new CheckCompConfirm2Resp(in);
        }

        @Override
        public CheckCompConfirm2Resp[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; a negative size throws
            // NegativeArraySizeException.
            return new CheckCompConfirm2Resp[size];
        }
    };

    /**
     * Company record as a flat bag of fields. Text fields start null and numeric ones start at 0
     * or 0.0, so a numeric 0 cannot be told apart from a value that was never set.
     */
    public static class CompanyBoBean {

        /**
         * Address kept as the raw text handed to the setter; nothing here splits or checks it.
         */
        private String address;
        /**
         * Stored as text, not a boolean; compare it with equals rather than ==.
         */
        private String allowed;
        /**
         * Dates and times in this class are kept as strings exactly as given; nothing here parses,
         * formats or orders them, so any comparison is up to the caller.
         */
        private String approvalDate;
        /**
         * Amount kept as text, unlike income and officeArea, which are doubles; code that sums
         * values must parse this one itself.
         */
        private String asset;
        /**
         * The be-prefixed flags are strings, while the has- and is-prefixed flags further down are
         * ints, so the two groups need different comparisons.
         */
        private String beHighTech;
        private String beLeading;
        private String beListed;
        private String beWorldTop;
        private String brand;
        private String brandLogo;
        private String buildId;
        /**
         * End date of the business term, stored as text with no check that it falls after
         * businessStartDate.
         */
        private String businessEndDate;
        /**
         * Image reference held as a plain string; nothing in this class loads or verifies it.
         */
        private String businessLicenseImg;
        private String businessRegNo;
        private String businessScope;
        private String businessStartDate;
        private String cardId;
        /**
         * Name kept as it stands; the field holds whatever string the setter received.
         */
        private String changeues;
        private String cityCode;
        private String companyName;
        private String companyShortName;
        /**
         * Numeric code; 0 when unset, and no range of allowed values is enforced here.
         */
        private int companyType;
        private String confirmRefuse;
        /**
         * Confirmation state as text, while enterStatus, openStatus and operationStatus are ints;
         * these status fields are independent of one another.
         */
        private String confirmStatus;
        private String confirmTime;
        private String confirmUser;
        private String corporateRegAddr;
        private String corporateRegTime;
        private String corporateRepresentative;
        private String createTime;
        private String customerUserId;
        /**
         * int status that defaults to 0; ParkUserBean has its own field of the same name, stored
         * separately.
         */
        private int dataStatus;
        private String domainId;
        /**
         * int state, 0 when unset; nothing here keeps it consistent with enterTime or outTime.
         */
        private int enterStatus;
        private String enterTime;
        /**
         * enterTimeBegin and enterTimeEnd are separate strings; nothing checks that begin comes
         * before end.
         */
        private String enterTimeBegin;
        private String enterTimeEnd;
        private String enterpriseNatureCode;
        private String enterpriseNatureName;
        private String enterpriseSize;
        private String enterpriseSizeCode;
        private String entryTime;
        private String floorNum;
        /**
         * Flag held as an int rather than a boolean, so any nonzero value is stored unchanged.
         */
        private int hasPatent;
        private int hasTrademarks;
        private String houseId;
        /**
         * Company identifier as text; distinct from parkUserId, customerUserId and the user's own
         * id, and none of these are cross-checked.
         */
        private String id;
        /**
         * Held as a double, so decimal amounts such as 0.1 are stored as the nearest binary value;
         * for example, 0.1 + 0.2 read back from two such fields sums to 0.30000000000000004.
         */
        private double income;
        private String industryCode;
        private String industryName;
        private String introduce;
        private String inviteCode;
        /**
         * The is-prefixed ints here all default to 0 and accept any int value.
         */
        private int isChild;
        private int isImport;
        private int isLeadCompany;
        /**
         * Name kept as it stands; an int that is 0 until set.
         */
        private int isckx;
        private int job;
        private String linkman;
        private String linkmanCardId;
        private int listedPlate;
        private String localTaxRegNumber;
        private String logo;
        private String mail;
        private String mobile;
        private int moneyType;
        /**
         * Area as a double; negative values, NaN and infinities are stored as given.
         */
        private double officeArea;
        private int openStatus;
        private String operatingClassCode;
        private int operationStatus;
        private String operatorMobile;
        private String orgCode;
        private String outTime;
        private String outputValue;
        private String parentIndustryCode;
        private String parkId;
        private String parkName;
        private String parkUserId;
        private String regAddrDomain;
        private int regAddrType;
        private String regAuthority;
        /**
         * Capital as text, kept separately from regCapitalSize; setting one never updates the
         * other.
         */
        private String regCapital;
        private int regCapitalSize;
        private String remarks;
        private String runAddr;
        private int siteOwnership;
        /**
         * Head count as an int; the setter accepts negatives and performs no range check.
         */
        private int staffCount;
        private String stageId;
        private String statetaxRegNumber;
        private String taxRegCertificateImg;
        private String taxRevenue;
        private String tel;
        /**
         * Name kept as it stands; an int, so any total beyond 2147483647 cannot be held here.
         */
        private int totleInvest;
        private String uniformSocialCreditCode;
        private String unitNum;
        private String websiteAddress;

        /**
         * Returns the stored text, or null if setAddress was never called.
         */
        public String getAddress() {
            return address;
        }

        /**
         * Overwrites the address with no trimming or validation, and null is allowed.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public String getAllowed() {
            return allowed;
        }

        public void setAllowed(String allowed) {
            this.allowed = allowed;
        }

        public String getApprovalDate() {
            return approvalDate;
        }

        public void setApprovalDate(String approvalDate) {
            this.approvalDate = approvalDate;
        }

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public String getBeHighTech() {
            return beHighTech;
        }

        public void setBeHighTech(String beHighTech) {
            this.beHighTech = beHighTech;
        }

        public String getBeLeading() {
            return beLeading;
        }

        public void setBeLeading(String beLeading) {
            this.beLeading = beLeading;
        }

        public String getBeListed() {
            return beListed;
        }

        public void setBeListed(String beListed) {
            this.beListed = beListed;
        }

        public String getBeWorldTop() {
            return beWorldTop;
        }

        public void setBeWorldTop(String beWorldTop) {
            this.beWorldTop = beWorldTop;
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

        public String getBuildId() {
            return buildId;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public String getBusinessEndDate() {
            return businessEndDate;
        }

        public void setBusinessEndDate(String businessEndDate) {
            this.businessEndDate = businessEndDate;
        }

        public String getBusinessLicenseImg() {
            return businessLicenseImg;
        }

        public void setBusinessLicenseImg(String businessLicenseImg) {
            this.businessLicenseImg = businessLicenseImg;
        }

        public String getBusinessRegNo() {
            return businessRegNo;
        }

        public void setBusinessRegNo(String businessRegNo) {
            this.businessRegNo = businessRegNo;
        }

        public String getBusinessScope() {
            return businessScope;
        }

        public void setBusinessScope(String businessScope) {
            this.businessScope = businessScope;
        }

        public String getBusinessStartDate() {
            return businessStartDate;
        }

        public void setBusinessStartDate(String businessStartDate) {
            this.businessStartDate = businessStartDate;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getChangeues() {
            return changeues;
        }

        public void setChangeues(String changeues) {
            this.changeues = changeues;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyShortName() {
            return companyShortName;
        }

        public void setCompanyShortName(String companyShortName) {
            this.companyShortName = companyShortName;
        }

        /**
         * Returns the int code, which is 0 both when it was set to 0 and when it was never set.
         */
        public int getCompanyType() {
            return companyType;
        }

        public void setCompanyType(int companyType) {
            this.companyType = companyType;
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

        public String getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(String confirmTime) {
            this.confirmTime = confirmTime;
        }

        public String getConfirmUser() {
            return confirmUser;
        }

        public void setConfirmUser(String confirmUser) {
            this.confirmUser = confirmUser;
        }

        public String getCorporateRegAddr() {
            return corporateRegAddr;
        }

        public void setCorporateRegAddr(String corporateRegAddr) {
            this.corporateRegAddr = corporateRegAddr;
        }

        public String getCorporateRegTime() {
            return corporateRegTime;
        }

        public void setCorporateRegTime(String corporateRegTime) {
            this.corporateRegTime = corporateRegTime;
        }

        public String getCorporateRepresentative() {
            return corporateRepresentative;
        }

        public void setCorporateRepresentative(String corporateRepresentative) {
            this.corporateRepresentative = corporateRepresentative;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns this record's own status, unaffected by ParkUserBean's field of the same name.
         */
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

        public String getEnterTime() {
            return enterTime;
        }

        public void setEnterTime(String enterTime) {
            this.enterTime = enterTime;
        }

        public String getEnterTimeBegin() {
            return enterTimeBegin;
        }

        public void setEnterTimeBegin(String enterTimeBegin) {
            this.enterTimeBegin = enterTimeBegin;
        }

        public String getEnterTimeEnd() {
            return enterTimeEnd;
        }

        public void setEnterTimeEnd(String enterTimeEnd) {
            this.enterTimeEnd = enterTimeEnd;
        }

        public String getEnterpriseNatureCode() {
            return enterpriseNatureCode;
        }

        public void setEnterpriseNatureCode(String enterpriseNatureCode) {
            this.enterpriseNatureCode = enterpriseNatureCode;
        }

        public String getEnterpriseNatureName() {
            return enterpriseNatureName;
        }

        public void setEnterpriseNatureName(String enterpriseNatureName) {
            this.enterpriseNatureName = enterpriseNatureName;
        }

        /**
         * Reads enterpriseSizeCode, not enterpriseSize; these are two separate fields.
         */
        public String getEnterpriseSizeCode() {
            return enterpriseSizeCode;
        }

        public void setEnterpriseSizeCode(String enterpriseSizeCode) {
            this.enterpriseSizeCode = enterpriseSizeCode;
        }

        public String getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(String entryTime) {
            this.entryTime = entryTime;
        }

        public String getFloorNum() {
            return floorNum;
        }

        public void setFloorNum(String floorNum) {
            this.floorNum = floorNum;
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

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the stored double unchanged; no rounding is applied on the way out.
         */
        public double getIncome() {
            return income;
        }

        /**
         * Stores the double as given, NaN and negative values included.
         */
        public void setIncome(double income) {
            this.income = income;
        }

        public String getIndustryCode() {
            return industryCode;
        }

        public void setIndustryCode(String industryCode) {
            this.industryCode = industryCode;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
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

        public int getIsImport() {
            return isImport;
        }

        public void setIsImport(int isImport) {
            this.isImport = isImport;
        }

        public int getIsLeadCompany() {
            return isLeadCompany;
        }

        public void setIsLeadCompany(int isLeadCompany) {
            this.isLeadCompany = isLeadCompany;
        }

        /**
         * Returns the int exactly as it was last set.
         */
        public int getIsckx() {
            return isckx;
        }

        public void setIsckx(int isckx) {
            this.isckx = isckx;
        }

        public int getJob() {
            return job;
        }

        public void setJob(int job) {
            this.job = job;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getLinkmanCardId() {
            return linkmanCardId;
        }

        public void setLinkmanCardId(String linkmanCardId) {
            this.linkmanCardId = linkmanCardId;
        }

        public int getListedPlate() {
            return listedPlate;
        }

        public void setListedPlate(int listedPlate) {
            this.listedPlate = listedPlate;
        }

        public String getLocalTaxRegNumber() {
            return localTaxRegNumber;
        }

        public void setLocalTaxRegNumber(String localTaxRegNumber) {
            this.localTaxRegNumber = localTaxRegNumber;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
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

        public double getOfficeArea() {
            return officeArea;
        }

        public void setOfficeArea(double officeArea) {
            this.officeArea = officeArea;
        }

        public int getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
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

        public String getOperatorMobile() {
            return operatorMobile;
        }

        public void setOperatorMobile(String operatorMobile) {
            this.operatorMobile = operatorMobile;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getOutputValue() {
            return outputValue;
        }

        public void setOutputValue(String outputValue) {
            this.outputValue = outputValue;
        }

        public String getParentIndustryCode() {
            return parentIndustryCode;
        }

        public void setParentIndustryCode(String parentIndustryCode) {
            this.parentIndustryCode = parentIndustryCode;
        }

        public String getParkId() {
            return parkId;
        }

        public void setParkId(String parkId) {
            this.parkId = parkId;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getParkUserId() {
            return parkUserId;
        }

        public void setParkUserId(String parkUserId) {
            this.parkUserId = parkUserId;
        }

        public String getRegAddrDomain() {
            return regAddrDomain;
        }

        public void setRegAddrDomain(String regAddrDomain) {
            this.regAddrDomain = regAddrDomain;
        }

        public int getRegAddrType() {
            return regAddrType;
        }

        public void setRegAddrType(int regAddrType) {
            this.regAddrType = regAddrType;
        }

        public String getRegAuthority() {
            return regAuthority;
        }

        public void setRegAuthority(String regAuthority) {
            this.regAuthority = regAuthority;
        }

        /**
         * Returns the capital text; it is not derived from regCapitalSize.
         */
        public String getRegCapital() {
            return regCapital;
        }

        public void setRegCapital(String regCapital) {
            this.regCapital = regCapital;
        }

        public int getRegCapitalSize() {
            return regCapitalSize;
        }

        /**
         * Changes only the int size field; regCapital keeps its own value.
         */
        public void setRegCapitalSize(int regCapitalSize) {
            this.regCapitalSize = regCapitalSize;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getRunAddr() {
            return runAddr;
        }

        public void setRunAddr(String runAddr) {
            this.runAddr = runAddr;
        }

        public int getSiteOwnership() {
            return siteOwnership;
        }

        public void setSiteOwnership(int siteOwnership) {
            this.siteOwnership = siteOwnership;
        }

        /**
         * Returns 0 when unset, so callers cannot tell an unknown count from a count of zero.
         */
        public int getStaffCount() {
            return staffCount;
        }

        /**
         * Any int is stored, including values below zero.
         */
        public void setStaffCount(int staffCount) {
            this.staffCount = staffCount;
        }

        public String getStageId() {
            return stageId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public String getStatetaxRegNumber() {
            return statetaxRegNumber;
        }

        public void setStatetaxRegNumber(String statetaxRegNumber) {
            this.statetaxRegNumber = statetaxRegNumber;
        }

        public String getTaxRegCertificateImg() {
            return taxRegCertificateImg;
        }

        public void setTaxRegCertificateImg(String taxRegCertificateImg) {
            this.taxRegCertificateImg = taxRegCertificateImg;
        }

        public String getTaxRevenue() {
            return taxRevenue;
        }

        public void setTaxRevenue(String taxRevenue) {
            this.taxRevenue = taxRevenue;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * Returns the int as stored; callers who multiply it can overflow int.
         */
        public int getTotleInvest() {
            return totleInvest;
        }

        public void setTotleInvest(int totleInvest) {
            this.totleInvest = totleInvest;
        }

        /**
         * Returns the text unchanged; no format or length check happens here.
         */
        public String getUniformSocialCreditCode() {
            return uniformSocialCreditCode;
        }

        public void setUniformSocialCreditCode(String uniformSocialCreditCode) {
            this.uniformSocialCreditCode = uniformSocialCreditCode;
        }

        public String getUnitNum() {
            return unitNum;
        }

        public void setUnitNum(String unitNum) {
            this.unitNum = unitNum;
        }

        /**
         * Returns the stored string, or null; nothing here checks that it is well formed.
         */
        public String getWebsiteAddress() {
            return websiteAddress;
        }

        /**
         * Last company setter; like the rest, it simply overwrites one field.
         */
        public void setWebsiteAddress(String websiteAddress) {
            this.websiteAddress = websiteAddress;
        }
    }

    /**
     * User record paired with the company. It shares several field names with CompanyBoBean, such
     * as id, createTime, domainId and dataStatus, but keeps them separately, and nothing syncs the
     * two.
     */
    public static class ParkUserBean {

        /**
         * int flag, 0 until set; no allowed values are enforced.
         */
        private int assetSafe;
        /**
         * Text identifier linking to another record; nothing here resolves or checks what it
         * points to.
         */
        private String correlationId;
        private String createTime;
        private int dataStatus;
        /**
         * Token string held as given; nothing here refreshes or clears it.
         */
        private String deviceToken;
        private String domainId;
        /**
         * User identifier, independent of CompanyBoBean.id and of CompanyBoBean.parkUserId, even
         * when they are meant to match.
         */
        private String id;
        /**
         * Stored as an int instead of a boolean, so any nonzero value is kept unchanged.
         */
        private int isVirtual;
        /**
         * Name kept as it stands; a time as text, not parsed.
         */
        private String lateLoginTime;
        private String loginName;
        private String name;
        private String nickname;
        /**
         * Held as an ordinary String; getPassword returns the same value that was set, with no
         * transformation.
         */
        private String password;
        private String personId;
        private String phone;
        /**
         * Name kept as it stands; an int that is 0 until set.
         */
        private int ruiSpaceAuth;
        private String updateTime;
        private String userIcon;
        /**
         * Numeric kind code, 0 when unset; no range is checked.
         */
        private int userType;

        /**
         * Returns the int, with 0 covering both never set and set to 0.
         */
        public int getAssetSafe() {
            return assetSafe;
        }

        public void setAssetSafe(int assetSafe) {
            this.assetSafe = assetSafe;
        }

        public String getCorrelationId() {
            return correlationId;
        }

        public void setCorrelationId(String correlationId) {
            this.correlationId = correlationId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Reads the user's own status, not the company's field of the same name.
         */
        public int getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(int dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public String getDomainId() {
            return domainId;
        }

        public void setDomainId(String domainId) {
            this.domainId = domainId;
        }

        /**
         * Returns the user id string or null; it is not tied to the company id.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the stored int as is.
         */
        public int getIsVirtual() {
            return isVirtual;
        }

        public void setIsVirtual(int isVirtual) {
            this.isVirtual = isVirtual;
        }

        public String getLateLoginTime() {
            return lateLoginTime;
        }

        public void setLateLoginTime(String lateLoginTime) {
            this.lateLoginTime = lateLoginTime;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Returns exactly the String last passed to setPassword, or null.
         */
        public String getPassword() {
            return password;
        }

        /**
         * Overwrites the stored value with the given String, null included, with no checks.
         */
        public void setPassword(String password) {
            this.password = password;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Returns the int as stored, 0 if never set.
         */
        public int getRuiSpaceAuth() {
            return ruiSpaceAuth;
        }

        public void setRuiSpaceAuth(int ruiSpaceAuth) {
            this.ruiSpaceAuth = ruiSpaceAuth;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        /**
         * Returns the stored type code, 0 when unset.
         */
        public int getUserType() {
            return userType;
        }

        /**
         * Last user setter; it replaces the code with any int, with no validation.
         */
        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
