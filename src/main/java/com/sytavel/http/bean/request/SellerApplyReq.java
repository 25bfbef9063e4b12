/*
 * Collects the fields of a seller application: description text, licence and logo image URLs,
 * seller name and phone, audit status and several ids. All ten fields are Strings with plain
 * accessors, and nothing is checked, copied or derived, so the caller must fill in each value the
 * request needs.
 */
package com.sytavel.http.bean.request;

public class SellerApplyReq {
    private String introduce;
    /**
     * The image fields hold URL strings as given; this class does not handle the images
     * themselves.
     */
    private String licenceImgUrl;
    private String logoImgUrl;
    private String sellerName;
    private String sellerPhone;
    /**
     * auditStatus is a free String, so any status value the caller sets is passed through without
     * checking.
     */
    private String auditStatus;
    /**
     * id, companyId and createId are independent Strings, and this class enforces no link between
     * them.
     */
    private String id;
    private String companyId;
    private String createId;
    private String name;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLicenceImgUrl() {
        return licenceImgUrl;
    }

    public void setLicenceImgUrl(String licenceImgUrl) {
        this.licenceImgUrl = licenceImgUrl;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
