/*
 * Mutable holder for one company's profile: registration, status, contact, park and invite fields.
 * Every accessor reads or writes its field directly, with no validation or conversion. Numeric
 * codes and yes/no flags are plain ints that default to 0, and text, id and time fields are
 * strings that default to null. As a result, an unset int cannot be told apart from an explicit 0.
 */
package com.sytavel.bean;

public class InviteResp {
    /**
     * 是否允许操作
     */
    private int allowed;
    /**
     * 是否上市
     */
    private int beListed;
    /**
     * 经营范围
     */
    private String businessScope;
    /**
     * 变更次数
     */
    private int changeues;
    /**
     *  公司名称
     */
    private String companyName;
    /**
     * 公司简称
     */
    private String companyShortName;
    /**
     * 企业类型
     */
    private int companyType;
    /**
     * 核实状态
     */
    private int confirmStatus;
    /**
     * 公司注册地址
     */
    private String corporateRegAddr;
    /**
     * 公司成立时间
     */
    private String corporateRegTime;
    /**
     * 法定代表人
     */
    private String corporateRepresentative;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 数据状态
     */
    private int dataStatus;
    /**
     * 域ID
     */
    private String domainId;
    /**
     * 入驻状态
     */
    private int enterStatus;
    /**
     * 进驻时间
     */
    private String enterTime;
    /**
     * 企业性质
     */
    private String enterpriseNatureCode;
    /**
     * 是否存在专利
     */
    private int hasPatent;
    /**
     * 是否存在商标
     */
    private int hasTrademarks;
    /**
     * 数据ID
     */
    private String id;
    /**
     * 国民经济行业
     */
    private String industryCode;
    /**
     * 邀请码
     */
    private String inviteCode;
    /**
     * 是否子公司
     */
    private int isChild;
    /**
     * 是否牵头责任人
     */
    private int isLeadCompany;

    /**
     * Int field exposed through getIsckx and setIsckx; like the other ints it reads 0 until set.
     */
    private int isckx;

    /**
     * Int field exposed through getJob and setJob; like the other int fields it is 0 until set.
     */
    private int job;
    /**
     * 公司联系人
     */
    private String linkman;
    /**
     * 公司联系电话
     */
    private String mobile;
    /**
     * 营业执照经营类型
     */
    private String operatingClassCode;
    /**
     * 经营状态
     */
    private int operationStatus;
    /**
     * 所属园区
     */
    private String parkId;
    /**
     * 注册资本
     */
    private int regCapital;
    /**
     * 经营地址
     */
    private String runAddr;
    /**
     * 场地权属
     */
    private int siteOwnership;
    /**
     * 员工人数
     */
    private int staffCount;
    /**
     * 投资总额
     */
    private int totleInvest;
    /**
     * 统一社会信用代码
     */
    private String uniformSocialCreditCode;

    /**
     * Returns the raw int flag; the class maps no value to a meaning, so callers decide which
     * values count as allowed.
     */
    public int getAllowed() {
        return allowed;
    }

    /**
     * Stores the value unchanged; there is no range check, so any int is accepted.
     */
    public void setAllowed(int allowed) {
        this.allowed = allowed;
    }

    public int getBeListed() {
        return beListed;
    }

    public void setBeListed(int beListed) {
        this.beListed = beListed;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    /**
     * Returns the change count as an int; 0 both when never set and when there were no changes.
     */
    public int getChangeues() {
        return changeues;
    }

    public void setChangeues(int changeues) {
        this.changeues = changeues;
    }

    /**
     * Returns null until a name is set; no fallback to companyShortName is made here.
     */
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
     * Type is an int code, while enterpriseNatureCode and industryCode are strings, so this one is
     * compared numerically.
     */
    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    /**
     * Raw confirm status code; this class defines no constant names for its values.
     */
    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getCorporateRegAddr() {
        return corporateRegAddr;
    }

    public void setCorporateRegAddr(String corporateRegAddr) {
        this.corporateRegAddr = corporateRegAddr;
    }

    /**
     * Returns the stored string; no date parsing happens, so any format check falls to the caller.
     */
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
     * Raw data status code; the class defines no names for its values and does not filter on it.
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

    /**
     * Entry status as an int code, independent of enterTime, which may stay null whatever this
     * holds.
     */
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

    public String getEnterpriseNatureCode() {
        return enterpriseNatureCode;
    }

    public void setEnterpriseNatureCode(String enterpriseNatureCode) {
        this.enterpriseNatureCode = enterpriseNatureCode;
    }

    /**
     * Flag is an int rather than a boolean, so any value passes through unchanged, not just the
     * codes a caller expects.
     */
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
     * Data id string; null until set, and nothing here checks it against domainId or parkId.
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

    /**
     * Invite code as stored; no trimming or case change is applied.
     */
    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Int flag, not boolean, so a truth test needs an explicit comparison by the caller.
     */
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

    /**
     * Phone number kept as a string, which keeps leading zeros and symbols that a numeric type
     * would drop.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    /**
     * Park id string, null until set; nothing here checks it against domainId.
     */
    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    /**
     * Held as an int, so the value is a whole number of at most 2,147,483,647; a fractional part
     * cannot be kept.
     */
    public int getRegCapital() {
        return regCapital;
    }

    public void setRegCapital(int regCapital) {
        this.regCapital = regCapital;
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
     * 0 means either no staff or never set; the class keeps no separate marker.
     */
    public int getStaffCount() {
        return staffCount;
    }

    public void setStaffCount(int staffCount) {
        this.staffCount = staffCount;
    }

    /**
     * Same int limits as regCapital: whole numbers only, up to 2,147,483,647.
     */
    public int getTotleInvest() {
        return totleInvest;
    }

    public void setTotleInvest(int totleInvest) {
        this.totleInvest = totleInvest;
    }

    /**
     * String type, so leading zeros and letters in the code survive exactly as given.
     */
    public String getUniformSocialCreditCode() {
        return uniformSocialCreditCode;
    }

    public void setUniformSocialCreditCode(String uniformSocialCreditCode) {
        this.uniformSocialCreditCode = uniformSocialCreditCode;
    }
}
