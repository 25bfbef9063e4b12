/*
 * Holds a company's registration profile as nineteen string fields with getter and setter pairs,
 * declared in several groups between the accessors. Codes, capital, registration time and image
 * addresses are all plain text. Nothing here parses, checks or relates them, so the credit code
 * and the organization code could disagree without the class noticing. Fields never set remain
 * null.
 */
package com.sytavel.http.bean.request;

public class SaveCompInfoReq {
    //公司邮箱
    private String mail;

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    //主键id
    private String id;

    /**
     * id is the only field marked as the key, and the class never generates it, so it holds
     * whatever the caller last set, or null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    //统一社会信用代码
    private String uniformSocialCreditCode;
    //营业执照图片地址
    private String businessLicenseImg;

    public String getUniformSocialCreditCode() {
        return uniformSocialCreditCode;
    }

    public void setUniformSocialCreditCode(String uniformSocialCreditCode) {
        this.uniformSocialCreditCode = uniformSocialCreditCode;
    }

    /**
     * The license image field stores only address text, and no image is loaded or checked here;
     * the same holds for the tax certificate image further down.
     */
    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    public void setBusinessLicenseImg(String businessLicenseImg) {
        this.businessLicenseImg = businessLicenseImg;
    }

    //企业性质代码
    private String enterpriseNatureCode;
    //园区会员
    private String parkUserId;
    //行业code
    private String industryCode;
    //联系人
    private String linkman;
    //手机号
    private String mobile;


    /**
     * Enterprise nature, industry and, further down, enterprise size are held as code strings, and
     * nothing in this class looks a code up to find its label.
     */
    public String getEnterpriseNatureCode() {
        return enterpriseNatureCode;
    }

    public void setEnterpriseNatureCode(String enterpriseNatureCode) {
        this.enterpriseNatureCode = enterpriseNatureCode;
    }

    /**
     * parkUserId and parkId are separate fields; setting one does not fill the other.
     */
    public String getParkUserId() {
        return parkUserId;
    }

    public void setParkUserId(String parkUserId) {
        this.parkUserId = parkUserId;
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


    //企业名
    private String companyName;
    //组织机构代码
    private String orgCode;
    //公司注册地址
    private String corporateRegAddr;
    //注册资本
    private String regCapital;
    //公司注册时间
    private String corporateRegTime;
    //法人
    private String corporateRepresentative;
    //公司经营地址
    private String runAddr;
    //税务登记证图片地址
    private String taxRegCertificateImg;
    //园区id
    private String parkId;
    //企业规模代码
    private String enterpriseSizeCode;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getCorporateRegAddr() {
        return corporateRegAddr;
    }

    public void setCorporateRegAddr(String corporateRegAddr) {
        this.corporateRegAddr = corporateRegAddr;
    }

    /**
     * regCapital is text, so a value such as "500" carries no unit and is not parsed into a number
     * here.
     */
    public String getRegCapital() {
        return regCapital;
    }

    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    /**
     * corporateRegTime is stored as given, with no date format enforced.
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

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getEnterpriseSizeCode() {
        return enterpriseSizeCode;
    }

    public void setEnterpriseSizeCode(String enterpriseSizeCode) {
        this.enterpriseSizeCode = enterpriseSizeCode;
    }


}
